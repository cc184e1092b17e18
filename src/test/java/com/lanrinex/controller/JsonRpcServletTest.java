/*
 * Drives the JSON-RPC servlet through TestServer with UserManager calls. One test makes a
 * create-then-log-in round trip on a fresh phone number, and the other sends a call with a missing
 * parameter to see how a failure is answered.
 */
package com.lanrinex.controller;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrinex.TestServer;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.util.Map;

import org.junit.Test;

public class JsonRpcServletTest {

	@Test
	public void createUserThenLogIn() throws Exception {
		String phone = TestServer.newPhone();
		Map<String, Object> created = cv("com.lanrinex.dom.UserManager.createUser", phone, "secret");
		// Both createUser and logIn answer -1 here, and login's "aid" must equal the account id
		// createUser returned.
		assertEquals(-1L, created.get("code"));
		Object aid = created.get("value");
		assertNotNull(aid);

		Map<String, Object> login = cv("com.lanrinex.dom.UserManager.logIn", phone, "secret");
		assertEquals(-1L, login.get("code"));
		assertEquals(aid, ((Map<?, ?>) login.get("value")).get("aid"));

		// A wrong password comes back as code -205 inside a normal result, not as a JSON-RPC
		// error.
		assertEquals(-205L, cv("com.lanrinex.dom.UserManager.logIn", phone, "wrong").get("code"));
	}

	/** A call that fails inside its method answers an internal error under the request's id. */
	@Test
	public void aCallWithTooFewParametersAnswersAnErrorWithItsId() throws Exception {
		// logIn gets only the phone. TestServer.call always sends id 1, which the error reply must
		// echo.
		JSONRPC2Response reply = TestServer.call("com.lanrinex.dom.UserManager.logIn", TestServer.newPhone());
		assertEquals(JSONRPC2Error.INTERNAL_ERROR.getCode(), reply.getError().getCode());
		assertEquals(1L, reply.getID());
	}
}
