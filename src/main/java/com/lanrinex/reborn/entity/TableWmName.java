/*
 * Serializable row of four drug-name slots, wm1 to wm4, plus an amount, all strings.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * *******************************************************
 * Title ：
 * Description: 静脉滴注药物组成表
 * ******************************************************
 */
public class TableWmName implements Serializable{
    /**
     * A fixed serialVersionUID keeps saved instances readable across compatible edits to the
     * class.
     */
    private static final long serialVersionUID = -6303429095678868089L;

    private String wm1;
    private String wm2;
    private String wm3;
    private String wm4;
    /**
     * The amount is text, so any unit or formatting travels with it and callers parse it
     * themselves.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWm1() {
        return wm1;
    }

    public void setWm1(String wm1) {
        this.wm1 = wm1;
    }

    public String getWm2() {
        return wm2;
    }

    public void setWm2(String wm2) {
        this.wm2 = wm2;
    }

    public String getWm3() {
        return wm3;
    }

    public void setWm3(String wm3) {
        this.wm3 = wm3;
    }

    public String getWm4() {
        return wm4;
    }

    public void setWm4(String wm4) {
        this.wm4 = wm4;
    }


}
