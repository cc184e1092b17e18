/*
 * Generic server reply holding status_code, msg and payload t; success() needs code 000000,
 * access() any non-empty code.
 */
package com.lanrinex.reborn.health;

import android.text.TextUtils;

public class BaseBean<T> extends BaseEntity {
    public static final String SUCCESS = "000000";

    public String status_code;
    public String msg;
    public T t;

    public boolean success(){
        return SUCCESS.equals(status_code);
    }

    public boolean access(){
        return !TextUtils.isEmpty(status_code);
    }
}
