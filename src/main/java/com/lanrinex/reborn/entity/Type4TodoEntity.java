/*
 * Holds one value attached to a plan item and is Serializable like Time4TodoEntity. name, value
 * and unit are text, and uid identifies an item such as a medicine or special food.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * 计划项的一个值：剂量、体重、步数、血压或留言等，或一个带uid的物品（药、特殊食物）
 */
public class Type4TodoEntity implements Serializable {

    private Long uid;
    private String name;
    private String value;
    private String unit;
    /**
     * uncheckable_if_present and wm_tablet have getters but no setters. They get values only by
     * reflection, such as Gson parsing, and otherwise stay null.
     */
    private Boolean uncheckable_if_present;
    private Float wm_tablet;//西药每片剂量

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getUncheckable_if_present() {
        return uncheckable_if_present;
    }

    public Float getWm_tablet() {
        return wm_tablet;
    }
}
