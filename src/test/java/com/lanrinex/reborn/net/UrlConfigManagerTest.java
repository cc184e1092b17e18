/*
 * Looks up keys in the app's URL config through UrlConfigManager.findURL, with the Robolectric
 * application as context, and checks the fields of the URLData it returns; an unknown key gives
 * null, not an exception.
 */
package com.lanrinex.reborn.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlConfigManagerTest {

	@Test
	public void findsTheNodeOfAKeyInUrlXml() {
		URLData home = UrlConfigManager.findURL(RuntimeEnvironment.getApplication(), "homeQuery");
		assertEquals("get", home.getNetType());
		assertEquals("home/findHome", home.getUrl());
		URLData logIn = UrlConfigManager.findURL(RuntimeEnvironment.getApplication(), "logIn");
		assertEquals("com.lanrinex.dom.UserManager.logIn", logIn.getUrl());
		assertEquals("A1", logIn.getReqId());
		assertNull(UrlConfigManager.findURL(RuntimeEnvironment.getApplication(), "noSuchKey"));
	}
}
