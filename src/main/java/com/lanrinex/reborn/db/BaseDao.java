/*
 * Builds the xUtils database configuration once, on first use, and shares it with every DAO in
 * this package. All of them therefore open the same database at the same schema version. Opening
 * enables write-ahead logging, and an upgrade adds the upload-state column.
 */
package com.lanrinex.reborn.db;

import com.lanrinex.reborn.stepCount.StepEntity;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 主要用于设置数据库
 */
class BaseDao {
    /**
     * Set by the first getDaoConfig call and reused afterwards, so every caller gets the same
     * instance.
     */
    private static DbManager.DaoConfig daoConfig;

    static DbManager.DaoConfig getDaoConfig() {
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("reborn2_0_0")
                    .setDbVersion(2)
                    .setDbOpenListener(new DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(DbManager db) {
                            // 开启WAL
                            db.getDatabase().enableWriteAheadLogging();
                        }
                    })
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            try {
                                // Called by xUtils when the database version changes to 2. The
                                // column added here is the one StepDao filters on. Any DbException
                                // is swallowed, so the listener returns normally.
                                db.addColumn(StepEntity.class,"hasUpload");
                            } catch (DbException e) {
                                // ignore
                            }
                        }
                    });
        }
        return daoConfig;
    }
}
