package com.lanrinex.reborn.event.push;

/*
* 重新上传deviceToken
* */
public class UploadDeviceToken {
}
