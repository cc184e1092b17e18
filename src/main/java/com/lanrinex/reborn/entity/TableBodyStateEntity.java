/*
 * One row of the body state table, keyed by id, with weight, BMI, blood pressure and step count
 * all kept as strings.
 */
package com.lanrinex.reborn.entity;

/**
 * 身体状况表格的一行：日期、体重、BMI、血压和步数
 */
public class TableBodyStateEntity {

    private String id;
    private String weight;
    /**
     * BMI is stored as given, not worked out from weight here, so it changes only when setBmi is
     * called.
     */
    private String bmi;
    private String bloodPressure;
    private String stepCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }
}
