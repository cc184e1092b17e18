/*
 * Carries a flat set of values: a glucose reading with its evaluation and period, steps, weight,
 * two scores, membership id and name, pending order and consultation counts, unread markers, and
 * profile name and portrait. The status code and message are not declared here but reached through
 * BaseBean, and getStatus_code and getMsg expose them. Every accessor only reads or writes its
 * field, with no conversion. Numeric-looking values such as glucose, steps and weight stay as
 * text.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.BaseBean;

public class HomeQueryResp extends BaseBean {
    private String evaluate;
    private String glucoseValue;
    private String steps;
    private String weight;
    /**
     * Boxed Boolean fields in this class stay null when never set, and their isIs... getters
     * return that null, so unboxing the result into a boolean throws NullPointerException.
     */
    private Boolean isDiabetic;
    private String glucoseDayPeriod;
    /**
     * A primitive int, so it reads 0 when never set, unlike the nullable vipName.
     */
    private int vipId;
    private String vipName;
    /**
     * The three order counts are boxed Long and may be null rather than 0, so callers must check
     * before doing arithmetic.
     */
    private Long billCountYouzanWaitBuyerPay;
    private Long caseOrderCountWaitBuyerPay;
    private Long caseOrderCountWaitBuyerComfirmReceipt;
    private String activeScore;
    private String bloodScore;
    private Boolean isChooseDisease;
    /**
     * Held as a string, so any numeric use needs parsing by the caller.
     */
    private String countNoReadNews;
    private Boolean isHasNoReadReport;
    private Boolean isHasNoTakeAdvice;

    public Boolean isIsDiabetic() {
        return isDiabetic;
    }

    public void setIsDiabetic(Boolean bDiabetic) {
        this.isDiabetic = bDiabetic;
    }

    public String getGlucoseDayPeriod() {
        return glucoseDayPeriod;
    }

    public void setGlucoseDayPeriod(String glucoseDayPeriod) {
        this.glucoseDayPeriod = glucoseDayPeriod;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(String glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public Boolean isIsHasNoTakeAdvice() {
        return isHasNoTakeAdvice;
    }

    public void setIsHasNoTakeAdvice(Boolean hasNoTakeAdvice) {
        this.isHasNoTakeAdvice = hasNoTakeAdvice;
    }

    public Boolean isIsHasNoReadReport() {
        return isHasNoReadReport;
    }

    public void setIsHasNoReadReport(Boolean isHasNoReadReport) {
        this.isHasNoReadReport = isHasNoReadReport;
    }

    public String getCountNoReadNews() {
        return countNoReadNews;
    }

    public void setCountNoReadNews(String countNoReadNews) {
        this.countNoReadNews = countNoReadNews;
    }

    public Boolean isIsChooseDisease() {
        return isChooseDisease;
    }

    public void setIsChooseDisease(Boolean isChooseDisease) {
        this.isChooseDisease = isChooseDisease;
    }

    public String getBloodScore() {
        return bloodScore;
    }

    public void setBloodScore(String bloodScore) {
        this.bloodScore = bloodScore;
    }

    public String getActiveScore() {
        return activeScore;
    }

    public void setActiveScore(String activeScore) {
        this.activeScore = activeScore;
    }

    /**
     * nickName, portraitUrl, consulationToDoCount and inTelehealth are declared between methods,
     * but as ordinary instance fields they behave like those at the top.
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String portraitUrl;
    /**
     * Kept as text, like countNoReadNews.
     */
    private String consulationToDoCount;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * A primitive boolean, so it defaults to false and isInTelehealth never returns null, unlike
     * the Boolean getters above.
     */
    private boolean inTelehealth;

    /**
     * status_code is not declared in this class, so it is inherited from BaseBean or one of its
     * ancestors; this pair reads and writes that inherited field.
     */
    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * msg likewise comes from the superclass and is accessed the same way.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipName() {
        return vipName;
    }

    public Long getBillCountYouzanWaitBuyerPay() {
        return billCountYouzanWaitBuyerPay;
    }

    public void setBillCountYouzanWaitBuyerPay(Long billCountYouzanWaitBuyerPay) {
        this.billCountYouzanWaitBuyerPay = billCountYouzanWaitBuyerPay;
    }

    public Long getCaseOrderCountWaitBuyerPay() {
        return caseOrderCountWaitBuyerPay;
    }

    public void setCaseOrderCountWaitBuyerPay(Long caseOrderCountWaitBuyerPay) {
        this.caseOrderCountWaitBuyerPay = caseOrderCountWaitBuyerPay;
    }

    public Long getCaseOrderCountWaitBuyerComfirmReceipt() {
        return caseOrderCountWaitBuyerComfirmReceipt;
    }

    public void setCaseOrderCountWaitBuyerComfirmReceipt(Long caseOrderCountWaitBuyerComfirmReceipt) {
        this.caseOrderCountWaitBuyerComfirmReceipt = caseOrderCountWaitBuyerComfirmReceipt;
    }

    public String getConsulationToDoCount() {
        return consulationToDoCount;
    }

    public void setConsulationToDoCount(String consulationToDoCount) {
        this.consulationToDoCount = consulationToDoCount;
    }

    public boolean isInTelehealth() {
        return inTelehealth;
    }

    public void setInTelehealth(boolean inTelehealth) {
        this.inTelehealth = inTelehealth;
    }
}
