/*
 * Gson target for the herb list reply: the JSON-RPC envelope around a result that holds a code and
 * the herbs as a list of HerbEntity.
 */
package com.lanrinex.reborn.entity.gsonBean.listHerb;

import com.lanrinex.reborn.entity.HerbEntity;

import java.util.ArrayList;

/**
 * listHerb 的返回：value 是中药列表
 */
public class ListHerbBean {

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
        /**
         * value is null, not an empty list, when the reply omits it, so it needs a null check
         * before iterating.
         */
        private ArrayList<HerbEntity> value;

        public int getCode() {
            return code;
        }

        public ArrayList<HerbEntity> getValue() {
            return value;
        }
    }
}
