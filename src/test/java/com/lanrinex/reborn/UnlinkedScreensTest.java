package com.lanrinex.reborn;

import android.content.Intent;

import com.lanrinex.reborn.view.measure.MeasureMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens of other versions that nothing in the app starts, started as the host would. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {

	/**
	 * The older measuring screen lays out (its bottom views take RelativeLayout parameters), and the
	 * Stripe screen starts with no publishable key set, as nothing in the app sets one.
	 */
	@Test
	public void screensStartAndShow() {
		Robolectric.buildActivity(MeasureMainActivity.class).setup().visible();
		Intent pay = new Intent(RuntimeEnvironment.getApplication(), StripePayActivity.class)
				.putExtra("secret", "pi_1_secret_2").putExtra("orderId", "7");
		Robolectric.buildActivity(StripePayActivity.class, pay).setup().visible();
	}
}
