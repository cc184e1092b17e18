/*
 * Exercises the old client's account, patient, VIP and guide screens against a test server,
 * checking the toasts and next screens in the app and the records the server then holds. Each test
 * sets up server state directly through OldClient.server, types into and clicks views by id, waits
 * with answered for the named server call the click leads to, and checks the next screen with
 * follow. setUp points the client at the test server before every test. releaseBuild restores the
 * static release flag afterwards, because one test switches it off.
 */
package com.lanrinex.reborn.activity;

import static com.lanrinex.reborn.activity.OldClient.answered;
import static com.lanrinex.reborn.activity.OldClient.follow;
import static com.lanrinex.reborn.activity.OldClient.loggedInPatient;
import static com.lanrinex.reborn.activity.OldClient.server;
import static com.lanrinex.reborn.activity.OldClient.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lanrinex.TestServer;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.guideInput.AgeChooseActivity;
import com.lanrinex.reborn.activity.guideInput.AllergyChooseActivity;
import com.lanrinex.reborn.activity.guideInput.BTChooseActivity;
import com.lanrinex.reborn.activity.guideInput.DiabetesAgeActivity;
import com.lanrinex.reborn.activity.guideInput.DiabetesTypeChooseActivity;
import com.lanrinex.reborn.activity.guideInput.GenderChooseActivity;
import com.lanrinex.reborn.activity.guideInput.HeadAndNameActivity;
import com.lanrinex.reborn.activity.guideInput.HeightChooseActivity;
import com.lanrinex.reborn.activity.guideInput.InfectiousChooseActivity;
import com.lanrinex.reborn.activity.guideInput.PatientTypeActivity;
import com.lanrinex.reborn.activity.guideInput.VIPActivity;
import com.lanrinex.reborn.activity.guideInput.WeightChooseActivity;
import com.lanrinex.reborn.activity.login.LoginActivity;
import com.lanrinex.reborn.activity.login.RegisterActivity;
import com.lanrinex.reborn.activity.other.TestSomeThingActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Accounts, patients, VIP codes and the guide of the old client, from its screens to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TApplication.class, qualifiers = "zh-rCN-w360dp-h720dp")
public class AccountJobsTest {

	@Before
	public void setUp() throws Exception {
		OldClient.useTestServer();
	}

	/** The build is a release again after a test that ran as a developer's. */
	@After
	public void releaseBuild() {
		// Only registersAccountsFromTheLoginScreen clears this static flag; setting it back after
		// every test keeps the others on the release path whatever order they run in.
		TApplication.isRelease = true;
	}

	/**
	 * The id must name an EditText, or the cast throws ClassCastException.
	 */
	private static void type(Activity screen, int id, String text) {
		AppTestSupport.reach(screen.findViewById(id));
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		OldClient.click(screen.findViewById(id));
	}

	/** The login button logs in through setUpgradeInfo: a new account goes on to choose its patient type. */
	@Test
	public void logsInWithPhoneAndPassword() throws Exception {
		String phone = TestServer.newPhone();
		// The account is made directly on the server, so the test starts from the login screen
		// with an existing phone and password.
		server("UserManager.createUser", phone, "pw123456");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_phone_et, phone);
		type(login, R.id.login_psw_et, "pw123456");
		click(login, R.id.tv_login);
		// Waits for the answer to the call the login click makes, before the next screen is
		// checked.
		answered("setUpgradeInfo");
		follow(login, PatientTypeActivity.class);
		assertEquals(phone, TApplication.userInfo.getId());
	}

	/**
	 * In a developer's build (the server switch is gone from a release), a long press on the login screen's server switch
	 * opens the screen that registers numbered test accounts.
	 */
	@Test
	public void registersAccountsFromTheLoginScreen() throws Exception {
		TApplication.isRelease = false;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppTestSupport.reach(login.findViewById(R.id.changeServerTv));
		login.findViewById(R.id.changeServerTv).performLongClick();
		TestSomeThingActivity screen = follow(login, TestSomeThingActivity.class);
		String account = TestServer.newPhone();
		type(screen, R.id.et_account, account);
		// An amount of 2 leads to two createUser calls, one answered per account below.
		type(screen, R.id.et_amount, "2");
		click(screen, R.id.btn_confirm);
		answered("createUser");
		answered("createUser");
		assertEquals("2个用户已注册完毕", ShadowToast.getTextOfLatestToast());
		// The first numbered account is built as 00, then the typed account, then 1, with password
		// 123456; for 13912345678 that is 00139123456781. The assertion checks the code field that
		// logIn returns for it.
		assertEquals(-1L, server("UserManager.logIn", "00" + account + "1", "123456").get("code"));
	}

	@Test
	public void aNewAccountGetsItsPatientOfTheChosenType() throws Exception {
		// The value field of the createUser result is the new account's id.
		Long aid = (Long) server("UserManager.createUser", TestServer.newPhone(), "pw123456").get("value");
		// The patient type screen creates the patient for the account id set here.
		TApplication.userInfo.setAccUid(aid);
		PatientTypeActivity screen = start(PatientTypeActivity.class, null);
		click(screen, R.id.diabetes_type);
		answered("createPatient");
		follow(screen, VIPActivity.class);
		// The patient id the app stored must match the one the server links to this account.
		assertEquals(TApplication.userInfo.getpUid(), TestServer.call("com.lanrinex.dom.AdminPageManager.getPidByUid", aid).getResult());
	}

	@Test
	public void aSoldVipCodeMakesThePatientVip() throws Exception {
		Long pid = loggedInPatient();
		// Asking for one code returns a map from VIP id to code, so the single entry is taken. Its
		// key is converted to Long through toString, because its runtime type is not fixed here.
		Map<?, ?> codes = (Map<?, ?>) server("AdminPageManager.generateVipCode", 1).get("value");
		Object vipUid = codes.keySet().iterator().next();
		server("AdminPageManager.distributeVipCode", Long.valueOf(vipUid.toString()), 1);
		VIPActivity screen = start(VIPActivity.class, null);
		type(screen, R.id.et_vip, codes.get(vipUid).toString());
		click(screen, R.id.btn_confirm);
		answered("setVIP");
		assertEquals("设置VIP成功", ShadowToast.getTextOfLatestToast());
		follow(screen, GenderChooseActivity.class);
		assertEquals(1L, ((Map<?, ?>) server("MedicalRecordManager.getCommonInfo", pid).get("value")).get("VIP"));
	}

	/** Each guide page adds to the patient and record it hands on; the last one saves them and opens the home screen. */
	@Test
	public void theGuidePagesFillTheMedicalRecord() throws Exception {
		Long pid = loggedInPatient();
		Activity page = start(GenderChooseActivity.class, null);
		click(page, R.id.man_iv);
		page = follow(page, HeightChooseActivity.class);
		// The ruler reports its value only when a finger is lifted, so this runs before Next on
		// the height and weight pages.
		release(page);
		click(page, R.id.tv_next);
		page = follow(page, WeightChooseActivity.class);
		release(page);
		click(page, R.id.tv_next);
		page = follow(page, AgeChooseActivity.class);
		click(page, R.id.tv_next);
		page = follow(page, BTChooseActivity.class);
		click(page, R.id.a_bt_tv);
		click(page, R.id.tv_next);
		page = follow(page, DiabetesTypeChooseActivity.class);
		click(page, R.id.b_type_tv);
		click(page, R.id.tv_next);
		page = follow(page, DiabetesAgeActivity.class);
		click(page, R.id.tv_next);
		page = follow(page, AllergyChooseActivity.class);
		type(page, R.id.add_content, "青霉素");
		click(page, R.id.tv_next);
		page = follow(page, InfectiousChooseActivity.class);
		click(page, R.id.tv_next);
		page = follow(page, HeadAndNameActivity.class);
		type(page, R.id.add_content, "张三");
		click(page, R.id.tv_next);
		answered("updatePatientInfo");
		follow(page, MainActivity.class);
		Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) server("MedicalRecordManager.getPatientInfo", pid, 0).get("value")).get("medicalRecord");
		// Each field comes from one page: 男 from man_iv, 200.0 from the released height ruler, A
		// from a_bt_tv, 二型糖尿病 from b_type_tv, 0.0 diabetes years because that page was left as it
		// was, and the two typed texts.
		assertEquals("张三 男 200.0 A 二型糖尿病 0.0 青霉素", record.get("pname") + " " + record.get("gender") + " " + record.get("mrHeight") + " "
				+ record.get("bloodType") + " " + record.get("diabetesType") + " " + record.get("diabetesYears") + " " + record.get("allergy"));
	}

	/** A finger lifted from a page's ruler: it reports where the ruler came to rest. */
	private static void release(Activity page) {
		// A single ACTION_UP at time 0 and position 0,0 is enough for the view to see the finger
		// lifted; no DOWN is sent.
		page.findViewById(R.id.custom_scrollview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// Advancing the main looper by 100 ms runs the work the ruler posted after the release.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** What the register screen checks itself before the SMS service is asked, and a code the server does not know. */
	@Test
	public void fieldsAreCheckedBeforeAnythingIsSent() throws Exception {
		Intent intent = new Intent().putExtra("type", 1);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		// Each row holds the phone, the SMS code and the repeated password, with the toast
		// expected. The first password is always abcdef, and each row passes every check before
		// the one it expects to fail.
		String[][] cases = { { "", "", "", "手机号不能为空" }, { "1380000000", "", "", "手机号码格式不对" },
				{ "13800000000", "", "", "验证码不能为空" }, { "13800000000", "12a4", "", "验证码格式不对" },
				{ "13800000000", "1234", "abcdef1", "两次输入密码不一致" } };
		// The same screen is reused; each pass overwrites all four fields before clicking.
		for (String[] c : cases) {
			type(register, R.id.login_phone_number_et, c[0]);
			type(register, R.id.login_sms_psw_et, c[1]);
			type(register, R.id.login_psw_et, "abcdef");
			type(register, R.id.login_psw_again_et, c[2]);
			click(register, R.id.tv_complete);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}

		loggedInPatient();
		VIPActivity vip = start(VIPActivity.class, null);
		type(vip, R.id.et_vip, "NOSUCHCODE");
		click(vip, R.id.btn_confirm);
		answered("setVIP");
		assertEquals("您填写的验证码无效", ShadowToast.getTextOfLatestToast());
		// A refused code starts no next screen.
		assertNull(shadowOf(vip).getNextStartedActivity());
	}
}
