/*
 * Exercises DmPatientQueryManager over JSON-RPC through TestServer. Each test builds a fresh
 * patient with the DmDataInputManagerTest fixtures (newPatient, saveDay, save, rec) and direct
 * glucose saves, then checks what the queries return. Because every test makes its own patient,
 * the tests share only the dictionary rows loaded from data.sql. Two helpers read the two reply
 * shapes the manager uses: result takes the bare JSON-RPC result, and value takes the "value"
 * entry of a code/value map.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static com.lanrinex.dom.DmDataInputManagerTest.M;
import static com.lanrinex.dom.DmDataInputManagerTest.map;
import static com.lanrinex.dom.DmDataInputManagerTest.newPatient;
import static com.lanrinex.dom.DmDataInputManagerTest.rec;
import static com.lanrinex.dom.DmDataInputManagerTest.save;
import static com.lanrinex.dom.DmDataInputManagerTest.saveDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrinex.TestServer;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.util.HibernateUtil;

import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DmPatientQueryManagerTest {

	/**
	 * Bare JSON-RPC result of a DmPatientQueryManager method, for methods that reply without a
	 * code/value map.
	 */
	private static Object result(String method, Object... params) throws Exception {
		return TestServer.call(M + "DmPatientQueryManager." + method, params).getResult();
	}

	/**
	 * Takes the "value" entry of the code/value map that cv returns; the code is not checked here.
	 */
	private static Object value(String method, Object... params) throws Exception {
		return cv(M + "DmPatientQueryManager." + method, params).get("value");
	}

	/**
	 * Saves one reading through DmDataInputManager.saveGlucose with the fourth argument null, and
	 * returns its "value", which deleteLogRecord later takes as the record id.
	 */
	private static Object glucose(Long pid, String period, String time, double mmol) throws Exception {
		return cv(M + "DmDataInputManager.saveGlucose", pid, period, time, null, mmol).get("value");
	}

	/**
	 * Reads one key from the first row of a list of maps; an empty list throws, so each dictionary
	 * checked must have at least one row.
	 */
	private static Object first(Object list, String key) {
		return ((Map<?, ?>) ((List<?>) list).get(0)).get(key);
	}

	@Test
	public void dictionariesListTheRowsOfDataSql() throws Exception {
		// listSpecialFood and listWesternMedicine reply in a code/value map, while the other
		// dictionaries reply as a bare result.
		assertEquals("甜品", first(value("listSpecialFood"), "sfName"));
		assertEquals("二甲双胍", first(value("listWesternMedicine"), "wmName_CN"));
		assertEquals("LONG_ACTING", first(result("listInsulin"), "insulinType"));
		assertEquals("1号胶囊", first(result("listChineseMedicine"), "cmName"));
		assertEquals("口渴", first(result("listSymptomType"), "stName"));
		// The eight period names in day order; this is also the slot order of listDailyGlucose and
		// of the homepage dailyGlucose list.
		assertEquals(Arrays.asList("BEFORE_BREAKFAST", "AFTER_BREAKFAST", "BEFORE_LUNCH", "AFTER_LUNCH", "BEFORE_DINNER",
				"AFTER_DINNER", "BEFORE_SLEEP", "NIGHT"), result("listDayPeriod"));
	}

	/** One value a day; the first and last days without data borrow the nearest day's value. */
	@Test
	public void listTimedDataGivesEachDataTypeDayByDay() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		glucose(pid, "AFTER_DINNER", "2024-03-05 20:30:00", 9.1);
		// Expected value of data types 0 to 12 on the 5th, indexed by type: 6.5 fasting glucose,
		// then the 9.1 AFTER_DINNER reading saved above, then 60.5 weight, and so on. Type 6 is
		// weight over height squared: 60.5 / (1.7 × 1.7) ≈ 20.93.
		double[] expected = { 6.5, 9.1, 60.5, 6.0, 500.0, 3.0, 60.5 / (1.7 * 1.7), 80.0, 120.0, 16000.0, 4.0, 0.0, 2.0 };
		for (int type = 0; type <= 12; type++) {
			double v = expected[type];
			// The range runs from the 4th to the 7th. The 4th has no data and borrows the 5th's
			// value, the 5th holds it, the 6th is inside the range with no data and stays 0.0, and
			// the 7th, as the last day, borrows again.
			assertEquals("dataType " + type, Arrays.asList(v, v, 0.0, v),
					value("listTimedData", pid, "2024-03-04", "2024-03-07", (long) type));
		}
		// Type 13, one past the last valid type, gives -100, and so does a range whose end comes
		// before its start.
		assertEquals(-100L, cv(M + "DmPatientQueryManager.listTimedData", pid, "2024-03-04", "2024-03-07", 13L).get("code"));
		assertEquals(-100L, cv(M + "DmPatientQueryManager.listTimedData", pid, "2024-03-07", "2024-03-04", 0L).get("code"));
	}

	/** A day runs from DAY_START_HOUR (1) to 1 the next day; each period shows its latest reading. */
	@Test
	public void listDailyGlucosePlacesTheLatestReadingOfEachPeriodInItsDay() throws Exception {
		Long pid = newPatient();
		// The 08:00 reading wins although it is saved first, so "latest" means latest reading
		// time, not save order.
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-05 08:00:00", 6.0);
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-05 07:00:00", 5.0);
		// 00:30 on the 6th is before the 01:00 day start, so it counts for the 5th and fills the
		// NIGHT slot; the 00:30 reading on the 5th belongs to the 4th.
		glucose(pid, "NIGHT", "2024-03-06 00:30:00", 4.4);
		glucose(pid, "NIGHT", "2024-03-05 00:30:00", 3.3);
		// 01:30 on the 6th is already the 6th's day, so the 5th's BEFORE_SLEEP slot stays 0.0.
		glucose(pid, "BEFORE_SLEEP", "2024-03-06 01:30:00", 7.7);
		assertEquals(Arrays.asList("6.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "4.4"),
				result("listDailyGlucose", pid, "2024-03-05"));
	}

	/**
	 * Slots 0..7 hold the highest reading of the period on each of the eight days before the
	 * given one; slot 8 and an empty slot 0 borrow the nearest value.
	 */
	@Test
	public void weeklyGlucoseCoversTheEightDaysBeforeTheDay() throws Exception {
		Long pid = newPatient();
		// Both of these fall on the 2nd, slot 0; 5.5 is kept over the later 5.0, so a slot takes
		// the highest reading.
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-02 07:00:00", 5.5);
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-02 08:00:00", 5.0);
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-09 07:00:00", 7.0);
		// This reading is on the given day itself, so it stays out of the weekly list and shows
		// only in dailyGlucose below.
		glucose(pid, "BEFORE_BREAKFAST", "2024-03-10 07:00:00", 9.0);
		glucose(pid, "AFTER_DINNER", "2024-03-07 20:00:00", 8.0);
		assertEquals(Arrays.asList("5.5", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "7.0", "7.0"),
				result("listWeeklyGlucose", pid, "2024-03-10", "BEFORE_BREAKFAST"));

		Map<?, ?> home = (Map<?, ?>) value("homePageQuery", pid, "2024-03-10");
		// The AFTER_DINNER reading on the 7th fills slot 5 (the 2nd is slot 0); the empty slot 0
		// and slot 8 both borrow its 8.0.
		assertEquals(Arrays.asList("8.0", "0.0", "0.0", "0.0", "0.0", "8.0", "0.0", "0.0", "8.0"), home.get("postprandialGlucose"));
		assertEquals(result("listWeeklyGlucose", pid, "2024-03-10", "BEFORE_BREAKFAST"), home.get("preprandialGlucose"));
		assertEquals(Arrays.asList("9.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0"), home.get("dailyGlucose"));
	}

	@Test
	public void listWeeklyRecordsSumsEachOfTheSevenDaysEndingOnTheDay() throws Exception {
		Long pid = newPatient();
		// save replies -1 on success. This lone weight on the 4th makes the first day carry only a
		// weight, with every other field null rather than 0.
		assertEquals(-1L, save(pid, "vitals", rec("2024-03-04", "08:00", "BEFORE_BREAKFAST", "weight", 61.0)));
		saveDay(pid, "2024-03-10");
		// The day's glucoseMmol comes out as 9.1, from the 21:00 reading, which is both the later
		// and the higher of the two.
		glucose(pid, "AFTER_DINNER", "2024-03-10 18:00:00", 7.0);
		glucose(pid, "AFTER_DINNER", "2024-03-10 21:00:00", 9.1);
		List<?> week = (List<?>) value("listWeeklyRecords", pid, "2024-03-10");
		// Seven entries, the 4th to the 10th, oldest first.
		assertEquals(7, week.size());
		assertEquals(map("fastingGlucoseMmol", null, "glucoseMmol", null, "weight", 61.0, "insulinUsageDaily", null,
				"wmUsageDaily", null, "cmUsageDaily", null), week.get(0));
		assertEquals(map("fastingGlucoseMmol", 6.5, "glucoseMmol", 9.1, "weight", 60.5, "insulinUsageDaily", 6.0,
				"wmUsageDaily", 500.0, "cmUsageDaily", 3.0), week.get(6));
	}

	@Test
	public void getReportImgByDateGivesTheDaysImagesAndLatestValues() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		// Images are saved for the 5th and the 6th; only the 5th's path appears under "url".
		HibernateUtil.save(new ReportImage(new Patient(pid), "blood", 1, Date.valueOf("2024-03-05"), null, "img/b1"));
		HibernateUtil.save(new ReportImage(new Patient(pid), "blood", 1, Date.valueOf("2024-03-06"), null, "img/b2"));
		assertEquals(map("url", Arrays.asList("img/b1"), "br", Arrays.asList(4.5, null, null, null, null)),
				value("getReportImgByDate", pid, "2024-03-05", "blood"));
		// With no urine image the reply has no "url" key, only the three-place value list; a type
		// with neither images nor values gives an empty map.
		assertEquals(map("ur", Arrays.asList("+", null, null)), value("getReportImgByDate", pid, "2024-03-05", "urine"));
		assertEquals(map(), value("getReportImgByDate", pid, "2024-03-05", "herb"));
	}

	@Test
	public void deleteLogRecordDeletesEveryIdOfTheClass() throws Exception {
		Long pid = newPatient();
		Object a = glucose(pid, "BEFORE_BREAKFAST", "2024-03-05 07:00:00", 5.0);
		Object b = glucose(pid, "AFTER_DINNER", "2024-03-05 20:00:00", 8.0);
		// One call deletes every id in the list for the named record class.
		assertEquals(-1L, cv(M + "DmPatientQueryManager.deleteLogRecord", "Glucose", Arrays.asList(a, b)).get("code"));
		assertTrue(((Map<?, ?>) value("listDailyRecords", pid, "2024-03-05")).get("log") == null);
		// Deleting an id that is already gone gives -106; an unknown class name gives -109.
		assertEquals(-106L, cv(M + "DmPatientQueryManager.deleteLogRecord", "Glucose", Arrays.asList(a)).get("code"));
		assertEquals(-109L, cv(M + "DmPatientQueryManager.deleteLogRecord", "NoSuchRecord", Arrays.asList(a)).get("code"));
	}
}
