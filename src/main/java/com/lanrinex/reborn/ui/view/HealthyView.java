/*
 * Callbacks delivering banners, articles, treatment cases and info lists, where onInfo also
 * carries Banner items; loading hooks are inherited.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.TreatmentCase;

import java.util.List;

public interface HealthyView extends LoadingView {

    void onBanner(List<Banner> list);

    void onArticleGet(List<Article> list);

    void onTreatmentCaseGet(List<TreatmentCase> list);

    void onInfo(List<Banner> list);

}
