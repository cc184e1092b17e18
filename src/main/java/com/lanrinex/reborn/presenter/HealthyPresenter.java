/*
 * Feeds the health tab with banners from one endpoint and three kinds of article lists chosen by a
 * string key. getData routes a banner list to one of two view callbacks depending on the type it
 * asked for. getArticles maps each known key to a different model call, all reporting back through
 * HealthyView. Banner loads use a subscriber that is also given the view; article loads use
 * ProgressDialogSubscriber with its dialog turned off.
 */
package com.lanrinex.reborn.presenter;

import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.ProgressFragmentSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.TreatmentCase;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.ui.view.HealthyView;

import java.util.List;

public class HealthyPresenter extends BasePresenter<HealthyModel, HealthyView> {

    public HealthyPresenter(HealthyModel model, HealthyView view) {
        super(model, view);
    }

    /**
     * The same endpoint serves two screen areas: a type containing "top", such as "home_top",
     * sends the list to onBanner, and any other type sends it to onInfo. type must be non-null, as
     * contains is called on it inside onNext.
     */
    public void getData(String type) {
        mModel.getBanner(type).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressFragmentSubscriber<List<Banner>>(mContext, mView) {
                    @Override
                    public void onNext(List<Banner> list) {
                        super.onNext(list);
                        if (type.contains("top")) {
                            mView.onBanner(list);
                        } else {
                            mView.onInfo(list);
                        }
                    }
                });

    }

    public void getArticles(String userId, int page, int pageSize, String articleType) {
        // Switching on a String throws NullPointerException for a null articleType; an unknown key
        // falls to default and sends no request, so the view gets no callback at all.
        switch (articleType) {
            case "everyone_watch":
                mModel.getArticles(userId, page, pageSize)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext) {
                            @Override
                            public void onNext(List<Article> list) {
                                super.onNext(list);
                                mView.onArticleGet(list);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            case "tales_of_sugar_friends":
                // Unlike everyone_watch, page is not passed here: the second argument is null, and
                // the key itself is sent as the fourth argument.
                mModel.getHealthArticles(userId, null, pageSize, articleType)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<Article>>(mContext) {
                            @Override
                            public void onNext(List<Article> list) {
                                super.onNext(list);
                                mView.onArticleGet(list);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            case "treatment_case":
                // Treatment cases go to their own callback, onTreatmentCaseGet, with both the page
                // argument and the type argument sent as null.
                mModel.getTreatmentCase(userId, null, pageSize, null)
                        .compose(composeList())
                        .subscribe(new ProgressDialogSubscriber<List<TreatmentCase>>(mContext) {
                            @Override
                            public void onNext(List<TreatmentCase> list) {
                                super.onNext(list);
                                mView.onTreatmentCaseGet(list);
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            default:
                break;
        }
    }
}
