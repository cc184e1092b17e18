/*
 * Stores and reads one ReqIdEntity per patient with xUtils DbUtils, opening the database by file
 * name on each call. Database errors are printed and swallowed rather than thrown.
 */
package com.lanrinex.reborn.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lanrinex.reborn.entity.ReqIdEntity;

/**
 * 请求序号表，和用户信息表在同一个数据库里，按pUid存取
 */
public class ReqIdDao {

    public void saveOrUpdate(Context context, ReqIdEntity reqIdEntity) {
        // Each call builds its own DbUtils for this file name. saveOrUpdate and query reach the
        // same table only because both use the same name.
        DbUtils db = DbUtils.create(context, "reborn_1_6_3.db");
        db.configAllowTransaction(true);
        try {
            db.saveOrUpdate(reqIdEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有记录或查询出错时返回null
     */
    public ReqIdEntity query(Context context, Long pUid) {
        ReqIdEntity reqIdEntity = null;
        DbUtils db = DbUtils.create(context, "reborn_1_6_3.db");
        try {
            // pUid is turned into a string because the entity's id is a String. findFirst gives
            // the first match, or null when there is none.
            reqIdEntity = db.findFirst(Selector.from(ReqIdEntity.class).where("id", "=", String.valueOf(pUid)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return reqIdEntity;
    }
}
