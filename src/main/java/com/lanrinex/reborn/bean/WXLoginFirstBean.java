/*
 * Holds the WeChat login reply: session and uid, linked phone and email, a flag for whether a
 * phone or email is linked, and the WeChat nickname and head image url. It also exposes the status
 * code and message.
 */
package com.lanrinex.reborn.bean;

/**
 * Reply to the WeChat login. pwdSession is set when the account still needs a password.
 */
public class WXLoginFirstBean extends BaseBean {
    private String access_session;
    private String uid;
    private String phone;
    private String email;
    private String pwdSession;
    private boolean is_relation_phone_or_email;
    private String nickname;
    private String headimgurl;

    /**
     * status_code and msg are not declared here; they are inherited from BaseBean, and these
     * getters only expose them.
     */
    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccess_session() {
        return access_session;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPwdSession() {
        return pwdSession;
    }

    public boolean isIs_relation_phone_or_email() {
        return is_relation_phone_or_email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
