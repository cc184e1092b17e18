/*
 * Persistent lookup entity pairing an Integer key with a symptom name, referenced by Symptom
 * records.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;

public class SymptomType implements java.io.Serializable, PersistentObject
{

	private static final long serialVersionUID = -8206494060766023227L;

	private Integer stUid;//源UId
	private String stName;//名称

	public SymptomType()
	{

	}

	/**
	 * The key stays null here; it is set later through setStUid or setOID.
	 */
	public SymptomType(String stName)
	{
		this.stName = stName;
	}

	public Integer getStUid()
	{
		return stUid;
	}

	public void setStUid(Integer stUid)
	{
		this.stUid = stUid;
	}

	public String getStName()
	{
		return stName;
	}

	public void setStName(String stName)
	{
		this.stName = stName;
	}

	// Identifier attribute
	@Override
	public Serializable getOID()
	{
		return stUid;
	}

	// Setter of the id attribute
	@Override
	public void setOID(Serializable id)
	{
		// The key is an Integer, unlike the Long keys of the other entities in this package, so
		// passing a Long throws ClassCastException.
		this.stUid = (Integer) id;
	}
}
