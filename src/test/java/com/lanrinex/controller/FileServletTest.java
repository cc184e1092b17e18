/*
 * Exercises the upload servlet over HTTP. Each test makes a fresh account and patient through the
 * JSON-RPC user calls and posts a hand-built multipart body. It then checks the reply code, the
 * m_report_image rows read with Rows.one, and the length of the stored file under target/webapp.
 * An upload takes its patient, type, page and date either from form fields or from the file name,
 * and the helpers build both shapes.
 */
package com.lanrinex.controller;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrinex.TestServer;
import com.lanrinex.dom.Rows;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class FileServletTest {

	/**
	 * Returns {accountUid, patientUid}. createPatient takes the id that createUser returns as its
	 * "value", so the two calls must run in this order.
	 */
	private static Long[] newPatient() throws Exception {
		Long aid = (Long) cv("com.lanrinex.dom.UserManager.createUser", TestServer.newPhone(), "pw").get("value");
		return new Long[] {aid, (Long) cv("com.lanrinex.dom.UserManager.createPatient", aid, "DIABETES").get("value")};
	}

	/** POSTs a multipart body: the form fields (name, value pairs), then a file of size bytes per file name. */
	private static String upload(int size, String[] fields, String... fileNames) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Each name/value pair becomes its own part with boundary XB. fields is read in pairs, so
		// an odd length throws on its last name.
		for (int i = 0; i < fields.length; i += 2)
			b.write(("--XB\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
		for (String name : fileNames) {
			b.write(("--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n"
					+ "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			// The file body is size zero bytes, so the stored file's length shows the whole body
			// arrived; upload(5, ...) must leave a 5-byte file.
			b.write(new byte[size]);
			b.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		// The closing delimiter "--XB--" ends the body; the content type on the next line names
		// the same boundary.
		b.write("--XB--\r\n".getBytes(StandardCharsets.UTF_8));
		return TestServer.post("/FileServlet", "multipart/form-data; boundary=XB", b.toByteArray());
	}

	/**
	 * Reads "code" from the result map, so it only works on replies whose result is a map.
	 */
	private static Object code(String reply) throws Exception {
		return ((Map<?, ?>) JSONRPC2Response.parse(reply, true, true, true).getResult()).get("code");
	}

	/**
	 * Page is fixed at 2 and date at 2024-03-01, so stored() reads "2 2024-03-01 <size> <size>"
	 * after an upload built from these fields.
	 */
	private static String[] fields(Object pid, String type) {
		return new String[] {"p_uid", "" + pid, "imageType", type, "page", "2", "date", "2024-03-01"};
	}

	/** type, page, date and image size of the patient's image rows of that type, and the stored file's size. */
	private static String stored(Long pid, String type) throws Exception {
		// The path is appended to target/webapp, the resource base TestServer gives the servlet
		// context, to find the file on disk.
		String path = (String) Rows.one("select image_path from m_report_image where p_uid = ? and `type` = ?", pid, type);
		// group_concat joins one "page date length(image)" triple per row, ordered by page and
		// comma-separated, and the file size follows after a space. Two 3-byte files on pages 1
		// and 2 give "1 2024-03-02 3,2 2024-03-02 3 3", with the file size taken from the path the
		// first query returned.
		return Rows.one("select group_concat(concat(`page`, ' ', `date`, ' ', length(image)) order by `page`) from m_report_image "
				+ "where p_uid = ? and `type` = ?", pid, type) + " " + new File("target/webapp" + path).length();
	}

	@Test
	public void uploadWithFormFields() throws Exception {
		Long pid = newPatient()[1];
		assertEquals(-10L, code(upload(5, fields(pid, "blood"), "report.jpg")));
		// Page and date come from the fields, and 5 bytes end up both in the image column and on
		// disk.
		assertEquals("2 2024-03-01 5 5", stored(pid, "blood"));
	}

	@Test
	public void uploadNamedFiles() throws Exception {
		Long pid = newPatient()[1];
		// Without form fields each file name carries patient_type_page_date. With two files the
		// reply is the per-file codes joined by "_" rather than a JSON object, hence the raw
		// string compare.
		assertEquals("-10_-10", upload(3, new String[0], pid + "_urine_1_2024-03-02", pid + "_urine_2_2024-03-02"));
		assertEquals("1 2024-03-02 3,2 2024-03-02 3 3", stored(pid, "urine"));
	}

	@Test
	public void uploadPortrait() throws Exception {
		Long[] ids = newPatient();
		assertEquals(-10L, code(upload(4, fields(ids[1], "portrait"), "me.jpg")));
		String path = (String) Rows.one("select portrait_url from u_account where acc_uid = ?", ids[0]);
		// A portrait also lands in the account's portrait_url, named from the patient id, the type
		// and page 2. The rest of the name is not fixed, so only the prefix is checked.
		assertTrue(path, path.startsWith("/webServerUserData/portrait/" + ids[1] + "_portrait_2_"));
		assertEquals(path, Rows.one("select image_path from m_report_image where p_uid = ? and `type` = 'portrait'", ids[1]));
		assertEquals(4, new File("target/webapp" + path).length());
	}

	@Test
	public void errorCodes() throws Exception {
		Long pid = newPatient()[1];
		// A body that is not multipart answers -12.
		assertEquals(-12L, code(TestServer.post("/FileServlet", "text/plain", "x".getBytes(StandardCharsets.UTF_8))));
		// without the four form fields the file name must carry them
		assertEquals(-14L, code(upload(3, new String[0], "report.jpg")));
		// a p_uid that leads out of the image folder
		assertEquals(-14L, code(upload(3, fields("../../x", "blood"), "report.jpg")));
		// A file of 10 * 1024 * 1024 = 10485760 bytes answers -11.
		assertEquals(-11L, code(upload(10 * 1024 * 1024, fields(pid, "blood"), "big.jpg")));
		// None of the rejected posts may leave a row for this patient.
		assertEquals(0L, Rows.one("select count(*) from m_report_image where p_uid = ?", pid));
	}
}
