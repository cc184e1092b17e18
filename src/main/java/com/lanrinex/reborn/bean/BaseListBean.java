/*
 * List-style response wrapper like BaseBean but with no boolean flag, so success depends on
 * status_code alone and the payload goes into list.
 */
package com.lanrinex.reborn.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 统一返回对象格式（对象）
 * */
public class BaseListBean<T> extends BaseEntity {

    public static final String SUCCESS = "000000";
    public String msg;
    public String status_code;
    /**
     * Gson fills list from the "list", "object" or "data" key.
     */
    @SerializedName( alternate = {"object","data"},value = "list")
    public T list;

    public boolean success() {
        // A null status_code gives false.
        return SUCCESS.equals(status_code);
    }

    /**
     * 此方法区分是否能请求到数据
     *
     * @return true：代表能请求的到
     */
    public boolean access() {
        // A non-empty code only shows that a status came back, so a failing code also passes this
        // check.
        return !TextUtils.isEmpty(status_code);
    }
}
