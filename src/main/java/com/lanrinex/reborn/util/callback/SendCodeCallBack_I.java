/*
 * Reports the send-code result: success carries a device ID string, failure carries nothing.
 */
package com.lanrinex.reborn.util.callback;

public interface SendCodeCallBack_I {
    /**
     * 发送验证码，被调用 onSuccess，表示发送验证码这个动作，完成
     *
     * @param deviceID
     */
    void onSuccess(String deviceID);

    void onFail();
}
