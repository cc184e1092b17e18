package com.lanrinex.reborn.activity;

import static com.lanrinex.reborn.AppTestSupport.drag;
import static com.lanrinex.reborn.activity.OldClient.answered;
import static com.lanrinex.reborn.activity.OldClient.click;
import static com.lanrinex.reborn.activity.OldClient.follow;
import static com.lanrinex.reborn.activity.OldClient.frames;
import static com.lanrinex.reborn.activity.OldClient.idle;
import static com.lanrinex.reborn.activity.OldClient.loggedInPatient;
import static com.lanrinex.reborn.activity.OldClient.server;
import static com.lanrinex.reborn.activity.OldClient.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanrinex.orm.WesternMedicine;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.input.AddInputActivity;
import com.lanrinex.reborn.activity.input.BloodPreInputActivity;
import com.lanrinex.reborn.activity.input.BloodSugarInputActivity;
import com.lanrinex.reborn.activity.input.InsulinActivity;
import com.lanrinex.reborn.activity.input.RebornInputActivity;
import com.lanrinex.reborn.activity.input.SpecialFoodActivity;
import com.lanrinex.reborn.activity.input.StepCountActivity;
import com.lanrinex.reborn.activity.input.WMInputActivity;
import com.lanrinex.reborn.activity.input.WeightInputActivity;
import com.lanrinex.reborn.activity.report.CalendarSelectActivity;
import com.lanrinex.reborn.activity.report.ReportActivity;
import com.lanrinex.reborn.activity.report.ReportInputActivity;
import com.lanrinex.reborn.activity.setting.PersonalInfoActivity;
import com.lanrinex.reborn.activity.setting.TreatStateActivity;
import com.lanrinex.reborn.activity.showData.ChartActivity;
import com.lanrinex.reborn.entity.TreatPeriodEntity;
import com.lanrinex.reborn.util.DateUtil;
import com.lling.photopicker.PhotoPickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The home screen of the old client and the screens it opens, for a patient with a day of records on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TApplication.class, qualifiers = "zh-rCN-w360dp-h720dp", shadows = HomeJobsTest.SpinnerSelectingAfterLayout.class)
public class HomeJobsTest {

	/**
	 * The host's spinner calls its listener at once on setSelection, with no item view; on a device the
	 * listener hears of it after layout, with the item's view (PersonalInfoActivity reads that view).
	 */
	@Implements(AbsSpinner.class)
	public static class SpinnerSelectingAfterLayout extends ShadowAdapterView {
		@RealObject
		private AbsSpinner spinner;

		@Implementation
		protected void setSelection(int position) {
			reflector(Real.class, spinner).setSelection(position);
		}

		@ForType(AbsSpinner.class)
		interface Real {
			@Direct
			void setSelection(int position);
		}
	}

	private Long pid;
	private final String today = new Date(System.currentTimeMillis()).toString();

	@Before
	public void setUp() throws Exception {
		OldClient.useTestServer();
		pid = loggedInPatient();
		Map<String, Object> patient = map("patientUid", pid, "PName", "李四", "gender", "女", "birthday", "1980-05-06");
		server("MedicalRecordManager.updatePatientInfo", patient, map("mrHeight", 160.0, "bloodType", "B",
				"diabetesType", "二型糖尿病", "diabetesYears", 3.0, "allergy", "无", "infectiousDiseases", "无"));
		server("DmDataInputManager.saveAllRecord", map("patient", map("patientUid", pid),
				"tyScheduleUsage", map("date", today, "score", 75L),
				"glucose", map("recTime", today + " 07:30:00", "dayPeriod", "BEFORE_BREAKFAST", "glucoseMmol", 8.1),
				"vitals", map("recTime", today + " 08:00:00", "dayPeriod", "BEFORE_BREAKFAST", "weight", 60.5)));
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			map.put((String) kv[i], kv[i + 1]);
		return map;
	}

	/** The home screen as its four requests leave it, the offer of the server's newer version read and put off. */
	private static MainActivity home() throws Exception {
		MainActivity home = start(MainActivity.class, null);
		for (String key : new String[] { "getCurrentClientVersion", "getCommonInfo", "getPatientInfo", "getDailyPlan" })
			answered(key);
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
		return home;
	}

	/** The toolbar's menu button opens the drawer. */
	private static void openDrawer(MainActivity home) {
		ArrayList<View> button = new ArrayList<View>();
		home.findViewById(R.id.toolbar).findViewsWithText(button, "菜单", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		click(button.get(0));
		frames(home, 1000);
	}

	/** The add button opens its menu, whose "添加记录" opens the screen of things to add. */
	private static AddInputActivity addScreen(MainActivity home) {
		click(home.findViewById(R.id.fab_expand_menu_button));
		idle(1000);
		click(home.findViewById(R.id.addmessage));
		return follow(home, AddInputActivity.class);
	}

	/** The text of a view the user sees. */
	private static String shown(View view) {
		AppTestSupport.reach(view);
		return ((TextView) view).getText().toString();
	}

	/** Opens the day's plan with a tap on its handle. */
	private static void openPlan(MainActivity home) {
		click(home.findViewById(R.id.drag));
		frames(home, 1500);
	}

	/** The row of the day's plan with this title, scrolled into the list as a finger does, or null. */
	private static View planRow(MainActivity home, String title) {
		RecyclerView plan = (RecyclerView) home.findViewById(R.id.rv);
		for (int i = 0; i < plan.getAdapter().getItemCount(); i++) {
			((LinearLayoutManager) plan.getLayoutManager()).scrollToPositionWithOffset(i, 0);
			idle(100);
			TextView row = AppTestSupport.find(plan, title);
			if (row != null) {
				AppTestSupport.reach(row);
				return row;
			}
		}
		return null;
	}

	/** The commit sends savePlanItems, which this server has not: the screen says the save failed. */
	private static void savePlanItemsRefused(View commit) throws Exception {
		click(commit);
		answered("savePlanItems");
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
	}

	/** A dialog's button reaches its listener through the main looper. */
	private static void confirm(AlertDialog dialog) {
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theHomeShowsTheDaysGlucoseScoreAndPlan() throws Exception {
		MainActivity home = home();
		assertEquals("8.1 早餐后 75 李四", shown(home.tv_glu1) + " " + shown(home.tv_glu2) + " " + shown(home.findViewById(R.id.tv_mark)) + " "
				+ shown(home.findViewById(R.id.pname_tv_main_fra)));
		openPlan(home);
		for (String title : new String[] { "按时吃早餐", "体重", "运动达到15000步" })
			assertNotNull(title, planRow(home, title));
	}

	/** The server's client version (2.0) is newer than this app's (1.0): the home offers the update with its change log. */
	@Test
	public void theVersionCheckOffersTheNewerVersion() throws Exception {
		home();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
	}

	/** The home's menu opens the glucose table of the last 30 days; today's row, the last, shows the fasting reading. */
	@Test
	public void theGlucoseTableShowsTheDaysReadings() throws Exception {
		MainActivity home = home();
		shadowOf(home).clickMenuItem(R.id.action_share);
		ChartActivity chart = follow(home, ChartActivity.class);
		answered("listTableGlucose");
		ListView rows = (ListView) chart.findViewById(R.id.fragment5_lv1);
		assertEquals(30, rows.getAdapter().getCount());
		rows.setSelection(29);
		idle(100);
		View today = rows.getChildAt(rows.getChildCount() - 1);
		assertEquals(DateUtil.getCurrentTimeTb(0) + " 8.1", shown(today.findViewById(R.id.table_blood_su_date)) + " "
				+ shown(today.findViewById(R.id.table_blood_su_morning)));
	}

	/** An empty tile opens its period's reading; the ruler dragged to 7 mmol/L and saved, the day holds it. */
	@Test
	public void aGlucoseReadingIsEnteredByDraggingTheRuler() throws Exception {
		MainActivity home = home();
		click(home.tv_glu2);
		BloodSugarInputActivity screen = follow(home, BloodSugarInputActivity.class);
		drag(screen.findViewById(R.id.ohsv_bloodsugar), 410);
		assertEquals("7", shown(screen.findViewById(R.id.tv_sugar_mmol)));
		click(screen.findViewById(R.id.tv_blood_sugar_commit));
		answered("saveOrUpdateGlucose");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		List<String> readings = new ArrayList<String>();
		for (Object glucose : (List<?>) ((Map<?, ?>) server("HomePageManager.getDailyPlan", pid, Date.valueOf(today).getTime()).get("value")).get("glucose"))
			readings.add(((Map<?, ?>) glucose).get("period") + " " + ((Map<?, ?>) glucose).get("value"));
		Collections.sort(readings);
		assertEquals(Arrays.asList("AFTER_BREAKFAST 7.0", "BEFORE_BREAKFAST 8.1"), readings);
	}

	/** The fasting tile opens its reading; a new time picked on it is saved on the same record. */
	@Test
	public void aGlucoseReadingMovesToTheTimePickedOnItsScreen() throws Exception {
		MainActivity home = home();
		click(home.tv_glu1);
		BloodSugarInputActivity screen = follow(home, BloodSugarInputActivity.class);
		click(screen.findViewById(R.id.ll_time));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = (TimePicker) shadowOf(dialog).getView();
		picker.setHour(9);
		picker.setMinute(5);
		confirm(dialog);
		click(screen.findViewById(R.id.tv_blood_sugar_commit));
		answered("saveOrUpdateGlucose");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		List<?> glucose = (List<?>) ((Map<?, ?>) server("HomePageManager.getDailyPlan", pid, Date.valueOf(today).getTime()).get("value")).get("glucose");
		assertEquals(1, glucose.size());
		assertEquals(Timestamp.valueOf(today + " 09:05:00").toString() + " 8.1",
				((Map<?, ?>) glucose.get(0)).get("time") + " " + ((Map<?, ?>) glucose.get(0)).get("value"));
	}

	@Test
	public void theTreatmentStateShowsTheStagesOfThePatientInfo() throws Exception {
		long start = Date.valueOf(today).getTime() - 10 * 86400000L;
		server("AdminPageManager.setTreatmentStage", pid, start, null, null, null, null);
		MainActivity home = home();
		click(home.findViewById(R.id.ll_treat_period));
		TreatStateActivity screen = follow(home, TreatStateActivity.class);
		TreatPeriodEntity first = (TreatPeriodEntity) ((ListView) screen.findViewById(R.id.listview)).getAdapter().getItem(0);
		assertEquals(new Date(start) + " " + new Date(start + 20 * 86400000L) + " true", first.getStartTime() + " " + first.getEndTime() + " " + first.isUnderTreat());
	}

	@Test
	public void personalInfoSavesTheEditedName() throws Exception {
		MainActivity home = home();
		openDrawer(home);
		click(home.findViewById(R.id.ll_personal_info));
		PersonalInfoActivity screen = follow(home, PersonalInfoActivity.class);
		click(screen.findViewById(R.id.ll_username_info_change));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("王五");
		confirm(dialog);
		click(screen.findViewById(R.id.tv_right));
		answered("updatePatientInfo");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) server("MedicalRecordManager.getPatientInfo", pid, 0).get("value")).get("medicalRecord");
		assertEquals("王五 女 160.0 B型 3.0", record.get("pname") + " " + record.get("gender") + " " + record.get("mrHeight") + " "
				+ record.get("bloodType") + " " + record.get("diabetesYears"));
	}

	/** The add menu's food screen lists the server's special foods; keeping the day's foods needs savePlanItems, which this server has not. */
	@Test
	public void theSpecialFoodScreenListsTheServersFoods() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_special_food));
		SpecialFoodActivity screen = follow(add, SpecialFoodActivity.class);
		answered("listSpecialFood");
		List<?> foods = (List<?>) server("DmPatientQueryManager.listSpecialFood").get("value");
		assertEquals(foods.size(), ((GridView) screen.findViewById(R.id.pll_gv_choose_special_food)).getAdapter().getCount());
		savePlanItemsRefused(screen.findViewById(R.id.tv_special_food_input_commit));
	}

	/** The weight screen opens from the add screen; a weight dragged on its ruler is sent with savePlanItems, which this server has not. */
	@Test
	public void theWeightScreenTakesAWeightFromItsRuler() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // a decimal comma, which the weight's number format must not give
		try {
			AddInputActivity add = addScreen(home());
			click(add.findViewById(R.id.pr_weight));
			WeightInputActivity screen = follow(add, WeightInputActivity.class);
			assertEquals("体 重", shown(screen.findViewById(R.id.tv_title)));
			drag(screen.findViewById(R.id.ohsv_bloodsugar), 180);
			assertEquals("59.9 132.0", shown(screen.findViewById(R.id.et_weight_kg)) + " " + shown(screen.findViewById(R.id.tv_weight_lb)));
			savePlanItemsRefused(screen.findViewById(R.id.tv_weight_input_commit));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** On a day with no exercise record the steps screen opens from the add screen with an empty count; the steps typed are sent with savePlanItems. */
	@Test
	public void theStepsScreenOpensOnADayWithNoExercise() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_step_count));
		StepCountActivity screen = follow(add, StepCountActivity.class);
		assertEquals("", shown(screen.findViewById(R.id.et_set_progress)));
		AppTestSupport.type((EditText) screen.findViewById(R.id.et_set_progress), "8000");
		savePlanItemsRefused(screen.findViewById(R.id.tv_step_input_commit));
	}

	/** The insulin screen opens from the add screen; a dose turned on its first wheel is sent with savePlanItems, which this server has not. */
	@Test
	public void theInsulinScreenTakesADose() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_insulin));
		InsulinActivity screen = follow(add, InsulinActivity.class);
		assertEquals("胰岛素", shown(screen.findViewById(R.id.tv_title)));
		turn(screen, R.id.numberPicker_1, 6);
		savePlanItemsRefused(screen.findViewById(R.id.tv_commit));
	}

	/** The capsule screen opens from the add screen; a wheel turned past 10 comes back to 0, nothing to send, and a count is sent with savePlanItems. */
	@Test
	public void theCapsuleScreenTakesCounts() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_reborn));
		RebornInputActivity screen = follow(add, RebornInputActivity.class);
		turn(screen, R.id.numberPicker_1, 11);
		click(screen.findViewById(R.id.tv_commit));
		assertEquals("请输入数据！", ShadowToast.getTextOfLatestToast());
		turn(screen, R.id.numberPicker_1, 2);
		savePlanItemsRefused(screen.findViewById(R.id.tv_commit));
	}

	/** The blood pressure screen opens from the add screen with its own wheels and 提交 (not the live screen's); the values go with savePlanItems. */
	@Test
	public void theBloodPressureScreenTakesItsWheels() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_blood_pre));
		BloodPreInputActivity screen = follow(add, BloodPreInputActivity.class);
		assertEquals("心跳血压", shown(screen.findViewById(R.id.tv_title)));
		assertFalse(screen.findViewById(R.id.btn_commit).isShown());
		turn(screen, R.id.numberPicker_1, 12);
		turn(screen, R.id.numberPicker_2, 3);
		savePlanItemsRefused(screen.findViewById(R.id.tv_commit));
	}

	/** Turns a wheel that a finger can reach to this index. */
	private static void turn(Activity screen, int id, int index) {
		AppTestSupport.reach(screen.findViewById(id));
		((NumberPicker) screen.findViewById(id)).setValue(index);
	}

	/** The medicine screen's add button lists the server's western medicines (its suggestions need getMedicineUsage, which this server has not). */
	@Test
	public void theMedicineScreenListsTheServersMedicines() throws Exception {
		AddInputActivity add = addScreen(home());
		click(add.findViewById(R.id.pr_wm));
		WMInputActivity screen = follow(add, WMInputActivity.class);
		answered("getMedicineUsage");
		assertEquals("建议用药获取失败", ShadowToast.getTextOfLatestToast());
		click(screen.findViewById(R.id.tv_addwestmed));
		answered("listWesternMedicine");
		List<String> names = new ArrayList<String>();
		for (Object medicine : (List<?>) server("DmPatientQueryManager.listWesternMedicine").get("value"))
			names.add((String) ((Map<?, ?>) medicine).get("wmName_CN"));
		List<String> shown = new ArrayList<String>();
		for (WesternMedicine medicine : TApplication.wmList)
			shown.add(medicine.getWmName_CN());
		assertEquals(names, shown);
	}

	/**
	 * A photo added to a new blood report is sent to FileServlet, which files it under the patient and the day; the report's
	 * values need saveOrUpdateHealthReport, which this server has not.
	 */
	@Test
	public void aReportPhotoIsFiledByTheFileServlet() throws Exception {
		MainActivity home = home();
		openDrawer(home);
		click(home.findViewById(R.id.ll_personal_test_report));
		ReportActivity reports = follow(home, ReportActivity.class);
		answered("getPatientInfo");
		click(reports.findViewById(R.id.btn_add_report));
		CalendarSelectActivity calendar = follow(reports, CalendarSelectActivity.class);
		click(calendar.findViewById(R.id.tv_calendar_commit));
		ReportInputActivity screen = follow(calendar, ReportInputActivity.class);
		GridView photos = (GridView) screen.findViewById(R.id.gridview);
		click(photos.getChildAt(0).findViewById(R.id.imageView));
		File photo = File.createTempFile("report", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(screen).receiveResult(OldClient.started(screen, PhotoPickerActivity.class), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("picker_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		click(screen.findViewById(R.id.tv_right));
		answered("saveOrUpdateHealthReport");
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		Map<?, ?> filed = (Map<?, ?>) server("DmPatientQueryManager.getReportImgByDate", pid, today, "blood").get("value");
		assertEquals(1, ((List<?>) filed.get("url")).size());
	}
}
