/*
 * Wraps list requests as RxJava Observables and gives each kind of list an int constant. Each
 * method forwards its arguments to an API service and returns that call's Observable without
 * adding operators. Most methods use the inherited mAPIService; getReportPulseList is the only one
 * that gets its service from HttpManager.getInstance().provideAPI(2). Some methods narrow the Long
 * page to int before forwarding, while others pass it on as a Long.
 */
package com.lanrinex.reborn.health;

import io.reactivex.Observable;

import java.util.List;

public class RecyclerModel extends BaseModel {

    /**
     * The values run from 0 to 18 with no gaps or repeats. A new kind needs a value not already
     * used, so that each value still maps to a single name.
     */
    public static final int REPORT_BLOOD = 0;
    public static final int REPORT_URINE = 1;
    public static final int REPORT_CDOC = 2;
    public static final int ARTICLE_EVERYONE_WATCHED = 3;
    public static final int ARTICLE_STORY = 4;
    public static final int ARTICLE_CASE = 5;
    public static final int ARTICLE_INFORMATION = 6;
    public static final int ARTICLE_DIET = 7;
    public static final int ARTICLE_SEARCH = 8;
    public static final int ARTICLE_EAT_MORE = 9;
    public static final int SLOW_CARBON_LIFE = 10;
    public static final int HEALTH_SERVICE = 11;
    public static final int MY_ORDER = 12;
    public static final int DATA_NOTIFICATION = 13;
    public static final int LIST_C_MED = 14;
    public static final int LIST_DISEASE = 15;
    public static final int LIST_DOCTOR_1 = 16;
    public static final int LIST_DOCTOR_2 = 17;
    public static final int LIST_CONSULTATION = 18;


    /**
     * Passes page through as a Long rather than narrowing it, unlike getArticleList below.
     */
    public Observable<ReportPulse> getReportPulseList(String authorization, String deviceId, Long page, int limit) {
        return HttpManager.getInstance().provideAPI(2).getReportPulseList(authorization, deviceId, page, limit);
    }

    /**
     * Calling page.intValue() throws NullPointerException when page is null. It also keeps only
     * the low 32 bits, so a page of 2147483648L reaches the service as -2147483648. The same
     * applies to every method here that calls intValue.
     */
    public Observable<BaseListBean<List<Article>>> getArticleList(String authorization, Long page, int limit) {
        return mAPIService.getHotArticle(authorization, page.intValue(), limit);
    }

    /**
     * The page stays a Long here, so a null page is forwarded as is instead of failing in this
     * method.
     */
    public Observable<BaseListBean<List<Article>>> getHealthArticleList  (String authorization, Long page, int limit, String checked) {
        return mAPIService.getHealthArticle(authorization, page, limit, checked);
    }

    public Observable<BaseListBean<List<TreatmentCase>>> getTreatmentCase(String authorization, Long page, int limit, Long userId) {
        return mAPIService.getTreatmentCase(authorization, page, limit, userId);
    }

    public Observable<BaseListBean<List<DietFragmentItem.MealsBean>>> getMeals(String authorization, Long page, int limit, String date,Long beginTime, Long endTime) {
        return mAPIService.getMeals(authorization, page, limit, date,beginTime, endTime);
    }

    public Observable<BaseListBean<List<Article>>> getArticleSearch(String authorization, Long page, int limit, String itemTitle) {
        return mAPIService.getArticleSearched(authorization, page.intValue(), limit, itemTitle);
    }

    /**
     * Takes no authorization and takes limit as a Long; both page and limit are forwarded without
     * conversion.
     */
    public Observable<GoodsListBean> getGoodsList(Long page, Long limit, String checked) {

        return mAPIService.getGoodsList(page, limit, checked);
    }

    public Observable<OrderBean> getOrderList(String authorization, Long page,  int limit , String checked, Integer orderType, String keyword) {
        return mAPIService.getOrderList(authorization, page, limit, checked, orderType, keyword);
    }

    /**
     * Emits the PrescriptionCm holder described above. OrderId and checked are passed after the
     * narrowed page and limit, in that order.
     */
    public Observable <PrescriptionCm> getCMList(String authorization, Long page, int limit, int OrderId, String checked) {
        return mAPIService.getCMList(authorization, page.intValue(), limit,OrderId,checked);
    }

    public Observable<DoctorBean> getDoctorList1(String authorization, String department, Long page, int limit) {
        return mAPIService.getDoctorList1(authorization, department, page.intValue(), limit);
    }
    /**
     * Same as getDoctorList1, plus a trailing Id that is passed as the last argument.
     */
    public Observable<DoctorBean> getDoctorList2(String authorization, String department, Long page, int limit, long Id) {
        return mAPIService.getDoctorList2(authorization, department, page.intValue(),limit, Id);
    }

    /**
     * The arguments are forwarded in the same order they are declared, with only page converted to
     * int.
     */
    public Observable<DiseaseKindBean> getDiseaseList(String authorization, String department ,Long page, int limit, int sort, Long type, Long familyId) {
        return mAPIService.getDiseaseList(authorization,department ,page.intValue() , limit , sort,type,familyId);
    }

    public Observable<ConsultationBean> getConsultationList (String authorization,Long page, int limit,String deviceId) {
        return mAPIService.getConsultationList(authorization,page,limit,deviceId);
    }


    /**
     * Returns the fixed value 1 for BaseModel's getType.
     */
    @Override
    protected int getType() {
        return 1;
    }
}
