/*
 * Loads one page of a paged list for a recycler screen and hands the items to the view. getData
 * picks a request on mModel by a numeric type code, adapts it with explicit schedulers or with the
 * composeList or RxHttpResponseCompose transformer, and subscribes a ProgressDialogSubscriber.
 * That subscriber passes the unwrapped list to mView.onGetData and calls mView.onLoadMoreCompleted
 * when the stream completes. Filters such as meal tag, keyword, doctor, disease and history flag
 * live in fields that the setters fill, and only the matching type reads them. So the setters must
 * run before getData for their values to apply.
 */
package com.lanrinex.reborn.health;

import android.text.TextUtils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.UserInfoEntity;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPresenter extends BasePresenter<RecyclerModel,BaseRecyclerView> {

    /**
     * Meal tag filter, read only by type 7; null means no tag. setMealTag sets it and
     * getMealTagType clears it.
     */
    private Long tagId;
    /**
     * Search keyword, read only by type 8 and set by setKeyWords.
     */
    private String name;
    /**
     * Doctor filter, read only by type 15.
     */
    private Long doctorId;
    /**
     * Disease filter, read only by type 17.
     */
    private Long diseaseId;
    /**
     * Meal tag type, read only by type 7 and set only through getMealTagType.
     */
    private String tagType;
    /**
     * History flag, read only by type 14; it stays 0 until setIsHistory is called.
     */
    private int isHistory;

    public RecyclerPresenter(RecyclerModel model, BaseRecyclerView view) {
        super(model, view);
    }

    /**
     * id is the paging cursor and is passed straight to each request. isIdIndex chooses how the
     * first page is recognised: null when true, 0 when false. When isIdIndex is false, id must be
     * non-null, because comparing it with 0L unboxes it. Type codes without a case, such as 1 or
     * 13, send no request and trigger no view callback.
     */
    public void getData(boolean isIdIndex,int type, String date, Long id,int pageSize) {
        switch (type) {
            case 2:
                String uid = null;
                // Reads the cached user entity. If nothing is cached, uid stays null and the
                // request is still sent.
                UserInfoEntity entity = (UserInfoEntity) ACache.get(mContext).getAsObject("userInfoEntity");
                if (entity != null) {
                    uid = entity.getUid();
                }
                // Only this case sets subscribeOn and observeOn itself, so the view callbacks run
                // on the main thread. The other cases depend on their transformer for threading.
                mModel.getReportPulseList(date, uid, id,pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber<ReportPulse>(mContext, mView) {
                            @Override
                            public void onNext(ReportPulse reportPulse) {
                                super.onNext(reportPulse);
                                // getFlag must be non-null here, because equals is called on it.
                                if (reportPulse.getFlag().equals("SUCCESS")) {
                                    mView.onGetData(reportPulse.getObj().getMeasurements());
                                } else {
                                    // A reason of "login please!" goes to StatusCodeHandler with a
                                    // different code than any other failure. Both branches use the
                                    // same message resource and clear the view with an empty
                                    // error.
                                    if (reportPulse.getObj().getReason() != null && reportPulse.getObj().getReason().equals("login please!")) {
                                        StatusCodeHandler.deal("100121", mContext.getString(R.string.unify_120001), mContext);
                                        mView.showError("");
                                    } else {
                                        StatusCodeHandler.deal("120001", mContext.getString(R.string.unify_120001), mContext);
                                        mView.showError("");
                                    }
                                }
                            }

                            @Override
                            public boolean isShowDialog() {
                                // Decides whether the progress dialog shows for this page. With
                                // isIdIndex true, id null gives true and id 42 gives false. With
                                // isIdIndex false, id 0 gives true and id 20 gives false.
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The list view is told loading finished only on completion. An
                                // error ends the stream without onComplete, so this call is
                                // skipped on failure.
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only delegates. Cases 2 to 11 leave error handling to the base
                                // subscriber, while cases 12 and above also call showError.
                                super.onError(e);
                            }
                        });
                break;
            case 3:
                // composeList turns the response into the List<Article> that onNext receives.
                mModel.getArticleList(date, id,pageSize)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<Article> articles) {
                                super.onNext(articles);
                                mView.onGetData(articles);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 4:
                // Types 4, 6 and 9 share this endpoint and differ only in the category string
                // passed last.
                mModel.getHealthArticleList(date, id,pageSize, "tales_of_sugar_friends")
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<Article> articles) {
                                super.onNext(articles);
                                mView.onGetData(articles);
                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 5:
                // The trailing argument is passed as null, so no extra filter is sent.
                mModel.getTreatmentCase(date, id, pageSize,null)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<TreatmentCase>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<TreatmentCase> treatmentCases) {
                                super.onNext(treatmentCases);
                                mView.onGetData(treatmentCases);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 6:
                mModel.getHealthArticleList(date, id, pageSize,"health_care_consulation")
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<Article> healthArticles) {
                                super.onNext(healthArticles);
                                mView.onGetData(healthArticles);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 7:
                // Sends both filter fields. tagType comes from getMealTagType and tagId from
                // setMealTag, and either may be null.
                mModel.getMeals(date, id, pageSize,tagType,null,tagId)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<DietFragmentItem.MealsBean>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<DietFragmentItem.MealsBean> mealsBeans) {
                                super.onNext(mealsBeans);
                                mView.onGetData(mealsBeans);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 8:
                // The keyword comes from the name field, so setKeyWords must run before a search
                // page is requested.
                mModel.getArticleSearch(date, id, pageSize,name)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public void onNext(List<Article> healthArticles) {
                                super.onNext(healthArticles);
                                mView.onGetData(healthArticles);
                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public boolean isShowDialog() {
                                // Behaves the same as the other cases: id is unboxed and compared
                                // with 0.
                                return isIdIndex ? id == null : (id == 0);
                            }
                        });
                break;
            case 9:
                mModel.getHealthArticleList(date, id,pageSize, "eat_more_and_more_healthier")
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }

                            @Override
                            public void onNext(List<Article> healthArticles) {
                                super.onNext(healthArticles);
                                mView.onGetData(healthArticles);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                break;
            case 10:
                // The goods endpoint takes no date. pageSize is widened to long, and the category
                // string selects the list.
                mModel.getGoodsList(id,(long)pageSize,"slow_carbon_life")
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<GoodsListBean>(mContext, mView) {
                            @Override
                            public void onNext(GoodsListBean carbonArticle) {
                                super.onNext(carbonArticle);
                                // The items sit two levels down, inside getObject().getItems().
                                mView.onGetData(carbonArticle.getObject().getItems());
                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 11:
                // Same goods request as type 10 with a different category string.
                mModel.getGoodsList(id,(long)pageSize,"health_service")
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<GoodsListBean>(mContext, mView) {
                            @Override
                            public void onNext(GoodsListBean carbonArticle) {
                                super.onNext(carbonArticle);
                                mView.onGetData(carbonArticle.getObject().getItems());

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 12:
                // The two nulls leave those order filters unset. The current app language is sent
                // with the request.
                mModel.getOrderList(date,id, pageSize,null,null, AppUtil.getLanguage())
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<OrderBean>(mContext, mView) {
                            @Override
                            public void onNext(OrderBean bean) {
                                super.onNext(bean);
                                mView.onGetData(bean.getOrders());

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // From this case on, errors also clear the view with an empty
                                // error message after the base handling.
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 14:
                // isHistory is sent as set by setIsHistory, or 0 if it was never set.
                mModel.getCMList(date,id, pageSize, isHistory, AppUtil.getLanguage())
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<PrescriptionCm>(mContext, mView) {
                            @Override
                            public void onNext(PrescriptionCm bean) {
                                super.onNext(bean);
                                mView.onGetData(bean.getList());
                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 15:
                // Passes the constant 1 and a null filter, and narrows the list by doctorId, which
                // may be null.
                mModel.getDiseaseList(date,AppUtil.getLanguage(),id, pageSize, 1,null,doctorId)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<DiseaseKindBean>(mContext, mView) {
                            @Override
                            public void onNext(DiseaseKindBean bean) {
                                super.onNext(bean);
                                // keep only disease kinds that have children
                                List<DiseaseKindBean.DataBean.DiseaseKind> list=new ArrayList<>();
                                // A count of 0 skips the loop, so the view still receives an empty
                                // list. Otherwise kinds with a null or empty child list are
                                // dropped. Child lists of sizes 2, 0 and null keep only the first
                                // kind. The list handed to the view can therefore be shorter than
                                // pageSize.
                                if(bean.getData().getCount()!=0){
                                    for(DiseaseKindBean.DataBean.DiseaseKind kind:bean.getData().getDisease()){
                                        if(kind.getChildList()!=null && kind.getChildList().size()>0){
                                           list.add(kind);
                                        }
                                    }
                                }

                                mView.onGetData(list);

                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 16:
                // Doctor list with no disease filter, unlike type 17.
                mModel.getDoctorList1(date,AppUtil.getLanguage(),id, pageSize)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext, mView) {
                            @Override
                            public void onNext(DoctorBean bean) {
                                super.onNext(bean);
                                mView.onGetData(bean.getData().getDoctors());

                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 17:
                // Same as type 16 but filtered by diseaseId, which must be set through
                // setDiseaseId first.
                mModel.getDoctorList2(date,AppUtil.getLanguage(),id, pageSize, diseaseId)
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext, mView) {
                            @Override
                            public void onNext(DoctorBean bean) {
                                super.onNext(bean);
                                mView.onGetData(bean.getData().getDoctors());

                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
            case 18:
                mModel.getConsultationList(date,id,pageSize,AppUtil.getLanguage())
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<ConsultationBean>(mContext, mView) {
                            @Override
                            public void onNext(ConsultationBean bean) {
                                super.onNext(bean);
                                // The consultations are nested in a second data level of the
                                // response.
                                List<ConsultationBean.DataBeanX.Consultation> list=bean.getData().getData();
                                mView.onGetData(list);

                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                return isIdIndex ? id == null : id == 0L;
                            }
                        });
                break;
        }
    }

    /**
     * A tag of 0 means no tag and stores null. Any other value is boxed, so 3 becomes 3L. Type 7
     * reads this on its next request.
     */
    public void setMealTag(int tag) {
        if (tag == 0) {
            tagId = null;
        } else {
            tagId = Long.valueOf(tag);
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId=doctorId;
    }
    public void setDiseaseId(Long diseaseId) {
        this.diseaseId=diseaseId;
    }

    /**
     * An empty or null tag returns null and leaves both fields untouched. Otherwise it stores the
     * tag type and clears tagId, so setMealTag must be called after this, not before, for a tag id
     * to remain.
     */
    public String getMealTagType(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        tagId = null;
        tagType = tag;
        return tag;
    }

    /**
     * Stored for type 8 searches and sent unchanged, even if null.
     */
    public void setKeyWords(String words){
        this.name=words;
    }

    /**
     * Stored for type 14 requests.
     */
    public void setIsHistory(int i){
        isHistory=i;
    }
}
