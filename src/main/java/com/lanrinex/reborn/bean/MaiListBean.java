/*
 * One page of report entries with a total count. Inside this file, the name MaiReportBean refers
 * to the nested class, not the top-level class of the same name.
 */
package com.lanrinex.reborn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaiListBean extends BaseBean {

    public int total;
    public List<MaiReportBean> infos;

    public static class MaiReportBean extends BaseEntity {

        public int id;
        public int app_id;
        public int device_version;
        public int hand;
        public int heart_rate;
        public boolean selected;
        public String app_name;
        public String[] summary;
        public String time;
        public String clinic_name;
        public String clinic;
        /**
         * With Gson, the JSON keys measurement_id and measure_id both fill this field, and output
         * is written under measurement_id.
         */
        @SerializedName(value = "measurement_id",alternate = "measure_id")
        public String measurement_id;
    }


}
