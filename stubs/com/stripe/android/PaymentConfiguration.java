// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {

    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /** No payment is made here, so with no key set a configuration without one serves. */
    public static PaymentConfiguration getInstance() {
        if (instance == null) {
            instance = new PaymentConfiguration(null);
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
