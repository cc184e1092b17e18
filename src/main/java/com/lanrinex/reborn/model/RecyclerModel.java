/*
 * Data source for list screens: a fragment picks one of the int type constants, then calls the
 * matching fetch method, which returns the server's Observable for one page of that list. Most
 * calls use the main APIService. The pulse, order, prescription, coupon and Mai report calls
 * obtain their services from HttpManager on each call, and getConsultationList uses the server API
 * held by BaseModel. Paging arguments come from the caller and are forwarded unchanged, except
 * that several Long values are narrowed to int first.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.bean.ConsultationBean;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.GoodsListBean;
import com.lanrinex.reborn.bean.ListCouPonBean;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.bean.OrderListBean;
import com.lanrinex.reborn.bean.PrescriptionCmBean;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportPulse;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.DietFragmentItem;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.TreatmentCase;

import io.reactivex.Observable;

import java.util.List;

/**
 * A recyclerModel that can be used by recycleList fragment
 * user should specify a type  for fragment and then use this model for fetching the datas
 */
public class RecyclerModel extends BaseModel {

    /**
     * data type : 血压 血糖 尿液
     */
    public static final int REPORT_BLOOD = 0;
    /**
     * Together these constants cover every value from 0 to 23 exactly once. A fragment tells list
     * kinds apart by this single number, so a new type should use 24 or above to avoid clashing
     * with an existing one.
     */
    public static final int REPORT_URINE = 1;
    public static final int REPORT_CDOC = 2;//慢病
    public static final int REPORT_PULSE = 19;

    /**
     * article type:全部，糖友之家，健康资讯，药食同源
     */
    public static final int ARTICLE_EVERYONE_WATCHED = 3;
    public static final int ARTICLE_STORY = 4;
    public static final int ARTICLE_CASE = 5;
    public static final int ARTICLE_INFORMATION = 6;
    public static final int ARTICLE_DIET = 7;
    public static final int ARTICLE_SEARCH = 8;
    public static final int ARTICLE_EAT_MORE = 9;
    public static final int ARTICLE_EPIDEMIC = 22;//防流感

    /**
     * 优惠券
     */
    public static final int COUPON_1 = 20;
    public static final int COUPON_2 = 21;

    /**
     * home page -- service module
     */
    public static final int SLOW_CARBON_LIFE = 10;
    public static final int HEALTH_SERVICE = 11;

    /**
     * 问诊
     */
    public static final int LIST_CONSULTATION = 18;
    public static final int LIST_CONSULTATION_OFF_LINE = 23;

    /**
     * personal fragment
     */
    public static final int MY_ORDER = 12;
    public static final int DATA_NOTIFICATION = 13;
    public static final int LIST_C_MED = 14;
    public static final int LIST_DISEASE = 15;
    public static final int LIST_DOCTOR_1 = 16;
    public static final int LIST_DOCTOR_2 = 17;

    public RecyclerModel() {
        super();
    }

    public Observable<ReportBlood> getReportBloodList(String userId, Long token, int pageSize, String orderBy) {
        return mAPIService.getReportBloodList(userId, token, pageSize, orderBy);
    }

    public Observable<ReportUrine> getReportUrineList(String userId, Long token, int pageSize, String orderBy) {
        return mAPIService.getReportUrineList(userId, token, pageSize, orderBy);
    }

    //获取招医的体征数据
    public Observable<ReportPulse> getReportPulseList(String token, String userCode, Long id, int pageSize) {
        // Goes to the provideMai1API service. The argument order here is token, userCode, id,
        // pageSize, unlike the blood and urine lists above, which start with userId.
        return HttpManager.getInstance().provideMai1API().getReportPulseList(token, userCode, id, pageSize);
    }

    //获取历史数据
    public Observable<BaseListBean<List<Article>>> getArticleList(String host, Long token, int pageSize) {
        // token.intValue() narrows the Long: 2147483648L becomes -2147483648, and a null token
        // throws NullPointerException on unboxing. Callers must pass a non-null value that fits in
        // an int.
        return mAPIService.getHotArticle(host, token.intValue(), pageSize);
    }

    //获取历史数据 养生专栏
    public Observable<BaseListBean<List<Article>>> getHealthArticleList(String host, Long token, int pageSize, String userId) {
        return mAPIService.getHealthArticle(host, token, pageSize, userId);
    }

    //获取历史数据 养生药方
    public Observable<BaseListBean<List<TreatmentCase>>> getTreatmentCase(String userId, Long token, int pageSize, Long categoryId) {
        return mAPIService.getTreatmentCase(userId, token, pageSize, categoryId);
    }

    //获取历史数据 饮食
    public Observable<BaseListBean<List<DietFragmentItem.MealsBean>>> getMeals(String userId, Long maxId, int pageSize, String categoryId, Long subCategoryId, Long sence) {
        // All six arguments are forwarded in order; categoryId is a String while subCategoryId and
        // sence are Longs.
        return mAPIService.getMeals(userId, maxId, pageSize, categoryId, subCategoryId, sence);
    }

    //获取历史数据 养生搜索
    public Observable<BaseListBean<List<Article>>> getArticleSearch(String host, Long token, int pageSize, String title) {
        // Narrows token to int the same way as getArticleList, with the same null and overflow
        // behaviour.
        return mAPIService.getArticleSearched(host, token.intValue(), pageSize, title);
    }

    /**
     * get all goods list
     */

    public Observable<BaseBean<GoodsListBean>> getGoodsList(Long shopId, Long pageLen, String userId) {
        // pageLen is a Long here, whereas the other list methods take an int page size.
        return mAPIService.getGoodsList(shopId, pageLen, userId);
    }

    /**
     * 获取订单列表
     *
     * @return 订单列表
     */
    public Observable<BaseBean<OrderListBean>> getOrderList(String host, String userId) {
        // Uses the server API fetched from HttpManager, not the main service, and passes host
        // first.
        return HttpManager.getInstance().provideServerAPI().getOrderList(host, userId);
    }

    /**
     * 获取通知列表
     *
     * @return 通知列表
     */
    public Observable<BaseBean<List<NotificationBean>>> getNotificationList(String host, Long lastId, int pageSize) {
        return mAPIService.getNotificationList(host, lastId, pageSize);
    }


    /**
     * 获取问诊单列表
     *
     * @return 问诊单列表
     */
    public Observable<BaseBean<PrescriptionCmBean>> getCMList(String host, String userId, int fixType) {
        return HttpManager.getInstance().provideServerAPI().getCMList(host, userId, fixType);
    }


    /**
     * 获取收藏医生列表
     *
     * @return 收藏列表
     */
    public Observable<BaseBean<DoctorBean>> getDoctorList1(String host, String userId, Long lastId, int pageSize) {
        // lastId.intValue() throws on a null lastId and wraps values above Integer.MAX_VALUE.
        // getDoctorList2 and getDiseaseList narrow it the same way.
        return mAPIService.getDoctorList1(host, userId, lastId.intValue(), pageSize);
    }

    /**
     * 获取问诊科室 问诊列表
     *
     * @return 科室医生列表
     */
    public Observable<BaseBean<DoctorBean>> getDoctorList2(String host, String userId, Long lastId, int pageSize, long typeId) {
        // typeId is a primitive long, so it cannot be null, unlike typeId and subTypeId in
        // getDiseaseList.
        return mAPIService.getDoctorList2(host, userId, lastId.intValue(), pageSize, typeId);
    }

    /**
     * 获取问诊科室 病种列表
     *
     * @return 科室病种列表
     */
    public Observable<BaseBean<DiseaseKindBean>> getDiseaseList(String host, String userId, Long lastId, int pageSize, int auth, Long typeId, Long subTypeId) {
        return mAPIService.getDiseaseList(host, userId, lastId.intValue(), pageSize, auth, typeId, subTypeId);
    }


    /**
     * 获取问诊列表
     *
     * @return 问诊列表
     */
    public Observable<BaseBean<ConsultationBean>> getConsultationList(String host, String userId, int page) {
        // Uses mServerAPI set up in BaseModel instead of asking HttpManager again, and pages by an
        // int page number rather than a last id.
        return mServerAPI.getConsultationList(host, userId, page);
    }


    /**
     * 获取招医诊断报告列表
     *
     * @return 招医诊断报告列表
     */
    public Observable<BaseBean<MaiListBean>> getListMaiReport(String host, int currentPage, String userCode, String token, int isPre, String isRisk) {
        // Goes to the provideCenterAPI service. isPre is sent as an int and isRisk as a String,
        // each exactly as the caller supplies it.
        return HttpManager.getInstance().provideCenterAPI().getListMaiReport(host, currentPage, userCode, token, isPre, isRisk);
    }

    /**
     * 获取优惠券
     *
     * @return 优惠券
     */
    public Observable<BaseBean<ListCouPonBean>> getCouponList(String userId, int couponType) {
        // Takes no host argument, unlike the order and prescription calls, which also use the
        // server API.
        return HttpManager.getInstance().provideServerAPI().getCouponList(userId, couponType);
    }


    @Override
    protected int getType() {
        // 0 selects the main service type that BaseModel stores in mAPIService.
        return 0;
    }
}
