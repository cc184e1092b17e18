/*
 * Static helpers that read and write StepEntity rows through the shared BaseDao configuration.
 * findToday fetches the row stamped with today's start time, and findUnHandled collects rows whose
 * hasUpload flag is 0. updateOne marks a batch as uploaded by setting that flag and saving each
 * row back through saveOne. Database errors are printed and become a null or no-op result rather
 * than being thrown.
 */
package com.lanrinex.reborn.db;

import android.content.Context;

import com.lanrinex.reborn.stepCount.StepEntity;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class StepDao extends BaseDao {
    public static final String TAG = "StepDao ";

    public static StepEntity findToday() {
        DbManager db = x.getDb(getDaoConfig());
        List<StepEntity> entities = null;
        try {
            // The query matches only the exact day-start timestamp, so one row per day is
            // expected; after the ascending sort, the first row is the one returned.
            entities = db.selector(StepEntity.class).where
                    ("timeOfLong", "=", DateUtil.getTodayStartTime())
                    .orderBy("timeOfLong", true).limit(1000).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (null != entities && entities.size() != 0) {
            LogUtil.i(TAG, "find one");
            // When a user is logged in, the current account is attached to the returned entity in
            // memory only; nothing is saved here. A failure while reading the user is handled and
            // the entity is still returned.
            if (UserInfoUtil.isLogin()){
                try {
                    entities.get(0).setAccountStr(UserInfoUtil.getUser().getAccount());
                }catch (Exception e){
                    ExceptionUtil.handleException(e);
                }
            }
            return entities.get(0);
        } else {
            LogUtil.i(TAG, "find no data");
        }

        return null;
    }

    public static List<StepEntity> findUnHandled(Context context) {
        DbManager db = x.getDb(getDaoConfig());
        List<StepEntity> entities = null;
        try {
            entities = db.selector(StepEntity.class).where
                    ("hasUpload", "=", 0)
                    .orderBy("timeOfLong", true).limit(1000).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Callers get null, not an empty list, when nothing is pending or the query failed.
        if (null != entities && entities.size() != 0) {
            LogUtil.i(TAG, "size = " + entities.size());
            return entities;
        } else {
            LogUtil.i(TAG, "find no data");
        }

        return null;
    }

    public static void saveOne(StepEntity entity) {
        if (entity == null) {
            return;
        }
        DbManager db = x.getDb(getDaoConfig());
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void updateOne(List<StepEntity> list) {
        if (list == null) {
            return;
        }
        for (StepEntity entity : list) {
            // The flag is set before saving so saveOrUpdate writes it back; these rows then no
            // longer match findUnHandled's hasUpload = 0 query.
            entity.setHasUpload(1);
            saveOne(entity);
        }
    }
}
