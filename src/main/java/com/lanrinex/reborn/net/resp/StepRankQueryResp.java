/*
 * Holder for the ranking reply: status_code and msg give the outcome, ranking_list holds the rows,
 * and mine holds the user's own row.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.StepRankEntity;
import java.util.List;

/**
 * The step ranking and the user's own row.
 */
public class StepRankQueryResp {
    private String status_code;
    private String msg;
    private StepRankEntity mine;
    private List<StepRankEntity> ranking_list;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public StepRankEntity getMine() {
        return mine;
    }

    public List<StepRankEntity> getRanking_list() {
        return ranking_list;
    }
}
