/*
 * Generic response wrapper: Gson fills msg, status_code, a boolean success flag and a typed
 * payload, and success() and access() read these to judge the reply.
 */
package com.lanrinex.reborn.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 统一返回对象格式（对象）
 * */
public class BaseBean<T> extends BaseEntity {

    public static final String SUCCESSFUL = "000000";

    public String msg;
    public String status_code;
    public boolean success;
    /**
     * The payload may arrive under "data", "list", "object", "usages", "news" or "messages", and
     * every one of these keys lands in data.
     */
    @SerializedName(value = "data", alternate = {"list", "object","usages","news","messages"})
    public T data;

    public boolean success() {
        // When status_code is null or empty, the boolean flag decides. Otherwise only an exact
        // match with SUCCESSFUL counts, so a code of "500" gives false even when success is true.
        return TextUtils.isEmpty(status_code) ? success : status_code.equals(SUCCESSFUL);
    }

    /**
     * 此方法区分是否能请求到数据
     *
     * @return true：代表能请求的到
     */
    public boolean access() {
        return !TextUtils.isEmpty(status_code);
    }
}
