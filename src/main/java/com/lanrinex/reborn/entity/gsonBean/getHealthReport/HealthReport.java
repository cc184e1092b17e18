/*
 * Gson target for the health report reply. Because it is Serializable, a non-null ResultEntity
 * must be Serializable too, or Java serialization throws at run time.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;

/**
 * 体检报告查询的返回：JSON-RPC 外层，报告在 result 里。可序列化，在页面间传递
 */
public class HealthReport implements Serializable {

    private String jsonrpc;
    private String id;
    private ResultEntity result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public String getId() {
        return id;
    }

    public ResultEntity getResult() {
        return result;
    }
}
