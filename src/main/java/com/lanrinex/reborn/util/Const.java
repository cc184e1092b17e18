/*
 * Holds the shared constants of the app: server addresses for the older JSON-RPC client, storage
 * paths, storage bucket settings, language codes, and many string tags that label message, upload,
 * push, medicine, order and therapy types. Most fields are final; ServerIpAndPort, the three URLs
 * built from it and YZ_NEED_TO_LOGIN are plain mutable statics that other classes can reassign.
 * The tags are compared as exact strings, so their spelling and case must match on both sides of
 * any exchange.
 */
package com.lanrinex.reborn.util;

import android.os.Environment;

public class Const {
    /**
     * Mutable public flag; any class can change it at runtime, and every reader sees the last
     * value written.
     */
    public static boolean YZ_NEED_TO_LOGIN = true;

    //旧版客户端的JSON-RPC服务器地址（LoginActivity可切换）
    public static String ServerIpAndPort = "127.0.0.1:8080";
    /**
     * The three URLs are built from ServerIpAndPort once, when the class initialises; reassigning
     * ServerIpAndPort later leaves them unchanged unless they are reassigned too, so all four must
     * be updated together.
     */
    public static String url = "http://" + ServerIpAndPort + "/MessageBox";
    public static String urlFile = "http://" + ServerIpAndPort + "/FileServlet";
    /**
     * Holds only the scheme plus host and port, with no path after it, unlike url and urlFile.
     */
    public static String photoHeadUrl = "http://" + ServerIpAndPort;
    /**
     * Interaction kinds are plain lowercase words with no prefix.
     */
    public static final String INTERACTION_LIKE = "like";
    public static final String INTERACTION_COLLECTION = "collection";
    public static final String INTERACTION_COMMENTS = "comments";

    public static final String AppID = "YOUR_WECHAT_APP_ID";
    /**
     * Evaluated once at class load from the external storage root; the two paths below are
     * subfolders under it, and nothing here creates them.
     */
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APK_PATH = SDCARD_ROOT + "/reborn/apk";
    public static final String REPORT_SHOT_PATH = SDCARD_ROOT + "/reborn/report_shot";

    /**
     * Bucket settings grouped together: a base address for stored files, the service endpoint and
     * the bucket name, all fixed at compile time.
     */
    public static final String preURL = "https://bucket-accel.example/";
    public static final String endpoint = "https://oss-cn-beijing.aliyuncs.com";
    public static final String bucketName = "lanrinex";
    //护士默认头像
    public static final String default_icon_nurse = "http://bucket.example/default.png";

    //语言常量
    public static final String LANGUAGE_CHINESE = "zh_CN";
    /**
     * These values use an underscore, "zh_CN", unlike the dash-joined string that AppUtil.isZh
     * builds from the locale, so the two forms are not interchangeable.
     */
    public static final String LANGUAGE_ENGLISH = "en_US";

    //http请求状态码
    public static final String TYPE_TIME_OUT = "timeout";//超时状态码
    /**
     * TYPE_TIME_OUT and TYPE_FAIL are outcome tags for requests, kept apart from the many
     * content-type tags that follow.
     */
    public static final String TYPE_FAIL = "fail";//失败状态码
    /**
     * Upload tags come in pairs ending in "_new" and "_again", so first-time and repeat
     * submissions of the same item can be told apart by the string alone.
     */
    public static final String TYPE_SYMPTOM_SELF_NEW = "type_symptom_self_new";//首次上传自述资料
    public static final String TYPE_SYMPTOM_SELF_AGAIN = "type_symptom_self_again";//再次上传自述资料
    public static final String TYPE_SYMPTOM_BODY_UPLOAD_NEW = "type_symptom_body_upload_new";//首次上传体征资料
    public static final String TYPE_SYMPTOM_BODY_UPLOAD_AGAIN = "type_symptom_body_upload_again";//再次上传体征资料
    public static final String TYPE_TONGUE_NEW = "type_tongue_new";//首次上传舌象
    public static final String TYPE_TONGUE_AGAIN = "type_tongue_again";//再次上传
    public static final String TYPE_PULSE_DIAGNOSIS_LEFT_UPLOAD_AGAIN = "type_pulse_diagnosis_left_upload_again";//左手再次上传脉诊
    public static final String TYPE_PULSE_DIAGNOSIS_LEFT_UPLOAD_NEW = "type_pulse_diagnosis_left_upload_new";//左手首次上传脉诊
    public static final String TYPE_PULSE_DIAGNOSIS_RIGHT_UPLOAD_AGAIN = "type_pulse_diagnosis_right_upload_again  ";//右手再次上传脉诊
    public static final String TYPE_PULSE_DIAGNOSIS_RIGHT_UPLOAD_NEW = "type_pulse_diagnosis_right_upload_new  ";//右手首次上传脉诊
    public static final String TYPE_FACE_UPLOAD_NEW = "type_face_upload_new";//首次护士面诊
    public static final String TYPE_FACE_UPLOAD_AGAIN = "type_face_upload_again";//再次护士面诊
    public static final String TYPE_BLOOD_UPLOAD_NEW = "type_blood_upload_new";//首次上传血压
    public static final String TYPE_BLOOD_UPLOAD_AGAIN = "type_blood_upload_again";//再次上传血压
    public static final String TYPE_HYPOGLYCEMIC = "type_hypoglycemic";//血糖
    public static final String TYPE_LOW_BLOOD_PRESSURE = "type_low_blood_pressure";//低血压
    public static final String TYPE_REDUCE_WEIGHT = "type_reduce_weight";//减肥
    public static final String TYPE_ORIDINARY_TEXT = "type_oridinary_text";//门诊
    public static final String TYPE_CASE_ORDER_REGISTER = "type_case_order_register";//门诊挂号
    public static final String TYPE_CASE_ORDER_PRESCRIPTION = "type_case_order_prescription";//门诊处方
    public static final String TYPE_CONSULTATION_SYMPTON = "type_consultation_symptom";//服务会诊
    public static final String TYPE_CONSULTATION_EVALUATE = "type_consultation_evaluate";//评价会诊
    public static final String TYPE_DIAGNOSTIC_REPORT = "type_diagnostic_report";//诊断报告
    public static final String TYPE_INQUIRY_UPLOAD_AGAIN_NEW = "type_inquiry_upload_again_new";//问诊再次上传
    /**
     * The inquiry tags below share the "type_" prefix but drop the "_upload" part, so for example
     * TYPE_INQUIRY_FACE ("type_face") never equals TYPE_FACE_UPLOAD_NEW.
     */
    public static final String TYPE_INQUIRY_HEAD = "type_inquiry_head";//十五个道具的头
    public static final String TYPE_INQUIRY_FACE = "type_face";//面部
    public static final String TYPE_INQUIRY_TONGUE = "type_tongue";//舌象
    public static final String TYPE_INQUIRY_PULSE_DIAGNOSIS_LEFT = "type_pulse_diagnosis_left";//左手脉诊
    public static final String TYPE_INQUIRY_PULSE_DIAGNOSIS_RIGHT = "type_pulse_diagnosis_right";//右手脉诊
    public static final String TYPE_INQUIRY_BLOOD = "type_blood";//血压
    public static final String TYPE_INQUIRY_URINE = "type_urine";//尿检
    public static final String TYPE_INQUIRY_ENTRUST = "type_entrust";//患者委托(第一次)
    public static final String TYPE_INQUIRY_ENTRUST_SECOND = "type_entrust_second";//患者委托（第二次重新提交)
    public static final String TYPE_INQUIRY_SYMPTOM_SELF = "type_symptom_self";//自述问诊
    public static final String TYPE_INQUIRY_SYMPTOM_SELF_SECOND = "type_symptom_self_second";//自述问诊（第二次重新提交)
    public static final String TYPE_INQUIRY_SYMPTOM_BODY = "type_symptom_body";//怀疑症状体征
    public static final String TYPE_INQUIRY_FINAL_DIAGNOSIS = "type_final_diagnosis";//医生的最终诊断
    public static final String TYPE_INQUIRY_FINAL_DIAGNOSIS_SECOND = "type_final_diagnosis_second";//医生的最终诊断（第二次重新提交）
    public static final String TYPE_INQUIRY_OTHER = "type_other";//其他头
    /**
     * These three tags label question-and-answer exchanges between doctor and patient, with the
     * patient's answers split into inquiry replies and advice replies.
     */
    public static final String TYPE_PATIENT_TEXT_ANSWER_INQUIRY = "type_patient_text_answer_inquiry";//回复医生继续问诊问题 患者回答选择题
    public static final String TYPE_PATIENT_TEXT_ADVICE_ANSWER = "type_patient_text_advice_answer";//回复医生建议 患者回答选择题
    public static final String TYPE_DOCTOR_TEXT_QUESTION_INQUIRY = "type_doctor_text_question_inquiry";//医生选择题继续问诊
    /**
     * This value has no "type_" prefix, unlike its neighbours, so any check on that prefix would
     * not match it.
     */
    public static final String TYPE_TREATMENT_CASE = "treatment_case";//治疗方案的上传
    public static final String TYPE_FEEDBACK = "type_feedback";//用户反馈

    //诊疗方式返回值
    public static final String TYPE_HOT_COMPRESS = "hot_compress";//热敷
    /**
     * Along with TYPE_HOT_COMPRESS above, the treatment method tags are plain lowercase words
     * without any prefix.
     */
    public static final String TYPE_MOXIBUSTION = "moxibustion";//艾灸
    public static final String TYPE_ACUPUNCTURE = "acupuncture";//针灸
    public static final String TYPE_AURICULAR_NEEDLING = "auricular_needling";//耳针
    public static final String TYPE_ARTICLE = "article";//文章
    public static final String TYPE_ELECTRONI_PULSE = "electroni_pulse";//电脉冲
    public static final String TYPE_FAR_INFRARED_THERMAL_IMAGE = "far_infrared_thermal_image";//远红外热图仪
    public static final String TYPE_MEAL = "meal";//膳食食谱
    /**
     * The urine and other uploads follow the same "_new" and "_again" pairing as the upload tags
     * earlier in this class.
     */
    public static final String TYPE_URINE_UPLOAD_NEW = "type_urine_upload_new";
    public static final String TYPE_URINE_UPLOAD_AGAIN = "type_urine_upload_again";
    public static final String TYPE_OTHER_UPLOAD_NEW = "type_other_upload_new";
    public static final String TYPE_OTHER_UPLOAD_AGAIN = "type_other_upload_again";
    /**
     * Push tags are upper case and each value equals its constant's name, so a received value can
     * be matched against the name directly.
     */
    public static final String PUSH_BLOOD_PRESSURE_EVALUATE = "PUSH_BLOOD_PRESSURE_EVALUATE";//推送血压巡查类型
    public static final String PUSH_GLUCOSE_EVALUATE = "PUSH_GLUCOSE_EVALUATE";//推送血糖巡查类型
    public static final String PUSH_CALL_BACK = "PUSH_CALL_BACK";//推送申请回访类型
    public static final String PUSH_TREATMENT_CASE = "PUSH_TREATMENT_CASE";//诊疗消息推送
    public static final String PUSH_CONSULTATION_TO_PATIENT = "PUSH_CONSULTATION_TO_PATIENT";//推送会诊消息类型
    public static final String PUSH_REMOTE_NOTIFY = "PUSH_REMOTE_NOTIFY";//远程通知类型
    public static final String PUSH_MEAL = "PUSH_MEAL";//推送用餐后类型
    public static final String PUSH_BLOOD_REPORT = "PUSH_BLOOD_REPORT";//推送血压报告
    public static final String PUSH_PULSE_REPORT = "PUSH_PULSE_REPORT";//推送脉诊报告
    public static final String PUSH_URINE_REPORT = "PUSH_URINE_REPORT";//推送尿检报告
    public static final String PUSH_ARTICLE = "PUSH_ARTICLE";//推送文章类型
    public static final String PUSH_ARTICLE_YANGSHENG = "PUSH_ARTICLE_YANGSHENG";//推送养生文章类型
    public static final String PUSH_ARTICLE_TANGYOU = "PUSH_ARTICLE_TANGYOU";//推送糖友宝典文章类型
    public static final String PUSH_LEAVE_MESSAGE_RETURN = "PUSH_LEAVE_MESSAGE_RETURN";//回访保底消息
    public static final String PUSH_ERROR_CORRECT = "PUSH_ERROR_CORRECT";//护士端错误提醒
    public static final String PUSH_LEAVE_MESSAGE = "PUSH_LEAVE_MESSAGE";//已读未回

    /**
     * Notices, prescription payment and delivery, glucose analysis, medicine and insulin advice
     * tags keep the same pattern of value equal to name.
     */
    public static final String PUSH_NOTICE = "PUSH_NOTICE";//通知类型
    public static final String PUSH_CASE_ORDER = "PUSH_CASE_ORDER";//处方支付通知
    public static final String PUSH_CASE_ORDER_POST = "PUSH_CASE_ORDER_POST";//处方邮寄通知
    public static final String PUSH_CASE_ORDER_SELF_TAKE = "PUSH_CASE_ORDER_SELF_TAKE";//处方自取通知
    public static final String PUSH_GLUCOSE = "PUSH_GLUCOSE";//高&低血糖分析推送
    public static final String PUSH_SELF_MEDICINE = "PUSH_SELF_MEDICINE";//冲服药品推送
    public static final String PUSH_WEST_ADVICE = "PUSH_WEST_ADVICE";//护士控药建议推送
    public static final String PUSH_INSULIN_ADVICE = "PUSH_INSULIN_ADVICE";//胰岛素建议推送
    public static final String PUSH_PNEUMONIA = "PUSH_PNEUMONIA";//疑似新冠肺炎推送


    //邀请接单时请求参数
    public static final String TAKETYPE_INVITE = "INVITE";
    /**
     * Both values are upper-case words and must be sent exactly as written.
     */
    public static final String TAKETYPE_POST = "POST";

    //消息类型——中药/中成药推荐
    public static final String MED_TYPE_HERB = "TYPE_HERB";
    //消息类型——西药控药建议
    public static final String MED_TYPE_WEST_MEDICINE = "TYPE_WEST_MEDICINE";
    //消息类型——胰岛素建议——
    public static final String MED_TYPE_INSULIN = "TYPE_INSULIN";
    //消息类型——自制水煎方
    public static final String MED_TYPE_REBORN_DECOCTION = "TYPE_REBORN_DECOCTION";
    //消息类型——自制胶囊
    public static final String MED_TYPE_REBORN_CAPSULE = "TYPE_REBORN_CAPSULE";

    //血糖
    public static final String TYPE_BLOOD = "TYPE_BLOOD";
    //尿糖
    public static final String TYPE_URINE = "TYPE_URINE";
    //其他
    public static final String TYPE_OTHER = "TYPE_OTHER";

    /**
     * 连接超时,读取超时
     */
    public static final int TIME_OUT_LENGTH = 15000;
    /**
     * 客户端注册的ID
     */
    public static final int SYSTEM_ID = 2;

    /**
     * 服务单类型 富培中药
     */
    public static final String ORDER_TYPE_INQUIRY_CHINESE_ONLINE = "inquiryc";
    /**
     * 线下门诊中医
     */
    public static final String ORDER_TYPE_INQUIRY_CHINESE_OFFLINE = "inquiry_offline";
    /**
     * 服务单类型 富培西药
     */
    public static final String ORDER_TYPE_INQUIRY_WEST = "inquiryw";
    /**
     * Order type values mix styles, short codes like "inquiryc" and "inquiryw" beside full words,
     * so they must be copied exactly rather than derived from the constant names.
     */
    public static final String ORDER_TYPE_PRESCRIPTION = "prescription";
}
