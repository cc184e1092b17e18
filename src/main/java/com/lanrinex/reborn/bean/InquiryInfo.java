/*
 * Request model for an inquiry: session, optional boxed id, int clinic, doctor, left and right mai
 * ids, remark, disease and a symptom list.
 */
package com.lanrinex.reborn.bean;

import java.util.ArrayList;

public class InquiryInfo extends BaseEntity {

    public String access_session;
    public Integer id;
    public int clinic;
    public String doctor;
    public String left_mai_id;
    public String right_mai_id;
    public String remark;
    public String disease;
    /**
     * Starts as an empty list, so a new instance can take add calls right away and prints
     * symptom=[].
     */
    public ArrayList<String> symptom = new ArrayList<>();


    @Override
    public String toString() {
        return "InquiryInfo{" +
                "access_session='" + access_session + '\'' +
                ", id=" + id +
                ", clinic=" + clinic +
                ", doctor='" + doctor + '\'' +
                ", left_mai_id='" + left_mai_id + '\'' +
                ", right_mai_id='" + right_mai_id + '\'' +
                ", remark='" + remark + '\'' +
                ", disease='" + disease + '\'' +
                ", symptom=" + symptom.toString() +
                '}';
    }
}
