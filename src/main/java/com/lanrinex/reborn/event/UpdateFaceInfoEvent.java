package com.lanrinex.reborn.event;

/*
* 健康档案界面 面容健康 信息更新
* 信息变更
* */

public class UpdateFaceInfoEvent {
}
