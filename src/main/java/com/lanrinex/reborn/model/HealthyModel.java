/*
 * Supplies the network calls for the health and wellness screens as Observables taken straight
 * from the main APIService, which is type 0 via getType(). The string constants are banner
 * position keys: callers pass one to getBanner, which forwards it unchanged as the position
 * argument. The article and treatment-case methods take paging arguments from the caller and
 * forward them in order. loginYZ and getCartCount serve the shop screens.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.TreatmentCase;
import com.lanrinex.reborn.health.YZClient;

import io.reactivex.Observable;

import java.util.List;

public class HealthyModel extends BaseModel {

    /**
     * These values are sent to the server as they are, so editing a string changes which banner
     * slot is requested. Names and values do not always match; for example, HEALTHY_MALL_TOP is
     * "banner_goods".
     */
    public final static String BANNER_CONSULTATION = "banner_consultation_symptom";//问诊科室里面的轮播
    public final static String BANNER_HEALTH_TOP = "banner_health_top"; //养生专栏的轮播
    public final static String BANNER_HEALTH_INFORMATION = "banner_health_information";//健康资讯的广告位专栏
    public final static String BANNER_DIET_TOP = "banner_diet_top";
    public final static String BANNER_HOT_TOP = "banner_hot_top";
    public final static String BANNER_HOME = "banner_home";
    public final static String HEALTH_SERVICE = "health_service";
    public final static String BANNER_HOT_INFORMATION = "banner_hot_information";
    public final static String HEALTHY_MALL_TOP = "banner_goods";
    public final static String BANNER_HEALTH_CARE_CONSULATION = "health_care_consulation";
    public final static String BANNER_HOT_EVERYONE_WATCH = "everyone_watch";
    public final static String SLOW_CARBON_LIFE = "slow_carbon_life";
    public final static String BANNER_HEALTH_TREATMENT_CASE = "treatment_case";
    public final static String HEALTHY_DIET_EAT_MORE_AND_MORE_HEALTHIER = "eat_more_and_more_healthier";
    public final static String BANNER_HEALTH_TALES_OF_SUGAR_FRIENDS = "tales_of_sugar_friends";


    /**
     * 根据BannerPosition获取Banner
     *
     * @param position banner的广告位枚举
     */
    public Observable<BaseBean<List<Banner>>> getBanner(String position) {
        return mAPIService.getBanner(position);
    }

    /**
     * 获取热点头条 健康资讯
     */
    public Observable<BaseListBean<List<Article>>> getArticles(String userId, int page, int categoryId) {
        // Pages by an int page number, unlike getHealthArticles and getTreatmentCase, which take a
        // Long token plus a page size.
        return mAPIService.getHotArticle(userId, page, categoryId);
    }

    /**
     * 获取历史数据 养生专栏
     */
    public Observable<BaseListBean<List<Article>>> getHealthArticles(String host, Long token, int pageSize, String userId) {
        // Same request and argument order as RecyclerModel.getHealthArticleList; both forward all
        // four arguments unchanged.
        return mAPIService.getHealthArticle(host, token, pageSize, userId);
    }

    /**
     * 获取历史数据 养生药方
     */
    public Observable<BaseListBean<List<TreatmentCase>>> getTreatmentCase(String userId, Long token, int pageSize, Long categoryId) {
        return mAPIService.getTreatmentCase(userId, token, pageSize, categoryId);
    }

    /**
     * 获取有赞商城的Token
     */
    public Observable<BaseBean<YZClient>> loginYZ(String host) {
        return mAPIService.loginYZ(host);
    }

    /**
     * 获取购物车数量
     */
    public Observable<BaseBean<CartCountBean>> getCartCount(String userId) {
        // The second argument is a fixed long constant, so userId is the only thing that varies
        // between calls.
        return mAPIService.getCartCount(userId, 18987280L);
    }


    @Override
    protected int getType() {
        // 0 selects the main service type that BaseModel stores in mAPIService.
        return 0;
    }
}
