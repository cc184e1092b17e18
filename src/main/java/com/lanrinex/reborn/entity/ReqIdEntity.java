/*
 * A row of per-patient request counters read and written through ReqIdDao. id holds the patient's
 * pUid as a string, which is the value ReqIdDao.query matches on.
 */
package com.lanrinex.reborn.entity;

/**
 * 每个用户的请求序号，A1~A5 各一个计数（见 ReqIdUtil），id 为用户的pUid
 */
public class ReqIdEntity {

    private String id;
    /**
     * The counters are boxed Integers, so a newly built row reads null, not 0, until a setter
     * runs.
     */
    private Integer a1;
    private Integer a2;
    private Integer a3;
    private Integer a4;
    private Integer a5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getA1() {
        return a1;
    }

    public void setA1(Integer a1) {
        this.a1 = a1;
    }

    public Integer getA2() {
        return a2;
    }

    public void setA2(Integer a2) {
        this.a2 = a2;
    }

    public Integer getA3() {
        return a3;
    }

    public void setA3(Integer a3) {
        this.a3 = a3;
    }

    public Integer getA4() {
        return a4;
    }

    public void setA4(Integer a4) {
        this.a4 = a4;
    }

    public Integer getA5() {
        return a5;
    }

    public void setA5(Integer a5) {
        this.a5 = a5;
    }
}
