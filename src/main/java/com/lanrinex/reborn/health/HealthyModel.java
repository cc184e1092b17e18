/*
 * Exposes the health section's requests as Observables built on the inherited API service,
 * together with the banner type keys they use. Each method forwards its arguments unchanged,
 * except getCartCount, which adds a fixed second argument. HealthyPresenter passes these keys to
 * getBanner and switches on three of them to pick an article or treatment case request.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.CartCountBean;

import io.reactivex.Observable;

import java.util.List;

public class HealthyModel extends BaseModel {

    /**
     * These constants are sent as the type argument of getBanner; HealthyPresenter.getData routes
     * keys containing "top" to onBanner and all others to onInfo.
     */
    public static final String HEALTHY_MALL_TOP = "banner_goods";

    /**
     * Also a case label in HealthyPresenter.getArticles, where it selects getTreatmentCase.
     */
    public static final String BANNER_HEALTH_TREATMENT_CASE = "treatment_case";

    public static final String HEALTHY_DIET_EAT_MORE_AND_MORE_HEALTHIER = "eat_more_and_more_healthier";
    public static final String BANNER_DIET_TOP = "banner_diet_top";
    public static final String SLOW_CARBON_LIFE = "slow_carbon_life";
    public static final String BANNER_HEALTH_CARE_CONSULATION = "health_care_consulation";

    public static final String BANNER_HEALTH_TOP = "banner_health_top";
    public static final String BANNER_HEALTH_INFORMATION = "banner_health_information";
    /**
     * Also a case label in HealthyPresenter.getArticles, where it selects getHealthArticles.
     */
    public static final String BANNER_HEALTH_TALES_OF_SUGAR_FRIENDS = "tales_of_sugar_friends";
    public static final String HEALTH_SERVICE = "health_service";
    public static final String BANNER_CONSULTATION = "banner_consultation_symptom";

    public static final String BANNER_HOME = "banner_home";
    public static final String BANNER_HOT_TOP = "banner_hot_top";
    public static final String BANNER_HOT_INFORMATION = "banner_hot_information";
    /**
     * Also a case label in HealthyPresenter.getArticles, where it selects getArticles.
     */
    public static final String BANNER_HOT_EVERYONE_WATCH = "everyone_watch";

    @Override
    protected int getType() {
        return 1;
    }

    public Observable<Banner> getBanner(String type) {
        return mAPIService.getBanner(type);
    }

    public Observable<BaseListBean<List<Article>>> getArticles(String articleTag, int page, int size) {
        return mAPIService.getHotArticle(articleTag,page,size);
    }

    /**
     * Arguments reach the API in the order received, so callers must follow this parameter order
     * rather than their own variable names.
     */
    public Observable<BaseListBean<List<Article>>> getHealthArticles(String bannerType, Long diseaseTagId,
                                                                           int page, String articleTag) {
        return mAPIService.getHealthArticle(bannerType,diseaseTagId,page,articleTag);
    }

    public Observable<BaseListBean<List<TreatmentCase>>> getTreatmentCase(String bannerType, Long symptomId, int pageNumber, Long doctorId){
        return mAPIService.getTreatmentCase(bannerType,symptomId, pageNumber, doctorId);
    }

    public Observable<YZClient> loginYZ(String uuid) {
        return mAPIService.loginYZ(uuid);
    }

    public Observable<CartCountBean> getCartCount(String uuid) {
        // Only uuid varies; the second argument is a fixed long.
        return mAPIService.getCartCount(uuid,18987280L);
    }
}
