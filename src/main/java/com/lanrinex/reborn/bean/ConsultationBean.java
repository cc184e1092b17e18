/*
 * Consultation list reply: list holds the entries, and total is an int count sent alongside them.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class ConsultationBean extends BaseEntity {

    public List<Consultation> list;
    public int total;

    /**
     * One consultation entry with clinic, doctor, disease and date strings, int type and status
     * values, and flags for acupuncture and prescription.
     */
    public static class Consultation extends BaseEntity {
        public int id;
        public int clinic_id;
        public String clinic;
        public String disease;
        public String doctor_name;
        public String doctor_photo;
        public int type;
        public String create_time;
        public String create_date;
        public boolean acupuncture;
        public String doctor_uid;
        public boolean prescription;
        public int status;
    }
}
