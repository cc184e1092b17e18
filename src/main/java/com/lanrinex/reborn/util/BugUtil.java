/*
 * Restores the logged-in user's profile and request-id counters into the global fields of
 * TApplication, using the user name saved in preferences.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;

import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.db.ReqIdDao;
import com.lanrinex.reborn.db.UserInfoDao;
import com.lanrinex.reborn.entity.UserInformationEntity;

public class BugUtil {
    public static void getUserInfo(Activity activity) {
        // "reborn" is the default returned when no user has been saved, and it means no one is
        // logged in, so nothing is loaded.
        String userName = (String) SPUtil.getParam(activity, "currentUser", "reborn");
        if (!userName.equals("reborn")) {
            TApplication.userInfo = UserInfoDao.query(activity, userName);
            if (TApplication.userInfo == null) {
                // An empty entity replaces a missing database row, so TApplication.userInfo is
                // non-null after a stored user name is found.
                TApplication.userInfo = new UserInformationEntity();
            }
            if (TApplication.userInfo != null && TApplication.userInfo.getpUid() != null) {
                ReqIdDao mReqIdDao = new ReqIdDao();
                // Loads the saved request-id counters for this uid, which ReqIdUtil later
                // increments; if none are loaded there, it creates fresh zeroed counters.
                TApplication.reqIdEntity = mReqIdDao.query(TApplication.instance, TApplication.userInfo.getpUid());
            }

        }
    }
}
