/*
 * Callbacks for HealthyPresenter: top banners, other banner info, article lists and treatment case
 * lists.
 */
package com.lanrinex.reborn.health;

import java.util.List;

public interface HealthyView extends LoadingView{
    void onBanner(Banner banner);
    void onInfo(Banner banner);
    void onArticleGet(List<Article> articleList);
    void onTreatmentCaseGet(List<TreatmentCase> treatmentCaseList);
}
