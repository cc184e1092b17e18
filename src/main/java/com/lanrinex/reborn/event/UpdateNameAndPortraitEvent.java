package com.lanrinex.reborn.event;

/*
修改名字。修改名字后，通知消息界面，我的界面更新名字
修改头像。修改头像后，通知消息界面，我的界面更新头像
* */
public class UpdateNameAndPortraitEvent {
}
