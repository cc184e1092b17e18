package com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse;

import com.lanrinex.reborn.entity.TodoEntity;

import java.util.ArrayList;

/**
 * getMedicineUsage 的返回：建议用药（list_prescriptions）和昨天的服用记录（list_lastdayRecords），都是计划项
 */
public class SuggestedUseAndYesterdayUse {

    /**
     * The fields have getters only, so instances are filled by reflection while parsing. A key
     * missing from the reply leaves its field null, or 0 for code.
     */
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
        private ValueEntity value;

        public int getCode() {
            return code;
        }

        public ValueEntity getValue() {
            return value;
        }

        public static class ValueEntity {

            private ArrayList<TodoEntity> list_prescriptions;
            private ArrayList<TodoEntity> list_lastdayRecords;

            public ArrayList<TodoEntity> getList_prescriptions() {
                return list_prescriptions;
            }

            public ArrayList<TodoEntity> getList_lastdayRecords() {
                return list_lastdayRecords;
            }
        }
    }
}
