package com.lanrinex.reborn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheAndDecodeTest {

	/** A value put with a save time reads as null once it has passed; one put without stays. */
	@Test
	public void aCacheValueExpiresAfterItsSaveTime() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		cache.put("agreement", "true");
		cache.put("step", "1200", 0);
		Thread.sleep(5);
		assertNull(cache.getAsObject("step"));
		assertEquals("true", cache.getAsString("agreement"));
		cache.remove("agreement");
		assertNull(cache.getAsString("agreement"));
	}

	/** The \\uXXXX escapes of a reply become characters; the rest of the text stays. */
	@Test
	public void unicodeEscapesAreDecoded() {
		assertEquals("{\"msg\":\"糖尿病 A\\\\n\"}", UnicodeUtil.decodeUnicode("{\"msg\":\"\\u7cd6\\u5c3f\\u75c5 \\u0041\\\\n\"}"));
	}
}
