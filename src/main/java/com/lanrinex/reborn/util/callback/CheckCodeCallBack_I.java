package com.lanrinex.reborn.util.callback;

/**
 * Receives the result of submitting a check code; onSuccess gets the code the user entered.
 */
public interface CheckCodeCallBack_I {

    /**
     * 验证码 上送，假如成功
     *
     * @param inputCheckCode
     */
    void onSuccess(String inputCheckCode);

    /**
     * 验证码 上送，假如失败
     */
    void onFail();
}
