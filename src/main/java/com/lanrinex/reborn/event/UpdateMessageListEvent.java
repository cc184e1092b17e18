package com.lanrinex.reborn.event;

/**
 * 阅读详情的时候设置已读，并更新列表已读状态
 * */
public class UpdateMessageListEvent {
}
