// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

/** Error details from the Stripe API; this stand-in never has any. */
public class StripeError {
}
