/*
 * Groups two GluEntity values behind public fields and matching getters and setters. Either slot
 * stays null until it is set, and GluTriplet extends this with a third slot.
 */
package com.lanrinex.reborn.bean;

public class GluPair {

    public GluEntity gluEntity1;
    public GluEntity gluEntity2;

    public GluEntity getGluEntity1() {
        return gluEntity1;
    }

    public void setGluEntity1(GluEntity gluEntity1) {
        this.gluEntity1 = gluEntity1;
    }

    public GluEntity getGluEntity2() {
        return gluEntity2;
    }

    public void setGluEntity2(GluEntity gluEntity2) {
        this.gluEntity2 = gluEntity2;
    }
}
