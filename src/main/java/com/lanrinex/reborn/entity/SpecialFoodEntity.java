/*
 * Plain holder for a special food's name, unit and id, all strings. It does not implement
 * Serializable, so ObjCache.saveObject will not accept it.
 */
package com.lanrinex.reborn.entity;

/**
 * *******************************************************
 * Title ：
 * Description: 特殊饮食
 * ******************************************************
 */

public class SpecialFoodEntity {
    private String sfName;
    private String sfUnit;
    /**
     * The id is a String, unlike the Long ids of HerbEntity and GlucoseEntity.
     */
    private String sfUid;

    public String getSfUid() {
        return sfUid;
    }

    public void setSfUid(String sfUid) {
        this.sfUid = sfUid;
    }

    public String getSfName() {
        return sfName;
    }

    public void setSfName(String sfName) {
        this.sfName = sfName;
    }

    public String getSfUnit() {
        return sfUnit;
    }

    public void setSfUnit(String sfUnit) {
        this.sfUnit = sfUnit;
    }
}
