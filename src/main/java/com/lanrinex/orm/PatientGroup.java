/*
 * Names a group of patients with a creation time and a list of members, as a serializable
 * persistent entity keyed by a Long.
 */
package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class PatientGroup implements Serializable,PersistentObject{

	  private static final long serialVersionUID = 7649170654592374408L;
	  private Long pgUid;
	  private String groupName;
	  private Timestamp createDate; // 群组的创建日期
	  /**
	   * Members are held only here; each Patient keeps its own separate group list.
	   */
	  private List<Patient> patients;
	  
	  public PatientGroup() {
		super();
	}
	  
	
	/**
	 * Keeps the list passed in as is, so later changes to that list show up in the group.
	 */
	public PatientGroup(String groupName, Timestamp createDate,
			List<Patient> patients) {
		super();
		this.groupName = groupName;
		this.createDate = createDate;
		this.patients = patients;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Timestamp timestamp) {
		this.createDate = timestamp;
	}
	/**
	 * These accessors read and write pgUid, the same field getOID and setOID use.
	 */
	public Long getPatientGroupUid() {
		return pgUid;
	}
	public void setPatientGroupUid(Long patientGroupUid) {
		this.pgUid = patientGroupUid;
	}
	public List<Patient> getPatients() {
		return patients;
	}
	public void setPatients(List<Patient> patients) {
		this.patients = patients;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Override
	public Serializable getOID() {
		return this.pgUid;
	}

	/**
	 * Requires a Long or null.
	 */
	@Override
	public void setOID(Serializable oid) {
		this.pgUid=(Long)oid;
	}
	 
	 


	
}
