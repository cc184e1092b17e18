// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;

import com.stripe.android.model.Customer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The current customer is the one the app's ephemeral key belongs to: its id is read from the
 * key's "associated_objects". Nothing is fetched from Stripe.
 */
public class CustomerSession {

    private static CustomerSession instance;

    private final EphemeralKeyProvider keyProvider;

    private CustomerSession(EphemeralKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public static void initCustomerSession(Context context, EphemeralKeyProvider keyProvider) {
        instance = new CustomerSession(keyProvider);
    }

    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CustomerSession was not initialized");
        }
        return instance;
    }

    public void retrieveCurrentCustomer(final CustomerRetrievalListener listener) {
        keyProvider.createEphemeralKey(Stripe.API_VERSION, new EphemeralKeyUpdateListener() {
            @Override
            public void onKeyUpdate(String rawKey) {
                try {
                    JSONArray objects = new JSONObject(rawKey).getJSONArray("associated_objects");
                    for (int i = 0; i < objects.length(); i++) {
                        JSONObject object = objects.getJSONObject(i);
                        if ("customer".equals(object.optString("type"))) {
                            listener.onCustomerRetrieved(new Customer(object.getString("id")));
                            return;
                        }
                    }
                    listener.onError(0, "the ephemeral key names no customer", null);
                } catch (JSONException e) {
                    listener.onError(0, e.getMessage(), null);
                }
            }

            @Override
            public void onKeyUpdateFailure(int responseCode, String message) {
                listener.onError(responseCode, message, null);
            }
        });
    }

    public interface CustomerRetrievalListener {

        void onCustomerRetrieved(Customer customer);

        void onError(int httpCode, String errorMessage, StripeError stripeError);
    }

    /** Keeps the activity weakly; getActivity() is null once it is gone. */
    public abstract static class ActivityCustomerRetrievalListener<A extends Activity>
            implements CustomerRetrievalListener {

        private final WeakReference<A> activityRef;

        public ActivityCustomerRetrievalListener(A activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected A getActivity() {
            return activityRef.get();
        }
    }
}
