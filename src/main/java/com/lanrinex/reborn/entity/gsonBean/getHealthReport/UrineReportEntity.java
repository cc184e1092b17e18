/*
 * Mirrors BloodReportEntity for a urine test, with the same id, URL list and nested ValueEntity
 * layout. Its three results are strings, not numbers, so they hold text as given and read as null
 * when unset.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;
import java.util.List;

public class UrineReportEntity implements Serializable {
    /**
     * Same -123456 starting value as in the blood report, returned until an id is set.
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
     * Non-static inner class: each instance is tied to an outer UrineReportEntity and is built as
     * report.new ValueEntity(). It shadows the package-level ValueEntity within this file.
     */
    public class ValueEntity implements Serializable {
        private String ketonuria;
        private String urineProtein;
        private String urineGlucose;

        public void setKetonuria(String ketonuria) {
            this.ketonuria = ketonuria;
        }

        public void setUrineProtein(String urineProtein) {
            this.urineProtein = urineProtein;
        }

        public void setUrineGlucose(String urineGlucose) {
            this.urineGlucose = urineGlucose;
        }

        public String getKetonuria() {
            return ketonuria;
        }

        public String getUrineProtein() {
            return urineProtein;
        }

        public String getUrineGlucose() {
            return urineGlucose;
        }
    }
}
