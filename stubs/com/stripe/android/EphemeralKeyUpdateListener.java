// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

public interface EphemeralKeyUpdateListener {

    /** rawKey is the ephemeral key JSON as the app's backend returned it. */
    void onKeyUpdate(String rawKey);

    void onKeyUpdateFailure(int responseCode, String message);
}
