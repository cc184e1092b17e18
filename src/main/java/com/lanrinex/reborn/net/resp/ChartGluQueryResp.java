/*
 * Holder for the glucose chart reply: status_code and msg give the outcome, and glucoses holds one
 * entry per date.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * Glucose values per date for the chart; value0 to value7 are the eight periods of the day.
 */
public class ChartGluQueryResp {
    private String status_code;
    private String msg;
    private List<GlucosesEntity> glucoses;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GlucosesEntity> getGlucoses() {
        return glucoses;
    }

    /**
     * One date's row. Each of value0 to value7 is a string, so callers parse it and must allow for
     * null when that period has no value.
     */
    public static class GlucosesEntity {
        private String date;
        /**
         * Carried as text next to date, with both a setter and a getter.
         */
        private String timeZone;
        private String value0;
        private String value1;
        private String value2;
        private String value3;
        private String value4;
        private String value5;
        private String value6;
        private String value7;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getValue3() {
            return value3;
        }

        public String getValue4() {
            return value4;
        }

        public String getValue5() {
            return value5;
        }

        public String getValue6() {
            return value6;
        }

        public String getValue7() {
            return value7;
        }
    }
}
