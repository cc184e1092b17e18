/*
 * Login response that extends BaseBean with the user's uid, names, portrait url and gender, the
 * access_session, two retry counters, a list of authorized function ids and a pwdSession string.
 * Every field is private with a plain getter and setter. toString also reads status_code and msg,
 * which BaseBean supplies.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class LoginBean extends BaseBean {
    private String uid;
    private String portraitUrl;
    private String nickName;
    private String name;
    private String gender;
    private String access_session;
    /**
     * retry_count and retry_count_account are primitive ints, so they read 0 until set rather than
     * null.
     */
    private int retry_count;
    private int retry_count_account;
    /**
     * getAuth_funcs returns the stored list reference itself, so any change a caller makes to it
     * shows up in this bean.
     */
    private List<Integer> auth_funcs;
    private String pwdSession;

    public String getPwdSession() {
        return pwdSession;
    }

    public void setPwdSession(String pwdSession) {
        this.pwdSession = pwdSession;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAccess_session() {
        return access_session;
    }

    public void setAccess_session(String access_session) {
        this.access_session = access_session;
    }

    public int getRetry_count() {
        return retry_count;
    }

    public void setRetry_count(int retry_count) {
        this.retry_count = retry_count;
    }

    public int getRetry_count_account() {
        return retry_count_account;
    }

    public void setRetry_count_account(int retry_count_account) {
        this.retry_count_account = retry_count_account;
    }

    public List<Integer> getAuth_funcs() {
        return auth_funcs;
    }

    public void setAuth_funcs(List<Integer> auth_funcs) {
        this.auth_funcs = auth_funcs;
    }

    /**
     * Prints every field, including access_session and pwdSession in full. uid is printed without
     * quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
               "status_code='" + status_code + '\'' +
               ", msg='" + msg + '\'' +
               ", uid=" + uid +
               ", portraitUrl='" + portraitUrl + '\'' +
               ", nickName='" + nickName + '\'' +
               ", name='" + name + '\'' +
               ", gender='" + gender + '\'' +
               ", access_session='" + access_session + '\'' +
               ", retry_count=" + retry_count +
               ", retry_count_account=" + retry_count_account +
               ", auth_funcs=" + auth_funcs +
               ", pwdSession='" + pwdSession + '\'' +
               '}';
    }
}
