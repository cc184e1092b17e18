/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method is one endpoint, and
 * its annotations give the verb, the relative path, the headers and how each argument is encoded;
 * Retrofit builds the implementation at runtime. Constants at the top hold base URLs for three
 * deployments, eight parallel roles each, and the relative paths below resolve against whichever
 * base the Retrofit instance was built with. Most calls carry the user's access_session as a query
 * value, a form field or inside a body bean. Every method returns an RxJava Observable, so nothing
 * is sent until it is subscribed, and each new subscription sends the request again.
 */
package com.lanrinex.reborn.health;

import com.weldelio.bean.PulseParam;
import com.google.gson.JsonObject;
import com.lanrinex.reborn.bean.AddressBean;
import com.lanrinex.reborn.bean.AddressKey;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.BaseListBean;
import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.bean.CityInfoEntity;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.ConsultationBean;
import com.lanrinex.reborn.bean.ConsultationDetailBean;
import com.lanrinex.reborn.bean.ConsultationSubmitBean;
import com.lanrinex.reborn.bean.CouPonsBean;
import com.lanrinex.reborn.bean.CouponReq;
import com.lanrinex.reborn.bean.DefaultAddressBean;
import com.lanrinex.reborn.bean.DiseaseBean;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.EphemeralKey;
import com.lanrinex.reborn.bean.EpidemicDetail;
import com.lanrinex.reborn.bean.EpidemicFeedback;
import com.lanrinex.reborn.bean.EpidemicFeedbackId;
import com.lanrinex.reborn.bean.EpidemicHerb;
import com.lanrinex.reborn.bean.EpidemicId;
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.EvaluationHintBean;
import com.lanrinex.reborn.bean.FaceBean;
import com.lanrinex.reborn.bean.FeedBackBean;
import com.lanrinex.reborn.bean.FeedbackAnswer;
import com.lanrinex.reborn.bean.FirmwareBean;
import com.lanrinex.reborn.bean.GoodsListBean;
import com.lanrinex.reborn.bean.IDBean;
import com.lanrinex.reborn.bean.IdSessionReq;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.bean.InquiryDetailBean;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.bean.InquiryParams;
import com.lanrinex.reborn.bean.InsulinListBean;
import com.lanrinex.reborn.bean.ListCouPonBean;
import com.lanrinex.reborn.bean.LoginBean;
import com.lanrinex.reborn.bean.Lrsparams;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.bean.MaiReportBean;
import com.lanrinex.reborn.bean.MeasureFailBean;
import com.lanrinex.reborn.bean.MeasureFailResBean;
import com.lanrinex.reborn.bean.MeasureUUID;
import com.lanrinex.reborn.bean.Message;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.bean.OSSToken;
import com.lanrinex.reborn.bean.OrderDetail;
import com.lanrinex.reborn.bean.OrderListBean;
import com.lanrinex.reborn.bean.PhotoBean;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.bean.PrescriptionCmBean;
import com.lanrinex.reborn.bean.PrescriptionTakeReq;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportPulse;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.bean.StripeOrder;
import com.lanrinex.reborn.bean.StripeSecret;
import com.lanrinex.reborn.bean.Symptom;
import com.lanrinex.reborn.bean.SymptomEd;
import com.lanrinex.reborn.bean.SymptomEpidemic;
import com.lanrinex.reborn.bean.SymptomSubmit;
import com.lanrinex.reborn.bean.SymptomSubmitResponse;
import com.lanrinex.reborn.bean.TempInsert;
import com.lanrinex.reborn.bean.TimeZoneBean;
import com.lanrinex.reborn.bean.TypeBean;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.bean.UserArchives;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.bean.VerificationBean;
import com.lanrinex.reborn.bean.VersionBean;
import com.lanrinex.reborn.bean.WXLoginFirstBean;
import com.lanrinex.reborn.bean.WeightBean;
import com.lanrinex.reborn.bean.WestMedicineListBean;
import com.lanrinex.reborn.net.resp.GetQRCodeResp;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.net.resp.HomeQueryResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    /**
     * Retrofit requires a base URL to end with a slash, and each of these does. A relative path is
     * appended after the last segment, so "sms" sent through the center base resolves to
     * tycenter/sms on that host.
     */
    String BASE_URL_DEVELOP = "http://api.dev.service.example/";
    String BASE_CENTER_URL_DEVELOP = "http://api.dev.service.example/tycenter/";
    String BASE_FANG_URL_DEVELOP = "http://api.dev.service.example/fang/";
    /**
     * Sits one segment below the FANG base, so the same relative path reaches a different server
     * route depending on which of the two bases a client is built with.
     */
    String BASE_ZHITANG_URL_DEVELOP = "http://api.dev.service.example/fang/VMFilter/";
    String BASE_SERVER_URL_DEVELOP = "http://api.dev.service.example/server/";
    /**
     * Unlike the other develop bases, this one names an explicit port and plain http, so requests
     * through it go to that port instead of the scheme default.
     */
    String BASE_MAI_URL_DEVELOP = "http://mai1.service.example:9090/";
    String BASE_WEB_INTERNAL_DEVELOP = "http://hybrid.dev.service.example/";
    /**
     * The PHP bases end in a "#/" fragment. A URL fragment is never sent in an HTTP request, so a
     * route appended after it changes only the fragment, not the path the server receives.
     */
    String BASE_PHP_URL_DEVELOP = "http://doctor.dev.service-cn.example/appweb/#/";

    /**
     * Same eight roles and the same path suffixes as the develop set, with https, so a relative
     * route resolves the same way under each environment.
     */
    String BASE_URL_TEST = "https://api.test.service.example/";
    String BASE_CENTER_URL_TEST = "https://api.test.service.example/tycenter/";
    String BASE_FANG_URL_TEST = "https://api.test.service.example/fang/";
    String BASE_ZHITANG_URL_TEST = "https://api.test.service.example/fang/VMFilter/";
    String BASE_SERVER_URL_TEST = "https://api.test.service.example/server/";
    String BASE_MAI_URL_TEST = "https://mai1.test.service.example/";
    String BASE_WEB_INTERNAL_TEST = "https://hybrid.test.service.example/";
    String BASE_PHP_URL_TEST = "https://doctor.test.service-cn.example/appweb/#/";

    String BASE_URL_ONLINE = "https://api.service.example/";
    String BASE_CENTER_URL_ONLINE = "https://api.service.example/tycenter/";
    String BASE_FANG_URL_ONLINE = "https://api.service.example/fang/";
    String BASE_ZHITANG_URL_ONLINE = "https://api.service.example/fang/VMFilter/";
    String BASE_SERVER_URL_ONLINE = "https://api.service.example/server/";
    String BASE_MAI_URL_ONLINE = "https://mai.service.example/";
    String BASE_WEB_INTERNAL_ONLINE = "https://hybrid.service.example/";
    /**
     * Unlike the develop and test PHP bases, this one sits on a different host from its API bases
     * while keeping the same appweb/#/ route prefix.
     */
    String BASE_PHP_URL_ONLINE = "https://www.portal.example/appweb/#/";


    /**
     * The SMS route posts a JSON body, while getEmailCode asks for a code through query values on
     * a GET. Both decode into SMSCodeBean, so one result type covers both ways of requesting a
     * code.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    @POST("sms")
    Observable<SMSCodeBean> getSMSCode(@Body SMS request); //获取短信验证码

    @POST("app/order?method=registerAsk")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean<String>> register(@Body JsonObject json);

    /**
     * Retrofit omits a query parameter whose value is null. Passing a null date therefore sends
     * only access_session and type, not an empty date= entry.
     */
    @GET("reportp/exists")
    Observable<BaseBean<Boolean>> isExist(@Query("access_session") String access_session, @Query("date") String date,
                                          @Query("type") String type);

    /**
     * deviceVersion and pageSize are primitives, so they are always in the URL, even at zero. page
     * and pageType are Strings that drop out when null, and the Java parameter page goes out under
     * the name index.
     */
    @GET("getPatientMeasuresList")
    Observable<BaseBean<MaiListBean>> getListMaiReport
            (@Query("access_session") String access_session,
             @Query("device_version") int deviceVersion,
             @Query("index") String page,
             @Query("month") String month,
             @Query("page_size") int pageSize,
             @Query("page_type") String pageType
            );


    @FormUrlEncoded
    @POST("userLogin")
    Observable<LoginBean> login(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
                                @Field("usrIdentify") String usrIdentify, @Field("password") String password, @Field("verificationId") String verificationId,
                                @Field("verificationCode") String verificationCode, @Field("systemId") int systemId, @Field("systemVersion") String systemVersion,
                                @Field("os") String os, @Field("deviceName") String deviceName, @Field("deviceToken") String deviceToken,
                                @Field("type") String type);

    /**
     * Retrofit hands the converter the full generic return type, so Gson builds the payload of
     * BaseBean as a YZClient instead of a generic map.
     */
    @GET("yz/login/client")
    Observable<BaseBean<YZClient>> loginYZ(@Query("access_session") String access_session);

    /**
     * The response is a raw BaseBean with no type argument. Gson then has no element type, so any
     * payload is mapped to plain maps, lists or primitives rather than a specific bean.
     */
    @FormUrlEncoded
    @POST("myInterest")
    Observable<BaseBean> interest(@Field("access_session") String access_session, @Field("systemId") int systemId,
                                  @Field("maiType") String maiType, @Field("systemSource") String systemSource);

    /**
     * Posts the same seven fields as pwdReset but to userReg, and returns LoginBean. Unlike login,
     * it sends no device or OS details.
     */
    @FormUrlEncoded
    @POST("userReg")
    Observable<LoginBean> register(@Field("loginType") String loginType, @Field("areaCode") String
            areaCode, @Field("usrIdentify") String usrIdentify, @Field("password") String password,
                                   @Field("verificationId") String verificationId, @Field("verificationCode") String verificationCode,
                                   @Field("systemId") int systemId);       //注册

    @GET("captchaImg")
    Observable<VerificationBean> requestVerifyPic();        //获取图片验证吗

    /**
     * systemId is a primitive int, so it is always part of the query string; usrIdentify and type
     * drop out when null.
     */
    @GET("captchaEmail")
    Observable<SMSCodeBean> getEmailCode(@Query("usrIdentify") String usrIdentify, @Query("type")
            String type, @Query("systemId") int systemId);            //获取邮箱验证码

    /**
     * A GET with the code in the query string. It takes no access_session, unlike most calls here.
     */
    @GET("smsCheck")
    Observable<BaseBean> smsCheck(@Query("usrIdentify") String usrIdentify, @Query("verificationId")
            String verificationId, @Query("verificationCode") String verificationCode);         //校验验证码

    /**
     * Identical field set to the form register, sent to resetPwd; the response is a raw BaseBean,
     * not a LoginBean.
     */
    @FormUrlEncoded
    @POST("resetPwd")
    Observable<BaseBean> pwdReset(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
                                  @Field("usrIdentify") String usrIdentify, @Field("password") String password,
                                  @Field("verificationId") String verificationId, @Field("verificationCode") String verificationCode,
                                  @Field("systemId") int systemId);           //修改密码

    /**
     * Sends the registration fields without password, plus access_session, to userThirdLogin. It
     * returns LoginBean, so its result has the same shape as a normal login.
     */
    @FormUrlEncoded
    @POST("userThirdLogin")
    Observable<LoginBean> wxBind(@Field("access_session") String access_session, @Field("loginType")
            String loginType, @Field("areaCode") String areaCode, @Field("usrIdentify") String usrIdentify,
                                 @Field("verificationId") String verificationId, @Field("verificationCode") String verificationCode,
                                 @Field("systemId") int systemId);                  //微信账号绑定新账号或者已有账号

    @FormUrlEncoded
    @POST("wechatLogin")
    Observable<WXLoginFirstBean> wxLoginFirstStep(@Field("code") String code, @Field("appId") String appId,
                                                  @Field("systemId") int systemId);        //微信登录第一步

    /**
     * The unbind request is only access_session, loginType and systemId, with no verification
     * code.
     */
    @FormUrlEncoded
    @POST("bindRemove")
    Observable<BaseBean> unbind(@Field("access_session") String access_session, @Field("loginType")
            String loginType, @Field("systemId") int systemId);        //微信账号解绑

    /**
     * Form fields are written in parameter order: systemId comes before the verification pair
     * here. A server reading by key sees the same values either way.
     */
    @FormUrlEncoded
    @POST("bindNumber")
    Observable<BaseBean> bind(@Field("access_session") String access_session, @Field("areaCode") String areaCode,
                              @Field("usrIdentify") String usrIdentify, @Field("loginType") String loginType,
                              @Field("systemId") int systemId, @Field("verificationId") String verificationId,
                              @Field("verificationCode") String verificationCode);                    //绑定手机号

    //提交session检查session是否过期
    @FormUrlEncoded
    @POST("checkSession")
    Observable<BaseBean> checkSession(@Field("access_session") String access_session);

    /**
     * The UserModify bean is converted to JSON and becomes the whole request body.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("user/edit")
    Observable<BaseBean> modify(@Body UserModify body);      //编辑用户信息

    /**
     * Sends the OS version as system_version, whereas login sends systemVersion. Each route's
     * field name has to be kept as written.
     */
    @FormUrlEncoded
    @POST("smartLogin")
    Observable<LoginBean> smartLogin(@Field("loginType") String loginType, @Field("areaCode") String areaCode,
                                     @Field("usrIdentify") String usrIdentify, @Field("verificationId") String verificationId,
                                     @Field("verificationCode") String verificationCode, @Field("systemId") int systemId,
                                     @Field("system_version") String system_version, @Field("os") String os);              //快捷登录

    /**
     * Posts two tokens side by side, access_session and pwdSession. The Java parameter pwd goes
     * out under the field name password.
     */
    @FormUrlEncoded
    @POST("setPwd")
    Observable<BaseBean> setPwd(@Field("access_session") String access_session, @Field("pwdSession") String pwdSession,
                                @Field("password") String pwd);            //快捷登录设置密码

    /**
     * Takes no session. The nested generic type lets Gson build each list element as a
     * CityInfoEntity.
     */
    @GET("region")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean<List<CityInfoEntity>>> getCityList();        //获取国家数据

    /**
     * systemId travels with the session, so the same session value can be logged out per system
     * id.
     */
    @FormUrlEncoded
    @POST("usrLogout")
    Observable<BaseBean> usrLogout(@Field("access_session") String access_session, @Field("systemId") int systemId);       //登出

    /**
     * Java parameter names differ from wire names: systemID is sent as system_id and clientType as
     * client_type. Both are ints and always present; version drops out when null.
     */
    @GET("version/check")
    Observable<BaseBean<VersionBean>> checkNewVersion(@Query("system_id") int systemID, @Query("client_type")
            int clientType, @Query("version") String version);
    //检测新版本

    @FormUrlEncoded
    @POST("usrCancelAsk")
    Observable<BaseBean> cancellation(@Field("access_session") String access_session, @Field("systemId") int systemId);       //账号注销

    /**
     * Decoded as BaseBean<GetUserInfoResp>, while getQRCode just below decodes its response type
     * directly with no BaseBean wrapper.
     */
    @GET("user/me")
    Observable<BaseBean<GetUserInfoResp>> getUserInfo(@Query("access_session") String access_session);    //获取用户信息

    @GET("usrMeQrcode")
    Observable<GetQRCodeResp> getQRCode(@Query("access_session") String access_session);    //获取用户二维码

    /**
     * id is a boxed Long, so a null id removes the parameter entirely instead of sending id=null.
     */
    @GET("article/query/detail")
    Observable<Article> getArticleDetail(@Query("access_session") String access_session, @Query("id") Long id);        //根据id查询文章

    /**
     * A POST with no body: all three values travel in the query string, and Retrofit sends an
     * empty request body for it. The primitive int id is always included.
     */
    @POST("article/read")
    Observable<BaseBean> readAdd(@Query("access_session") String access_session, @Query("id") int id,
                                 @Query("articleType") String articleType);     //阅读量添加

    /**
     * id is a primitive int here, so it is always sent, and zero is sent as 0.
     */
    @GET("inquiry/detail/app")
    Observable<InquiryDetailBean> getInquiryDetail(@Query("access_session") String access_session,
                                                   @Query("id") int id);          //查询订单详情

    /**
     * page is a String that disappears when null; page_size is always present.
     */
    @GET("inquiry/list/by/patient/app")
    Observable<BaseBean<ConsultationBean>> getConsultationList(@Query("access_session") String access_session,
                                                               @Query("page") String page, @Query("page_size") int pageSize);          //查询咨询订单

    /**
     * id is a boxed Long, dropped when null, and languageType is passed through as given.
     */
    @GET("app/patient/consultation/detail")
    Observable<BaseBean<ConsultationDetailBean>> getConsultationDetail(@Query("access_session")
                                                                               String access_session, @Query("id") Long id,@Query("languageType") String languageType);     //查询咨询订单详情

    //问诊再次反馈
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    @POST("app/order?method=noFeedback")
    Observable<BaseBean> feedbackLater(@Body EpidemicId epidemicId);

    //查询是否有问诊再次反馈
    @GET("app/order?method=pneumoniaIndex")
    Observable<EpidemicFeedbackId> getHasEpidemicFeedback(@Query("access_session") String access_session);

    /**
     * This path has no app/ prefix, unlike getPneumoniaInquiry below, so under the same base the
     * two resolve to different routes.
     */
    @GET("order?method=pneumoniaSympton")
    Observable<BaseBean<List<SymptomEpidemic>>> getPneumoniaSympton
            (@Query("access_session") String access_session);

    /**
     * The Java parameter id is sent as registerId.
     */
    @GET("app/order?method=pneumoniaInquiry")
    Observable<BaseBean<EpidemicDetail>> getPneumoniaInquiry
            (@Query("access_session") String access_session, @Query("registerId") String id);

    /**
     * Takes only the session and expects a list of EpidemicHerb inside BaseBean.
     */
    @GET("order?method=appInquiryDetail")
    Observable<BaseBean<List<EpidemicHerb>>> getPneumoniaOrder
            (@Query("access_session") String access_session);

    //提交问诊
    @POST("order?method=pneumoniaInquiry")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean<Long>> submitPneumoniaInquiry(@Body EpidemicParams epidemicParams);

    //疫情反馈回答
    @POST("app/order?method=pneumoniaFeedback")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<EpidemicFeedbackId> submitEpidemicFeedback(@Body EpidemicFeedback epidemicFeedback);

    /**
     * A form POST whose only field is the session; the token comes back typed as
     * BaseBean<OSSToken>.
     */
    @FormUrlEncoded
    @POST("aliyunToken")
    Observable<BaseBean<OSSToken>> getOSSToken(@Field("access_session") String access_session);

    /**
     * Returns AddressBean unwrapped. Its nested Address type is the same one editOrderAddress and
     * updateOrderAddress send as their body.
     */
    @FormUrlEncoded
    @POST("usrMeAddress")
    Observable<AddressBean> getAddressList(@Field("access_session") String access_session);       //获取收货地址列表

    /**
     * Each map entry becomes a form field named by its key, with the value converted to a string.
     * Retrofit throws IllegalArgumentException when the map is null or holds a null key or value,
     * so absent entries must be left out rather than stored as null.
     */
    @FormUrlEncoded
    @POST("usrMeAddressAdd")
    Observable<BaseBean> addAddress(@FieldMap Map<String, Object> map);     //添加收货地址

    /**
     * Same FieldMap rules as addAddress: no null keys or values.
     */
    @FormUrlEncoded
    @POST("usrMeAddressEdit")
    Observable<BaseBean> editAddress(@FieldMap Map<String, Object> map);        //修改收货地址

    /**
     * Deletion uses a different route style from add and edit: a patient?method= path with a JSON
     * AddressKey body instead of a usrMeAddress form post.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    @POST("patient?method=patient_address_delete")
    Observable<BaseBean> deleteAddress(@Body AddressKey addressKey);       //删除收货地址

    /**
     * The method name travels as a static query in the path; the session is appended after it with
     * '&'.
     */
    @GET("proxy?method=index")
    Observable<BaseBean<PlanBean>> getPlan(@Query("access_session") String access_session);

    /**
     * Appends access_session to the static questionList query. The result is a list of Symptom.
     */
    @GET("patient/order?method=questionList")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean<List<Symptom>>> getPatientQuestion(@Query("access_session") String access_session);

    /**
     * name drops out when null, leaving only the session on the symptom_type route.
     */
    @GET("proxy?method=symptom_type")
    Observable<BaseBean<TypeBean>> getDiseaseType(@Query("access_session") String access_session,
                                                  @Query("name") String name);

    /**
     * caseDetail is a primitive boolean, so it is always sent, written as true or false.
     * registerId is an int and is always sent too.
     */
    @GET("patient/order?method=caseDetail")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean<SymptomEd>> getPatientSubmit(@Query("access_session") String access_session,
                                                     @Query("registerId") int registerId, @Query("caseDetail") boolean caseDetail);

    /**
     * Takes only the session and returns the UserArchives payload wrapped in BaseBean.
     */
    @GET("app/order?method=checkPatientArchives")
    Observable<BaseBean<UserArchives>> checkUserArchives(@Query("access_session") String access_session);

    /**
     * SymptomSubmit is converted to JSON; the typed response lets Gson build a
     * SymptomSubmitResponse.
     */
    @POST("patient/order?method=inquiryCDetail")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean<SymptomSubmitResponse>> symptomSubmit
            (@Body SymptomSubmit body);          //症状申请提交

    /**
     * editOrderAddress and updateOrderAddress post the same AddressBean.Address to the same route.
     * They differ only in the charset suffix on Content-Type and in the response type, a raw
     * BaseBean against BaseBean<Object>.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    @POST("order/address/edit")
    Observable<BaseBean> editOrderAddress(@Body AddressBean.Address address);       //编辑下单过程中添加的地址

    /**
     * The explicit Object type argument gives Gson a type to decode into; it produces the same
     * generic maps or primitives that a raw type would.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("order/address/edit")
    Observable<BaseBean<Object>> updateOrderAddress(@Body AddressBean.Address address);       //编辑下单过程中添加的地址

    /**
     * The failure report goes as a JSON body and its response is decoded directly into
     * MeasureFailResBean.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    @POST("patient-node/log/crash")
    Observable<MeasureFailResBean> uploadMeasureFailInfo(@Body MeasureFailBean measureFailBean);        //测量失败尝试上报

    @FormUrlEncoded
    @POST("app/caseorder/childCloseEvaluationHint")
    Observable<BaseBean> childCloseEvaluationHint(@Field("access_session") String access_session,
                                                  @Field("id") Long id, @Field("type") String type);

    @FormUrlEncoded
    @POST("app/caseorder/childEvaluate")
    Observable<BaseBean> orderEvaluate(@FieldMap HashMap<String, Object> map);        //问诊订单评价

    /**
     * A form POST carrying the session and a language; the answer decodes straight into
     * EvaluationHintBean.
     */
    @FormUrlEncoded
    @POST("app/caseorder/childQueryEvaluationHint")
    Observable<EvaluationHintBean> queryEvaluationHint(@Field("access_session")
                                                               String access_session, @Field("language") String language);        //查询是否是满意度调查

    /**
     * Like orderEvaluate, the whole form body comes from the caller's map keys.
     */
    @FormUrlEncoded
    @POST("app/caseorder/confirmReceipt")
    Observable<BaseBean> confirmReceipt(@FieldMap HashMap<String, Object> map);            //确认订单左方药或中草药

    /**
     * beginIndex and size are ints and always sent, while name is dropped from the query when
     * null.
     */
    @GET("app/articles/query/head")
    Observable<BaseListBean<List<Article>>> getArticleSearched(@Query("access_session") String
                                                                       access_session, @Query("beginIndex") int beginIndex, @Query("size") int size,
                                                               @Query("name") String name);        //知识库个人页查询

    /**
     * Pages by beginIndex and size like the search above, with no name filter.
     */
    @GET("app/article/query/hotHead")
    Observable<BaseListBean<List<Article>>> getHotArticle(@Query("access_session") String access_session,
                                                          @Query("beginIndex") int beginIndex, @Query("size") int size);            //知识库获取热点内容

    /**
     * Pages by a boxed id instead of beginIndex, and the id is omitted when null. size is always
     * present and type drops out when null.
     */
    @GET("app/article/query/head")
    Observable<BaseListBean<List<Article>>> getHealthArticle(@Query("access_session") String access_session,
                                                             @Query("id") Long id, @Query("size") int size, @Query("type") String type);      //知识库获取健康内容

    /**
     * articleId and comId are primitive longs, so both are always present, even as 0. The Java
     * parameter comId goes out as commentsId.
     */
    @GET("app/article/interaction/commentsPageFind")
    Observable<BaseBean<List<Comment>>> getComment(@Query("access_session") String access_session,
                                                   @Query("beginIndex") int beginIndex, @Query("size") int size,
                                                   @Query("articleType") String articleType, @Query("articleId") long articleId,
                                                   @Query("commentsId") long comId, @Query("flag") String flag);      //查询评论数据

    /**
     * Returns IDBean rather than a BaseBean, so the response is read in its own shape.
     */
    @FormUrlEncoded
    @POST("app/article/interaction/add")
    Observable<IDBean> comment(@FieldMap HashMap<String, Object> map);       //添加评论和回复

    /**
     * The id is a primitive long and is always posted.
     */
    @FormUrlEncoded
    @POST("app/article/interaction/delete")
    Observable<BaseBean> deleteComment(@Field("access_session") String access_session, @Field("id") long id);       //删除评论或者回复

    /**
     * Takes no access_session and sits under an admin/ path. All four parameters are ints, so each
     * one is always in the query string.
     */
    @GET("admin/article/query/head")
    Observable<BaseBean<List<Article>>> getEpidemicArticle(@Query("isRelease") int isRelease,
                                                           @Query("tagId") int tagId, @Query("size") int size,
                                                           @Query("beginIndex") int beginIndex);

    /**
     * type is an int and is always sent.
     */
    @GET("coupon/order/by/patient/app")
    Observable<BaseBean<ListCouPonBean>> getCouponList(@Query("access_session") String access_session,
                                                       @Query("type") int type);        //查询优惠券

    /**
     * Appends the session to the static patient_address_default query and decodes the response
     * into DefaultAddressBean.
     */
    @GET("patient?method=patient_address_default")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<DefaultAddressBean> getDefaultAddress(@Query("access_session") String access_session);

    /**
     * stepNum is a boxed Integer, so passing null omits it and sends only the session, registerId
     * and language.
     */
    @GET("app/patient/consultationStep/find")
    Observable<BaseBean<ConsultationSubmitBean>> getConsultationStep(@Query("access_session")
                                                                             String access_session, @Query("registerId") String registerId,
                                                                     @Query("stepNum") Integer stepNum, @Query("languageType") String languageType);
    /**
     * Posts a caller-built form map. The typed response is a list of ConsultationSubmitBean, while
     * getConsultationStep returns a single one.
     */
    @FormUrlEncoded
    @POST("app/patient/consultation/add")
    Observable<BaseBean<List<ConsultationSubmitBean>>> ConsultationSubmit(@FieldMap Map<String, Object> map);

    /**
     * Seven query values. The Java parameter isReport is sent as dnExpertId, both Long ids drop
     * out when null, and the three ints are always included.
     */
    @GET("app/symptomType/head")
    Observable<BaseBean<DiseaseKindBean>> getDiseaseList(@Query("access_session") String access_session,
                                                         @Query("languageType") String languageType, @Query("beginIndex") int beginIndex,
                                                         @Query("size") int size, @Query("findType") int findType, @Query("id") Long id,
                                                         @Query("dnExpertId") Long isReport);

    /**
     * id is boxed, so null omits it; the detail is decoded as DiseaseBean.
     */
    @GET("app/symptomType/relationDetail")
    Observable<BaseBean<DiseaseBean>> getDiseaseDetail(@Query("access_session") String access_session,
                                                       @Query("id") Long id);

    /**
     * Returns the nested DiseaseKind element type directly as a list, not the DiseaseKindBean
     * wrapper that getDiseaseList uses.
     */
    @GET("app/order?method=symptomList")
    Observable<BaseBean<List<DiseaseKindBean.DiseaseKind>>> searchDisease(@Query("access_session") String access_session, @Query("name") String name);

    /**
     * head1 and head2 share the same paging parameters; head2 also filters by a boxed symptomId.
     */
    @GET("app/dnExpert/head1")
    Observable<BaseBean<DoctorBean>> getDoctorList1(@Query("access_session") String access_session,
                                                    @Query("languageType") String languageType, @Query("beginIndex") int beginIndex,
                                                    @Query("size") int size);

    /**
     * A null symptomId leaves the query identical to getDoctorList1's apart from the path.
     */
    @GET("app/dnExpert/head2")
    Observable<BaseBean<DoctorBean>> getDoctorList2(@Query("access_session") String access_session,
                                                    @Query("languageType") String languageType, @Query("beginIndex") int beginIndex,
                                                    @Query("size") int size, @Query("symptomId") Long symptomId);

    /**
     * The detail is typed as the nested Doctor class, the element type of DoctorBean.
     */
    @GET("app/dnExpert/detail")
    Observable<BaseBean<DoctorBean.Doctor>> getDoctorDetail(@Query("access_session") String access_session,
                                                            @Query("id") Long id);


    /**
     * The three boxed Long filters, id, tagId and tagGroupId, each drop out when null; size is
     * always sent.
     */
    @GET("app/meal/query/head")
    Observable<BaseListBean<List<DietFragmentItem.MealsBean>>> getMeals(@Query("access_session") String access_session,
                                                                        @Query("id") Long id, @Query("size") int size,
                                                                        @Query("tagType") String tagType, @Query("tagId") Long tagId,
                                                                        @Query("tagGroupId") Long tagGroupId);

    /**
     * This path has no app/ prefix, unlike the list route above. It returns the nested MealsBean
     * type directly.
     */
    @GET("meal/query/detail")
    Observable<DietFragmentItem.MealsBean> getMealDetail(@Query("access_session") String access_session,
                                                         @Query("id") Long id);


    /**
     * Takes only the session and returns a BaseListBean of ThreeMeal.
     */
    @GET("app/meal/query/three/head")
    Observable<BaseListBean<List<ThreeMeal>>> getThreeMeals(@Query("access_session") String access_session);

    /**
     * Pages the grouped data by beginIndex and size, both always present.
     */
    @GET("app/meal/query/tagGroupMeal")
    Observable<BaseListBean<List<DietFragmentItem>>> getDietFragmentData(@Query("access_session") String access_session,
                                                                         @Query("beginIndex") int beginIndex,
                                                                         @Query("size") int size);

    /**
     * id is a primitive int, so it is always sent.
     */
    @GET("inquiry/image/app/list")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<PhotoBean> getInquiryPhoto(@Query("access_session") String access_session, @Query("id") int id);        //订单详情查询图片

    /**
     * getOrderCouponList and useCoupon share the path order/coupon/app: a GET with the order id
     * reads coupons and a POST with a JSON CouponReq applies one.
     */
    @GET("order/coupon/app")
    Observable<CouPonsBean> getOrderCouponList(@Query("access_session") String access_session, @Query("id") int id);        //新增订单查询优惠券

    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("order/coupon/app")
    Observable<BaseBean<Object>> useCoupon(@Body CouponReq req);        //订单使用优惠券

    /**
     * Pages by a last_time string rather than an index; a null value omits the parameter.
     */
    @GET("order/inquiry/by/patient/app")
    Observable<BaseBean<OrderListBean>> getOrderList(@Query("access_session") String access_session, @Query("last_time") String last_time);        //查询问诊订单列表

    /**
     * id is a primitive int and is always sent.
     */
    @GET("order/inquiry/detail/app")
    Observable<BaseBean<OrderDetail>> getOrderDetail(@Query("access_session") String access_session, @Query("id") int id);        //查询问诊订单详情

    /**
     * page is a String and drops out when null; is_used is an int and is always sent.
     */
    @GET("prescription/by/patient/app")
    Observable<BaseBean<PrescriptionCmBean>> getCMList(@Query("access_session") String access_session,
                                                       @Query("page") String page, @Query("is_used") int isUsed);        //查询中成药列表

    @GET("insulin/find")
    Observable<InsulinListBean> getInsulinList(@Query("access_session") String access_session);

    /**
     * Returns BloodPressure unwrapped. A null time drops from the URL.
     */
    @GET("bloodpressure/find")
    Observable<BloodPressure> getBloodPressure(@Query("access_session") String access_session, @Query("time") String time);

    /**
     * Sends no access_session. pageNo and size are boxed Longs, so either one is omitted when
     * null.
     */
    @GET("yz/goods/query/onSaleList")
    Observable<BaseBean<GoodsListBean>> getGoodsList(@Query("pageNo") Long pageNo, @Query("size") Long size,
                                                     @Query("groupType") String groupType);

    /**
     * Two overloads hit home/findHome; this one never sends type. Calling the three-argument form
     * with a null type produces the same URL as this one.
     */
    @GET("home/findHome")
    Observable<HomeQueryResp> getHome(@Query("access_session") String access_session,
                                      @Query("date") String date);

    /**
     * Adds type to the same route; Java picks this overload whenever three Strings are passed.
     */
    @GET("home/findHome")
    Observable<HomeQueryResp> getHome(@Query("access_session") String access_session,
                                      @Query("date") String date, @Query("type") String type);

    /**
     * The PulseParam bean, from another package, is converted to JSON as the whole body.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("mai?method=save")
    Observable<BaseBean> saveMaiReport(@Body PulseParam mai);        //保存脉图设备测量的数值

    /**
     * Both parameters are ints, so orgCode and hardwareVersion are always in the query string.
     */
    @GET("device/version")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<FirmwareBean> getPulseVersion(@Query("orgCode") int orgCode,
                                             @Query("hardwareVersion") int hardwareVersion);        //查询脉诊设备固件版本

    /**
     * The response is typed as BaseBean<Integer>.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("inquiry/remote/add")
    Observable<BaseBean<Integer>> inquiryCommit(@Body InquiryInfo info);        //问诊

    /**
     * InquiryParams goes as JSON, and the answer comes back typed as a Questionnaire.
     */
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    @POST("proxy?method=answer")
    Observable<BaseBean<Questionnaire>> answer(@Body InquiryParams inquiryParams);        //问诊答案提交

    /**
     * weight is an int, so the value is sent as a whole number. time and timeZone are Strings and
     * drop out when null.
     */
    @POST("weight/add")
    @FormUrlEncoded
    Observable<BaseBean> addWeight
            (@Field("access_session") String access_session, @Field("time") String time,
             @Field("weight") int weight, @Field("remarks") String remarks,
             @Field("type") String type, @Field("timeZone") String timeZone);        //添加新的体重数值

    /**
     * The Java parameter id goes out as weight_id, and unlike addWeight there is no type field.
     */
    @POST("weight/edit")
    @FormUrlEncoded
    Observable<BaseBean> editWeight
            (@Field("access_session") String access_session, @Field("weight_id") long id,
             @Field("time") String time,@Field("weight") int weight,
             @Field("remarks") String remarks, @Field("timeZone") String timeZone);        //编辑体重数值

    /**
     * A null time omits the parameter; the result decodes into WeightBean unwrapped.
     */
    @GET("weight/find")
    Observable<WeightBean> getWeight
            (@Query("access_session") String access_session, @Query("time") String time);        //查询本月的体重数值

    /**
     * The medication-taken record is built entirely from the caller's map keys.
     */
    @FormUrlEncoded
    @POST("medicineusage/take")
    Observable<BaseBean> takeMed(@FieldMap HashMap<String, Object> map);        //服药

    @GET("westmedicine/find")
    Observable<WestMedicineListBean> getWestMedicineList(@Query("access_session") String access_session);

    /**
     * The usage entries come back as a typed list inside BaseBean; a null time is omitted.
     */
    @GET("medicineusage/find")
    Observable<BaseBean<List<UsagesBean>>> getMedList
            (@Query("access_session") String access_session, @Query("time") String time);        //查询量次数据

    /**
     * hand is an int and always sent; date drops out when null.
     */
    @GET("proxy?method=mai_by_date")
    Observable<BaseBean<List<MaiReportBean>>> getMaiList
            (@Query("access_session") String access_session, @Query("hand") int hand,
             @Query("date") String date);        //脉图查询

    /**
     * Takes no session; only bannerType is sent.
     */
    @GET("app/banner/query/head")
    Observable<BaseBean<List<Banner>>> getBanner
            (@Query("bannerType") String bannerType);        //获取商城首页轮播图,开屏广告等

    /**
     * Posted as form fields from the caller's map, under the same non-null entry rules as other
     * FieldMap calls.
     */
    @FormUrlEncoded
    @POST("app/patient/hpfb/add")
    Observable<BaseBean> joinToPlan(@FieldMap Map<String, Object> map);        //加入康复计划

    /**
     * isImportant is an int and is always posted.
     */
    @FormUrlEncoded
    @POST("messages/add")
    Observable<BaseBean> addMessages(@Field("access_session") String access_session,
                                     @Field("content") String content,
                                     @Field("isImportant") int isImportant);        //添加咨询留言

    /**
     * size and isImportant are ints and always sent; a null time omits the parameter.
     */
    @GET("messages/find")
    Observable<BaseBean<List<Message>>> getMessages(@Query("access_session") String access_session,
                                                    @Query("size") int size, @Query("time") String time,
                                                    @Query("isImportant") int isImportant);        //查询留言内容

    /**
     * message_id is a String here, whereas getMessageDetail takes a Long id.
     */
    @FormUrlEncoded
    @POST("messages/important")
    Observable<BaseBean> changeMsgFlag(@Field("access_session") String access_session,
                                       @Field("message_id") String message_id,
                                       @Field("isImportant") int isImportant);        //标记是否屏蔽


    /**
     * Returns a single Message unwrapped, while getMessages wraps a list in BaseBean.
     */
    @GET("messages/detail")
    Observable<Message> getMessageDetail
            (@Query("access_session") String access_session, @Query("id") Long id);

    /**
     * Sends the message id as a String field next to the session.
     */
    @FormUrlEncoded
    @POST("messages/del")
    Observable<BaseBean> deleteMsg(@Field("access_session") String access_session,
                                   @Field("message_id") String message_id);

    /**
     * The Java parameter uid goes out as patient. page is a boxed Long, omitted when null, while
     * page_size is always present.
     */
    @GET("mai/brain/inquiry/measurements")
    Observable<ReportPulse> getReportPulseList
            (@Query("access_session") String access_session, @Query("patient") String uid,
             @Query("page") Long page, @Query("page_size") int pageSize);        //脉图页面查询

    /**
     * Pages by a boxed id with an always-present size; language drops out when null.
     */
    @GET("bloodreportp/findhead")
    Observable<ReportBlood> getReportBloodList
            (@Query("access_session") String access_session, @Query("id") Long id,
             @Query("size") int size, @Query("language") String language);        //血指页面查询

    /**
     * Adding and editing blood reports both build the form from caller maps.
     */
    @FormUrlEncoded
    @POST("bloodreportp/add")
    Observable<BaseBean> addReportBlood(@FieldMap Map<String, Object> map);        //添加血指单据

    @FormUrlEncoded
    @POST("bloodreportp/edit")
    Observable<BaseBean> editReportBlood(@FieldMap Map<String, Object> map);        //修改血指单据

    /**
     * The id is a primitive long, so it is always posted.
     */
    @FormUrlEncoded
    @POST("bloodreportp/del")
    Observable<BaseBean> deleteReportBlood
            (@Field("access_session") String access_session, @Field("id") long id);        //删除血指单据

    /**
     * Returns the nested BloodReportEntity type. Its id is a primitive long, so it cannot be
     * omitted.
     */
    @GET("bloodreportp/finddetail")
    Observable<ReportBlood.BloodReportEntity> getReportBloodDetail
            (@Query("access_session") String access_session, @Query("id") long id,
             @Query("language") String language);        //血指详情查询

    /**
     * Here id is a boxed Long, so a null id leaves it out of the URL, which the primitive long in
     * getReportBloodDetail cannot do.
     */
    @GET("urinereportp/finddetail")
    Observable<ReportUrine.UrineReportEntity> getReportUrineDetail
            (@Query("access_session") String access_session, @Query("id") Long id,
             @Query("language") String language);        //尿指详情查询

    /**
     * Same paging scheme as the blood list: a boxed id, an int size and a language.
     */
    @GET("urinereportp/findhead")
    Observable<ReportUrine> getReportUrineList
            (@Query("access_session") String access_session, @Query("id") Long id,
             @Query("size") int size, @Query("language") String language);        //尿指页面查询

    /**
     * Urine reports follow the same map-driven add and edit pattern as blood reports.
     */
    @FormUrlEncoded
    @POST("urinereportp/add")
    Observable<BaseBean> addReportUrine(@FieldMap Map<String, Object> map);        //添加尿指单据

    @FormUrlEncoded
    @POST("urinereportp/edit")
    Observable<BaseBean> editReportUrine(@FieldMap Map<String, Object> map);        //修改尿指单据

    /**
     * The id is a primitive long and is always posted.
     */
    @FormUrlEncoded
    @POST("urinereportp/del")
    Observable<BaseBean> deleteReportUrine
            (@Field("access_session") String access_session, @Field("id") long id);        //删除尿指单据


    /**
     * Add, edit and delete for blood pressure all send only caller-built HashMap fields.
     */
    @POST("bloodpressure/add")
    @FormUrlEncoded
    Observable<BaseBean> addBloodPressure
            (@FieldMap HashMap<String, Object> map);        //添加新的血压数据


    @POST("bloodpressure/edit")
    @FormUrlEncoded
    Observable<BaseBean> editBloodPressure
            (@FieldMap HashMap<String, Object> map);        //修改血压数据

    @POST("bloodpressure/del")
    @FormUrlEncoded
    Observable<BaseBean> deleteBloodPressure
            (@FieldMap HashMap<String, Object> map);        //删除血压数据


    /**
     * Returns MeasureUUID directly, not inside BaseBean.
     */
    @FormUrlEncoded
    @POST("getUUID")
    Observable<MeasureUUID> getUUID(@Field("access_session") String access_session);        //获取设备UUID


    //获取提醒列表
    @GET("news/find")
    Observable<BaseBean<List<NotificationBean>>> getNotificationList
            (@Query("access_session") String access_session,
             @Query("id") Long id,
             @Query("size") Integer size);

    //单条提醒已读
    @GET("news/readOne")
    Observable<BaseBean> readOne
            (@Query("access_session") String access_session,
             @Query("id") Long id);

    //全部提醒已读
    @GET("news/readAll")
    Observable<BaseBean> readAll
            (@Query("access_session") String access_session);


    //自主添加服药提醒
    @GET("news/selfRemindFind")
    Observable<UsagesBean> selfRemindFind
            (@Query("access_session") String access_session,
             @Query("id") Long id);

    /**
     * The face data bean is the whole JSON body.
     */
    @POST("user/face/app/add")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean> updateFace(@Body FaceBean faceBean);       //上传人脸数据

    /**
     * The image request goes as JSON; the result is typed as BaseBean<Object>.
     */
    @POST("inquiry/image/app/add")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean<Object>> inquiryImageCommit(@Body ImageReqBean info);        //问诊图片

    /**
     * Identifies the user by uid and phoneId instead of access_session; systemId is always sent.
     */
    @FormUrlEncoded
    @POST("usrDelToken")
    Observable<BaseBean> clearDeviceToken(@Field("uid") String uid,@Field("phoneId") String phoneId,
                                          @Field("systemId") int systemId);

    /**
     * IdSessionReq is also the body of requestWXOrder, so one bean type serves both deleting an
     * image and settling an order.
     */
    @POST("inquiry/image/app/remove")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean<Object>> deleteInquiryImage(@Body IdSessionReq info);        //删除问诊图片

    /**
     * Its result decodes into WXPayResponseBean rather than a BaseBean.
     */
    @POST("order/inquiry/pay/app")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<WXPayResponseBean> requestWXOrder(@Body IdSessionReq info);        //订单结算支付

    /**
     * id is boxed, so a null id is skipped and only the session is posted.
     */
    @FormUrlEncoded
    @POST("inquiry/confirm")
    Observable<BaseBean> inquiryFormConfirm(@Field("access_session") String access_session,
                                            @Field("id") Long id);//问诊表单确认

    /**
     * Typed as BaseBean<Integer>, like inquiryCommit.
     */
    @POST("app/patient/inquirySub/update")
    @FormUrlEncoded
    Observable<BaseBean<Integer>> updateInquiryForm(@FieldMap Map<String, Object> map);   //更新表单


    /**
     * kdtId is a boxed Long and drops out when null.
     */
    @GET("yz/cart/count")
    Observable<BaseBean<CartCountBean>> getCartCount(@Query("access_session") String access_session,
                                                     @Query("kdtId") Long kdtId);    //购物车的商品数量

    /**
     * Returns TimeZoneBean unwrapped.
     */
    @FormUrlEncoded
    @POST("setTimeZone")
    Observable<TimeZoneBean> updateTimeZone
            (@Field("access_session") String access_session, @Field("timeZone") String timeZone);        //更新时区

    /**
     * A GET with a primitive long id, so the id is always in the URL.
     */
    @GET("app/caseorder/zeroPaySelfAPP")
    Observable<BaseBean> zeroPaySelfAPP
            (@Query("access_session") String access_session, @Query("id") long id);        //病例0费用收费

    /**
     * Seven form fields; any null String among them is skipped rather than posted empty.
     */
    @FormUrlEncoded
    @POST("dtp/update")
    Observable<BaseBean> uploadDeviceToken
            (@Field("access_session") String access_session, @Field("deviceToken") String deviceToken,
             @Field("time") String time, @Field("osDesc") String osDesc,
             @Field("osType") String osType, @Field("phoneType") String phoneType,
             @Field("phoneId") String phoneId);        //上传用户推送所需的token和设备信息

    //获取支付配置信息
    @GET("pay?method=methods")
    Observable<BaseBean<EphemeralKey>> stripeEphemeralKeys(@Query("access_session") String accessSession);

    //提交用户订单
    @POST("pay?method=stripe")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean<StripeSecret>> stripePayment(@Body StripeOrder stripeOrder);

    /**
     * Posts the same StripeOrder bean as stripePayment, but to method=isPay and with a raw
     * BaseBean response.
     */
    @POST("pay?method=isPay")
    @Headers({"Content-Type:application/json;charset=UTF-8", "Accept:application/json"})
    Observable<BaseBean> stripePaymentPaying(@Body StripeOrder stripeOrder);

    /**
     * Shares the path prescription/by/patient/app with getCMList; only the verb and the JSON body
     * tell this call apart.
     */
    @POST("prescription/by/patient/app")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean> SetTakeType(@Body PrescriptionTakeReq req);

    //问诊再次反馈
    @POST("proxy?method=feedback")
    @Headers({"Content-Type:application/json", "Accept:application/json"})
    Observable<BaseBean<TempInsert>> feedbackAnswer(@Body FeedbackAnswer feedback);

    /**
     * Overloaded by getFeedback with paging parameters further down, which hits a different route,
     * so the argument list decides the endpoint.
     */
    @GET("proxy?method=feedback")
    Observable<BaseBean<Questionnaire>> getFeedback(@Query("access_session") String access_session);

    /**
     * getQuestion is overloaded too: this GET reads method=answer, and the Lrsparams version posts
     * to method=mai.
     */
    @GET("proxy?method=answer")
    Observable<BaseBean<Questionnaire>> getQuestion(@Query("access_session") String access_session);

    /**
     * The space after each header colon does no harm, because Retrofit trims header values when it
     * parses them.
     */
    @POST("proxy?method=mai")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseBean<Questionnaire>> getQuestion(@Body Lrsparams inquiryParams);

    /**
     * id and symptomId are boxed and each drops out when null; beginIndex and size are always
     * sent.
     */
    @GET("app/feedback/head")
    Observable<BaseBean<FeedBackBean>> getFeedback(@Query("access_session") String access_session,
                                                   @Query("beginIndex") int beginIndex,
                                                   @Query("size") int size,
                                                   @Query("id") Long id,
                                                   @Query("symptomId") Long symptomId
    );

    /**
     * isHot is a boxed Long, so a null value removes that filter parameter.
     */
    @GET("app/treatmentCase/query/head")
    Observable<BaseListBean<List<TreatmentCase>>> getTreatmentCase
            (@Query("access_session") String access_session,
             @Query("id") Long id,
             @Query("size") int size,
             @Query("isHot") Long isHot);

    /**
     * This path has no app/ prefix, and here id is a primitive int, whereas the list call takes a
     * boxed Long.
     */
    @GET("treatmentCase/query/detail")
    Observable<TreatmentCase> getTreatmentCaseDetail(@Query("access_session") String access_session, @Query("id") int id);
}
