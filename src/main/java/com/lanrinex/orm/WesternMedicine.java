/*
 * Describes one Western medicine entry: a Chinese name, an English name, a description, a unit and
 * three Float values named min, max and tablet. It is a PersistentObject whose object id is wmUid,
 * read and written through getOID and setOID. TApplication keeps a static list of these objects in
 * wmList.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class WesternMedicine implements Serializable, PersistentObject{

    private static final long serialVersionUID = -1116795016219679782L;

    // fields
    private Long wmUid;
    private String wmName_CN;
    private String wmName_EN;
    private String wmDesc;
    private String wmUnit;
    private Float wmMin;
    private Float wmMax;
    private Float wmTablet;

    public Float getWmMin() {
        return wmMin;
    }

    public void setWmMin(Float wmMin) {
        this.wmMin = wmMin;
    }

    public Float getWmMax() {
        return wmMax;
    }

    public void setWmMax(Float wmMax) {
        this.wmMax = wmMax;
    }

    public Float getWmTablet() {
        return wmTablet;
    }

    public void setWmTablet(Float wmTablet) {
        this.wmTablet = wmTablet;
    }

    public WesternMedicine() {}

    /**
     * Sets only the names, description and unit. wmUid, wmMin, wmMax and wmTablet stay null until
     * their setters run.
     */
    public WesternMedicine(  String wmName_CN, String wmName_EN, String wmDesc, String wmUnit) {
        this.wmName_CN = wmName_CN;
        this.wmName_EN = wmName_EN;
        this.wmDesc = wmDesc;
        this.wmUnit = wmUnit;
    }

    // getters/setters

    public Long getWmUid() {
        return wmUid;
    }

    public void setWmUid(Long wmUid) {
        this.wmUid = wmUid;
    }

    public String getWmName_CN() {
        return wmName_CN;
    }

    public void setWmName_CN(String wmName_CN) {
        this.wmName_CN = wmName_CN;
    }

    public String getWmName_EN() {
        return wmName_EN;
    }

    public void setWmName_EN(String wmName_EN) {
        this.wmName_EN = wmName_EN;
    }

    public String getWmDesc() {
        return wmDesc;
    }

    public void setWmDesc(String wmDesc) {
        this.wmDesc = wmDesc;
    }

    public String getWmUnit() {
        return wmUnit;
    }

    public void setWmUnit(String wmUnit) {
        this.wmUnit = wmUnit;
    }

    public Serializable getOID() {
        return this.wmUid;
    }

    /**
     * A null id clears wmUid. A non-Long id throws ClassCastException before the field changes.
     */
    public void setOID(Serializable oid) {
        this.wmUid = (Long)oid;
    }

}
