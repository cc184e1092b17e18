/*
 * Tests the VIP code life cycle: generateVipCode makes codes, distributeVipCode hands them out or
 * takes them back, listVipCode lists them by filter, and UserManager.setVIP redeems them. State is
 * read back through listVipCode filters; as the assertions show, 0 lists all codes, 1 expired, 2
 * used, 3 distributed and 4 undistributed, while 5 is rejected. Expiry is pushed into the past
 * with Rows.exec, because no call here does that.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrinex.TestServer;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VipCodeTest {
	private static final String A = "com.lanrinex.dom.AdminPageManager.";

	/** Makes a code and returns its vipUid. */
	private static Long generate() throws Exception {
		// Generates one code; the reply maps its vip uid, as a string, to the code.
		Map<?, ?> map = (Map<?, ?>) cv(A + "generateVipCode", 1L).get("value");
		return Long.valueOf((String) map.keySet().iterator().next());
	}

	/** The code as listVipCode shows it under the filter, or null when it is not listed. */
	private static Map<?, ?> listed(long filter, Long vipUid) throws Exception {
		// Page 1 with a page size of a million puts every code on one page; a missing value is
		// read as an empty list.
		Map<?, ?> value = (Map<?, ?>) cv(A + "listVipCode", 1L, 1000000L, filter).get("value");
		for (Object code : value == null ? Arrays.asList() : (List<?>) value.get("list"))
			if (vipUid.equals(((Map<?, ?>) code).get("vipUid")))
				return (Map<?, ?>) code;
		return null;
	}

	private static String code(Long vipUid) throws Exception {
		// Filter 0 lists every code, so any generated uid is found.
		return (String) listed(0, vipUid).get("vipCode");
	}

	@Test
	public void generateVipCode() throws Exception {
		Map<?, ?> map = (Map<?, ?>) cv(A + "generateVipCode", 2L).get("value");
		assertEquals(2, map.size());
		for (Object id : map.keySet()) {
			String code = (String) map.get(id);
			// Today's date as yyMMdd followed by four upper-case letters or digits.
			assertTrue(code, code.matches(new SimpleDateFormat("yyMMdd").format(new Date()) + "[A-Z0-9]{4}"));
			Map<?, ?> listed = listed(4, Long.valueOf((String) id));
			assertEquals(code, listed.get("vipCode"));
			assertEquals(false, listed.get("usedFlag"));
			assertNull(listed.get("expiredTime"));
		}
	}

	@Test
	public void listVipCodePagesAndRejectsBadArguments() throws Exception {
		generate();
		generate();
		Map<?, ?> page2 = (Map<?, ?>) cv(A + "listVipCode", 2L, 1L, 0L).get("value");
		assertEquals(Arrays.asList(2L), page2.get("listNo"));
		assertEquals(1, ((List<?>) page2.get("list")).size());
		// The total is only at least 2, since other tests also add codes.
		assertTrue((Long) page2.get("total") >= 2);
		// Page 0 and filter 5 both give -100.
		assertEquals(-100L, cv(A + "listVipCode", 0L, 10L, 0L).get("code"));
		assertEquals(-100L, cv(A + "listVipCode", 1L, 10L, 5L).get("code"));
	}

	@Test
	public void distributeVipCode() throws Exception {
		Long id = generate();
		assertEquals(-1L, cv(A + "distributeVipCode", id, 1L).get("code"));
		Map<?, ?> sold = listed(3, id);
		assertNull(listed(4, id));
		long distributed = Timestamp.valueOf((String) sold.get("distributedTime")).getTime();
		// Expiry is the distribution time plus 30 days, which is 2,592,000,000 ms.
		assertEquals(distributed + 30L * 86400000, Timestamp.valueOf((String) sold.get("expiredTime")).getTime());
		assertNull(listed(1, id));

		// Flag 0 takes the code back and clears both times.
		assertEquals(-1L, cv(A + "distributeVipCode", id, 0L).get("code"));
		Map<?, ?> back = listed(4, id);
		assertNull(back.get("distributedTime"));
		assertNull(back.get("expiredTime"));
		assertNull(listed(3, id));

		// Flag 2 gives -100, and an unknown uid gives -112.
		assertEquals(-100L, cv(A + "distributeVipCode", id, 2L).get("code"));
		assertEquals(-112L, cv(A + "distributeVipCode", -1L, 1L).get("code"));
	}

	@Test
	public void anExpiredCodeIsListedAsExpiredAndCannotBeRedeemed() throws Exception {
		Long id = generate();
		cv(A + "distributeVipCode", id, 1L);
		// Sets the expiry to one minute in the past.
		Rows.exec("update ty_vip_code set expired_time = ? where vip_uid = ?", new Timestamp(System.currentTimeMillis() - 60000), id);
		assertNotNull(listed(1, id));
		Long pid = AdminPageManagerTest.newPatient(TestServer.newPhone())[1];
		// An expired code gives -114 and stays out of the used list.
		assertEquals(-114L, cv("com.lanrinex.dom.UserManager.setVIP", code(id), pid, 1L).get("code"));
		assertNull(listed(2, id));
	}

	@Test
	public void aUsedCodeIsListedWithItsPatientAndCannotBeUsedAgain() throws Exception {
		Long id = generate();
		cv(A + "distributeVipCode", id, 1L);
		Long pid = AdminPageManagerTest.newPatient(TestServer.newPhone())[1];
		assertNull(listed(2, id));
		// Redeemed in lower case; afterwards the used list shows the redeeming patient.
		assertEquals(-1L, cv("com.lanrinex.dom.UserManager.setVIP", code(id).toLowerCase(), pid, 1L).get("code"));
		Map<?, ?> used = listed(2, id);
		assertEquals(pid, ((Map<?, ?>) used.get("patient")).get("patientUid"));
		// A second redemption gives -115.
		assertEquals(-115L, cv("com.lanrinex.dom.UserManager.setVIP", code(id), pid, 1L).get("code"));
	}
}
