/*
 * A plain holder for one entered western medicine: its uid, its name, and an amount kept as free
 * text rather than a number.
 */
package com.lanrinex.reborn.entity;

/**
 * 录入的一种西药：药的uid、名称和用量
 */
public class OneKindOfMedicine {

    private Long uid;
    private String name;
    private String amount;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
