/*
 * Inflates every layout file under src/main/res/layout inside a plain AppCompatActivity. It
 * collects the root cause of each failure and asserts that none occurred.
 */
package com.lanrinex.reborn;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	/** Every layout of src/main/res inflates in a screen of the app's theme. */
	@Test
	public void everyLayoutInflates() throws Exception {
		AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<>();
		// The path is relative to the working directory, and each file name minus .xml must match
		// a field of R.layout.
		for (File file : new File("src/main/res/layout").listFiles()) {
			String name = file.getName().replace(".xml", "");
			try {
				inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
			} catch (Exception | Error e) {
				// Only the innermost cause is kept, since inflation errors wrap the real one.
				Throwable c = e; while (c.getCause() != null) c = c.getCause(); failed.add(name + ": " + c);
			}
		}
		// Comparing with "" prints every failure, one per line, in the assertion message.
		assertEquals("", String.join("\n", failed));
	}
}
