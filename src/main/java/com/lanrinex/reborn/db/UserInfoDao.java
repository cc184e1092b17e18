/*
 * Stores and looks up UserInformationEntity rows through xUtils DbUtils in the database file
 * reborn_1_6_3.db. Both methods open it by the same name, so they share one table. Errors are
 * printed and not rethrown.
 */
package com.lanrinex.reborn.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lanrinex.reborn.entity.UserInformationEntity;

/**
 * *******************************************************
 * Title ： 用户信息表
 * Description: 用户信息表
 * ******************************************************
 */
public class UserInfoDao {
    public static void saveOrUpdate(Context context,UserInformationEntity mUserInformationEntity){
        // saveOrUpdate inserts the entity or, when a row with its id already exists, updates that
        // row.
        DbUtils db = DbUtils.create(context, "reborn_1_6_3.db");
        db.configAllowTransaction(true);
        db.configDebug(true);
        try {
            db.saveOrUpdate(mUserInformationEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    public static UserInformationEntity query(Context context,String id){
        UserInformationEntity mUserInformationEntity = null;
        DbUtils db = DbUtils.create(context, "reborn_1_6_3.db");
        try {
            // findFirst yields null when no row has this id; a DbException also leaves the result
            // null.
            mUserInformationEntity = db.findFirst(Selector.from(UserInformationEntity.class).where("id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mUserInformationEntity;
    }
}
