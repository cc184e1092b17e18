/*
 * Gson target for the daily plan reply: the JSON-RPC jsonrpc and id, with the plan parsed into
 * GetDailyPlanResult under result.
 */
package com.lanrinex.reborn.entity.gsonBean.getDailyPlan;

/**
 * getDailyPlan 的返回：JSON-RPC 外层，计划在 result 里
 */
public class GetDailyPlanBean {

    private String jsonrpc;
    private String id;
    private GetDailyPlanResult result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public String getId() {
        return id;
    }

    public GetDailyPlanResult getResult() {
        return result;
    }
}
