/*
 * Tests UserManager's accounts, passwords, patients, user names, VIP redemption and portraits, all
 * over JSON-RPC except setPortrait, which is called on an instance. The file also provides db()
 * and newPatient(role), which other manager tests import to check or seed tables and to get a
 * fresh account with a patient. Phones and names are made unique for each call so tests do not
 * collide on registered values.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.lanrinex.TestServer;
import com.lanrinex.api.ReturnCV;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class UserManagerTest {
	static final String UM = "com.lanrinex.dom.UserManager.";

	/** The test database, as hibernate.properties reaches it. */
	static Connection db() throws Exception {
		// Loads hibernate.properties from the classpath and connects with its url, username and
		// password; the caller closes the connection.
		Properties p = new Properties();
		p.load(UserManagerTest.class.getResourceAsStream("/hibernate.properties"));
		return DriverManager.getConnection(p.getProperty("hibernate.connection.url"),
				p.getProperty("hibernate.connection.username"), p.getProperty("hibernate.connection.password"));
	}

	/** A new account with a patient of the role: {accUid, patientUid}. */
	static Long[] newPatient(String role) throws Exception {
		// A fresh phone each time, because createUser refuses a phone that is already registered.
		Long aid = (Long) cv(UM + "createUser", TestServer.newPhone(), "pw").get("value");
		return new Long[] { aid, (Long) cv(UM + "createPatient", aid, role).get("value") };
	}

	@Test
	public void createUserRefusesAnExistingPhoneAndLogInAnUnknownOne() throws Exception {
		String phone = TestServer.newPhone();
		assertEquals(-1L, cv(UM + "createUser", phone, "pw").get("code"));
		// A second createUser on the same phone gives -108 even with another password; logIn on an
		// unregistered phone gives -109.
		assertEquals(-108L, cv(UM + "createUser", phone, "other").get("code"));
		assertEquals(-109L, cv(UM + "logIn", TestServer.newPhone(), "pw").get("code"));
	}

	@Test
	public void updatePasswordRefusesTheSamePassword() throws Exception {
		String phone = TestServer.newPhone();
		cv(UM + "createUser", phone, "old");
		// Setting the current password again gives -206.
		assertEquals(-206L, cv(UM + "updatePassword", phone, "old").get("code"));
		assertEquals(-1L, cv(UM + "updatePassword", phone, "new").get("code"));
		assertEquals(-1L, cv(UM + "logIn", phone, "new").get("code"));
		// After the change, the old password gives -205.
		assertEquals(-205L, cv(UM + "logIn", phone, "old").get("code"));
		assertEquals(-109L, cv(UM + "updatePassword", TestServer.newPhone(), "new").get("code"));
	}

	@Test
	public void createPatientSetsTheRoleAndAnEmptyMedicalRecord() throws Exception {
		String phone = TestServer.newPhone();
		Long aid = (Long) cv(UM + "createUser", phone, "pw").get("value");
		Map<String, Object> created = cv(UM + "createPatient", aid, "DIABETES");
		assertEquals(-1L, created.get("code"));
		Object pid = created.get("value");
		// logIn's reply carries the new patient's uid.
		assertEquals(pid, ((Map<?, ?>) cv(UM + "logIn", phone, "pw").get("value")).get("pid"));
		Map<?, ?> mr = (Map<?, ?>) ((Map<?, ?>) cv("com.lanrinex.dom.MedicalRecordManager.getPatientInfo", pid, 1)
				.get("value")).get("medicalRecord");
		assertEquals(1, mr.size()); // mrUid only
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("SELECT role FROM u_account WHERE acc_uid=?")) {
			st.setLong(1, aid);
			ResultSet rs = st.executeQuery();
			rs.next();
			// A DIABETES patient stores role 0 in u_account.
			assertEquals(0, rs.getInt(1));
		}
		// A second patient for the same account gives -108; an unknown account gives -109.
		assertEquals(-108L, cv(UM + "createPatient", aid, "DIABETES").get("code"));
		assertEquals(-109L, cv(UM + "createPatient", -1L, "DIABETES").get("code"));
	}

	@Test
	public void setUserNameThenUsernameExists() throws Exception {
		Long aid = (Long) cv(UM + "createUser", TestServer.newPhone(), "pw").get("value");
		String name = "user" + System.nanoTime();
		// The name is unique per run, so it is reported missing (-109) until it is set.
		assertEquals(-109L, cv(UM + "usernameExists", name).get("code"));
		assertEquals(-1L, cv(UM + "setUserName", aid, name).get("code"));
		assertEquals(-1L, cv(UM + "usernameExists", name).get("code"));
	}

	@Test
	public void setVipRedeemsADistributedCodeOnce() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		Map<?, ?> codes = (Map<?, ?>) cv("com.lanrinex.dom.AdminPageManager.generateVipCode", 1).get("value");
		// The reply's keys are vip uids as strings, hence the Long.valueOf below.
		Object vipUid = codes.keySet().iterator().next();
		String code = (String) codes.get(vipUid);
		// The code is distributed first, as redemption needs.
		cv("com.lanrinex.dom.AdminPageManager.distributeVipCode", Long.valueOf((String) vipUid), 1);

		// An unknown patient gives -113 and leaves the code unused, since the next line redeems
		// it.
		assertEquals(-113L, cv(UM + "setVIP", code, -1L, 1).get("code"));
		// Lower case is accepted, so codes match without regard to case.
		assertEquals(-1L, cv(UM + "setVIP", code.toLowerCase(), pid, 1).get("code"));
		assertEquals(1L, ((Map<?, ?>) cv("com.lanrinex.dom.MedicalRecordManager.getCommonInfo", pid).get("value")).get("VIP"));
		// Reusing the code gives -115; a code that was never generated gives -116.
		assertEquals(-115L, cv(UM + "setVIP", code, pid, 1).get("code"));
		assertEquals(-116L, cv(UM + "setVIP", "NO" + System.nanoTime(), pid, 1).get("code"));

		String expired = "EX" + System.nanoTime();
		try (Connection c = db(); PreparedStatement st = c.prepareStatement("INSERT INTO ty_vip_code"
				+ " (vip_code, generated_time, expired_time, used_flag, distributed_flag) VALUES (?, ?, ?, 0, 1)")) {
			st.setString(1, expired);
			st.setTimestamp(2, new Timestamp(System.currentTimeMillis() - 86400000L * 40));
			st.setTimestamp(3, new Timestamp(System.currentTimeMillis() - 86400000L * 10));
			st.executeUpdate();
		}
		// An expired code gives -114.
		assertEquals(-114L, cv(UM + "setVIP", expired, pid, 1).get("code"));
	}

	/**
	 * setPortrait as FileServlet calls it (the test server's context has no sessions, which
	 * FileServlet needs): a new portrait replaces the patient's portrait, not another image of his.
	 */
	@Test
	public void aNewPortraitLeavesTheOtherImagesAlone() throws Exception {
		Long pid = newPatient("DIABETES")[1];
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(
				"INSERT INTO m_report_image (p_uid, type, page, image, image_path) VALUES (?, 'blood', 1, ?, '/b.png')")) {
			st.setLong(1, pid);
			// An unrelated blood report image that must survive the portrait writes.
			st.setBytes(2, "blood".getBytes());
			st.executeUpdate();
		}
		UserManager um = new UserManager();
		assertSame(ReturnCV.OK, um.setPortrait(pid, "p1".getBytes(), "/p1.png"));
		assertSame(ReturnCV.OK, um.setPortrait(pid, "p2".getBytes(), "/p2.png"));
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(
				"SELECT image FROM m_report_image WHERE p_uid=? ORDER BY ri_uid")) {
			st.setLong(1, pid);
			ResultSet rs = st.executeQuery();
			rs.next();
			// In ri_uid order the rows are the blood image and then only p2, so the second
			// portrait replaced the first.
			assertArrayEquals("blood".getBytes(), rs.getBytes(1));
			rs.next();
			assertArrayEquals("p2".getBytes(), rs.getBytes(1));
			assertFalse(rs.next());
		}
		assertEquals("/p2.png", ((Map<?, ?>) cv("com.lanrinex.dom.MedicalRecordManager.getPortraitAndName", pid)
				.get("value")).get("portraitUrl"));
	}
}
