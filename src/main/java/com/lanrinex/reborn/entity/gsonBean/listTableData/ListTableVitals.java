/*
 * Models a JSON-RPC style reply whose result holds an integer code and a value with per-measure
 * lists: Double for weight and BMI, Integer for systolic, diastolic and steps. The setters and
 * getters only store and return the given references. No list length is checked, so the lists need
 * not line up index by index.
 */
package com.lanrinex.reborn.entity.gsonBean.listTableData;

import java.util.List;

public class ListTableVitals {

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
             * Weight uses Double while the pressure and step lists use Integer, so callers must
             * unbox each list by its own type.
             */
            private List<Double> weight;
            // Holds the BMI values (see setBMI/getBMI)
            private List<Double> heart_rate;
            /**
             * Systolic and diastolic sit in two lists; a reading at index i matches only if the
             * data source kept both lists aligned.
             */
            private List<Integer> systolic;
            private List<Integer> diastolic;
            /**
             * Integer elements may be null inside the list, and unboxing a null one throws
             * NullPointerException.
             */
            private List<Integer> steps;

            public void setWeight(List<Double> weight) {
                this.weight = weight;
            }

            /**
             * Writes the field that getBMI reads back, so a list given here is the same list
             * getBMI returns.
             */
            public void setBMI(List<Double> BMI) {
                this.heart_rate = BMI;
            }

            public void setSystolic(List<Integer> systolic) {
                this.systolic = systolic;
            }

            public void setDiastolic(List<Integer> diastolic) {
                this.diastolic = diastolic;
            }

            public void setSteps(List<Integer> steps) {
                this.steps = steps;
            }

            public List<Double> getWeight() {
                return weight;
            }

            public List<Double> getBMI() {
                return heart_rate;
            }

            public List<Integer> getSystolic() {
                return systolic;
            }

            public List<Integer> getDiastolic() {
                return diastolic;
            }

            public List<Integer> getSteps() {
                return steps;
            }
        }
    }
}
