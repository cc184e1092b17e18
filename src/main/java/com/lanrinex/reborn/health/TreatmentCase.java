/*
 * Carries one treatment case as read from the server: who it concerns, the case's group and pages,
 * the situations before and after treatment, and its counters. Because it is a BaseBean subclass,
 * RxHttpResponseCompose.compose() passes it on whole instead of unwrapping it to data, so the
 * status and the case fields arrive in one object.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;

/**
 * A treatment case. The detail request returns one as the whole reply, with the reply's status.
 * The report url fields hold JSON arrays and dataContrast a JSON object, as text.
 */
public class TreatmentCase extends BaseBean {

    /**
     * The int fields stay 0 unless they are set, so a 0 here can mean the value was never sent.
     */
    private int id;
    private String callName;
    private int age;
    private String birthday;
    private String country;
    private String groupName;
    private String groupBeginDay;
    private String detailUrl;
    private String surfaceUrlSmall;
    private int weightSmall;
    private String preTreatmentSituation;
    private String afterTreatmentSituation;
    private String treatmentProcess;
    private String preTreatmentReportUrl;
    private String afterTreatmentReportUrl;
    /**
     * This stays raw text; callers parse it themselves.
     */
    private String dataContrast;
    private int readTimes;
    private int likeCount;
    private int likeId;
    private int collectId;

    /**
     * Exposes the status fields inherited from BaseBean, so a caller that holds only the case can
     * still read the reply's status and message.
     */
    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }

    public String getCallName() {
        return callName;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupBeginDay() {
        return groupBeginDay;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getSurfaceUrlSmall() {
        return surfaceUrlSmall;
    }

    public int getWeightSmall() {
        return weightSmall;
    }

    public String getPreTreatmentSituation() {
        return preTreatmentSituation;
    }

    public String getAfterTreatmentSituation() {
        return afterTreatmentSituation;
    }

    public String getTreatmentProcess() {
        return treatmentProcess;
    }

    public String getPreTreatmentReportUrl() {
        return preTreatmentReportUrl;
    }

    public String getAfterTreatmentReportUrl() {
        return afterTreatmentReportUrl;
    }

    public String getDataContrast() {
        return dataContrast;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeId() {
        return likeId;
    }

    public int getCollectId() {
        return collectId;
    }
}
