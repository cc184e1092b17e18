package com.lanrinex.reborn.util.eNumber;

/**
 * 收到推送的 情况 分为：
 *      1、通知栏的普通收，即不在任何页面点点点
 *      2、消息列表的点击
 *      3、弹窗提示后的 立即提交
 */
public enum PushSituationType {
    /**
     * 通知栏的普通收
     */
    RECEIVE_MSG,
    /**
     * 消息列表的点击
     */
    CLICK_NEWS_LIST,
    /**
     * 弹窗提示后的 立即提交
     */ // 点击标题、点击选项、弹窗提交
    CLICK_FROM_OUTSIDE;
}
