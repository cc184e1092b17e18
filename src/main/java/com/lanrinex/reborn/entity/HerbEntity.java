/*
 * Serializable description of one medication: its name, a rank and a count, an amount with its
 * unit, an id and a pinYin string, all read and written through plain accessors.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * *******************************************************
 * Title ：
 * Description: Herb:药物需要的信息
 * ******************************************************
 */

public class HerbEntity implements Serializable {

    private String nameCN;//药物中文名
    private Integer rank;//类型
    private Integer count;//服药大小时需要用到
    /**
     * A primitive double, so an unset amount reads as 0.0 rather than null. Rank, count and
     * herbUid are wrappers and can be null.
     */
    private double amountAndroid;//服药量
    private String unitAndorid;//服药单位
    private Long herbUid;
    /**
     * pinYin is stored as given; nothing here derives it from nameCN.
     */
    private String pinYin;

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public double getAmountAndroid() {
        return amountAndroid;
    }

    public void setAmountAndroid(double amountAndroid) {
        this.amountAndroid = amountAndroid;
    }

    public String getUnitAndorid() {
        return unitAndorid;
    }

    public void setUnitAndorid(String unitAndorid) {
        this.unitAndorid = unitAndorid;
    }

    public Long getHerbUid() {
        return herbUid;
    }

    public void setHerbUid(Long herbUid) {
        this.herbUid = herbUid;
    }

    public String getNameCN() {
        return nameCN;
    }

    public void setNameCN(String nameCN) {
        this.nameCN = nameCN;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
