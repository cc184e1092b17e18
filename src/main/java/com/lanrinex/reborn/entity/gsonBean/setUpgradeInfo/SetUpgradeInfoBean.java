/*
 * Models a JSON-RPC style reply whose result holds an integer code and a value with two Long ids,
 * pid and aid. Each class only stores and returns what its setters get.
 */
package com.lanrinex.reborn.entity.gsonBean.setUpgradeInfo;

public class SetUpgradeInfoBean {

    private String jsonrpc;
    private String id;
    private ResultEntity result;


    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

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
         * A primitive int defaults to 0 when unset, unlike the Long ids below.
         */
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

        public static class ValueEntity {

            /**
             * A boxed Long stays null when unset, so unboxing it to long, for example in
             * arithmetic, throws NullPointerException; check it first.
             */
            private Long pid;
            private Long aid;

            public void setPid(Long pid) {
                this.pid = pid;
            }

            public void setAid(Long aid) {
                this.aid = aid;
            }

            public Long getPid() {
                return pid;
            }

            public Long getAid() {
                return aid;
            }
        }
    }
}
