/*
 * Holder for the chart reply: status_code and msg give the outcome, and beans holds one entry per
 * date.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * Weight, steps and blood pressure per date for the chart. A missing value is null.
 */
public class ChartBodyStateQueryResp {
    private String status_code;
    private String msg;
    private List<BeansEntity> beans;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeansEntity> getBeans() {
        return beans;
    }

    /**
     * Every value arrives as text, so callers parse weight, steps, sdp, dbp and hr themselves and
     * must allow for null.
     */
    public static class BeansEntity {
        private String date;
        private String weight;
        private String steps;
        private String sdp;
        private String dbp;
        private String hr;

        public String getDate() {
            return date;
        }

        /**
         * Date is the only field with a setter.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getWeight() {
            return weight;
        }

        public String getSteps() {
            return steps;
        }

        public String getSdp() {
            return sdp;
        }

        public String getDbp() {
            return dbp;
        }

        public String getHr() {
            return hr;
        }
    }
}
