/*
 * Holds the current user's profile as one local database row, keyed by the phone number in id. The
 * row carries account and patient ids, password, basic health data and the bounds of each
 * treatment phase. It is a plain bean: every field has a getter and a setter, and nothing is
 * checked or derived. Height, weight and birthday stay the strings they were given, and a field
 * that was never set reads null, except vip.
 */
package com.lanrinex.reborn.entity;

/**
 * 当前用户的信息，按id（手机号）存在本地数据库（UserInfoDao）
 */
public class UserInformationEntity {

    private String id;//手机号，作为主键
    private Long accUid;//账号id
    /**
     * pUid is the value ReqIdDao uses, as a string, to find this patient's ReqIdEntity row.
     */
    private Long pUid;//患者id
    private String password;
    private String pName;//姓名
    private String portraitUrl;//头像
    /**
     * vip is a primitive int, so it reads 0 when never set. The other numeric fields are boxed and
     * read null instead.
     */
    private int vip;
    /**
     * treatmentStage is a separate string and is not derived from the phase bounds below. Both
     * must be updated for them to agree.
     */
    private String treatmentStage;//治疗阶段
    private Long mrUid;//病历id
    /**
     * height and weight are strings, so any arithmetic on them needs parsing first and must handle
     * text that is not a number.
     */
    private String height;
    private String weight;
    private String gender;
    private String birthday;
    private String bloodType;
    private String diabetesType;
    /**
     * diabetesYears is a Double, so part of a year can be kept; for example, 2.5 means two and a
     * half years.
     */
    private Double diabetesYears;//糖尿病年数
    private String allergy;//过敏史
    private String infectiousDiseases;//传染病史
    /**
     * The five phase bounds are Long values kept as stored. Nothing here checks that
     * treatmentStart, rehabStart, monitorStart, recoverStart and recoverEnd rise in that order,
     * and an unset bound is null.
     */
    private Long treatmentStart;//治疗期开始
    private Long rehabStart;//康复期开始
    private Long monitorStart;//监测期开始
    private Long recoverStart;//巩固期开始
    private Long recoverEnd;//巩固期结束

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getAccUid() {
        return accUid;
    }

    public void setAccUid(Long accUid) {
        this.accUid = accUid;
    }

    public Long getpUid() {
        return pUid;
    }

    public void setpUid(Long pUid) {
        this.pUid = pUid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getTreatmentStage() {
        return treatmentStage;
    }

    public void setTreatmentStage(String treatmentStage) {
        this.treatmentStage = treatmentStage;
    }

    public Long getMrUid() {
        return mrUid;
    }

    public void setMrUid(Long mrUid) {
        this.mrUid = mrUid;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getDiabetesType() {
        return diabetesType;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public Double getDiabetesYears() {
        return diabetesYears;
    }

    public void setDiabetesYears(Double diabetesYears) {
        this.diabetesYears = diabetesYears;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getInfectiousDiseases() {
        return infectiousDiseases;
    }

    public void setInfectiousDiseases(String infectiousDiseases) {
        this.infectiousDiseases = infectiousDiseases;
    }

    public Long getTreatmentStart() {
        return treatmentStart;
    }

    public void setTreatmentStart(Long treatmentStart) {
        this.treatmentStart = treatmentStart;
    }

    public Long getRehabStart() {
        return rehabStart;
    }

    public void setRehabStart(Long rehabStart) {
        this.rehabStart = rehabStart;
    }

    public Long getMonitorStart() {
        return monitorStart;
    }

    public void setMonitorStart(Long monitorStart) {
        this.monitorStart = monitorStart;
    }

    public Long getRecoverStart() {
        return recoverStart;
    }

    public void setRecoverStart(Long recoverStart) {
        this.recoverStart = recoverStart;
    }

    public Long getRecoverEnd() {
        return recoverEnd;
    }

    public void setRecoverEnd(Long recoverEnd) {
        this.recoverEnd = recoverEnd;
    }
}
