/*
 * Stores the client OS version, client software version and hardware description reported for an
 * Account, with a timestamp and a Long key suvUid that getOID and setOID use.
 */
package com.lanrinex.common;

import java.io.Serializable;
import java.sql.Timestamp;

public class SwUserVersion implements Serializable, PersistentObject {
	private static final long serialVersionUID = -585259081018084494L;

	private Long suvUid;
	private String clientOSVer;
	private String clientSwVer;
	private String clientHwDesc;
	private Account account;	
	private Timestamp date;

	public SwUserVersion(){}	
	/**
	 * Leaves suvUid and date null; nothing in this class fills them, so they stay null until a
	 * setter or setOID is called.
	 */
	public SwUserVersion(String clientOSVer, String clientSwVer, 
			String clientHwDesc, Account account){
		this.clientOSVer = clientOSVer;
		this.clientSwVer = clientSwVer;
		this.clientHwDesc = clientHwDesc;
		this.account = account;
	}
	public Long getSuvUid() {
		return suvUid;
	}

	public void setSuvUid(Long svUid) {
		this.suvUid = svUid;
	}

	public String getClientOSVer() {
		return clientOSVer;
	}

	public void setClientOSVer(String clientOSVer) {
		this.clientOSVer = clientOSVer;
	}

	public String getClientSwVer() {
		return clientSwVer;
	}

	public void setClientSwVer(String clientSwVer) {
		this.clientSwVer = clientSwVer;
	}

	public String getClientHwDesc() {
		return clientHwDesc;
	}

	public void setClientHwDesc(String clientHwDesc) {
		this.clientHwDesc = clientHwDesc;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public Timestamp getDate() {
		return date;
	}
	public void setDate(Timestamp date) {
		this.date = date;
	}

	@Override
	public Serializable getOID() {
		return suvUid;
	}

	@Override
	public void setOID(Serializable oid) {
		// Only Long keys are accepted; any other Serializable throws ClassCastException, and null
		// resets suvUid.
		this.suvUid = (Long)oid;
		
	}


}
