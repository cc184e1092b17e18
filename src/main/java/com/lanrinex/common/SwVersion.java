/*
 * Describes one server release: the server software and database versions, current, minimum and
 * maximum client versions per mobile platform, an APK download URL and an Android change log,
 * keyed by a Long svUid that getOID and setOID use.
 */
package com.lanrinex.common;

import java.io.Serializable;
import java.sql.Timestamp;

public class SwVersion implements Serializable, PersistentObject{
	private static final long serialVersionUID = -585259081018084494L;

	private String androidChangeLog;
	private String apkUrl;
	private Long svUid;
	private String serverSwVer;
	private String serverDbVer;
	private String currentAndroidClientVer;
	private String currentIosClientVer;
	/**
	 * Version limits are kept as plain strings; nothing here compares them, so any ordering of
	 * minimum and maximum is left to callers.
	 */
	private String maxAndroidVer;
	private String minAndroidVer;
	private String minIosVer;
	
	/**
	 * Timestamp of the release record; stays null unless setDate is called.
	 */
	private Timestamp date;

	public SwVersion(){}
	/**
	 * Sets only the two server versions; the client limits, URL and change log stay null, and date
	 * is explicitly null until set.
	 */
	public SwVersion(String serverSwVer, String serverDbVer){
		this.serverSwVer = serverSwVer;
		this.serverDbVer = serverDbVer;
		this.date = null;
	}
	public Long getSvUid() {
		return svUid;
	}

	public void setSvUid(Long svUid) {
		this.svUid = svUid;
	}

	public String getServerSwVer() {
		return serverSwVer;
	}

	public void setServerSwVer(String serverSwVer) {
		this.serverSwVer = serverSwVer;
	}

	public String getServerDbVer() {
		return serverDbVer;
	}

	public void setServerDbVer(String serverDbVer) {
		this.serverDbVer = serverDbVer;
	}

	public Timestamp getDate() {
		return date;
	}
	public void setDate(Timestamp date) {
		this.date = date;
	}

	@Override
	public Serializable getOID() {
		return svUid;
	}

	@Override
	public void setOID(Serializable oid) {
		// Only Long keys are accepted; a null key resets svUid to null.
		this.svUid = (Long)oid;
		
	}
	public String getCurrentIosClientVer() {
		return currentIosClientVer;
	}
	public void setCurrentIosClientVer(String currentIosClientVer) {
		this.currentIosClientVer = currentIosClientVer;
	}
	public String getCurrentAndroidClientVer() {
		return currentAndroidClientVer;
	}
	public void setCurrentAndroidClientVer(String currentAndroidClientVer) {
		this.currentAndroidClientVer = currentAndroidClientVer;
	}
	public String getMinIosVer() {
		return minIosVer;
	}
	public void setMinIosVer(String minIosVer) {
		this.minIosVer = minIosVer;
	}
	public String getMinAndroidVer() {
		return minAndroidVer;
	}
	public void setMinAndroidVer(String minAndroidVer) {
		this.minAndroidVer = minAndroidVer;
	}
	public String getApkUrl() {
		return apkUrl;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public String getMaxAndroidVer() {
		return maxAndroidVer;
	}
	public void setMaxAndroidVer(String maxAndroidVer) {
		this.maxAndroidVer = maxAndroidVer;
	}
	public String getAndroidChangeLog() {
		return androidChangeLog;
	}
	public void setAndroidChangeLog(String androidChangeLog) {
		this.androidChangeLog = androidChangeLog;
	}


}
