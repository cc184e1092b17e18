/*
 * Serializable menu row pairing a string id with five numbered capsule slots and one soup entry,
 * all strings.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * 中药 菜单
 */

public class TableChnMedicineEntity implements Serializable{

    /**
     * A fixed serialVersionUID keeps objects written earlier readable after compatible changes to
     * the class. Changing the number makes ObjectInputStream reject old files with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6454520157017932354L;
    private String id;
    /**
     * The slots are independent nullable strings; nothing checks that they are filled in order.
     */
    private String no1Capsule;
    private String no2Capsule;
    private String no3Capsule;
    private String no4Capsule;
    private String no5Capsule;
    private String chineseSoup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo1Capsule() {
        return no1Capsule;
    }

    public void setNo1Capsule(String no1Capsule) {
        this.no1Capsule = no1Capsule;
    }

    public String getNo2Capsule() {
        return no2Capsule;
    }

    public void setNo2Capsule(String no2Capsule) {
        this.no2Capsule = no2Capsule;
    }

    public String getNo3Capsule() {
        return no3Capsule;
    }

    public void setNo3Capsule(String no3Capsule) {
        this.no3Capsule = no3Capsule;
    }

    public String getNo4Capsule() {
        return no4Capsule;
    }

    public void setNo4Capsule(String no4Capsule) {
        this.no4Capsule = no4Capsule;
    }

    public String getNo5Capsule() {
        return no5Capsule;
    }

    public void setNo5Capsule(String no5Capsule) {
        this.no5Capsule = no5Capsule;
    }

    public String getChineseSoup() {
        return chineseSoup;
    }

    public void setChineseSoup(String chineseSoup) {
        this.chineseSoup = chineseSoup;
    }
}
