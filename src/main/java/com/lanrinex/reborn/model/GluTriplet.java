/*
 * Adds a third GluEntity to GluPair's two, so a triplet can be passed wherever a GluPair is
 * expected.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.GluEntity;

/**
 * Holds three blood-glucose entries.
 */
public class GluTriplet extends GluPair{
	public GluEntity gluEntity3;

	public GluEntity getGluEntity3() {
		return gluEntity3;
	}

	public void setGluEntity3(GluEntity gluEntity3) {
		this.gluEntity3 = gluEntity3;
	}
}
