/*
 * Holder with getters only: status_code and msg give the outcome, and bloodglucose lists the
 * GluEntity rows.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.GluEntity;
import java.util.List;

/**
 * Glucose records of the queried day.
 */
public class GlucoseQueryResp {
    private String status_code;
    private String msg;
    private List<GluEntity> bloodglucose;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GluEntity> getBloodglucose() {
        return bloodglucose;
    }
}
