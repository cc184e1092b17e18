package com.lanrinex.reborn.event;

/**
 * 反馈订单变化的广播，更新订单列表
 * */
public class FeedbackEvent {
}
