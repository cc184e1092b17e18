package com.lanrinex.orm;

import com.lanrinex.common.PersistentObject;

import java.io.Serializable;
import java.sql.Date;

/**
 * An uploaded picture of a patient (table m_report_image): a page of a blood, urine or herb
 * report of a day, or the portrait. The bytes are kept beside the path the file is served at.
 */
public class ReportImage implements Serializable, PersistentObject {
	private static final long serialVersionUID = 6250419356094830112L;

	private Long riUid;
	private Patient patient;
	private String type;
	private int page;
	private Date date;
	private byte[] image;
	private String imagePath;

	public ReportImage() {
	}

	public ReportImage(Patient patient, String type, int page, Date date, byte[] image, String imagePath) {
		this.patient = patient;
		this.type = type;
		this.page = page;
		this.date = date;
		this.image = image;
		this.imagePath = imagePath;
	}

	public Long getRiUid() {
		return riUid;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getPage() {
		return page;
	}

	public Date getDate() {
		return date;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public Serializable getOID() {
		return riUid;
	}

	@Override
	public void setOID(Serializable oid) {
		this.riUid = (Long) oid;
	}
}
