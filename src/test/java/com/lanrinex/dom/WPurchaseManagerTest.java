/*
 * Tests the purchase calls of WPurchaseManager by running them by name through TestServer and
 * checking both the answers and the rows in the database. Each test makes its own account under a
 * fresh phone number from TestServer.newPhone. Where a test needs an order, it writes the order
 * rows straight through Rows. The order numbers carry a letter and that phone, so each one is
 * unique. listOrder is read back through orders to show which numbers count as paid or unpaid.
 */
package com.lanrinex.dom;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrinex.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class WPurchaseManagerTest {
	/**
	 * The class name with its trailing dot; call appends the method name, so call("listOrder")
	 * runs com.lanrinex.dom.WPurchaseManager.listOrder.
	 */
	private static final String W = "com.lanrinex.dom.WPurchaseManager.";

	static Object call(String method, Object... params) throws Exception {
		return TestServer.call(W + method, params).getResult();
	}

	private static Long account(String phone) throws Exception {
		// The new account's acc_uid is read from the "value" entry of createUser's answer; every
		// account gets the same password.
		return (Long) cv("com.lanrinex.dom.UserManager.createUser", phone, "pw").get("value");
	}

	/** An unpaid order of two glucose meters and a box of test strips; returns its poUid. */
	private static long order(Long accUid, String number) throws Exception {
		// The value Rows.exec returns is used as the order's po_uid; po_status is not set here,
		// and it reads 0 in setAliTransaction.
		long po = Rows.exec("insert into w_purchase_order (order_number, acc_uid, po_amount) values (?,?,?)", number, accUid, 99.5);
		// Each product_uid is looked up by English name, so those products must already exist
		// (listProducts checks for them); po fills one placeholder per row.
		Rows.exec("insert into w_product_list (po_uid, product_uid, units) values "
				+ "(?,(select product_uid from w_product where name_en='Glucose Meter'),2),"
				+ "(?,(select product_uid from w_product where name_en='Test Strips (50)'),1)", po, po);
		return po;
	}

	/** The order numbers listOrder gives for the account. */
	private static List<Object> orders(String phone, String isSuccess) throws Exception {
		List<Object> numbers = new ArrayList<Object>();
		for (Object info : (List<?>) call("listOrder", phone, isSuccess))
			numbers.add(((Map<?, ?>) info).get("orderNumber"));
		return numbers;
	}

	@Test
	public void listProducts() throws Exception {
		List<Object> names = new ArrayList<Object>();
		for (Object p : (List<?>) call("listProducts"))
			names.add(((Map<?, ?>) p).get("nameEn"));
		assertTrue(names.toString(), names.containsAll(Arrays.asList("Glucose Meter", "Test Strips (50)", "Lancets (100)")));
	}

	@Test
	public void saveEmail() throws Exception {
		Long aid = account(TestServer.newPhone());
		assertEquals(true, call("saveEmail", aid.toString(), "a@example.com"));
		assertEquals("a@example.com", Rows.one("select email from u_account where acc_uid = ?", aid));
	}

	@Test
	public void saveAddressThenListAddress() throws Exception {
		String phone = TestServer.newPhone();
		account(phone);
		assertEquals(true, call("saveAddress", phone, "中国", "广东", "深圳", "科技路1号", "518000"));
		List<?> list = (List<?>) call("listAddress", phone);
		assertEquals(1, list.size());
		Map<?, ?> address = (Map<?, ?>) list.get(0);
		assertEquals("科技路1号", address.get("street"));
		assertEquals("518000", address.get("postcode"));
		// The stored address comes back without its owning account.
		assertNull(address.get("account"));
	}

	@Test
	public void listOrder() throws Exception {
		String phone = TestServer.newPhone();
		order(account(phone), "L" + phone);
		List<?> unpaid = (List<?>) call("listOrder", phone, "false");
		assertEquals(1, unpaid.size());
		Map<?, ?> info = (Map<?, ?>) unpaid.get(0);
		assertEquals("99.5", info.get("total"));
		// Each product line reads as two spaces, the English name, " X" and the units, in
		// insertion order: "  Glucose Meter X2" then "  Test Strips (50) X1".
		assertEquals("  Glucose Meter X2  Test Strips (50) X1", info.get("subName"));
		assertEquals(Arrays.asList(), orders(phone, "true"));
	}

	@Test
	public void changedPurchaseStatusToPaid() throws Exception {
		String phone = TestServer.newPhone();
		long po = order(account(phone), "P" + phone);
		call("changedPurchaseStatusToPaid", "P" + phone);
		// Paying sets po_status from 0 to 1 and fills po_paid, which moves the order from the
		// "false" list to the "true" list.
		assertEquals(1, Rows.one("select po_status from w_purchase_order where po_uid = ?", po));
		assertNotNull(Rows.one("select po_paid from w_purchase_order where po_uid = ?", po));
		assertEquals(Arrays.asList("P" + phone), orders(phone, "true"));
		assertEquals(Arrays.asList(), orders(phone, "false"));
	}

	@Test
	public void setAliTransaction() throws Exception {
		String phone = TestServer.newPhone();
		long po = order(account(phone), "A" + phone);
		call("setAliTransaction", "A" + phone, "2024030122001");
		// The second transaction number replaces the first.
		call("setAliTransaction", "A" + phone, "2024030122002");
		assertEquals("2024030122002", Rows.one("select ali_transaction from w_purchase_order where po_uid = ?", po));
		// recording the transaction does not make the order paid
		assertEquals(0, Rows.one("select po_status from w_purchase_order where po_uid = ?", po));
	}

	@Test
	public void cancelOrder() throws Exception {
		String phone = TestServer.newPhone();
		long po = order(account(phone), "C" + phone);
		// cancelOrder takes the po_uid rather than the order number, and it also removes the
		// order's product lines.
		assertEquals(true, call("cancelOrder", po));
		assertEquals(Arrays.asList(), orders(phone, "false"));
		assertEquals(0L, Rows.one("select count(*) from w_product_list where po_uid = ?", po));
	}

	@Test
	public void theStubsAnswerTheirFixedValues() throws Exception {
		assertEquals(0L, call("createOrder", 1L, Arrays.asList()));
		assertEquals(0L, call("updateOrderStatus", 1L, 1L));
		assertEquals(0L, call("updatePaymentStatus", 1L, 1L, "T1"));
		assertNull(call("listBlogEntries"));
		assertNull(call("listPatientSamples"));
	}
}
