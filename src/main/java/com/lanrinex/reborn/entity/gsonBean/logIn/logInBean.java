/*
 * Gson target for the login reply: the JSON-RPC envelope, then result with a code and a value
 * holding the account id aid and the patient id pid.
 */
package com.lanrinex.reborn.entity.gsonBean.logIn;

/**
 * logIn 的返回：value 里是账号id（aid）和患者id（pid，未建档时没有）
 */
public class logInBean {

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

        /**
         * code is a boxed Integer here, unlike the int in the other replies. A reply without it
         * yields null, and unboxing that null throws.
         */
        private Integer code;
        private ValueEntity value;

        public Integer getCode() {
            return code;
        }

        public ValueEntity getValue() {
            return value;
        }

        public static class ValueEntity {

            private Long aid;
            /**
             * pid is a Long, so a reply without one leaves it null rather than 0.
             */
            private Long pid;

            public Long getAid() {
                return aid;
            }

            public Long getPid() {
                return pid;
            }
        }
    }
}
