/*
 * Detail record for one epidemic registration: symptoms, left and right Mai values with their ids,
 * photos and a remark, plus clinic fields. It may also carry feedback and an order whose
 * prescription is an EpidemicHerb.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class EpidemicDetail extends BaseEntity {
    public EpidemicFeedback feedback;
    public OrderBean order;


    public int wuhan;
    public String registerId;
    public String leftMai;
    public String rightMai;
    public String leftMaiId;
    public String rightMaiId;
    public List<String> photo;
    public EpidemicParams.Remark remark;
    public List<SymptomEpidemic.SymptomSub> symptomList;
    public String createTime;
    public String diagnose;
    public int clinicId;
    public String dealDate;
    public String doctorRemark;
    /**
     * id is a String here, while OrderBean.id is a long.
     */
    public String id;
    public String clinicCode;
    public String clinicName;
    public String supplyInquiry;
    public String symptom;

    /**
     * An order id as a long, together with its prescription details.
     */
    public static class OrderBean {
        public long id;
        public EpidemicHerb prescription;
    }
}
