// Stand-in for Stripe Android 10 (not served by any registry), written from its callers: the
// screen a confirmed payment passes through. It makes no charge; see Stripe.
package com.stripe.android;

import android.app.Activity;
import android.os.Bundle;

/** Hands the confirmation it was started with straight back as its result, and closes. */
public class PaymentResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
