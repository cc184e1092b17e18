package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * Pulse measurement list from the pulse server. flag is "SUCCESS" when obj holds measurements,
 * otherwise obj.reason tells why.
 */
public class ReportPulse {
    private String flag;
    private ObjBean obj;

    public String getFlag() {
        return flag;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String reason;
        private List<MeasurementsBean> measurements;

        public String getReason() {
            return reason;
        }

        public List<MeasurementsBean> getMeasurements() {
            return measurements;
        }

        /**
         * hand 0 is the left hand; time is in seconds.
         */
        public static class MeasurementsBean extends BaseEntity {
            private String measurement_id;
            private int hand;
            private long time;

            public String getMeasurement_id() {
                return measurement_id;
            }

            public int getHand() {
                return hand;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
