/*
 * Request body for an SMS code: the phone, the country, a type taken from one of the four TYPE_
 * constants, and a systemId.
 */
package com.lanrinex.reborn.bean;

import com.lanrinex.reborn.util.Const;

public class SMS extends BaseEntity {
    /**
     * 登陆
     */
    public static final String TYPE_LOGIN = "login";
    /**
     * 重置密码
     */
    public static final String TYPE_RESET_PWD = "reset_pwd";
    /**
     * 注册
     */
    public static final String TYPE_REG = "reg";
    /**
     * 绑定其他手机号，旧手机和新手机都需要获取验证码
     */
    public static final String TYPE_BIND = "bind";

    /**
     * Set from Const.SYSTEM_ID when the object is built, so callers need not fill it, though it
     * stays a writable public field.
     */
    public int systemId = Const.SYSTEM_ID;
    /**
     * country : BD
     */

    public String country;

    public String phone;
    /**
     * type : login
     */

    public String type;
}
