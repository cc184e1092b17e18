/*
 * Tests DmDataInputManager.saveAllRecord and its single-record save and delete calls by reading
 * the results back through DmPatientQueryManager, HomePageManager and direct Hibernate queries.
 * Records are plain maps: map pairs keys with values, rec adds recTime and dayPeriod, and save
 * wraps a batch with its patient and returns only the reply code. saveDay fills one day with every
 * kind of record, and DmBulkAndTableQueryManagerTest reuses it, depending on its amounts.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanrinex.TestServer;
import com.lanrinex.orm.SpecialFoodUsage;
import com.lanrinex.util.HibernateUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

public class DmDataInputManagerTest {

	/**
	 * Prefixed to "Class.method" to form the full JSON-RPC method name.
	 */
	static final String M = "com.lanrinex.dom.";

	/** The patient of a new account. */
	static Long newPatient() throws Exception {
		Object aid = cv(M + "UserManager.createUser", TestServer.newPhone(), "pw").get("value");
		// createPatient needs the account id that createUser has just returned.
		return (Long) cv(M + "UserManager.createPatient", aid, "DIABETES").get("value");
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Keys sit at even indexes with their values right after, so an odd count throws on the
		// last key.
		for (int i = 0; i < kv.length; i += 2)
			map.put((String) kv[i], kv[i + 1]);
		return map;
	}

	/** A record of the given day and time ("yyyy-MM-dd", "HH:mm") with its other fields. */
	static Map<String, Object> rec(String day, String time, String period, Object... kv) {
		Map<String, Object> map = map(kv);
		// ":00" is appended, so "07:30" on "2024-03-05" gives "2024-03-05 07:30:00".
		map.put("recTime", day + " " + time + ":00");
		map.put("dayPeriod", period);
		return map;
	}

	static Object save(Long pid, Object... kv) throws Exception {
		Map<String, Object> dataMap = map(kv);
		// The patient goes as a nested map holding only patientUid. It is put after kv, so any
		// "patient" in kv is replaced.
		dataMap.put("patient", map("patientUid", pid));
		return cv(M + "DmDataInputManager.saveAllRecord", dataMap).get("code");
	}

	/** One of every kind of record on the day (dictionary rows of db/data.sql). */
	static void saveDay(Long pid, String d) throws Exception {
		// A kind holding a single record is sent as one map, and a kind holding several as a list.
		// The day gets glucose 6.5 at 07:30, insulin 4 + 2 units of ids 1 and 3, 500 of wmUid 1, 3
		// of cmUid 2, food sfUid 1 and 16000 steps.
		assertEquals(-1L, save(pid, "tyScheduleUsage", map("date", d, "breakfastOnTime", true, "score", 80L),
				"glucose", rec(d, "07:30", "BEFORE_BREAKFAST", "glucoseMmol", 6.5),
				"vitals", rec(d, "08:00", "BEFORE_BREAKFAST", "weight", 60.5, "diastolic", 80L, "systolic", 120L, "other", "note"),
				"insulinUsage", Arrays.asList(rec(d, "07:40", "BEFORE_BREAKFAST", "insulin", map("insUid", 1L), "iuDosage", 4L),
						rec(d, "11:40", "BEFORE_LUNCH", "insulin", map("insUid", 3L), "iuDosage", 2L)),
				"westernMedicineUsage", Arrays.asList(rec(d, "12:00", "BEFORE_LUNCH", "westernMedicine", map("wmUid", 1L), "wmuDosage", 500L)),
				"chineseMedicineUsage", Arrays.asList(rec(d, "18:00", "BEFORE_DINNER", "chineseMedicine", map("cmUid", 2L), "cmuDosage", 3L)),
				"specialFoodUsage", Arrays.asList(rec(d, "15:00", "AFTER_LUNCH", "specialFood", map("sfUid", 1L))),
				"exercise", rec(d, "20:00", "AFTER_DINNER", "stepCount", 16000L),
				"bloodReport", rec(d, "09:00", "AFTER_BREAKFAST", "cholesterol", 4.5),
				"urineReport", rec(d, "09:00", "AFTER_BREAKFAST", "ketonuria", "+")));
	}

	@Test
	public void saveAllRecordStoresEveryKindThatListDailyRecordsReads() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		Map<?, ?> day = (Map<?, ?>) cv(M + "DmPatientQueryManager.listDailyRecords", pid, "2024-03-05").get("value");
		// The BEFORE_BREAKFAST reading fills slot 0, and the other slots read 0.0.
		assertEquals(Arrays.asList(6.5, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0), day.get("glucose"));
		// Insulin sums 4 + 2 = 6.0 and splits the amounts by kind.
		assertEquals(map("sum", 6.0, "spec", map("LONG_ACTING", 4.0, "SHORT_ACTING", 2.0)), day.get("insulin"));
		assertEquals(map("sum", 500.0, "spec", map("二甲双胍", 500.0)), day.get("wmusage"));
		assertEquals(map("sum", 3.0, "spec", map("2号胶囊", 3.0)), day.get("cmusage"));
		// br and ur are true because the day has a blood and a urine report, and the pressures
		// stay Longs.
		assertEquals(Arrays.asList(60.5, 80L, 120L, 16000L, Arrays.asList("甜品"), Arrays.asList("note"), true, true),
				Arrays.asList(day.get("wt"), day.get("diastolic"), day.get("systolic"), day.get("exercise"),
						day.get("sfusage"), day.get("other"), day.get("br"), day.get("ur")));
		// one log entry per glucose, insulin time, weight, pressure, WM time, CM time, exercise, special food
		assertEquals(9, ((List<?>) day.get("log")).size());
		// The two insulin times count separately, so the eight kinds give 9 entries. The first is
		// the earliest, the 07:30 glucose, its time in Timestamp's text form with ".0".
		assertEquals("2024-03-05 07:30:00.0", ((Map<?, ?>) ((List<?>) day.get("log")).get(0)).get("time"));
	}

	/** Given their ids, the day's schedule row and a Vitals take only the fields sent. */
	@Test
	public void saveAllRecordMergesTheSentFieldsIntoAnExistingScheduleRowAndVitals() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		// call is used because the result is a plain list. Entry 0 carries the schedule row's id
		// and entry 3 the vitals id.
		List<?> plan = (List<?>) TestServer.call(M + "HomePageManager.getScheduleList", pid, "2024-03-05").getResult();
		Object tsuUid = ((Map<?, ?>) plan.get(0)).get("rec_id"), vitalsUid = ((Map<?, ?>) plan.get(3)).get("rec_id");
		// Only lunchOnTime and systolic are sent with the ids.
		assertEquals(-1L, save(pid, "tyScheduleUsage", map("tsuUid", tsuUid, "lunchOnTime", true),
				"vitals", map("vitalsUid", vitalsUid, "systolic", 130L)));
		Map<?, ?> day = (Map<?, ?>) cv(M + "DmPatientQueryManager.listDailyRecords", pid, "2024-03-05").get("value");
		// Weight and diastolic from saveDay stay as they were, and systolic becomes 130.
		assertEquals(Arrays.asList(60.5, 80L, 130L), Arrays.asList(day.get("wt"), day.get("diastolic"), day.get("systolic")));
		plan = (List<?>) TestServer.call(M + "HomePageManager.getScheduleList", pid, "2024-03-05").getResult();
		// Entry 0 stays checked from breakfastOnTime, and entry 5 is now checked from lunchOnTime.
		assertEquals(Arrays.asList(true, true), Arrays.asList(((Map<?, ?>) plan.get(0)).get("checked"), ((Map<?, ?>) plan.get(5)).get("checked")));
	}

	@Test
	public void aBloodReportSavedAloneAnswersItsId() throws Exception {
		Map<String, Object> dataMap = map("bloodReport", rec("2024-03-05", "09:00", "AFTER_BREAKFAST", "cholesterol", 4.5),
				"patient", map("patientUid", newPatient()));
		// Sent alone, the blood report answers with a non-null value, unlike the batches whose
		// tests check only the code.
		assertNotNull(cv(M + "DmDataInputManager.saveAllRecord", dataMap).get("value"));
	}

	/** Their log entry sums the doses and holds every id, so deleting it deletes both. */
	@Test
	public void twoWesternMedicinesTakenAtOneTimeShareOneLogEntry() throws Exception {
		Long pid = newPatient();
		// Both medicines are taken at 12:00 in the same day period.
		assertEquals(-1L, save(pid, "westernMedicineUsage", Arrays.asList(
				rec("2024-03-05", "12:00", "BEFORE_LUNCH", "westernMedicine", map("wmUid", 1L), "wmuDosage", 500L),
				rec("2024-03-05", "12:00", "BEFORE_LUNCH", "westernMedicine", map("wmUid", 2L), "wmuDosage", 250L))));
		Map<?, ?> entry = (Map<?, ?>) log(pid).get(0);
		// 500 + 250 = 750, given as a single string value.
		assertEquals(Arrays.asList("750.0"), entry.get("value"));
		// Deleting by the entry's id removes both usages, and the empty day then has no log at
		// all.
		assertEquals(-1L, cv(M + "DmPatientQueryManager.deleteLogRecord", "WesternMedicineUsage", entry.get("id")).get("code"));
		assertNull(log(pid)); // the day is empty
	}

	private static List<?> log(Long pid) throws Exception {
		return (List<?>) ((Map<?, ?>) cv(M + "DmPatientQueryManager.listDailyRecords", pid, "2024-03-05").get("value")).get("log");
	}

	@Test
	public void saveGlucoseSavesOrUpdatesAndDeleteRecordRemoves() throws Exception {
		Long pid = newPatient();
		// A null id creates the record and returns its new id. Passing that id back updates the
		// same record to 8.0 and returns the id again.
		Object id = cv(M + "DmDataInputManager.saveGlucose", pid, "AFTER_DINNER", "2024-03-05 20:00:00", null, 9.1).get("value");
		assertEquals(id, cv(M + "DmDataInputManager.saveGlucose", pid, "AFTER_DINNER", "2024-03-05 20:00:00", id, 8.0).get("value"));
		// AFTER_DINNER fills slot 5, and listDailyGlucose gives strings.
		assertEquals("8.0", dailyGlucose(pid).get(5));

		// deleteRecord takes a fully qualified entity class name.
		assertEquals(-1L, cv(M + "DmDataInputManager.deleteRecord", "com.lanrinex.orm.Glucose", id).get("code"));
		assertEquals("0.0", dailyGlucose(pid).get(5));
		// Deleting the same id again answers -106, and a class that is no record answers -100.
		assertEquals(-106L, cv(M + "DmDataInputManager.deleteRecord", "com.lanrinex.orm.Glucose", id).get("code"));
		assertEquals(-100L, cv(M + "DmDataInputManager.deleteRecord", "java.util.Date", id).get("code"));
	}

	private static List<?> dailyGlucose(Long pid) throws Exception {
		return (List<?>) TestServer.call(M + "DmPatientQueryManager.listDailyGlucose", pid, "2024-03-05").getResult();
	}

	/** A day holds either the "no special food" mark (a usage without food) or the foods eaten. */
	@Test
	public void aSpecialFoodReplacesTheNoFoodMarkOfItsDayAndTheMarkClearsTheDay() throws Exception {
		Long pid = newPatient();
		// A record without specialFood is the day's no-food mark.
		Map<String, Object> mark = rec("2024-03-05", "10:00", "AFTER_BREAKFAST");
		Map<String, Object> food = rec("2024-03-05", "15:00", "AFTER_LUNCH", "specialFood", map("sfUid", 2L));
		assertEquals(-1L, save(pid, "specialFoodUsage", Arrays.asList(mark)));
		assertEquals(-1L, save(pid, "specialFoodUsage", Arrays.asList(food)));
		// Saving the same food twice still leaves a single usage, and the mark is gone; sfUid 2 is
		// 水果.
		assertEquals(-1L, save(pid, "specialFoodUsage", Arrays.asList(food)));
		List<SpecialFoodUsage> usages = specialFoodUsages(pid);
		assertEquals(1, usages.size());
		assertEquals("水果", usages.get(0).getSpecialFood().getSfName());

		// Saving the mark again replaces the food with one usage whose food is null.
		assertEquals(-1L, save(pid, "specialFoodUsage", Arrays.asList(mark)));
		usages = specialFoodUsages(pid);
		assertEquals(1, usages.size());
		assertNull(usages.get(0).getSpecialFood());

		// A record with only a dayPeriod and no recTime answers -100.
		assertEquals(-100L, save(pid, "specialFoodUsage", Arrays.asList(map("dayPeriod", "NIGHT"))));
	}

	/** A rejected batch leaves nothing of itself behind: it is one transaction. */
	@Test
	public void aRejectedBatchSavesNone() throws Exception {
		Long pid = newPatient();
		// The glucose record is valid, but the food record without recTime fails the whole batch,
		// so slot 5 still reads 0.0.
		assertEquals(-100L, save(pid, "glucose", rec("2024-03-05", "20:00", "AFTER_DINNER", "glucoseMmol", 9.1),
				"specialFoodUsage", Arrays.asList(map("dayPeriod", "NIGHT"))));
		assertEquals("0.0", dailyGlucose(pid).get(5));
	}

	@SuppressWarnings("unchecked")
	static List<SpecialFoodUsage> specialFoodUsages(Long pid) {
		// Reads the usages straight from the database with one criterion on patient.patientUid,
		// without going through the servlet.
		return HibernateUtil.list(SpecialFoodUsage.class, Arrays.<Criterion>asList(Restrictions.eq("patient.patientUid", pid)), null);
	}
}
