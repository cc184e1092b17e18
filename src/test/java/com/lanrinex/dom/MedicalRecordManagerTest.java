/*
 * Tests MedicalRecordManager's reads and writes of patient, medical-record and account fields over
 * JSON-RPC, using UserManagerTest.newPatient to give each test a fresh account and patient. Each
 * write is checked by reading it back through getPatientInfo type 1, getCommonInfo or
 * getPortraitAndName. No call here writes treatment stages, so addTreatmentStage inserts them with
 * JDBC. The stage name that getCommonInfo reports depends on where the current time falls within
 * that row.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static com.lanrinex.dom.UserManagerTest.db;
import static com.lanrinex.dom.UserManagerTest.newPatient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MedicalRecordManagerTest {
	static final String MR = "com.lanrinex.dom.MedicalRecordManager.";

	/**
	 * Asserts code -1 before unwrapping, so a failed call shows up here instead of as a null or
	 * cast error later.
	 */
	private static Map<?, ?> value(String method, Object... params) throws Exception {
		Map<String, Object> r = cv(MR + method, params);
		assertEquals(-1L, r.get("code"));
		return (Map<?, ?>) r.get("value");
	}

	private static Map<?, ?> medicalRecord(Long pid) throws Exception {
		return (Map<?, ?>) value("getPatientInfo", pid, 1).get("medicalRecord");
	}

	/**
	 * Builds a map from alternating keys and values; an odd number of arguments throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	@Test
	public void saveOrUpdatePatientKeepsTheAccount() throws Exception {
		Long[] ids = newPatient("WEIGHT_WATCHER");
		// When patientUid is present, the call updates that patient and returns its uid.
		Map<String, Object> r = cv(MR + "saveOrUpdatePatient",
				map("patientUid", ids[1], "PName", "李四", "gender", "女", "birthday", "1990-03-04"));
		assertEquals(-1L, r.get("code"));
		assertEquals(ids[1], r.get("value"));
		Map<?, ?> mr = medicalRecord(ids[1]);
		assertEquals("李四", mr.get("pname"));
		assertEquals("1990-03-04", mr.get("birthday"));
		// The update leaves the patient linked to the account that created it.
		assertEquals(ids[0], cv(MR + "getUidByPid", ids[1]).get("value"));

		// Without a patientUid, a new patient is created.
		Map<String, Object> created = cv(MR + "saveOrUpdatePatient", map("PName", "新病人"));
		assertEquals(-1L, created.get("code"));
		Map<String, Object> account = cv(MR + "getUidByPid", created.get("value"));
		assertEquals(-1L, account.get("code")); // the new patient exists, with no account
		assertNull(account.get("value"));
	}

	@Test
	public void saveOrUpdateMedicalRecordUpdatesByMrUid() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		Object mrUid = medicalRecord(pid).get("mrUid");
		Map<String, Object> r = cv(MR + "saveOrUpdateMedicalRecord",
				map("mrUid", mrUid, "patient", map("patientUid", pid), "mrHeight", 172.5, "bloodType", "A"));
		assertEquals(-1L, r.get("code"));
		// Passing an mrUid updates that record and returns the same uid.
		assertEquals(mrUid, r.get("value"));
		assertEquals(172.5, medicalRecord(pid).get("mrHeight"));
		assertEquals("A", medicalRecord(pid).get("bloodType"));
	}

	@Test
	public void updatePatientInfoMergesTheGivenFields() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		// Both fields are set before the merge, to show that updatePatientInfo keeps fields its
		// maps leave out.
		cv(MR + "updatePatientField", pid, "gender", "男");
		cv(MR + "updateMedicalRecordField", pid, "bloodType", "O");
		assertEquals(-1L, cv(MR + "updatePatientInfo", map("patientUid", pid, "PName", "王五"),
				map("allergy", "青霉素")).get("code"));
		Map<?, ?> mr = medicalRecord(pid);
		assertEquals("王五", mr.get("pname"));
		assertEquals("男", mr.get("gender"));
		assertEquals("青霉素", mr.get("allergy"));
		assertEquals("O", mr.get("bloodType"));
		// An unknown patient with a null record map is rejected with -100.
		assertEquals(-100L, cv(MR + "updatePatientInfo", map("patientUid", -1L), null).get("code"));
	}

	@Test
	public void updatePatientFieldAndUpdateMedicalRecordField() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		assertEquals(-1L, cv(MR + "updatePatientField", pid, "birthday", "1970-01-31").get("code"));
		assertEquals(-1L, cv(MR + "updateMedicalRecordField", pid, "mrHeight", 180).get("code"));
		Map<?, ?> mr = medicalRecord(pid);
		assertEquals("1970-01-31", mr.get("birthday"));
		// The integer 180 reads back as the double 180.0.
		assertEquals(180.0, mr.get("mrHeight"));
		// viplevel and mrWeight are not accepted by these methods and give -100; an unknown
		// patient gives -112.
		assertEquals(-100L, cv(MR + "updatePatientField", pid, "viplevel", 3).get("code"));
		assertEquals(-100L, cv(MR + "updateMedicalRecordField", pid, "mrWeight", 60).get("code"));
		assertEquals(-112L, cv(MR + "updatePatientField", -1L, "PName", "x").get("code"));
	}

	/** A column the UPDATE cannot set is reported as a failed update, not as success. */
	@Test
	public void updateAccountFieldReportsAFailedUpdate() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		assertEquals(-1L, cv(MR + "updateAccountField", pid, "portrait_url", "/p/1.png").get("code"));
		assertEquals("/p/1.png", value("getPortraitAndName", pid).get("portraitUrl"));
		// An unknown plain column name gives -107, while a name carrying other characters is
		// refused with -100.
		assertEquals(-107L, cv(MR + "updateAccountField", pid, "no_such_column", "x").get("code"));
		assertEquals(-100L, cv(MR + "updateAccountField", pid, "role; --", "x").get("code"));
	}

	/** Type 0 gives both parts, the treatment stage only when the patient has one. */
	@Test
	public void getPatientInfoByType() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		Map<?, ?> v = value("getPatientInfo", pid, 0);
		// With no stage yet, type 0 holds only the medical record and type 2 alone gives -112;
		// type 3 is invalid.
		assertEquals(1, v.size());
		assertEquals(-112L, cv(MR + "getPatientInfo", pid, 2).get("code"));
		assertEquals(-100L, cv(MR + "getPatientInfo", pid, 3).get("code"));

		long day = 86400000L, now = System.currentTimeMillis();
		// A stage from ten days back to ten days ahead covers the current time.
		addTreatmentStage(pid, new Date(now - 10 * day), new Date(now + 10 * day));
		v = value("getPatientInfo", pid, 0);
		assertEquals(2, v.size());
		assertEquals(medicalRecord(pid), v.get("medicalRecord"));
		assertEquals(value("getPatientInfo", pid, 2).get("treatmentStage"), v.get("treatmentStage"));
	}

	private static void addTreatmentStage(Long pid, Date start, Date rehab) throws Exception {
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("INSERT INTO m_treatment_stage (treatment_start,"
				+ " rehab_start, monitor_start, recover_start, recover_end, patient_p_uid) VALUES (?, ?, ?, ?, ?, ?)")) {
			st.setDate(1, start);
			for (int i = 2; i <= 5; i++)
				st.setDate(i, rehab);
			st.setLong(6, pid);
			st.executeUpdate();
		}
	}

	@Test
	public void getCommonInfoNamesTheTreatmentStage() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		cv(MR + "updatePatientField", pid, "PName", "赵六");
		Map<?, ?> v = value("getCommonInfo", pid);
		assertEquals("赵六", v.get("pname"));
		// A new patient has VIP 0, the name used when there is no stage, and no portraitUrl key
		// because there is no portrait.
		assertEquals(0L, v.get("VIP"));
		assertEquals("治疗前", v.get("treatmentStage"));
		assertFalse(v.containsKey("portraitUrl"));
		long now = System.currentTimeMillis();
		// A stage spanning now by two days on either side switches the name.
		addTreatmentStage(pid, new Date(now - 86400000L * 2), new Date(now + 86400000L * 2));
		assertEquals("密集治疗期", value("getCommonInfo", pid).get("treatmentStage"));
		// An unknown patient gives -109.
		assertEquals(-109L, cv(MR + "getCommonInfo", -1L).get("code"));
	}

	@Test
	public void getPidByUidAndGetUidByPid() throws Exception {
		Long[] ids = newPatient("DIABETES");
		assertEquals(ids[1], cv(MR + "getPidByUid", ids[0]).get("value"));
		assertEquals(ids[0], cv(MR + "getUidByPid", ids[1]).get("value"));
		Map<String, Object> none = cv(MR + "getPidByUid", -1L);
		// An unknown account gives -112 with no value, and so does getPortraitAndName for an
		// unknown patient.
		assertEquals(-112L, none.get("code"));
		assertNull(none.get("value"));
		assertEquals(-112L, cv(MR + "getPortraitAndName", -1L).get("code"));
	}
}
