/*
 * Prescription record: int schedule values, drug text, status strings, clinic fields and the herb
 * list, plus an order id and a bill number.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class EpidemicHerb extends BaseEntity {

    public int way;
    public String drug;
    public int stopDays;
    public int cookMedicineTime;
    public int runDays;
    public int totalDrug;
    public int period;
    public String status;
    public String feedbackStatus;
    public String registerId;
    public String createTime;
    public String dealDate;
    public String doctorRemark;//医生意见
    public String diagnose;//诊断
    public int clinicId;//诊所id
    public String clinicName;//诊所名称
    public String clinicCode;//诊所code
    public List<Herb> herbList;
    public long orderId;
    public String billNo;

    /**
     * One herb line, in which dose is text rather than a number and is paired with its unit.
     */
    public static class Herb {
        public String name;//名称

        public String dose;//用量
        public String unit;//单位
    }
}
