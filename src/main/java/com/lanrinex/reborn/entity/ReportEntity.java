/*
 * Serializable container for three string lists, brArray, urArray and urlArray, with no relation
 * between them enforced here.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报告和医嘱
 */

public class ReportEntity implements Serializable {
    /**
     * Package-private fields, so classes in the entity package can reach them without the
     * accessors. Each list stays null until it is set.
     */
    ArrayList<String> brArray;
    ArrayList<String> urArray;
    ArrayList<String> urlArray;

    public ArrayList<String> getBrArray() {
        return brArray;
    }

    public void setBrArray(ArrayList<String> brArray) {
        this.brArray = brArray;
    }

    public ArrayList<String> getUrArray() {
        return urArray;
    }

    public void setUrArray(ArrayList<String> urArray) {
        this.urArray = urArray;
    }

    public ArrayList<String> getUrlArray() {
        return urlArray;
    }

    public void setUrlArray(ArrayList<String> urlArray) {
        this.urlArray = urlArray;
    }
}
