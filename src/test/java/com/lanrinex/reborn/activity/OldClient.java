package com.lanrinex.reborn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanrinex.TestServer;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.UserInformationEntity;
import com.lanrinex.reborn.util.Const;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The old client against TestServer: its server setting, its user, and waiting for the answers to its requests. */
public class OldClient {

	private static final Map<String, Integer> handled = new HashMap<String, Integer>();

	/** Points the old client at TestServer, as LoginActivity's server switch does, with no user logged in. */
	public static void useTestServer() throws Exception {
		Const.ServerIpAndPort = TestServer.base().substring("http://".length());
		Const.url = "http://" + Const.ServerIpAndPort + "/MessageBox";
		Const.photoHeadUrl = "http://" + Const.ServerIpAndPort;
		Const.urlFile = "http://" + Const.ServerIpAndPort + "/FileServlet";
		// Xutil3Request logs "<key>-success" or "<key>-error" as it hands an answer to its callback
		App.printLog = true;
		handled.clear();
		TApplication.userInfo = new UserInformationEntity();
	}

	/** The result's code and value of a server method ("Class.method") called directly. */
	public static Map<String, Object> server(String method, Object... params) throws Exception {
		return TestServer.cv("com.lanrinex.dom." + method, params);
	}

	/** A new account with its patient, logged in as the login screen leaves the user; returns the patient id. */
	public static Long loggedInPatient() throws Exception {
		String phone = TestServer.newPhone();
		Long aid = (Long) server("UserManager.createUser", phone, "pw123456").get("value");
		Long pid = (Long) server("UserManager.createPatient", aid, "DIABETES").get("value");
		TApplication.userInfo.setId(phone);
		TApplication.userInfo.setAccUid(aid);
		TApplication.userInfo.setpUid(pid);
		return pid;
	}

	/** Runs the main looper until Xutil3Request has handed the next answer to a request of this url.xml key on. */
	public static void answered(String key) throws InterruptedException {
		int before = handled.containsKey(key) ? handled.get(key) : 0;
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			int n = ShadowLog.getLogsForTag(key + "-success").size() + ShadowLog.getLogsForTag(key + "-error").size();
			if (n > before) {
				handled.put(key, n);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no answer to " + key);
	}

	/** Taps a view that a finger can reach (AppTestSupport.reach), then lets the main looper run. */
	public static void click(View view) {
		AppTestSupport.reach(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run for this long, as when an animation plays or the user waits. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Lets a screen run for this long, drawn every frame as on a device: views that settle while they are drawn (a drawer
	 * sliding open) move only then.
	 */
	public static void frames(Activity screen, long millis) {
		View window = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		for (long t = 0; t < millis; t += 16) {
			idle(16);
			window.draw(new Canvas(bitmap));
		}
		idle(16);
	}

	/** Starts the screen that this one started last, which must be of the given class. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		return start(screen, started(from, screen));
	}

	/** What this screen started last, which must be a screen of the given class that the manifest declares, as on a device. */
	public static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertNotNull("not declared in the manifest: " + screen.getName(), from.getPackageManager().resolveActivity(intent, 0));
		return intent;
	}

	/** Creates, starts and shows a screen, without resuming it (MainActivity's resume needs the Umeng analytics service). */
	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).create().start().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
