/*
 * Pairs an integer code with the package-level ValueEntity of report, record and stage data, not
 * with the nested ValueEntity classes of the blood or urine reports.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;

public class ResultEntity implements Serializable {
    
    private int code;
    private ValueEntity value;
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setValue(ValueEntity value) {
        this.value = value;
    }
    
    public int getCode() {
        return code;
    }
    
    public ValueEntity getValue() {
        return value;
    }
}
