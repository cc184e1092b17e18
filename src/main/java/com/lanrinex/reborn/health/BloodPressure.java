/*
 * Response model for one day of blood pressure: the list of records is the inherited BaseBean
 * data, typed as a list of BloodPressureBean, and a single bloodpressure record sits beside it.
 * The list screen treats a day as empty only when that record is null and the list is null or
 * empty.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BloodPressure extends BaseBean<List<BloodPressure.BloodPressureBean>> {

    private BloodPressureBean bloodpressure;

    public BloodPressureBean getBloodpressure() {
        return bloodpressure;
    }

    public void setBloodpressure(BloodPressureBean bloodpressure) {
        this.bloodpressure = bloodpressure;
    }

    /**
     * Serializable, so a record can be put into an Intent or Bundle as an extra.
     */
    public static class BloodPressureBean implements Serializable {

        public int bloodpressure_id;
        public String time;
        public int SBP;
        public int DBP;
        public int HR;
        //情志
        public String emotion;
        public String inputId;
        public String remarks;
        public int type;

        /**
         * Leaves out emotion, inputId and type, so log output does not show them.
         */
        @Override
        public String toString() {
            return "BloodPressureBean{" +
                    "bloodpressure_id=" + bloodpressure_id +
                    ", time='" + time + '\'' +
                    ", SBP=" + SBP +
                    ", DBP=" + DBP +
                    ", HR=" + HR +
                    ", remarks='" + remarks + '\'' +
                    '}';
        }
    }
}
