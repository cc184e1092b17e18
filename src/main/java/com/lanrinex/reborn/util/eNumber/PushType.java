package com.lanrinex.reborn.util.eNumber;

/**
 * 消息推送  做一个分类
 */
public enum PushType {


    /**
     * 指尖血糖值
     */
    GLUCOSE,
    /**
     * 胰岛素提醒
     */
    INSULIN_ADVICE,
    /**
     * 西药提醒、采血提醒
     */
    WEST_ADVICE,
    /**
     * 用餐提示
     */
    MEAL,
    /**
     * 养生提醒
     */
    ARTICLE_YANGSHENG,
    /**
     * 糖友风向标
     */
    ARTICLE_TANGYOU,
    /**
     * 指尖血糖评价
     */
    GLUCOSE_EVALUATE,
    /**
     * 血常规化验单
     */
    BLOOD_REPORT,
    /**
     * 尿常规化验单
     */
    URINE_REPORT,
    /**
     * 留言
     */
    LEAVE_MESSAGE,

    /**
     * 其他
     */
    OTHER,
    /**
     * 电话回访
     */
    CALL_BACK,
    /**
     * 通知
     */
    NOTICE,
    /**
     * 自测提醒
     */
    SELF_MEDICINE,
    /**
     * 消息回复（用于错误纠正）
     */
    LEAVE_MESSAGE_RETURN,
    /**
     * 数据流信息
     */
    ERROR_CORRECT,
    /**
     * 推送脉象报告
     */
    PUSH_PULSE_REPORT,
    /**
     * 科普文章
     */
    ARTICLE,
    /**
     * 病例
     */
    TREATMENT_CASE,
    /**
     * 医嘱
     */
    PUSH_CASE_ORDER,
    /**
     * 血压评价
     */
    BLOOD_PRESSURE_EVALUATE,
    /**
     * Constants are added at the end of the list. Inserting or reordering them changes ordinal()
     * for every constant after them. Code that stores or compares ordinals would then read the
     * wrong type.
     */
    PUSH_CASE_ORDER_POST,
    PUSH_CASE_ORDER_SELF_TAKE,
    /**
     * 通知生病了-用户-图文问诊
     */
    PUSH_CONSULTATION_TO_PATIENT,
    PUSH_PNEUMONIA,
    PUSH_PNEUMONIA_FEEDBACK_WARN,

    PUSH_REMOTE_NOTIFY,



}
