/*
 * Serializable menu row with a string id, three insulin entries and four numbered medicine slots,
 * all held as text.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * *******************************************************
 * Title ： 给父母监护端看的西药菜单
 * Description:
 * ******************************************************
 */

public class TableWestMedicineEntity implements Serializable{

    /**
     * Fixed serialVersionUID, so serialized copies stay readable while fields are only added.
     * Altering the number breaks reading of files already saved, and ObjCache.readObject then
     * returns null.
     */
    private static final long serialVersionUID = 2029759308385821078L;

    private String id;
    /**
     * Each kind of insulin has its own field, and each field may be null on its own.
     */
    private String longInsulin;
    private String mediumInsulin;
    private String shortInsulin;

    /**
     * Four fixed slots cap the medicine list at four entries; a fifth needs a new field and its
     * accessors.
     */
    private String westMedicine1;
    private String westMedicine2;
    private String westMedicine3;
    private String westMedicine4;

    public String getWestMedicine1() {
        return westMedicine1;
    }

    public void setWestMedicine1(String westMedicine1) {
        this.westMedicine1 = westMedicine1;
    }

    public String getWestMedicine2() {
        return westMedicine2;
    }

    public void setWestMedicine2(String westMedicine2) {
        this.westMedicine2 = westMedicine2;
    }

    public String getWestMedicine3() {
        return westMedicine3;
    }

    public void setWestMedicine3(String westMedicine3) {
        this.westMedicine3 = westMedicine3;
    }

    public String getWestMedicine4() {
        return westMedicine4;
    }

    public void setWestMedicine4(String westMedicine4) {
        this.westMedicine4 = westMedicine4;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongInsulin() {
        return longInsulin;
    }

    public void setLongInsulin(String longInsulin) {
        this.longInsulin = longInsulin;
    }

    public String getMediumInsulin() {
        return mediumInsulin;
    }

    public void setMediumInsulin(String mediumInsulin) {
        this.mediumInsulin = mediumInsulin;
    }

    public String getShortInsulin() {
        return shortInsulin;
    }

    public void setShortInsulin(String shortInsulin) {
        this.shortInsulin = shortInsulin;
    }
}
