/*
 * Carries consultation progress: symptom and expert ids, the last step number with a completion
 * flag, and a list of ConsultationSubmitBean entries. These are reached only through getters and
 * setters.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class ConsultationDetailBean extends BaseEntity {
    /**
     * The ids and the step number are boxed, so they stay null when unset, unlike the primitive
     * completion flag, which defaults to false.
     */
    private Long symptomId;
    private Long dnExpertId;
    private Integer lastStepNum;

    /**
     * Gson reads fields directly, so the JSON key is isLastStepNumComplete, while the accessors
     * use the bean-style names isLastStepNumComplete and setLastStepNumComplete.
     */
    private boolean isLastStepNumComplete;

    private List<ConsultationSubmitBean> cdList;

    public List<ConsultationSubmitBean> getCdList() {
        return cdList;
    }

    public void setCdList(List<ConsultationSubmitBean> cdList) {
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
