/*
 * Model for one inquiry record. It holds identifiers, clinic and doctor names, disease and tongue
 * text, symptom ids with symptom names, and left_ and right_ groups that each have an id, a value
 * and cun, guan and chi strings. It also holds a price string, a Diagnosis and two Med
 * prescriptions. The nested Med, Medicine, Diagnosis and Photo classes are Serializable and are
 * reused elsewhere: PrescriptionCm holds a Med, and PhotoBean wraps a list of Photo. toString
 * chains into the nested toString overrides, so printing a detail also prints its diagnosis and
 * both prescriptions with their medicine lists.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.List;

public class InquiryDetail extends BaseEntity {
    public int id;
    public int order_id;
    public String clinic;
    public String uid;
    public String create_time;
    public String doctor_name;
    public String disease;
    public String tongue;
    /**
     * symptom_id and symptom are two separate lists, and nothing in this class keeps them the same
     * length or order.
     */
    public List<Integer> symptom_id;
    public List<String> symptom;
    public String remark;
    public String left_mai_id;
    public String left_mai;
    public String left_cun;
    public String left_guan;
    public String left_chi;
    public String right_mai_id;
    public String right_mai;
    public String right_cun;
    public String right_guan;
    public String right_chi;
    public String price;
    public Diagnosis diagnosis;
    /**
     * capsule and herb share the Med type, and a null one prints as null in toString.
     */
    public Med capsule;
    public Med herb;
    public String doctor_comment;

    /**
     * Builds the text by string concatenation, so a null string prints as the word null inside its
     * quotes, for example clinic='null'. Nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "InquiryDetail{" +
               "id=" + id +
               ", order_id=" + order_id +
               ", clinic='" + clinic + '\'' +
               ", uid='" + uid + '\'' +
               ", create_time='" + create_time + '\'' +
               ", doctor_name='" + doctor_name + '\'' +
               ", disease='" + disease + '\'' +
               ", tongue='" + tongue + '\'' +
               ", symptom_id=" + symptom_id +
               ", symptom=" + symptom +
               ", remark='" + remark + '\'' +
               ", left_mai_id='" + left_mai_id + '\'' +
               ", left_mai='" + left_mai + '\'' +
               ", left_cun='" + left_cun + '\'' +
               ", left_guan='" + left_guan + '\'' +
               ", left_chi='" + left_chi + '\'' +
               ", right_mai_id='" + right_mai_id + '\'' +
               ", right_mai='" + right_mai + '\'' +
               ", right_cun='" + right_cun + '\'' +
               ", right_guan='" + right_guan + '\'' +
               ", right_chi='" + right_chi + '\'' +
               ", price='" + price + '\'' +
               ", diagnosis=" + diagnosis +
               ", capsule=" + capsule +
               ", herb=" + herb +
               ", doctor_comment='" + doctor_comment + '\'' +
               '}';
    }

    /**
     * One prescription: schedule numbers such as total, run_days, stop_days, period and time, the
     * remarks of both sides, and three medicine lists named detail, odd and even.
     */
    public static class Med implements Serializable {
        public int id;
        public int inquiry_id;
        public String name;
        public int org_id;
        public int total;
        public int run_days;
        public int stop_days;
        public String org_name;
        public int type;
        public int period;
        public int time;
        public String create_time;
        public String doctor;
        public String patient_remark;
        public String doctor_remark;
        public int isused;
        public List<Medicine> detail;
        public List<Medicine> odd;
        public List<Medicine> even;


        /**
         * Prints all the int fields first, then the strings, then the three lists, which is not
         * the order the fields are declared in; each list prints through Medicine.toString.
         */
        @Override
        public String toString() {
            return "Med{" +
                   "id=" + id +
                   ", inquiry_id=" + inquiry_id +
                   ", org_id=" + org_id +
                   ", total=" + total +
                   ", run_days=" + run_days +
                   ", stop_days=" + stop_days +
                   ", type=" + type +
                   ", period=" + period +
                   ", time=" + time +
                   ", isused=" + isused +
                   ", name='" + name + '\'' +
                   ", create_time='" + create_time + '\'' +
                   ", doctor='" + doctor + '\'' +
                   ", patient_remark='" + patient_remark + '\'' +
                   ", doctor_remark='" + doctor_remark + '\'' +
                   ", org_name='" + org_name + '\'' +
                   ", detail=" + detail +
                   ", odd=" + odd +
                   ", even=" + even +
                   '}';
        }
    }

    /**
     * One line of a prescription. odd_or_even is a boxed Boolean, so it has three states, true,
     * false and null, and toString prints null for the last one.
     */
    public static class Medicine implements Serializable {
        public int id;
        public int prescription_id;
        public int item_id;
        public String name;
        public int amount;
        public Boolean odd_or_even;

        @Override
        public String toString() {
            return "Medicine{" +
                   "id=" + id +
                   ", prescription_id=" + prescription_id +
                   ", item_id=" + item_id +
                   ", name='" + name + '\'' +
                   ", amount=" + amount +
                   ", odd_or_even=" + odd_or_even +
                   '}';
        }
    }

    /**
     * Diagnosis keeps jin, qi, xie, xue and ye as string lists, and remark, channel and viscera as
     * single strings.
     */
    public static class Diagnosis implements Serializable {
        public List<String> jin;
        public List<String> qi;
        public String remark;
        public List<String> xie;
        public List<String> xue;
        public List<String> ye;
        public String channel;
        public String viscera;

        @Override
        public String toString() {
            return "DiagnosisBean{" +
                   "jin=" + jin +
                   ", qi=" + qi +
                   ", remark='" + remark + '\'' +
                   ", xie=" + xie +
                   ", xue=" + xue +
                   ", ye=" + ye +
                   ", channel=" + channel +
                   ", viscera=" + viscera +
                   '}';
        }
    }

    /**
     * Every numeric field in Photo is boxed, so each one can be null. Photo has no toString, so it
     * prints as the default class name and hash code.
     */
    public static class Photo implements Serializable {
        public Integer id;
        public Integer inquiry_id;
        public Integer type;
        public String url;
        public Integer status;
        public String create_time;
    }
}
