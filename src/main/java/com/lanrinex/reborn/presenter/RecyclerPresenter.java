/*
 * Loads one page of a list for a recycler-view screen and hands it to the view. getData turns the
 * time argument into an optional Long cursor and uses requestType to pick one model request. Each
 * request is subscribed with a ProgressDialogSubscriber: onNext forwards the list through
 * onGetData, onComplete calls onLoadMoreCompleted, and some cases also report errors through
 * showError. The filter fields are filled by the setters at the bottom and read by getData when
 * the matching case runs. Each setter therefore has to be called before getData for its value to
 * go out with that request.
 */
package com.lanrinex.reborn.presenter;

import android.text.TextUtils;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.ConsultationBean;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.GoodsListBean;
import com.lanrinex.reborn.bean.ListCouPonBean;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.bean.MaiPage;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.bean.OrderListBean;
import com.lanrinex.reborn.bean.PrescriptionCmBean;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportPulse;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.DietFragmentItem;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.TreatmentCase;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.view.BaseRecyclerView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.StrFormatUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-screen filter state that the presenter keeps between calls, so a later page request
 * reuses the same tag, keyword, doctor, disease or history value. mModel, mView and mContext, used
 * throughout, are inherited from BasePresenter.
 */
public class RecyclerPresenter extends BasePresenter<RecyclerModel, BaseRecyclerView> {


    /**
     * A primitive int, so it starts at 0 and LIST_C_MED sends 0 until setIsHistory supplies
     * another value.
     */
    private int isHistory;
    /**
     * The meal tag sent with ARTICLE_DIET. It is null when no tag is chosen, set from the list
     * position by setMealTag, and reset to null whenever getMealTagType accepts a new tag type.
     */
    private Long tagId;
    /**
     * The meal tag type sent with ARTICLE_DIET. Only getMealTagType writes it, and only with a
     * non-empty value, so once set it is never cleared back to null.
     */
    private String tagType;
    /**
     * The search keyword sent with ARTICLE_SEARCH. It stays null until setKeyWords is called.
     */
    private String name;
    /**
     * Doctor filter for LIST_DISEASE. It is null until setDoctorId is called.
     */
    private Long doctorId;
    /**
     * Disease filter for LIST_DOCTOR_2. It is null until setDiseaseId is called.
     */
    private Long diseaseId;
    private MaiPage maiPage;


    /**
     * Model and view go straight to BasePresenter, which owns the mModel and mView references that
     * every getData case reads.
     */
    public RecyclerPresenter(RecyclerModel model, BaseRecyclerView view) {
        super(model, view);
    }

    /**
     * The time argument is both a paging cursor and a raw value. It is parsed into the Long id for
     * most requests, while MY_ORDER, LIST_C_MED, LIST_CONSULTATION and REPORT_PULSE send the
     * string itself. The page argument is passed on unchanged, except in MY_ORDER, REPORT_PULSE,
     * COUPON_1 and COUPON_2, which ignore it. On success every case ends with onGetData followed by
     * onLoadMoreCompleted.
     */
    public void getData(boolean isOtherDialog, int requestType, String token, String time, int page) {
        // Only REPORT_BLOOD and REPORT_URINE send this locale. LIST_DISEASE and both doctor lists
        // call AppUtil.getLanguage again at request time.
        String locale = AppUtil.getLanguage();
        // id stays null when time is null, empty or not numeric by StrFormatUtil.isNumber. For
        // example "1024" gives 1024L, and "" or "abc" give null. A null id makes most isShowDialog
        // checks show the progress dialog.
        Long id = null;
        if (!TextUtils.isEmpty(time) && StrFormatUtil.isNumber(time)) {
            // If isNumber accepts a digit string too long for a long, Long.parseLong throws
            // NumberFormatException out of getData before any request starts.
            id = Long.parseLong(time);
        }
        // A requestType that matches no case starts no request, so the view gets neither onGetData
        // nor onLoadMoreCompleted.
        switch (requestType) {
            case RecyclerModel.REPORT_BLOOD:
                // id is assigned twice, so it is not effectively final and the anonymous
                // subscriber cannot capture it. Each case copies it into its own finalIdN for
                // isShowDialog.
                Long finalId = id;
                // The blood report request sends the token, parsed cursor, page and locale.
                // RxHttpResponseCompose.compose() is applied before subscribing, so onNext
                // receives a ReportBlood object.
                mModel.getReportBloodList(token, id, page, locale)
                        .compose(RxHttpResponseCompose.<ReportBlood>compose())
                        .subscribe(new ProgressDialogSubscriber<ReportBlood>(mContext, mView) {
                            @Override
                            public void onNext(ReportBlood reportBlood) {
                                // super.onNext runs first so ProgressDialogSubscriber handles the
                                // item before the reports list is forwarded to the view.
                                super.onNext(reportBlood);
                                mView.onGetData(reportBlood.getReports());
                            }

                            @Override
                            public boolean isShowDialog() {
                                // With isOtherDialog, the progress dialog shows only when there is
                                // no cursor. Without it, the dialog shows when the cursor is
                                // missing or 0, the first page, and a null value is not
                                // unboxed.
                                if (isOtherDialog) {
                                    return finalId == null;
                                } else {
                                    return finalId == null || finalId.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The load-more indicator is released only after the base
                                // onComplete has run. An error path skips this call.
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // This case passes the exception message to the view, while
                                // several others below pass an empty string.
                                mView.showError(e.getMessage());
                            }
                        });
                break;
            // Same flow and dialog rule as REPORT_BLOOD, using the urine report request and
            // forwarding getReports from the ReportUrine result.
            case RecyclerModel.REPORT_URINE:
                Long finalId1 = id;
                mModel.getReportUrineList(token, id, page, locale)
                        .compose(RxHttpResponseCompose.<ReportUrine>compose())
                        .subscribe(new ProgressDialogSubscriber<ReportUrine>(mContext, mView) {
                            @Override
                            public void onNext(ReportUrine reportUrine) {
                                super.onNext(reportUrine);
                                mView.onGetData(reportUrine.getReports());
                            }

                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId1 == null;
                                } else {
                                    return finalId1 == null || finalId1.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError(e.getMessage());
                            }
                        });
                break;
            case RecyclerModel.REPORT_CDOC:
                // REPORT_CDOC reads the user id from the ACache entry stored under
                // "userInfoEntity". When there is no cached UserInfoBean, pId stays null and the
                // request is still sent with a null pId.
                ACache cache = ACache.get(mContext);
                UserInfoBean bean = (UserInfoBean) cache.getAsObject("userInfoEntity");
                String pId = null;
                if (bean != null) {
                    pId = bean.getUid();
                }
                Long finalId2 = id;
                // This request is not passed through RxHttpResponseCompose. It sets the schedulers
                // itself, with the call on Schedulers.io and callbacks on the Android main thread,
                // and onNext checks the raw flag instead.
                mModel.getReportPulseList(token, pId, id, page).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber<ReportPulse>(mContext, mView) {
                            @Override
                            public void onNext(ReportPulse reportPulse) {
                                super.onNext(reportPulse);
                                // equals is called on getFlag(), so the response must carry a
                                // non-null flag. Only the exact string "SUCCESS" forwards the
                                // measurements, and every other flag ends in showError("") with no
                                // data passed to onGetData.
                                if (reportPulse.getFlag().equals("SUCCESS")) {
                                    mView.onGetData(reportPulse.getObj().getMeasurements());
                                } else if (reportPulse.getObj().getReason() != null && reportPulse.getObj().getReason().equals("login please!")) {
                                    StatusCodeHandler.dealApiException("100121", mContext.getString(R.string.unify_120001), mContext);
                                    mView.showError("");
                                } else {
                                    StatusCodeHandler.dealApiException("120001", mContext.getString(R.string.unify_120001), mContext);
                                    mView.showError("");
                                }
                            }

                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId2 == null;
                                } else {
                                    // Unlike the other cases, the first-page value tested here is
                                    // 1, not 0. With isOtherDialog false, a cursor of 1 or no
                                    // cursor shows the dialog and a cursor of 0 does not.
                                    return finalId2 == null || finalId2.longValue() == 1L;
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // There is no showError call here, so the view learns of the error
                                // only through whatever the base subscriber does.
                                super.onError(e);
                            }
                        });

                break;
            // The "everyone watched" article list sends token, cursor and page with no locale or
            // category. composeList() from BasePresenter makes the stream emit the List<Article>
            // itself, and onNext forwards it unchanged.
            case RecyclerModel.ARTICLE_EVERYONE_WATCHED:
                Long finalId3 = id;
                mModel.getArticleList(token, id, page)
                        .compose(this.<List<Article>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId3 == null;
                                } else {
                                    return finalId3 == null || finalId3.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<Article> values) {
                                super.onNext(values);
                                mView.onGetData(values);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the base handler runs, so the view gets no showError and no
                                // onLoadMoreCompleted on failure.
                                super.onError(e);

                            }
                        });
                break;
            case RecyclerModel.ARTICLE_STORY:
                Long finalId4 = id;
                // The category string is the only difference between ARTICLE_STORY,
                // ARTICLE_INFORMATION and ARTICLE_EAT_MORE. All three share the same
                // getHealthArticleList call and the same List<Article> result.
                mModel.getHealthArticleList(token, id, page, "tales_of_sugar_friends")
                        .compose(this.<List<Article>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId4 == null;
                                } else {
                                    return finalId4 == null || finalId4.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<Article> values) {
                                super.onNext(values);
                                mView.onGetData(values);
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
            // Treatment cases use the same cursor and page as the article lists, with null as the
            // last argument.
            case RecyclerModel.ARTICLE_CASE:
                Long finalId5 = id;
                mModel.getTreatmentCase(token, id, page, null)
                        .compose(this.<List<TreatmentCase>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<TreatmentCase>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId5 == null;
                                } else {
                                    return finalId5 == null || finalId5.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<TreatmentCase> values) {
                                super.onNext(values);
                                mView.onGetData(values);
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
            case RecyclerModel.ARTICLE_INFORMATION:
                Long finalId6 = id;
                // Same as ARTICLE_STORY except for the category string "health_care_consulation".
                mModel.getHealthArticleList(token, id, page, "health_care_consulation")
                        .compose(this.<List<Article>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId6 == null;
                                } else {
                                    return finalId6 == null || finalId6.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<Article> values) {
                                super.onNext(values);
                                mView.onGetData(values);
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
            // Diet meals also send the tagType and tagId fields, and either may be null. tagType
            // comes only from getMealTagType and tagId from setMealTag, so their call order
            // decides which tag filter reaches this request.
            case RecyclerModel.ARTICLE_DIET:
                Long finalId7 = id;
                mModel.getMeals(token, id, page, tagType, null, tagId)
                        .compose(this.<List<DietFragmentItem.MealsBean>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<DietFragmentItem.MealsBean>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId7 == null;
                                } else {
                                    return finalId7 == null || finalId7.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<DietFragmentItem.MealsBean> values) {
                                super.onNext(values);
                                mView.onGetData(values);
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
            case RecyclerModel.ARTICLE_SEARCH:
                Long finalId8 = id;
                // The search sends the name field as set by setKeyWords, which is null when no
                // keyword has been set.
                mModel.getArticleSearch(token, id, page, name)
                        .compose(this.<List<Article>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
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

                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId8 == null;
                                } else {
                                    return finalId8 == null || finalId8.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.ARTICLE_EAT_MORE:
                Long finalId9 = id;
                // Same as ARTICLE_STORY except for the category string
                // "eat_more_and_more_healthier".
                mModel.getHealthArticleList(token, id, page, "eat_more_and_more_healthier")
                        .compose(this.<List<Article>>composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext, mView) {
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId9 == null;
                                } else {
                                    return finalId9 == null || finalId9.longValue() == 0L;
                                }
                            }

                            @Override
                            public void onNext(List<Article> values) {
                                super.onNext(values);
                                mView.onGetData(values);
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
            case RecyclerModel.SLOW_CARBON_LIFE:
                Long finalId10 = id;
                // The goods list is fetched without the token. The int page is widened to long for
                // this call, and only the category string separates SLOW_CARBON_LIFE from HEALTH_SERVICE.
                mModel.getGoodsList(id, (long) page, "slow_carbon_life")
                        .compose(RxHttpResponseCompose.<GoodsListBean>compose())
                        .subscribe(new ProgressDialogSubscriber<GoodsListBean>(mContext, mView) {
                            @Override
                            public void onNext(GoodsListBean goodsListBean) {
                                super.onNext(goodsListBean);
                                mView.onGetData(goodsListBean.getItems());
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
                                if (isOtherDialog) {
                                    return finalId10 == null;
                                } else {
                                    return finalId10 == null || finalId10.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.HEALTH_SERVICE:
                Long finalId11 = id;
                // Identical to SLOW_CARBON_LIFE except for the "health_service" category.
                mModel.getGoodsList(id, (long) page, "health_service")
                        .compose(RxHttpResponseCompose.<GoodsListBean>compose())
                        .subscribe(new ProgressDialogSubscriber<GoodsListBean>(mContext, mView) {
                            @Override
                            public void onNext(GoodsListBean goodsListBean) {
                                super.onNext(goodsListBean);
                                mView.onGetData(goodsListBean.getItems());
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
                                if (isOtherDialog) {
                                    return finalId11 == null;
                                } else {
                                    return finalId11 == null || finalId11.longValue() == 0L;
                                }
                            }
                        });
                break;
            // The order list sends the raw time string and no page. The parsed finalId12 is used
            // only to decide whether the dialog shows.
            case RecyclerModel.MY_ORDER:
                Long finalId12 = id;
                mModel.getOrderList(token, time)
                        .compose(RxHttpResponseCompose.<OrderListBean>compose())
                        .subscribe(new ProgressDialogSubscriber<OrderListBean>(mContext, mView) {
                            @Override
                            public void onNext(OrderListBean orderBean) {
                                super.onNext(orderBean);
                                // The list field is read directly from the OrderListBean and
                                // passed on without filtering.
                                mView.onGetData(orderBean.list);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On failure the view gets an empty message, not the exception
                                // text.
                                mView.showError("");
                            }

                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId12 == null;
                                } else {
                                    return finalId12 == null || finalId12.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.DATA_NOTIFICATION:
                Long finalId13 = id;
                // Like REPORT_CDOC, this request sets io and main-thread schedulers itself without
                // RxHttpResponseCompose. onNext unwraps the BaseBean by passing its data field to
                // the view.
                mModel.getNotificationList(token, id, page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber<BaseBean<List<NotificationBean>>>(mContext, mView) {
                            @Override
                            public void onNext(BaseBean<List<NotificationBean>> t) {
                                super.onNext(t);
                                mView.onGetData(t.data);
                            }

                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId13 == null;
                                } else {
                                    return finalId13 == null || finalId13.longValue() == 0L;
                                }
                            }

                            // This subscriber has no onError override, so on failure the view gets
                            // neither showError nor onLoadMoreCompleted from this code.
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }
                        });
                break;
            case RecyclerModel.LIST_C_MED:
                Long finalId14 = id;
                // The Chinese medicine prescription list sends the raw time string and the
                // isHistory field. It ignores page, which getCMList does not take.
                mModel.getCMList(token, time, isHistory)
                        .compose(RxHttpResponseCompose.<PrescriptionCmBean>compose())
                        .subscribe(new ProgressDialogSubscriber<PrescriptionCmBean>(mContext, mView) {
                            @Override
                            public void onNext(PrescriptionCmBean prescriptionCmBean) {
                                super.onNext(prescriptionCmBean);
                                mView.onGetData(prescriptionCmBean.list);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showError(e.getMessage());

                            }

                            // 中医处方历史单据
                            @Override
                            public boolean isShowDialog() {
                                if (isOtherDialog) {
                                    return finalId14 == null;
                                } else {
                                    return finalId14 == null || finalId14.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.LIST_DISEASE:
                Long finalId15 = id;
                // The disease list sends the token, the current language, cursor and page, the
                // fixed 1 and null arguments, and the doctorId filter, which may be null.
                mModel.getDiseaseList(token,AppUtil.getLanguage(), id,page, 1, null, doctorId)
                        .compose(RxHttpResponseCompose.<DiseaseKindBean>compose())
                        .subscribe(new ProgressDialogSubscriber<DiseaseKindBean>(mContext, mView) {
                            @Override
                            public void onNext(DiseaseKindBean diseaseKindBean) {
                                super.onNext(diseaseKindBean);
                                // Only disease kinds with a non-null, non-empty childList are
                                // kept. For example, data with kinds of 2, 0 and null children
                                // forwards one kind. A count of 0 skips the loop, and an empty
                                // list is still passed to onGetData.
                                List<DiseaseKindBean.DiseaseKind> diseaseKinds = new ArrayList<>();
                                if (diseaseKindBean.count != 0) {
                                    for (DiseaseKindBean.DiseaseKind diseaseKind : diseaseKindBean.data) {
                                        if (diseaseKind.childList!=null&&diseaseKind.childList.size() > 0) {
                                            diseaseKinds.add(diseaseKind);
                                        }
                                    }
                                }
                                mView.onGetData(diseaseKinds);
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
                                if (isOtherDialog) {
                                    return finalId15 == null;
                                } else {
                                    return finalId15 == null || finalId15.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.LIST_DOCTOR_1:
                Long finalId16 = id;
                // The first doctor list sends the token, language, cursor and page, and forwards
                // getDoctors from the result.
                mModel.getDoctorList1(token, AppUtil.getLanguage(), id,page)
                        .compose(RxHttpResponseCompose.<DoctorBean>compose())
                        .subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext, mView) {
                            @Override
                            public void onNext(DoctorBean doctorBean) {
                                super.onNext(doctorBean);
                                mView.onGetData(doctorBean.getDoctors());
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
                                if (isOtherDialog) {
                                    return finalId16 == null;
                                } else {
                                    return finalId16 == null || finalId16.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.LIST_DOCTOR_2:
                Long finalId17 = id;
                // The second doctor list adds the diseaseId field set by setDiseaseId, which is
                // null if that setter was never called.
                mModel.getDoctorList2(token, AppUtil.getLanguage(),id, page, diseaseId)
                        .compose(RxHttpResponseCompose.<DoctorBean>compose())
                        .subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext, mView) {
                            @Override
                            public void onNext(DoctorBean doctorBean) {
                                super.onNext(doctorBean);
                                mView.onGetData(doctorBean.getDoctors());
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
                                if (isOtherDialog) {
                                    return finalId17 == null;
                                } else {
                                    return finalId17 == null || finalId17.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.LIST_CONSULTATION:
                Long finalId18 = id;
                // Consultations send the raw time string together with page, and forward the list
                // field unfiltered.
                mModel.getConsultationList(token, time, page)
                        .compose(RxHttpResponseCompose.<ConsultationBean>compose())
                        .subscribe(new ProgressDialogSubscriber<ConsultationBean>(mContext, mView) {
                            @Override
                            public void onNext(ConsultationBean prescription) {
                                super.onNext(prescription);
                                List<ConsultationBean.Consultation> data = prescription.list;
                                mView.onGetData(data);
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
                                if (isOtherDialog) {
                                    return finalId18 == null;
                                } else {
                                    return finalId18 == null || finalId18.longValue() == 0L;
                                }
                            }
                        });
                break;
            case RecyclerModel.REPORT_PULSE:
                Long finalId19 = id;
                // Only token and the raw time string vary here. The arguments 0, "", 10 and
                // "slide" are the same on every call, and page is not sent.
                mModel.getListMaiReport(token, 0, time,"",  10,"slide")
                        .compose(RxHttpResponseCompose.<MaiListBean>compose())
                        .subscribe(new ProgressDialogSubscriber<MaiListBean>(mContext, mView) {
                            @Override
                            public void onNext(MaiListBean maiListBean) {
                                super.onNext(maiListBean);
                                // The infos field of MaiListBean is what reaches the view.
                                mView.onGetData(maiListBean.infos);
                            }

                            @Override
                            public boolean isShowDialog() {
                                // This dialog ignores isOtherDialog and shows for a missing or
                                // zero cursor, and it does not unbox a null
                                // id.
                                return finalId19 == null || finalId19.longValue() == 0L;
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                mView.onLoadMoreCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the base error handling runs, and no showError is called.
                                super.onError(e);
                            }
                        });
                break;
                //获取优惠券
            case RecyclerModel.COUPON_1:
                Long finalId20 = id;
                // Flag 1 requests the filtered coupon list, and COUPON_2 sends 0 for all coupons.
                // Neither request uses the id or the page.
                mModel.getCouponList(token,1)
                        .compose(RxHttpResponseCompose.<ListCouPonBean>compose())
                        .subscribe(new ProgressDialogSubscriber<ListCouPonBean>(mContext, mView) {
                            @Override
                            public void onNext(ListCouPonBean listCouPonBean) {
                                super.onNext(listCouPonBean);
                                mView.onGetData(listCouPonBean.list);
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
                                // A null id is checked before the Long is unboxed to compare with
                                // 0. isOtherDialog is ignored here.
                                return finalId20 == null || finalId20 == 0;
                            }
                        });
                // COUPON_2 below differs only in the flag, sending 0 instead of 1.
                break;
                //获取所有优惠券
            case RecyclerModel.COUPON_2:
                Long finalId21 = id;
                mModel.getCouponList(token,0)
                        .compose(RxHttpResponseCompose.<ListCouPonBean>compose())
                        .subscribe(new ProgressDialogSubscriber<ListCouPonBean>(mContext, mView) {
                            @Override
                            public void onNext(ListCouPonBean listCouPonBean) {
                                super.onNext(listCouPonBean);
                                mView.onGetData(listCouPonBean.list);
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
                                // The same rule as COUPON_1 applies. The dialog shows when the
                                // parsed cursor is missing or exactly 0.
                                return finalId21 == null || finalId21 == 0;
                            }
                        });
                break;


        }

    }

    /**
     * Position 0 clears the tag. Any other position becomes the tag id directly, so position 3
     * gives tagId 3L and a negative position passes through unchanged. The next ARTICLE_DIET
     * request sends this value.
     */
    public void setMealTag(int position) {
        if (position == 0) {
            tagId = null;
        } else {
            tagId = Long.valueOf(position);
        }
    }

    /**
     * Read only by LIST_DISEASE. A null value leaves the disease list without a doctor filter.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Read only by LIST_DOCTOR_2, which sends it with the doctor list request.
     */
    public void setDiseaseId(Long diesId) {
        this.diseaseId = diesId;
    }

    /**
     * A null or empty tagType returns null and leaves both tagType and tagId unchanged. A
     * non-empty value resets tagId to null, stores the type and returns it. Calling setMealTag
     * after this keeps the tag, while calling this after setMealTag drops the tag.
     */
    public String getMealTagType(String tagType) {
        if (TextUtils.isEmpty(tagType)) {
            return null;
        }
        tagId = null;
        this.tagType = tagType;
        return tagType;
    }

    /**
     * Stored as the search name for ARTICLE_SEARCH and sent as it is, without trimming or an empty
     * check.
     */
    public void setKeyWords(String key) {
        // Overwrites any earlier keyword, so the next ARTICLE_SEARCH page uses only the latest
        // value.
        this.name = key;
    }

    /**
     * Used only by LIST_C_MED.
     */
    public void setIsHistory(int isHistory) {
        // The value stays in effect for every later LIST_C_MED request until it is changed again.
        this.isHistory = isHistory;
    }

}
