/*
 * Loads health section banners, articles and treatment cases through HealthyModel and hands them
 * to HealthyView. getData sends a banner's result to one of two callbacks depending on its type
 * string. getArticles chooses one of three requests by banner type and sends each result to its
 * own callback. Every list request passes through composeList and a ProgressDialogSubscriber with
 * the dialog switched off.
 */
package com.lanrinex.reborn.health;

import java.util.List;

public class HealthyPresenter extends BasePresenter<HealthyModel, HealthyView> {

    public HealthyPresenter(HealthyModel model, HealthyView view) {
        super(model, view);
    }

    public void getData(String type) {
        mModel.getBanner(type)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressFragmentSubscriber<Banner>(mContext, mView) {

                    @Override
                    public void onNext(Banner banner) {
                        super.onNext(banner);
                        // For example, "banner_health_top" and "banner_hot_top" contain "top" and
                        // go to onBanner, while "everyone_watch" goes to onInfo.
                        if (type.contains("top"))
                            mView.onBanner(banner);
                        else
                            mView.onInfo(banner);
                    }
                });
    }

    public void getArticles(String articleTag, int page, int size,String bannerType) {

        // A banner type outside the three cases starts no request and calls back nothing.
        switch (bannerType){
            case HealthyModel.BANNER_HOT_EVERYONE_WATCH:
                mModel.getArticles(articleTag, page, size)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext) {

                            @Override
                            public void onNext(List<Article> article) {
                                super.onNext(article);
                                mView.onArticleGet(article);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            case HealthyModel.BANNER_HEALTH_TALES_OF_SUGAR_FRIENDS:
                /*
                 * getHealthArticle接口的第二个参数默认给了null。
                 */
                mModel.getHealthArticles(articleTag, null, size, bannerType)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext) {

                            @Override
                            public void onNext(List<Article> articles) {
                                super.onNext(articles);
                                mView.onArticleGet(articles);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            case HealthyModel.BANNER_HEALTH_TREATMENT_CASE:
                // articleTag fills the first parameter and size fills pageNumber, while both the
                // symptom and doctor ids are null.
                mModel.getTreatmentCase(articleTag, null, size, null)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<TreatmentCase>>(mContext) {

                            @Override
                            public void onNext(List<TreatmentCase> treatmentCases) {
                                super.onNext(treatmentCases);
                                mView.onTreatmentCaseGet(treatmentCases);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
        }

    }
}
