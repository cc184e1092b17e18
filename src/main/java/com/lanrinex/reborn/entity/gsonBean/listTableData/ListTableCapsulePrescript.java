/*
 * Models a JSON-RPC style reply: an id, a jsonrpc string and a result that holds an integer code
 * and a value. The value carries a list of named capsule entries, each with its own integer list,
 * and a separate integer formula list. Every class only stores and returns what its setters get;
 * nothing here fills the fields or checks them.
 */
package com.lanrinex.reborn.entity.gsonBean.listTableData;

import java.util.List;

public class ListTableCapsulePrescript {

    private String id;
    private String jsonrpc;
    /**
     * Stays null until setResult runs, so a caller must check it before reading
     * getResult().getCode().
     */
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

        /**
         * A primitive int reads 0 when never set, so a missing code looks the same as an explicit
         * 0.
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
             * The list reference is stored and returned as given, so changes made through the
             * getter show up in the bean.
             */
            private List<CapsuleEntity> capsule;
            /**
             * No link to capsule is enforced; the two lists can have different lengths, or either
             * can be null.
             */
            private List<Integer> formula;

            public void setCapsule(List<CapsuleEntity> capsule) {
                this.capsule = capsule;
            }

            public void setFormula(List<Integer> formula) {
                this.formula = formula;
            }

            public List<CapsuleEntity> getCapsule() {
                return capsule;
            }

            public List<Integer> getFormula() {
                return formula;
            }

            public static class CapsuleEntity {

                private String name;
                /**
                 * The integer series for one named capsule; it may be null or empty.
                 */
                private List<Integer> value;

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(List<Integer> value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public List<Integer> getValue() {
                    return value;
                }
            }
        }
    }
}
