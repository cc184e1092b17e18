package com.lanrinex.reborn.util.eNumber;

/**
 * 主页模块列表类型
 */
public enum HomeItemType {

    /**
     * 血糖分析
     */
    GLU,
    /**
     * 指尖血糖测量
     */
    MEASURE,
    /**
     * 体重测量
     */
    WEIGHT,
    /**
     * 计步器
     */
    STEP_COUNTER,
    /**
     * 医嘱提醒
     */
    DOC_ADVICE,
    /**
     * 血压
     */
    BLOOD_PRE,
    /**
     * 饮食
     */
    EAT,
    /**
     * 化验单
     */
    TEST_REPORT,
    /**
     * 健康分析
     */
    HEALTH_ANALYSE,
    /**
     * 个人中心消息
     */
    USER_MSG,
    /**
     * 健康分析
     */
    HEALTH_ANALYZE
}
