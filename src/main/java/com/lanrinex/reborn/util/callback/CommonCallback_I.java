package com.lanrinex.reborn.util.callback;

/**
 * 通用 data is String 类型的 回调接口
 */
public interface CommonCallback_I {
    /**
     * 回调接口，传递参数
     * @param resultData
     */
    void onSuccess(String resultData);
}
