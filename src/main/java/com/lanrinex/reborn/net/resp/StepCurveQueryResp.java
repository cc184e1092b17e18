/*
 * Holder for the step curve reply: status_code and msg give the outcome, and steps holds one entry
 * per date.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * Daily steps for the step curve.
 */
public class StepCurveQueryResp {
    private String status_code;
    private String msg;
    private List<StepsEntity> steps;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<StepsEntity> getSteps() {
        return steps;
    }

    public static class StepsEntity {
        private String date;
        /**
         * A primitive int, so a day without a value reads as 0.
         */
        private int steps;

        public String getDate() {
            return date;
        }

        public int getSteps() {
            return steps;
        }
    }
}
