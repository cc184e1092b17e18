/*
 * Ties a function name to the SwVersion it belongs to, keyed by an Integer sfUid that getOID and
 * setOID read and write.
 */
package com.lanrinex.common;

import java.io.Serializable;

public class SwFunction implements Serializable, PersistentObject {
	private static final long serialVersionUID = 9116815336607061874L;

	private Integer sfUid;
	private SwVersion swVer;
	
	private String function;

	public SwFunction(){}
	public SwFunction(SwVersion swVer, String function){
		this.swVer = swVer;
		this.function = function;
	}
	public Integer getSfUid() {
		return sfUid;
	}

	public void setSfUid(Integer sfUid) {
		this.sfUid = sfUid;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public SwVersion getSwVer() {
		return swVer;
	}

	public void setSwVer(SwVersion swVer) {
		this.swVer = swVer;
	}

	@Override
	public Serializable getOID() {
		return sfUid;
	}

	@Override
	public void setOID(Serializable oid) {
		// The cast throws ClassCastException for any key that is not an Integer, such as a Long.
		this.sfUid = (Integer) oid;
	}
}
