/*
 * Tests AdminPageManager's remote calls against one patient whose records for two days are
 * inserted straight into the tables with SQL in @BeforeClass, so the list calls can be checked
 * cell by cell. The table views take the account uid as a string and a millis-string range
 * FROM..TO, and return one entry per day, oldest first. The schedule and prescription tests make
 * their own patients, so their writes never show up in the shared patient's views.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrinex.TestServer;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdminPageManagerTest {
	/**
	 * Prefixed to a method name to form the full JSON-RPC method name.
	 */
	private static final String A = "com.lanrinex.dom.AdminPageManager.";
	/**
	 * Milliseconds per day (24 * 60 * 60 * 1000), used in the treatment-stage arithmetic.
	 */
	private static final long DAY = 86400000L;
	private static String phone, uid;
	private static Long pid;
	/** The table views' range: 2024-03-01 and 2024-03-02, as millis strings. */
	private static final String FROM = "" + Date.valueOf("2024-03-01").getTime(), TO = "" + Date.valueOf("2024-03-02").getTime();

	/**
	 * Unlike cv, this returns the raw result, for calls that answer something other than a
	 * code/value map.
	 */
	static Object call(String method, Object... params) throws Exception {
		return TestServer.call(A + method, params).getResult();
	}

	/** A new account with a patient; returns {accUid, patientUid}. */
	static Long[] newPatient(String phone) throws Exception {
		Long aid = (Long) cv("com.lanrinex.dom.UserManager.createUser", phone, "pw").get("value");
		return new Long[] {aid, (Long) cv("com.lanrinex.dom.UserManager.createPatient", aid, "DIABETES").get("value")};
	}

	/** On 2024-03-01 one record of each kind the table views show; on 03-02 a glucose and a urine image. */
	@BeforeClass
	public static void patient() throws Exception {
		phone = TestServer.newPhone();
		Long[] ids = newPatient(phone);
		uid = ids[0].toString();
		pid = ids[1];
		// d0 falls on the first day of the range and d1 on the second.
		Timestamp d0 = Timestamp.valueOf("2024-03-01 10:00:00"), d1 = Timestamp.valueOf("2024-03-02 20:00:00");
		// Two glucose rows: period 0 on day one and period 5 on day two, which listTableGlucose
		// places at those indexes of each day's eight slots.
		Rows.exec("insert into m_glucose (patient_p_uid, rec_time, day_period, glucose_mmol) values (?,?,0,5.5),(?,?,5,7.0)", pid, d0, pid, d1);
		// The `other` note is what listOther returns for day one.
		Rows.exec("insert into m_vitals (patient, rec_time, day_period, weight, diastolic, systolic, `other`) values (?,?,0,60,80,120,'头晕')", pid, d0);
		Rows.exec("insert into m_exercise (patient_p_uid, rec_time, day_period, step_count) values (?,?,0,3000)", pid, d0);
		// The subqueries pick dictionary rows: the lowest ins_uid with insulin_type 0, a western
		// medicine by name, the lowest cm_uid and a food by name. These rows must exist before the
		// class runs, or the inserts fail or store nulls.
		Rows.exec("insert into dm_insulin_usage (patient_p_uid, rec_time, day_period, insulin_ins_uid, iu_dosage) values (?,?,0,(select min(ins_uid) from dm_insulin where insulin_type=0),8)", pid, d0);
		Rows.exec("insert into dm_western_medicine_usage (patient_p_uid, rec_time, day_period, western_medicine_wm_uid, wmu_dosage) values (?,?,0,(select wm_uid from dm_western_medicine where wm_name_cn='二甲双胍'),500)", pid, d0);
		Rows.exec("insert into dm_chinese_medicine_usage (patient_p_uid, rec_time, day_period, chinese_medicine_cm_uid, cmu_dosage) values (?,?,0,(select min(cm_uid) from dm_chinese_medicine),2)", pid, d0);
		Rows.exec("insert into dm_special_food_usage (patient, rec_time, day_period, special_food_sf_uid, sfu_dosage) values (?,?,0,(select sf_uid from dm_special_food where sf_name='甜品'),1)", pid, d0);
		Rows.exec("insert into m_blood_report (patient, rec_time, day_period, cholesterol, triglyceride, hemoglobin, insulin, c_peptide) values (?,?,0,4.1,1.2,130,9,0.8)", pid, d0);
		Rows.exec("insert into m_urine_report (patient, rec_time, day_period, ketonuria, urine_protein, urine_glucose) values (?,?,0,'-','+','++')", pid, d0);
		// Only paths are stored. The blood image is on day one and the urine image on day two,
		// matching the days listBlood and listUrine show them on.
		Rows.exec("insert into m_report_image (p_uid, `type`, `page`, `date`, image_path) values (?,'blood',1,'2024-03-01','/b.jpg'),(?,'urine',1,'2024-03-02','/u.jpg')", pid, pid);
	}

	@Test
	public void login() throws Exception {
		// login answers a plain boolean: a password differing only in case and an unknown phone
		// both give false.
		assertEquals(true, call("login", phone, "pw"));
		assertEquals(false, call("login", phone, "pW"));
		assertEquals(false, call("login", TestServer.newPhone(), "pw"));
	}

	@Test
	public void listTableGlucose() throws Exception {
		// One eight-slot row per day, values as strings and empty slots null: 5.5 at slot 0 on
		// 03-01 and 7.0 at slot 5 on 03-02.
		assertEquals(Arrays.asList(Arrays.asList("5.5", null, null, null, null, null, null, null),
				Arrays.asList(null, null, null, null, null, "7.0", null, null)), call("listTableGlucose", uid, FROM, TO));
	}

	@Test
	public void listBasicStandards() throws Exception {
		// Only the first day's map is checked. Its values are strings with one decimal, and the
		// pressure reads systolic/diastolic.
		Map<?, ?> day = (Map<?, ?>) ((List<?>) call("listBasicStandards", uid, FROM, TO)).get(0);
		assertEquals("60.0", day.get("weight"));
		assertEquals("20.8", day.get("BMI"));
		assertEquals("3000.0", day.get("count"));
		assertEquals("120.0/80.0", day.get("bloodPressure"));
	}

	@Test
	public void listInsulin() throws Exception {
		Map<?, ?> day = (Map<?, ?>) ((List<?>) call("listInsulin", uid, FROM, TO)).get(0);
		// The 8 units count under long_term, and the other two kinds show 0.0 for the day.
		assertEquals(Arrays.asList("8.0", "0.0", "0.0"), Arrays.asList(day.get("long_term"), day.get("medi_term"), day.get("short_term")));
	}

	@Test
	public void listWMedicine() throws Exception {
		// "name" lists the medicines, and "value" has one list per day with one dose per name:
		// [[500.0], [0.0]].
		Map<?, ?> map = (Map<?, ?>) call("listWMedicine", uid, FROM, TO);
		assertEquals(Arrays.asList("二甲双胍"), map.get("name"));
		assertEquals(Arrays.asList(Arrays.asList(500.0), Arrays.asList(0.0)), map.get("value"));
	}

	@Test
	public void listCMedicine() throws Exception {
		// The first entry of each day's list carries the inserted dose: 2.0 on day one and 0.0 on
		// day two.
		List<?> days = (List<?>) call("listCMedicine", uid, FROM, TO);
		assertEquals(2.0, ((List<?>) days.get(0)).get(0));
		assertEquals(0.0, ((List<?>) days.get(1)).get(0));
	}

	@Test
	public void listFood() throws Exception {
		// One entry per day, null for a day without food.
		assertEquals(Arrays.asList("甜品", null), call("listFood", uid, FROM, TO));
	}

	@Test
	public void listOther() throws Exception {
		assertEquals(Arrays.asList("头晕", null), call("listOther", uid, FROM, TO));
	}

	@Test
	public void listBlood() throws Exception {
		// Five values as strings, then the day's images as a quoted list with HOSTADDRESS before
		// the stored path. A day with neither a report nor an image is all null.
		assertEquals(Arrays.asList(Arrays.asList("4.1", "1.2", "130.0", "9.0", "0.8", "['" + AdminPageManager.HOSTADDRESS + "/b.jpg']"),
				Arrays.asList(null, null, null, null, null, null)), call("listBlood", uid, FROM, TO));
	}

	@Test
	public void listUrine() throws Exception {
		// The column order is urine_protein, ketonuria, urine_glucose, which differs from the
		// insert, so the values read "+", "-", "++". Day two's row holds only its image.
		assertEquals(Arrays.asList(Arrays.asList("+", "-", "++", null),
				Arrays.asList(null, null, null, "['" + AdminPageManager.HOSTADDRESS + "/u.jpg']")), call("listUrine", uid, FROM, TO));
	}

	@Test
	public void getPidByUid() throws Exception {
		// getPidByUid takes the uid as a number, unlike the table views.
		assertEquals(pid, call("getPidByUid", Long.valueOf(uid)));
	}

	@Test
	public void setTreatmentStage() throws Exception {
		long start = Date.valueOf("2024-03-01").getTime();
		// Given only a start date, with the four later dates null, the server fills in the rest.
		assertEquals(-1L, cv(A + "setTreatmentStage", pid, start, null, null, null, null).get("code"));
		Map<?, ?> stage = (Map<?, ?>) ((Map<?, ?>) cv("com.lanrinex.dom.MedicalRecordManager.getPatientInfo", pid, 2L).get("value")).get("treatmentStage");
		// rehabStart is start + 20 days, and recoverEnd is start + (20 + 150 + 180 + 365) = start
		// + 715 days. Both are read back as millis through getPatientInfo.
		assertEquals(start + 20 * DAY, stage.get("rehabStart"));
		assertEquals(start + (20 + 150 + 180 + 365) * DAY, stage.get("recoverEnd"));
		// only some of the later dates, or dates out of order
		assertEquals(-100L, cv(A + "setTreatmentStage", pid, start, start, null, null, null).get("code"));
		// Every date is given, but the second falls one day before the start.
		assertEquals(-100L, cv(A + "setTreatmentStage", pid, start, start - DAY, start, start, start).get("code"));
		// a patient that does not exist cannot be saved
		assertEquals(-107L, cv(A + "setTreatmentStage", -1L, start, null, null, null, null).get("code"));
	}

	@Test
	public void setAndGetTySchedule() throws Exception {
		// A fresh patient has no schedule yet, so the first get answers -109.
		Long p = newPatient(TestServer.newPhone())[1];
		assertEquals(-109L, cv(A + "getTySchedule", p).get("code"));
		assertEquals(-1L, cv(A + "setTySchedule", p, "07:00", "12:00", "18:30", "22:00", 8000L).get("code"));
		// A second set for the same patient replaces the first, so the get reads back "07:30:00"
		// and 6000.
		assertEquals(-1L, cv(A + "setTySchedule", p, "07:30", "12:00", "18:30", "22:00", 6000L).get("code"));
		Map<?, ?> schedule = (Map<?, ?>) cv(A + "getTySchedule", p).get("value");
		assertEquals("07:30:00", schedule.get("breakfastTime"));
		assertEquals(6000L, schedule.get("stepCount"));
	}

	/**
	 * Builds addTyPrescription's argument map. The insulin plan runs 30 days from insulinStart.
	 * The western medicine starts 2024-03-01 and runs 100000 days. The Chinese medicine is copied
	 * from it with days set to 1 and no dose, so it has run out when listed.
	 */
	private static Map<String, Object> rx(Long patient, String insulinStart, double morningL) {
		Map<String, Object> insulin = new LinkedHashMap<String, Object>();
		insulin.put("days", 30L);
		insulin.put("iuDosageMorningL", morningL);
		insulin.put("startDate", insulinStart);
		Map<String, Object> wm = new LinkedHashMap<String, Object>();
		wm.put("days", 100000L);
		wm.put("wmuDosageMorning", 500.0);
		wm.put("startDate", "2024-03-01 00:00:00");
		// The copy constructor copies wm's entries, so the changes below leave wm untouched.
		Map<String, Object> cm = new LinkedHashMap<String, Object>(wm);
		cm.put("days", 1L);
		cm.remove("wmuDosageMorning");
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("patientUid", patient);
		map.put("rxInsulin", insulin);
		map.put("rxWM", Arrays.asList(wm));
		map.put("rxCM", Arrays.asList(cm));
		return map;
	}

	@Test
	public void addAndListTyPrescription() throws Exception {
		// other is a second patient whose later plan checks that the listing filters by patient.
		Long p = newPatient(TestServer.newPhone())[1], other = newPatient(TestServer.newPhone())[1];
		assertEquals(-1L, cv(A + "addTyPrescription", rx(p, "2024-03-01 00:00:00", 4.0)).get("code"));
		assertEquals(-1L, cv(A + "addTyPrescription", rx(p, "2024-04-01 00:00:00", 6.0)).get("code"));
		// another patient's later insulin plan must not hide this patient's latest
		assertEquals(-1L, cv(A + "addTyPrescription", rx(other, "2024-05-01 00:00:00", 8.0)).get("code"));
		Map<?, ?> map = (Map<?, ?>) cv(A + "listTyPrescription", p).get("value");
		// p's newer plan (04-01, 6.0) is listed, not the first one and not other's 05-01 plan.
		assertEquals(6.0, ((Map<?, ?>) map.get("rxInsulin")).get("iuDosageMorningL"));
		// western medicine still within its days is listed, the one-day Chinese one has run out
		assertEquals(2, ((List<?>) map.get("rxWM")).size());
		assertTrue(((List<?>) map.get("rxCM")).isEmpty());
		// An unknown patient uid answers -100.
		assertEquals(-100L, cv(A + "addTyPrescription", rx(-1L, "2024-03-01 00:00:00", 4.0)).get("code"));
	}
}
