/*
 * Carries one blood test record: an id, a list of URL strings and a nested set of five numeric
 * results. The nested ValueEntity shadows the package-level ValueEntity, so inside this file the
 * name means the blood values. Both levels are Serializable.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;
import java.util.List;

public class BloodReportEntity implements Serializable {
    /**
     * Starts at -123456 instead of 0, so getRec_id returns that value until an id is assigned.
     */
    private int rec_id=-123456;
    private ValueEntity value;
    private List<String> url;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    public ValueEntity getValue() {
        return value;
    }

    public int getRec_id() {
        return rec_id;
    }

    public List<String> getUrl() {
        return url;
    }

    /**
     * Non-static, so each instance keeps a reference to an enclosing BloodReportEntity. Code must
     * create it as report.new ValueEntity(), and serializing it also serializes that outer report.
     */
    public class ValueEntity implements Serializable {
        private double triglyceride;
        private double insulin;
        private double cholesterol;
        private double hemoglobin;
        /**
         * All five results are primitive doubles, so a result never set reads as 0.0 rather than
         * as missing.
         */
        private double CPeptide;

        public void setCholesterol(double cholesterol) {
            this.cholesterol = cholesterol;
        }

        public void setTriglyceride(double triglyceride) {
            this.triglyceride = triglyceride;
        }

        public void setHemoglobin(double hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public void setInsulin(double insulin) {
            this.insulin = insulin;
        }

        public void setCPeptide(double CPeptide) {
            this.CPeptide = CPeptide;
        }

        public double getCholesterol() {
            return cholesterol;
        }

        public double getTriglyceride() {
            return triglyceride;
        }

        public double getHemoglobin() {
            return hemoglobin;
        }

        public double getInsulin() {
            return insulin;
        }

        public double getCPeptide() {
            return CPeptide;
        }
    }

}
