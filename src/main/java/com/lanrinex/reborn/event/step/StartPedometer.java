package com.lanrinex.reborn.event.step;

/**
 * 开启计步服务，显示通知栏
 * */

public class StartPedometer {
}
