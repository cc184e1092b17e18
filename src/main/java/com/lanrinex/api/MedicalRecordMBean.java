package com.lanrinex.api;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;

import java.lang.reflect.InvocationTargetException;

public interface MedicalRecordMBean {

	public abstract ReturnCV saveOrUpdatePatient(Patient currentPatient);

	public abstract ReturnCV saveOrUpdateMedicalRecord(MedicalRecord mRecord);

	/**
	 * getPidByUid and getUidByPid map in opposite directions between a user id and a patient id.
	 */
	public abstract ReturnCV getPidByUid(Long userId);
	
	public abstract ReturnCV getUidByPid(Long patient);

	/**
	 * 
	 * @param patient
	 * @param record
	 */

	public ReturnCV updatePatientInfo(Patient patient, MedicalRecord record) throws NoSuchMethodException,
			SecurityException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException;

	public abstract ReturnCV getPatientInfo(Long patientId, Integer classNo);

	public abstract ReturnCV getCommonInfo(Long patientId);
	
	/**
	 * fetches patient's name and portrait.
	 * @param patientId
	 */
	public ReturnCV getPortraitAndName(Long patientId);
	
	/**
	 * Update a column from a patient object
	 * @param patientId
	 * @param field name of the field to update
	 * @param value 
	 */
	public ReturnCV updatePatientField(Long patientId, String field, Object value);
	/**
	 * Same field-and-value form as updatePatientField, applied to the patient's medical record and
	 * to its account, both found by the patient's id.
	 */
	public ReturnCV updateMedicalRecordField(Long patientId, String field, Object value);
	public ReturnCV updateAccountField(Long patientId, String field, Object value);
	
}
