/*
 * Holds a JSON-RPC style reply whose result pairs an integer code with a table of Double values.
 * It only stores and returns what its setters get.
 */
package com.lanrinex.reborn.entity.gsonBean.listTableData;

import java.util.List;

public class ListTableGlucoseBean  {

    private String id;
    private String jsonrpc;
    private ResultEntity result;

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getId() {
        return id;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {

        private int code;
        /**
         * A list of rows, each a list of Double; no row length is enforced, and inner lists may be
         * empty or null.
         */
        private List<List<Double>> value;

        public void setCode(int code) {
            this.code = code;
        }

        public void setValue(List<List<Double>> value) {
            this.value = value;
        }

        public int getCode() {
            return code;
        }

        public List<List<Double>> getValue() {
            return value;
        }


    }
}
