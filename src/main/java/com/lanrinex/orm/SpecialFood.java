/*
 * Describes one special food item by name and unit, as a serializable persistent entity keyed by
 * an Integer that getOID and setOID read and write.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class SpecialFood implements Serializable,PersistentObject {

	private static final long serialVersionUID = -6483139532100122036L;
	private Integer sfUid;//特殊食品数据主键
	private String sfName;//特殊食品的名称
	private String sfUnit;//特殊食品的单位
	
	public SpecialFood() {
		super();
	}
	/**
	 * The key stays null until setSfUid or setOID assigns it.
	 */
	public SpecialFood(String sfName, String sfUnit) {
		super();
		this.sfName = sfName;
		this.sfUnit = sfUnit;
	}
	public Integer getSfUid() {
		return sfUid;
	}
	public void setSfUid(Integer sfUid) {
		this.sfUid = sfUid;
	}
	public String getSfName() {
		return sfName;
	}
	public void setSfName(String sfName) {
		this.sfName = sfName;
	}
	public String getSfUnit() {
		return sfUnit;
	}
	public void setSfUnit(String sfUnit) {
		this.sfUnit = sfUnit;
	}
	@Override
	public Serializable getOID() {
		return this.sfUid;
	}
	/**
	 * Passing a Long such as 3L throws ClassCastException.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.sfUid=(Integer)oid;
		
	}
}
