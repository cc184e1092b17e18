/*
 * Event built one of three ways: flag plus position, delete marker plus position, or flag alone.
 * Fields not set stay 0 or false.
 */
package com.lanrinex.reborn.event;

/**
 * 更新消息中心列表
 * */
public class MessageEvent {
    public int flag;
    public int position;
    public boolean delete;
    public MessageEvent(int i,int position){
        this.flag=i;
        this.position=position;
    }
    public MessageEvent(boolean i,int position){
        this.delete=i;
        this.position=position;
    }
    public MessageEvent(int i){
        this.flag=i;
    }
}
