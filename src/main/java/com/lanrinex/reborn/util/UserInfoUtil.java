package com.lanrinex.reborn.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.bean.WXLoginFirstBean;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;

import java.util.Map;

/**
 * The logged-in user. It is kept in memory and in ACache under "userInfoEntity"; the login flag
 * is the SPUtil key "IS_LOGIN_2.0". getUser() never returns null: without a stored user it is an
 * empty one.
 */
public class UserInfoUtil {

    /**
     * Account and password to prefill the login page with, e.g. after a logout or a reset.
     */
    public static String account;
    public static String password;
    /**
     * Set when a WeChat user still has to set a password.
     */
    public static String pwd_session;
    public static WXLoginFirstBean wxLoginFirstStepResp;

    private static UserInfoBean user;

    public static synchronized UserInfoBean getUser() {
        if (user == null) {
            user = (UserInfoBean) ACache.get(App.instance).getAsObject(SPUtil.USER);
            if (user == null) {
                user = new UserInfoBean();
            }
        }
        return user;
    }

    public static synchronized void saveUser() {
        ACache.get(App.instance).put(SPUtil.USER, getUser());
    }

    /**
     * Copies every non-null field of the server's user info over the stored user, then saves it.
     */
    public static synchronized void setUser(GetUserInfoResp resp) {
        Gson gson = new Gson();
        JsonObject merged = gson.toJsonTree(getUser()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(resp).getAsJsonObject().entrySet()) {
            merged.add(entry.getKey(), entry.getValue());
        }
        user = gson.fromJson(merged, UserInfoBean.class);
        saveUser();
    }

    /**
     * Forgets the user in memory and in the cache; the login flag is left to setLoginSP.
     */
    public static synchronized void clearUser() {
        user = new UserInfoBean();
        ACache.get(App.instance).remove(SPUtil.USER);
    }

    public static boolean isLogin() {
        return (boolean) SPUtil.getParam(App.instance, SPUtil.IS_LOGIN, false);
    }

    public static void setLoginSP(boolean isLogin) {
        SPUtil.setParam(App.instance, SPUtil.IS_LOGIN, isLogin);
    }
}
