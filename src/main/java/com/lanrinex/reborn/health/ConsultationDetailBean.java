/*
 * Holds a consultation detail response. Its data object carries the consultation rows shown by the
 * chat adapter, the last step number with a completion flag, a symptom id and an expert id. Values
 * are only stored and returned through getters and setters.
 */
package com.lanrinex.reborn.health;

import java.util.List;

public class ConsultationDetailBean extends BaseBean {

    /**
     * data : {"cdList":[],"isLastStepNumComplete":false,"lastStepNum":15,"symptomId":90}
     */

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nested payload; callers read the rows from cdList and the step state from lastStepNum and
     * isLastStepNumComplete.
     */
    public static class Data {
        /**
         * cdList : []
         * isLastStepNumComplete : false
         * lastStepNum : 15
         * symptomId : 90
         */

        private List<ConsultationSubmitBean.DataBean>  cdList;
        /**
         * Boxed, so it can be null, and unboxing it then would throw.
         */
        private Integer lastStepNum;
        /**
         * A primitive, so it reads false whenever it was never set.
         */
        private boolean isLastStepNumComplete;
        private Long symptomId;
        private Long dnExpertId;

        public List<ConsultationSubmitBean.DataBean> getCdList() {
            return cdList;
        }

        public void setCdList(List<ConsultationSubmitBean.DataBean> cdList) {
            this.cdList = cdList;
        }

        public Integer getLastStepNum() {
            return lastStepNum;
        }

        public void setLastStepNum(Integer lastStepNum) {
            this.lastStepNum = lastStepNum;
        }

        public boolean isLastStepNumComplete() {
            return isLastStepNumComplete;
        }

        /**
         * The accessors drop the "is" prefix from the field name, giving isLastStepNumComplete and
         * setLastStepNumComplete.
         */
        public void setLastStepNumComplete(boolean lastStepNumComplete) {
            isLastStepNumComplete = lastStepNumComplete;
        }

        public Long getSymptomId() {
            return symptomId;
        }

        public void setSymptomId(Long symptomId) {
            this.symptomId = symptomId;
        }

        public Long getDnExpertId() {
            return dnExpertId;
        }

        public void setDnExpertId(Long dnExpertId) {
            this.dnExpertId = dnExpertId;
        }
    }
}
