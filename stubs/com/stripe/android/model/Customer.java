// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android.model;

public class Customer {

    private final String id;

    public Customer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
