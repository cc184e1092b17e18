package com.lanrinex.controller;

import static com.lanrinex.TestServer.cv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrinex.TestServer;

import java.util.Map;

import org.junit.Test;

public class JsonRpcServletTest {

	@Test
	public void createUserThenLogIn() throws Exception {
		String phone = TestServer.newPhone();
		Map<String, Object> created = cv("com.lanrinex.dom.UserManager.createUser", phone, "secret");
		assertEquals(-1L, created.get("code"));
		Object aid = created.get("value");
		assertNotNull(aid);

		Map<String, Object> login = cv("com.lanrinex.dom.UserManager.logIn", phone, "secret");
		assertEquals(-1L, login.get("code"));
		assertEquals(aid, ((Map<?, ?>) login.get("value")).get("aid"));

		assertEquals(-205L, cv("com.lanrinex.dom.UserManager.logIn", phone, "wrong").get("code"));
	}
}
