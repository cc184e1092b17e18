package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.model.WeightEntity;
import java.util.List;

/**
 * Weight records of the queried time.
 */
public class WeightQueryResp {
    private String status_code;
    private String msg;
    private List<WeightEntity> weight;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<WeightEntity> getWeight() {
        return weight;
    }
}
