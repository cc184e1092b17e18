// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

public class PaymentSessionConfig {

    public static class Builder {

        public PaymentSessionConfig build() {
            return new PaymentSessionConfig();
        }
    }
}
