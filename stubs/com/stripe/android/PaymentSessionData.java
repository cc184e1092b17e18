// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;

/** The customer's choices in a PaymentSession. */
public class PaymentSessionData {

    /** Null: with no payment screen here, no payment method is ever chosen. */
    public PaymentMethod getPaymentMethod() {
        return null;
    }
}
