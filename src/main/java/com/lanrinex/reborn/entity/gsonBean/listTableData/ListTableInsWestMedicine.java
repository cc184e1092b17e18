/*
 * Models a JSON-RPC style reply whose result holds an integer code and a value with three Double
 * series for insulin plus a list of named medicine entries, each with its own Double series. Each
 * class only stores and returns fields as its setters give them, with no checks or copies. All
 * fields stay null, or 0 for the code, until they are set.
 */
package com.lanrinex.reborn.entity.gsonBean.listTableData;

import java.util.List;

public class ListTableInsWestMedicine {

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

        /**
         * A primitive int that stays 0 when unset, so a missing code cannot be told apart from an
         * explicit 0.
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
             * insulinL, insulinM and insulinS are kept as separate lists; nothing makes their
             * lengths match, so index i in one need not line up with index i in another.
             */
            private List<Double> insulinL;
            private List<Double> insulinM;
            private List<Double> insulinS;
            /**
             * Each entry pairs a name with its own values; a duplicate name adds a second entry
             * and does not merge with the first.
             */
            private List<WestMedicineEntity> westMedicine;

            public void setInsulinL(List<Double> insulinL) {
                this.insulinL = insulinL;
            }

            public void setInsulinM(List<Double> insulinM) {
                this.insulinM = insulinM;
            }

            public void setInsulinS(List<Double> insulinS) {
                this.insulinS = insulinS;
            }

            public void setWestMedicine(List<WestMedicineEntity> westMedicine) {
                this.westMedicine = westMedicine;
            }

            public List<Double> getInsulinL() {
                return insulinL;
            }

            public List<Double> getInsulinM() {
                return insulinM;
            }

            public List<Double> getInsulinS() {
                return insulinS;
            }

            public List<WestMedicineEntity> getWestMedicine() {
                return westMedicine;
            }

            public static class WestMedicineEntity {

                private String name;
                /**
                 * The series for one named medicine; it may be null or empty, so a caller should
                 * check it before indexing.
                 */
                private List<Double> value;

                public void setName(String name) {
                    this.name = name;
                }

                public void setValue(List<Double> value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public List<Double> getValue() {
                    return value;
                }
            }
        }
    }
}
