/*
 * Tests SwManager's version check, its upgrade login, the access counter, and the usage log that
 * RequestDispatcher writes. Results are read from the JSON-RPC replies and directly from the
 * tables through UserManagerTest.db. The version test depends on the sw_version row loaded from
 * db/data.sql.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static com.lanrinex.dom.UserManagerTest.db;
import static org.junit.Assert.assertEquals;

import com.lanrinex.TestServer;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class SwManagerTest {
	static final String SW = "com.lanrinex.dom.SwManager.";

	/** Against the sw_version row of db/data.sql: Android versions 0 < v < 99, compared as numbers. */
	@Test
	public void getCurrentClientVersion() throws Exception {
		// First argument 0 selects Android; the reply map carries the newest version, the download
		// path and the change log.
		Map<?, ?> android = (Map<?, ?>) cv(SW + "getCurrentClientVersion", 0, "28").get("value");
		assertEquals("2.0", android.get("maxVersion"));
		assertEquals("http://127.0.0.1:8080/webServerUserData/apk/reborn.apk", android.get("apkUrl"));
		assertEquals("修复已知问题", android.get("changeLog"));
		// "8.1.0", with two dots, is still accepted.
		assertEquals(-1L, cv(SW + "getCurrentClientVersion", 0, "8.1.0").get("code"));
		// 100 and 0 fall outside the accepted range and give -112.
		assertEquals(-112L, cv(SW + "getCurrentClientVersion", 0, "100").get("code"));
		assertEquals(-112L, cv(SW + "getCurrentClientVersion", 0, "0").get("code"));
		// Type 1 replies with the version string alone; type 2 is rejected with -100.
		assertEquals("2.0", cv(SW + "getCurrentClientVersion", 1, "14.2").get("value"));
		assertEquals(-100L, cv(SW + "getCurrentClientVersion", 2, "28").get("code"));
	}

	/** setUpgradeInfo logs in as logIn does and records the client's versions for the account. */
	@Test
	public void setUpgradeInfoLogsInAndRecordsTheClient() throws Exception {
		String phone = TestServer.newPhone();
		Object aid = cv("com.lanrinex.dom.UserManager.createUser", phone, "pw").get("value");
		// A wrong password gives -205, as logIn does; the single row found below shows this failed
		// call recorded nothing.
		assertEquals(-205L, cv(SW + "setUpgradeInfo", phone, "bad", "Android_15", "1.0", "Pixel").get("code"));
		assertEquals(aid, ((Map<?, ?>) cv(SW + "setUpgradeInfo", phone, "pw", "Android_15", "1.0", "Pixel").get("value")).get("aid"));
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(
				"SELECT client_os_ver, client_sw_ver, client_hw_desc FROM sw_user_version WHERE account_acc_uid=?")) {
			st.setObject(1, aid);
			ResultSet rs = st.executeQuery();
			rs.next();
			assertEquals(Arrays.asList("Android_15", "1.0", "Pixel"), Arrays.asList(rs.getString(1), rs.getString(2), rs.getString(3)));
			// Exactly one row exists for the account.
			assertEquals(false, rs.next());
		}
	}

	@Test
	public void accessStatisticsCountsEachCall() throws Exception {
		// One call runs before the baseline is read, so the comparison covers exactly one call.
		cv(SW + "accessStatistics", "index");
		long before = webCount();
		assertEquals(-1L, cv(SW + "accessStatistics", "index").get("code"));
		assertEquals(before + 1, webCount());
	}

	private static long webCount() throws Exception {
		try (Connection c = db(); ResultSet rs = c.createStatement().executeQuery("SELECT web_count FROM sw_access_statistics WHERE id=1")) {
			rs.next();
			return rs.getLong(1);
		}
	}

	/** RequestDispatcher writes one sw_usage_log row per call, with the call's JSON-RPC id. */
	@Test
	public void eachCallWritesItsUsageLogRow() throws Exception {
		String id = "log" + System.nanoTime();
		// The id is unique per run, so the log row can be found by req_id.
		String json = new JSONRPC2Request(SW + "getCurrentClientVersion", Arrays.asList((Object) 1L, "14"), id).toJSONString();
		// The JSON is URL-encoded and posted to /MessageBox as a text/plain body.
		TestServer.post("/MessageBox", "text/plain", URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8));
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(
				"SELECT COUNT(*), MIN(return_time >= invoke_time) FROM sw_usage_log WHERE req_id=?")) {
			st.setString(1, id);
			ResultSet rs = st.executeQuery();
			rs.next();
			assertEquals(1, rs.getInt(1));
			assertEquals(1, rs.getInt(2));
		}
	}
}
