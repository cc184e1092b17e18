/*
 * Plain holder for two GluEntity values. The fields are public, so callers may read or write them
 * directly as well as through the accessors, and both ways reach the same field.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.GluEntity;

/**
 * Holds a pair of blood-glucose entries.
 */
public class GluPair{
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
