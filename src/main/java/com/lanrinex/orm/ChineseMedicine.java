/*
 * Describes one Chinese medicine by name, description and unit, as a serializable persistent
 * entity keyed by an Integer that getOID and setOID read and write directly.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class ChineseMedicine implements Serializable,PersistentObject {

	private static final long serialVersionUID = 1126102389140007814L;
	private Integer cmUid;// 中药数据主键
	private String cmName;// 中药NAME
	private String cmDesc;
	private String cmUnit;

	public ChineseMedicine() {
		super();
	}

	/**
	 * The key is not set here and stays null until setCmUid or setOID assigns it.
	 */
	public ChineseMedicine(String cmName, String cmDesc, String cmUnit) {
		super();
		this.cmName = cmName;
		this.cmDesc = cmDesc;
		this.cmUnit = cmUnit;
	}

	public Integer getCmUid() {
		return cmUid;
	}

	public void setCmUid(Integer cmUid) {
		this.cmUid = cmUid;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}

	public String getCmDesc() {
		return cmDesc;
	}

	public void setCmDesc(String cmDesc) {
		this.cmDesc = cmDesc;
	}

	public String getCmUnit() {
		return cmUnit;
	}

	public void setCmUnit(String cmUnit) {
		this.cmUnit = cmUnit;
	}

	@Override
	public Serializable getOID() {
		return this.cmUid;
	}

	/**
	 * Only an Integer fits this cast; a Long identifier such as 7L throws ClassCastException.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.cmUid=(Integer)oid;
	}

}
