/*
 * Models a JSON-RPC style response holding curve data. The outer object carries id, jsonrpc and a
 * result, the result carries an integer code and a value, and the value holds five lists of
 * numbers. The nested classes are static, so each can be created alone without an outer instance,
 * unlike the inner classes of the health report beans.
 */
package com.lanrinex.reborn.entity.gsonBean.listCurveData;

import java.util.List;

public class ListCurveDataBean {
    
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
    
    /**
     * A separate class from getHealthReport.ResultEntity despite the same simple name. Refer to it
     * as ListCurveDataBean.ResultEntity to avoid picking up the wrong import.
     */
    public static class ResultEntity {
        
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
             * These are lists of boxed Double, so an element can be null as well as a number, and
             * each list is null until set. The five lists are independent, with no check that they
             * share a length.
             */
            private List<Double> weight;
            private List<Double> insulin;
            private List<Double> glu_fasting;
            private List<Double> western_medicine;
            private List<Double> glu_after_dinner;
            
            public void setInsulin(List<Double> insulin) {
                this.insulin = insulin;
            }
            
            public void setWestern_medicine(List<Double> western_medicine) {
                this.western_medicine = western_medicine;
            }
            
            public void setWeight(List<Double> weight) {
                this.weight = weight;
            }
            
            public void setGlu_fasting(List<Double> glu_fasting) {
                this.glu_fasting = glu_fasting;
            }
            
            public void setGlu_after_dinner(List<Double> glu_after_dinner) {
                this.glu_after_dinner = glu_after_dinner;
            }
            
            public List<Double> getInsulin() {
                return insulin;
            }
            
            public List<Double> getWestern_medicine() {
                return western_medicine;
            }
            
            public List<Double> getWeight() {
                return weight;
            }
            
            public List<Double> getGlu_fasting() {
                return glu_fasting;
            }
            
            public List<Double> getGlu_after_dinner() {
                return glu_after_dinner;
            }
        }
    }
}
