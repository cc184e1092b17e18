/*
 * Extends GluPair with a third GluEntity slot and keeps the first two slots and their accessors.
 */
package com.lanrinex.reborn.bean;

public class GluTriplet extends GluPair {

    public GluEntity gluEntity3;

    public GluEntity getGluEntity3() {
        return gluEntity3;
    }

    public void setGluEntity3(GluEntity gluEntity3) {
        this.gluEntity3 = gluEntity3;
    }
}
