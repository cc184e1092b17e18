package com.lanrinex.reborn.bean;

import java.io.Serializable;

/**
 * One blood glucose record. bloodglucose_id is null for a record not yet saved; type is the
 * period in server form (see Period4App).
 */
public class GluEntity implements Serializable {
    private Long bloodglucose_id;
    private String type;
    private String time;
    private double value;
    private String emotion;
    private String remarks;

    public Long getBloodglucose_id() {
        return bloodglucose_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getRemarks() {
        return remarks;
    }
}
