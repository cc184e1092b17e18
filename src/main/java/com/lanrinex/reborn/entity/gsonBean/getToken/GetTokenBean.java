/*
 * Gson target for the token reply: the JSON-RPC envelope, then result with a numeric code and the
 * token string in value. getResult() is null when the reply has no result, so check it before
 * reading the token.
 */
package com.lanrinex.reborn.entity.gsonBean.getToken;

/**
 * getToken 的返回：value 是token
 */
public class GetTokenBean {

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

    public static class ResultEntity {

        private int code;
        private String value;

        public int getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
