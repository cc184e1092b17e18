package com.lanrinex.reborn.event;

/**
 * 微信支付结束回调
 * */
public class WxShareEvent {
}
