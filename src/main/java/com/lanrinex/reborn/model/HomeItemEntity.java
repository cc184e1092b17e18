/*
 * Serializable holder for one home-screen item. It carries a HomeItemType fixed at construction,
 * display strings, a tip flag, an optional Period4App and an untyped response object.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.util.eNumber.HomeItemType;
import com.lanrinex.reborn.push.engine.Period4App;

import java.io.Serializable;

/**
 * Java serialization of an instance fails with NotSerializableException if period4App or itemResp
 * is non-null and its runtime class isn't serializable.
 */
public class HomeItemEntity implements Serializable {
    /**
     * No setter exists, so type can only be set through the constructor, and the no-argument
     * constructor leaves it null.
     */
    private HomeItemType type;
    private String value;
    private String addInfo;
    private String emotion;
    private boolean needToTip;
    private Period4App period4App;
    /**
     * Typed Object, so readers must cast to whatever class the writer stored.
     */
    private Object itemResp;

    public HomeItemEntity() {
    }

    public HomeItemEntity(HomeItemType type) {
        this.type = type;
    }

    public HomeItemType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(String addInfo) {
        this.addInfo = addInfo;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public boolean isNeedToTip() {
        return needToTip;
    }

    public void setNeedToTip(boolean needToTip) {
        this.needToTip = needToTip;
    }

    public Period4App getPeriod4App() {
        return period4App;
    }

    public void setPeriod4App(Period4App period4App) {
        this.period4App = period4App;
    }

    public Object getItemResp() {
        return itemResp;
    }

    public void setItemResp(Object itemResp) {
        this.itemResp = itemResp;
    }
}
