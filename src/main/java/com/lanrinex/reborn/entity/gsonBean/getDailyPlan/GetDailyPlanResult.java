/*
 * Wraps an integer code with a GetDailyPlanValue payload and renders both as text for logging.
 */
package com.lanrinex.reborn.entity.gsonBean.getDailyPlan;

public class GetDailyPlanResult {
    private int code;
    private GetDailyPlanValue value;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GetDailyPlanValue getValue() {
        return value;
    }

    public void setValue(GetDailyPlanValue value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // value is printed through its own toString. GetDailyPlanValue does not override toString,
        // so this shows its class name and hash, or null when it is unset.
        return "GetDailyPlanResult{" +
                "code=" + code +
                ", value=" + value +
                '}';
    }
}
