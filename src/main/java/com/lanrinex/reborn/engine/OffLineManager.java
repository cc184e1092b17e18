/*
 * Holds a process-wide offline flag and a lazily created single instance, plus private helpers
 * that keep a GLU_IS_SAVED boolean in preferences through SPUtil.
 */
package com.lanrinex.reborn.engine;

import android.content.Context;

import com.lanrinex.reborn.health.SPUtil;

public class OffLineManager {
    public static Boolean isOffLine = false;
    public static OffLineManager offLineManager = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OffLineManager getInstance() {
        if (offLineManager == null) {
            offLineManager = new OffLineManager();
        }
        return offLineManager;
    }

    private void setGluIsSaved(Boolean isSaved, Context context) {
        SPUtil.setParam(context, "GLU_IS_SAVED", isSaved);
    }

    private Boolean getGluIsSaved(Context context) {
        // False is passed to SPUtil as the fallback for a key that was never written.
        return (Boolean) SPUtil.getParam(context, "GLU_IS_SAVED", false);
    }

    private void doGetAllGlu() {
    }

    private void doSaveAllGlu() {
    }

    private void updateViewIfDirty() {
    }
}
