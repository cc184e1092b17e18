// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

/**
 * Billing stand-in: no charge is ever made, so a confirmed PaymentIntent comes back with status
 * RequiresPaymentMethod (unpaid). Only a test's own call to setPaidForTest(true) makes it come
 * back Succeeded. The result reaches the activity's onActivityResult with PAYMENT_REQUEST_CODE,
 * through PaymentResultActivity, and onPaymentResult reads it from there.
 */
public class Stripe {

    public static final String API_VERSION = "2019-09-09";
    public static final int PAYMENT_REQUEST_CODE = 50000;

    private static final String EXTRA_CLIENT_SECRET = "stripe_client_secret";
    private static boolean paidForTest;

    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only: whether confirmed payments come back paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        activity.startActivityForResult(new Intent(activity, PaymentResultActivity.class)
                .putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret()), PAYMENT_REQUEST_CODE);
    }

    /** True when requestCode and data are a payment result; callback then gets the intent. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) {
            return false;
        }
        String secret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        String id = secret != null && secret.contains("_secret") ? secret.substring(0, secret.indexOf("_secret")) : secret;
        StripeIntent.Status status = paidForTest ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod;
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(id, status)));
        return true;
    }
}
