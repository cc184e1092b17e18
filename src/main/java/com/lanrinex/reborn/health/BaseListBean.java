/*
 * Server reply whose payload sits in list, with the same status checks as BaseBean: success()
 * wants code 000000.
 */
package com.lanrinex.reborn.health;

import android.text.TextUtils;

public class BaseListBean<T> extends BaseEntity {
    public static final String SUCCESS = "000000";

    public String status_code;
    public String msg;
    public T list;

    public boolean success(){
        return status_code.equals(SUCCESS);
    }

    public boolean access(){
        return !TextUtils.isEmpty(status_code);
    }
}
