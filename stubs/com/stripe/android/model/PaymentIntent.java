// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android.model;

public class PaymentIntent implements StripeIntent {

    private final String id;
    private final Status status;

    public PaymentIntent(String id, Status status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** Neither status here needs a further customer action or confirmation. */
    @Override
    public boolean requiresAction() {
        return false;
    }

    @Override
    public boolean requiresConfirmation() {
        return false;
    }
}
