// Stand-in for Stripe Android 10 (not served by any registry): only the members this project
// calls, written from its callers. No payment is made; see Stripe.
package com.stripe.android;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Holds the customer's payment choices; with no payment screen here, none is ever chosen. */
public class PaymentSession {

    private PaymentSessionListener listener;
    private final PaymentSessionData data = new PaymentSessionData();

    public PaymentSession(Activity activity) {
    }

    public boolean init(PaymentSessionListener listener, PaymentSessionConfig config) {
        this.listener = listener;
        listener.onCommunicatingStateChanged(false);
        listener.onPaymentSessionDataChanged(data);
        return true;
    }

    public void onDestroy() {
        listener = null;
    }

    public interface PaymentSessionListener {

        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);

        void onPaymentSessionDataChanged(PaymentSessionData data);
    }

    /** Keeps the activity weakly; getListenerActivity() is null once it is gone. */
    public abstract static class ActivityPaymentSessionListener<A extends Activity> implements PaymentSessionListener {

        private final WeakReference<A> activityRef;

        public ActivityPaymentSessionListener(A activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected A getListenerActivity() {
            return activityRef.get();
        }
    }
}
