/*
 * Tests DmBulkQueryManager and DmTableQueryManager on patients filled through
 * DmDataInputManagerTest's helpers, above all saveDay, which saves one record of each kind for a
 * day. The bulk calls map several patients to their day or to their records in a time range. The
 * table calls give one row per day of the date range, and the asserted values come from the
 * amounts saveDay sends. One test calls DmBulkQueryManager in-process and saves a PatientGroup
 * through HibernateUtil directly.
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
import static org.junit.Assert.assertNull;

import com.lanrinex.orm.Glucose;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.PatientGroup;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.util.HibernateUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class DmBulkAndTableQueryManagerTest {

	@Test
	public void bulkListDailyRecordsMapsEachPatientToHisDay() throws Exception {
		Long a = newPatient(), b = newPatient();
		saveDay(a, "2024-03-05");
		// Patient ids come back as string keys, hence the toString lookups.
		Map<?, ?> days = (Map<?, ?>) cv(M + "DmBulkQueryManager.listDailyRecords", Arrays.asList(a, b), "2024-03-05").get("value");
		assertEquals(6.5, ((List<?>) ((Map<?, ?>) days.get(a.toString())).get("glucose")).get(0));
		// b has no records, yet it still gets eight zeros rather than a missing entry.
		assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0), ((Map<?, ?>) days.get(b.toString())).get("glucose"));
	}

	/** Called directly: a Class parameter cannot come over JSON. */
	@Test
	public void recordsByPatientsAndByGroupKeepToThosePatientsAndTimes() throws Exception {
		Long a = newPatient(), b = newPatient(), c = newPatient();
		for (Long pid : Arrays.asList(a, b, c))
			cv(M + "DmDataInputManager.saveGlucose", pid, "NIGHT", "2024-03-05 23:00:00", null, 5.0);
		// Only a gets a reading on 03-07, outside from..to, so both the time range and the patient
		// list filter the results.
		cv(M + "DmDataInputManager.saveGlucose", a, "NIGHT", "2024-03-07 23:00:00", null, 5.0);
		Timestamp from = Timestamp.valueOf("2024-03-05 00:00:00"), to = Timestamp.valueOf("2024-03-06 00:00:00");
		DmBulkQueryManager bulk = new DmBulkQueryManager();
		assertEquals(new HashSet<Long>(Arrays.asList(a, b)), patients(bulk.listRecordByPatients(Glucose.class, Arrays.asList(a, b), from, to)));

		PatientGroup group = new PatientGroup();
		group.setPatients(Arrays.asList(new Patient(b), new Patient(c)));
		// The group holds only b and c, so a's reading in range is left out.
		Long groupUid = (Long) HibernateUtil.save(group);
		assertEquals(new HashSet<Long>(Arrays.asList(b, c)), patients(bulk.listRecordByPatientGroup(Glucose.class, groupUid, from, to)));
		// An unknown group answers null rather than an empty list.
		assertNull(bulk.listRecordByPatientGroup(Glucose.class, -1L, from, to));
	}

	private static Set<Long> patients(List<?> glucoses) {
		Set<Long> set = new HashSet<Long>();
		for (Object g : glucoses)
			set.add(((Glucose) g).getPatient().getPatientUid());
		return set;
	}

	/** The client's TableParser: glucose rows newest first, the other tables oldest first. */
	@Test
	public void tableGlucoseHasARowOfEightPerDayNewestFirst() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-04");
		// The range covers 03-04 and 03-05, with data only on 03-04. Glucose rows are newest
		// first, so the empty 03-05 row leads and 6.5 sits in the second row; empty slots read
		// "0.0".
		List<?> rows = (List<?>) cv(M + "DmTableQueryManager.listTableGlucose", pid, "2024-03-04", "2024-03-05").get("value");
		assertEquals(Arrays.asList(Arrays.asList("0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0"),
				Arrays.asList("6.5", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0.0")), rows);
	}

	@Test
	public void tableWmUsageNamesEachMedicineAndSumsItPerDay() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		// 50 units of wmUid 2 on 03-04, and 250 of wmUid 1 on 03-05 on top of saveDay's 500, so
		// 03-05 sums to 750.
		assertEquals(-1L, save(pid, "westernMedicineUsage", Arrays.asList(
				rec("2024-03-04", "08:00", "BEFORE_BREAKFAST", "westernMedicine", map("wmUid", 2L), "wmuDosage", 50L),
				rec("2024-03-05", "19:00", "BEFORE_DINNER", "westernMedicine", map("wmUid", 1L), "wmuDosage", 250L))));
		// One value row per day with one column per name, oldest first: [[50, 0], [0, 750]].
		assertEquals(map("name", Arrays.asList("阿卡波糖", "二甲双胍"), "value", Arrays.asList(Arrays.asList(50.0, 0.0), Arrays.asList(0.0, 750.0))),
				cv(M + "DmTableQueryManager.listTableWmUsage", pid, "2024-03-04", "2024-03-05").get("value"));
	}

	@Test
	public void tableCmUsageHasOneColumnPerCapsule() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		List<?> rows = (List<?>) cv(M + "DmTableQueryManager.listTableCmUsage", pid, "2024-03-04", "2024-03-05").get("value");
		// Only the first five columns are checked. saveDay's 3 units of cmUid 2 appear in column 1
		// of the second (03-05) row.
		assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0), ((List<?>) rows.get(0)).subList(0, 5));
		assertEquals(Arrays.asList(0.0, 3.0, 0.0, 0.0, 0.0), ((List<?>) rows.get(1)).subList(0, 5));
	}

	@Test
	public void timedImageFlagsTheDaysWithAnImageOfTheType() throws Exception {
		Long pid = newPatient();
		// A herb image on 03-05 and a blood image on 03-04. The herb flags for 03-04..03-06 read
		// false, true, false, so other types are ignored.
		HibernateUtil.save(new ReportImage(new Patient(pid), "herb", 1, Date.valueOf("2024-03-05"), null, "img/h"));
		HibernateUtil.save(new ReportImage(new Patient(pid), "blood", 1, Date.valueOf("2024-03-04"), null, "img/b"));
		assertEquals(Arrays.asList(false, true, false),
				cv(M + "DmTableQueryManager.listTimedImage", pid, "2024-03-04", "2024-03-06", "herb").get("value"));
	}
}
