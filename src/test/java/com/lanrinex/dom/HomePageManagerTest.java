/*
 * Tests HomePageManager's day view. getDailyPlan bundles the day's glucose, a score and the plan,
 * and the plan is the item list that getScheduleList builds from the day's schedule row, vitals,
 * special foods and step goal. Tests read plan items by position, so adding or reordering items in
 * getScheduleList shifts the indexes the deleteRecord test depends on. getScheduleList creates the
 * day's schedule row on first call, so it must run before deleteRecord can target that row.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static com.lanrinex.dom.DmDataInputManagerTest.M;
import static com.lanrinex.dom.DmDataInputManagerTest.newPatient;
import static com.lanrinex.dom.DmDataInputManagerTest.rec;
import static com.lanrinex.dom.DmDataInputManagerTest.save;
import static com.lanrinex.dom.DmDataInputManagerTest.saveDay;
import static org.junit.Assert.assertEquals;

import com.lanrinex.TestServer;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HomePageManagerTest {

	private static Object result(String method, Object... params) throws Exception {
		return TestServer.call(M + "HomePageManager." + method, params).getResult();
	}

	/** title -> checked of each plan item, in plan order. */
	private static List<String> items(Object plan) {
		List<String> list = new ArrayList<String>();
		for (Object item : (List<?>) plan)
			list.add(((Map<?, ?>) item).get("title") + "=" + ((Map<?, ?>) item).get("checked"));
		return list;
	}

	/** The day's glucose runs from QueryTime's DAY_BREAK_HOUR (3) to just before 3 the next day. */
	@Test
	public void getDailyPlanGivesTheDaysGlucoseScoreAndPlan() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		// 02:59:59 on the 5th falls before the 03:00 break and so belongs to the 4th. 02:59:59 on
		// the 6th still belongs to the 5th, and 03:00:00 on the 6th starts the 6th.
		for (String time : new String[] { "2024-03-05 02:59:59", "2024-03-06 02:59:59", "2024-03-06 03:00:00" })
			cv(M + "DmDataInputManager.saveGlucose", pid, "NIGHT", time, null, 5.0);
		// getDailyPlan takes the day as epoch milliseconds, not as a date string.
		Map<?, ?> day = (Map<?, ?>) cv(M + "HomePageManager.getDailyPlan", pid, Date.valueOf("2024-03-05").getTime()).get("value");
		List<Object> times = new ArrayList<Object>();
		for (Object g : (List<?>) day.get("glucose"))
			times.add(((Map<?, ?>) g).get("time"));
		// The 07:30 reading comes from saveDay; times print with a trailing ".0".
		assertEquals(Arrays.asList("2024-03-05 07:30:00.0", "2024-03-06 02:59:59.0"), times);
		assertEquals(80L, day.get("score"));
		assertEquals(result("getScheduleList", pid, "2024-03-05"), day.get("plan"));
	}

	/**
	 * The day's schedule row is made once; its flags, the special foods, the step goal (15000) and
	 * the messages, weights and pressures of the day become items ordered by time.
	 */
	@Test
	public void getScheduleListTurnsTheDayIntoPlanItems() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		assertEquals(-1L, save(pid, "exercise", rec("2024-03-06", "10:00", "BEFORE_LUNCH", "stepCount", 900L)));
		List<?> plan = (List<?>) result("getScheduleList", pid, "2024-03-05");
		// Items are ordered by time, so saveDay's message, weight and pressure land at positions 2
		// to 4, between breakfast and lunch.
		assertEquals(Arrays.asList("按时吃早餐=true", "早餐有肉类=null", "留言=true", "体重=true", "血压/心率=true",
				"按时吃午餐=null", "按时吃晚餐=null", "晚餐是素食=null", "按时入睡=null", "没有吃甜品等其它禁食=false", "运动达到15000步=true"),
				items(plan));
		// Item 9, the forbidden-food item, lists the special food eaten that day by name.
		assertEquals("甜品", ((Map<?, ?>) ((List<?>) ((Map<?, ?>) plan.get(9)).get("values")).get(0)).get("name"));
		// An item's time is a map whose "stamp" holds epoch milliseconds.
		assertEquals(Timestamp.valueOf("2024-03-05 07:00:00").getTime(), ((Map<?, ?>) ((Map<?, ?>) plan.get(0)).get("time")).get("stamp"));

		Long other = newPatient();
		List<?> empty = (List<?>) result("getScheduleList", other, "2024-03-06");
		// Two calls return the same rec_id, so the schedule row is reused rather than duplicated.
		assertEquals(((Map<?, ?>) empty.get(0)).get("rec_id"), ((Map<?, ?>) ((List<?>) result("getScheduleList", other, "2024-03-06")).get(0)).get("rec_id"));
		// A day with no data still gives the eight schedule and goal items, all false, and no
		// vitals items.
		assertEquals(Arrays.asList("按时吃早餐=false", "早餐有肉类=false", "按时吃午餐=false", "按时吃晚餐=false", "晚餐是素食=false",
				"按时入睡=false", "没有吃甜品等其它禁食=false", "运动达到15000步=false"), items(empty));
		// A day with no CAPSULE prescriptions gives an empty list, not an error code.
		assertEquals(Arrays.asList(), result("getSpecifiedDailyPrescriptions", pid, "2024-03-05", "CAPSULE"));
	}

	private static Object delete(String clazz, Object id, String title) throws Exception {
		// Sends a one-element id list with the item title and returns the reply code.
		return cv(M + "HomePageManager.deleteRecord", clazz, Arrays.asList(id), title).get("code");
	}

	/** Vitals and the schedule row lose only the titled item (a Vitals left empty goes); other records are deleted. */
	@Test
	public void deleteRecordClearsTheTitledItemOrDeletesTheRecord() throws Exception {
		Long pid = newPatient();
		saveDay(pid, "2024-03-05");
		// A second Vitals record holding only a message; at 21:00 it sorts to item 8.
		assertEquals(-1L, save(pid, "vitals", rec("2024-03-05", "21:00", "AFTER_DINNER", "other", "bye")));
		List<?> plan = (List<?>) result("getScheduleList", pid, "2024-03-05");
		// Item 3 is saveDay's Vitals record, which also carries the pressure and message items, so
		// titled deletes on that id clear only the named item.
		Object schedule = id(plan, 0), weight = id(plan, 3), message = id(plan, 8);
		// Clearing the only item of the 21:00 record removes that record entirely.
		assertEquals(-1L, delete("Vitals", message, "留言"));
		assertEquals(-1L, delete("Vitals", weight, "血压/心率"));
		assertEquals(-1L, delete("Vitals", weight, "留言"));
		// A cleared schedule flag shows as false rather than disappearing from the plan.
		assertEquals(-1L, delete("TyScheduleUsage", schedule, "按时吃早餐"));
		assertEquals(-1L, delete("SpecialFoodUsage", DmDataInputManagerTest.specialFoodUsages(pid).get(0).getSfuUid(), ""));
		assertEquals(Arrays.asList("按时吃早餐=false", "早餐有肉类=null", "体重=true", "按时吃午餐=null", "按时吃晚餐=null", "晚餐是素食=null",
				"按时入睡=null", "没有吃甜品等其它禁食=false", "运动达到15000步=true"), items(result("getScheduleList", pid, "2024-03-05")));
		// A missing Glucose id gives -106; a missing Vitals id and an unknown class both give
		// -109.
		assertEquals(-106L, delete("Glucose", -1L, ""));
		assertEquals(-109L, delete("Vitals", -1L, "留言"));
		assertEquals(-109L, delete("NoSuchRecord", -1L, ""));
	}

	private static Object id(List<?> plan, int i) {
		// rec_id of plan item i, which is the id deleteRecord takes.
		return ((Map<?, ?>) plan.get(i)).get("rec_id");
	}
}
