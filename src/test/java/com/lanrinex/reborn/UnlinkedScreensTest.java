package com.lanrinex.reborn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanrinex.reborn.view.measure.MeasureMainActivity;
import com.stripe.android.PaymentResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens of other versions that nothing in the app starts, started as the host would. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest extends AppTestSupport {

	/**
	 * The older measuring screen lays out (its bottom views take RelativeLayout parameters), and the
	 * Stripe screen starts with no publishable key set, as nothing in the app sets one.
	 */
	@Test
	public void screensStartAndShow() {
		Robolectric.buildActivity(MeasureMainActivity.class).setup().visible();
		Robolectric.buildActivity(StripePayActivity.class, pay()).setup().visible();
	}

	static Intent pay() {
		return new Intent(RuntimeEnvironment.getApplication(), StripePayActivity.class)
				.putExtra("secret", "pi_1_secret_2").putExtra("orderId", "7");
	}

	/** A valid card goes to Stripe, which charges nothing: the screen says the payment failed and stays open to pay again. */
	@Test
	public void aValidCardEndsUnpaid() throws Exception {
		StripePayActivity screen = start(StripePayActivity.class, pay());
		ViewGroup card = screen.findViewById(R.id.cmw);
		type((EditText) card.getChildAt(0), "4111 1111 1111 1111");
		type((EditText) card.getChildAt(1), "12/40");
		type((EditText) card.getChildAt(2), "123");
		click(screen.getString(R.string.order_pay));
		follow(PaymentResultActivity.class);
		settle();
		assertTrue(texts(windows().get(windows().size() - 1)).contains(screen.getString(R.string.order_pay_failed)));
		assertFalse(screen.isFinishing());
	}
}
