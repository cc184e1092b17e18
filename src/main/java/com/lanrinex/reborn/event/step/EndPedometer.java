package com.lanrinex.reborn.event.step;

/**
 * 不保留计步服务，取消通知栏
 * */

public class EndPedometer {
}
