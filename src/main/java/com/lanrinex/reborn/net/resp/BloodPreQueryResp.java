/*
 * Holder with getters only: status_code and msg give the reply's outcome, and bloodpressure
 * carries the record.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.BloodPreEntity;

/**
 * Blood pressure record of the queried time.
 */
public class BloodPreQueryResp {
    private String status_code;
    private String msg;
    private BloodPreEntity bloodpressure;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public BloodPreEntity getBloodpressure() {
        return bloodpressure;
    }
}
