/*
 * One patient prescription record: uid, name, birthday, gender, phone, a vip flag, photo, remark,
 * clinic id and name, a self-take flag, and the prescription itself as an InquiryDetail.Med.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class PrescriptionCm extends BaseEntity {


    public String uid;
    public String name;
    public String birthday;
    public String gender;
    public String phone;
    public boolean vip;
    public String photo;
    public String remark;
    public int clinic_id;
    public String clinic_name;
    public boolean is_self_take;
    public InquiryDetail.Med prescription;

    /**
     * Holds a subset of Med's fields and reuses InquiryDetail.Medicine for its three lists; the
     * prescription field above is typed as Med, not as this class.
     */
    public static class PrescriptionBean {
        public int id;
        public int inquiry_id;
        public int org_id;
        public int total;
        public int period;
        public int type;
        public int isused;
        public String org_name;
        public String create_time;
        public String doctor;
        public List<InquiryDetail.Medicine> detail;
        public List<InquiryDetail.Medicine> odd;
        public List<InquiryDetail.Medicine> even;
    }
}
