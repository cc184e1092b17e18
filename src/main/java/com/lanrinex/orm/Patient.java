/*
 * Represents one patient with account, name, gender, birth date, VIP level and the groups they
 * belong to, as a serializable persistent entity keyed by a Long. The groups list here and the
 * patients list in PatientGroup are separate fields, so a link must be written on both sides for
 * each side to see it.
 */
package com.lanrinex.orm;

import com.lanrinex.common.Account;
import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class Patient implements Serializable, PersistentObject {
	
	private static final long serialVersionUID = -4839824829808719404L;

    /**
     * Stores the list reference it is given and is null until setPatientGroups is called.
     */
    private List<PatientGroup> patientGroups;
	
    // 个体(Patient) 固定数据
	private Integer viplevel;// vip级别
	private Account account;// 个体账号
	private String PName;// 个体姓名
	private String gender;// 个体性别
	private Date birthday;// 个体出生日期
	private Long patientUid;// 个体UID

	public Patient() {
		super();
	}

	/**
	 * Creates an instance carrying only the identifier, with all other fields null.
	 */
	public Patient(Long patientID) {
		super();
		this.patientUid = patientID;
	}

	/**
	 * Leaves patientUid and viplevel null; the key comes later through setPatientUid or setOID.
	 */
	public Patient(Account account, String PName, String gender,
			Date Birthday) {
		super();
		this.account = account;
		this.PName = PName;
		this.gender = gender;
		this.birthday = Birthday;
	}

	public Long getPatientUid() {
		return patientUid;
	}

	public void setPatientUid(Long patientUid) {
		this.patientUid = patientUid;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public String getPName() {
		return PName;
	}

	public void setPName(String PName) {
		this.PName = PName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date Birthday) {
		this.birthday = Birthday;
	}

	public Integer getViplevel() {
		return viplevel;
	}

	public void setViplevel(Integer viplevel) {
		this.viplevel = viplevel;
	}

	
	public List<PatientGroup> getPatientGroups() {
		return patientGroups;
	}

	public void setPatientGroups(List<PatientGroup> patientGroups) {
		this.patientGroups = patientGroups;
	}

	@Override
	public Serializable getOID() {
		return this.patientUid;
	}

	@Override
	public void setOID(Serializable oid) {
		this.patientUid=(Long) oid;
	}


}
