/*
 * Describes one insulin product by name, unit and InsulinType, as a serializable persistent entity
 * keyed by an Integer through getOID and setOID.
 */
package com.lanrinex.orm;

import com.lanrinex.api.InsulinType;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class Insulin implements Serializable, PersistentObject {

	private static final long serialVersionUID = -1687768449843304544L;
	private Integer insUid;// 胰岛素数据数据主键
	private InsulinType insulinType; // 胰岛素的类型（短效，长效）
	private String insName; // 胰岛素名称
	private String insUnit; // 胰岛素单位

	public Insulin() {
		super();
	}

	/**
	 * Parameters come in the order name, unit, type, while the fields are assigned name, type,
	 * unit. The type goes through setInsulinType, so logic added to that setter also runs here.
	 */
	public Insulin(String insName, String insUnit, InsulinType insulinType) {
		super();
		this.insName = insName;
		setInsulinType(insulinType);
		this.insUnit = insUnit;
	}

	public Integer getInsUid() {
		return insUid;
	}

	public void setInsUid(Integer insUid) {
		this.insUid = insUid;
	}

	public String getInsName() {
		return insName;
	}

	public void setInsName(String insName) {
		this.insName = insName;
	}

	public String getInsUnit() {
		return insUnit;
	}

	public void setInsUnit(String insUnit) {
		this.insUnit = insUnit;
	}

	public InsulinType getInsulinType() {
		return insulinType;
	}

	public void setInsulinType(InsulinType insulinType) {
		this.insulinType = insulinType;
	}

	@Override
	public Serializable getOID() {
		return this.insUid;
	}

	/**
	 * Only an Integer is accepted; a Long key throws ClassCastException.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.insUid=(Integer)oid;
	}

}
