/*
 * Records one call of an SwFunction with its invoke and return times and a request id, plus a Long
 * key suUid exposed through getOID and setOID and a separate primitive fk field.
 */
package com.lanrinex.common;

import java.io.Serializable;

public class SwUsageLog implements Serializable, PersistentObject {
	private static final long serialVersionUID = 4003775931632872533L;

	/**
	 * Being a primitive long, fk defaults to 0 and cannot hold null, unlike suUid.
	 */
	private long fk;
	private Long suUid;
	private SwFunction func;
	private long invokeTime;
	private long returnTime;
	private String reqId;

	public SwUsageLog(){}
	
	/**
	 * Leaves suUid null and fk at 0 until a setter or setOID fills them.
	 */
	public SwUsageLog(SwFunction func, long invokeTime,
			long returnTime, String reqId) {
		this.func = func;
		this.invokeTime = invokeTime;
		this.returnTime = returnTime;
		this.reqId = reqId;
	}

	public Long getSuUid() {
		return suUid;
	}

	public void setSuUid(Long suUid) {
		this.suUid = suUid;
	}

	public long getInvokeTime() {
		return invokeTime;
	}

	public void setInvokeTime(long invokeTime) {
		this.invokeTime = invokeTime;
	}

	public long getReturnTime() {
		return returnTime;
	}

	public void setReturnTime(long returnTime) {
		this.returnTime = returnTime;
	}

	public SwFunction getFunc() {
		return func;
	}

	public void setFunc(SwFunction func) {
		this.func = func;
	}

	public long getFk() {
		return fk;
	}

	public void setFk(long fk) {
		this.fk = fk;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	@Override
	public Serializable getOID() {
		return suUid;
	}

	@Override
	public void setOID(Serializable oid) {
		// A key that is not a Long throws ClassCastException; a null key clears suUid.
		this.suUid = (Long) oid;
		
	}
}
