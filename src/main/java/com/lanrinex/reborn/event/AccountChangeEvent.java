package com.lanrinex.reborn.event;

/**
 * 账号修改时的通知
 *  手机-->账号 / 账号-->手机
 * */
public class AccountChangeEvent {
}
