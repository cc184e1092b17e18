/*
 * Lets the user pay an order by card through Stripe and then confirms the payment with the app's
 * backend. init reads the client secret and order id from the launching Intent, pay() confirms the
 * PaymentIntent with the entered card, and Stripe hands the outcome back through onActivityResult
 * to this activity's onSuccess or onError. When the intent has succeeded, onSuccess reports the
 * order to the server, posts refresh events and closes the screen once the user acknowledges the
 * dialog. A progress dialog is shown while the confirmation runs, and both callbacks close it.
 */
package com.lanrinex.reborn;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardMultilineWidget;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.StripeOrder;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ConsultationEvent;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own Stripe result callback, so the payment outcome is handled by the onSuccess and
 * onError methods below.
 */
public class StripePayActivity extends BaseActivity implements ApiResultCallback<PaymentIntentResult> {
    private CardMultilineWidget mCardMultilineWidget;
    private Stripe stripe;
    /**
     * Client secret of the PaymentIntent, taken from the "secret" extra; pay() needs it to confirm
     * the intent.
     */
    private String secret;
    /**
     * Server-side order id from the "orderId" extra; it is sent back to the backend once Stripe
     * reports success.
     */
    private String orderId;
    @Override
    protected int initLayoutResId() {
        return R.layout.activity_strip_test;
    }

    @Override
    protected void init() {
        mCardMultilineWidget = findViewById(R.id.cmw);
        // The Stripe client uses the application context and the publishable key already set in
        // PaymentConfiguration, so that configuration must be done before this screen opens.
        stripe = new Stripe(
                getApplicationContext(),
                PaymentConfiguration.getInstance().getPublishableKey()
        );
         secret = getIntent().getStringExtra("secret");
         orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; all work here is done directly in the activity.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, this);
    }

    /**
     * Click handler for the pay button; the View argument is the clicked view.
     */
    public void pay(View view) {
        Card card = mCardMultilineWidget.getCard();
        // getCard returns null when the widget's input does not form a valid card, so no request
        // is sent and an error dialog is shown.
        if (card == null) {
            // Show errors
            DialogTipUtil.showIKnow(this,"您输入的卡有误");
            return;
        }
        Log.w("StripePayActivity", " card.getId():"+card.getId());
        // Create PaymentMethod
        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(
                card.toPaymentMethodParamsCard(), null);
        // Confirmation is only started when the card parameters could be built.
        if (params != null) {
            // Confirm the PaymentIntent with the card widget
            ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                    card.getId(),
                    secret
            );
            // Confirmation runs asynchronously with this activity as host; the result comes back
            // through onActivityResult.
            stripe.confirmPayment(this, confirmParams);
            // The paying dialog stays open until onSuccess or onError closes it.
            ProgressDialogUtil.show(this, getString(R.string.order_paying));
        }
    }

    @Override
    public void onSuccess(PaymentIntentResult result) {
        ProgressDialogUtil.close();
        // Only Succeeded and RequiresPaymentMethod are handled; any other status just closes the
        // progress dialog and shows nothing.
        final StripeIntent.Status status = result.getIntent().getStatus();
        if (status == StripeIntent.Status.Succeeded) {
            LogUtil.w("PaymentResultCallback", "Payment completed successfully");
            StripeOrder stripeOrder = new StripeOrder();
            stripeOrder.orderId = orderId;
            // mAccessSession is inherited from BaseActivity and identifies the logged-in user to
            // the backend.
            stripeOrder.access_session = mAccessSession ;
            // The backend is told the order was paid; the refresh events and success dialog appear
            // only after this call emits a response.
            mRemoteApi.stripePaymentPaying(stripeOrder).compose(RxHttpResponseCompose.compose()).
                    subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean bean) {
                            super.onNext(bean);
                            // OrderEvent and ConsultationEvent(0) tell screens that subscribe to
                            // them to reload order and consultation data.
                            EventBus.getDefault().post(new OrderEvent()); // 刷新数据
                            EventBus.getDefault().post(new ConsultationEvent(0)); // 刷新数据
                            DialogTipUtil.showIKnow(StripePayActivity.this, App.instance.getString(R.string.order_pay_success), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String result) {
                                    // The screen closes only after the user dismisses the success
                                    // dialog.
                                    finish();
                                }
                            });
                        }
                    });
        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
            // RequiresPaymentMethod means the card was not accepted; the activity stays open so
            // the user can enter another card and try again.
            DialogTipUtil.showIKnow(this, App.instance.getString(R.string.order_pay_failed), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {

                }
            });
        }
    }

    @Override
    public void onError(Exception e) {
        // Any request failure closes the progress dialog and shows the generic failure message;
        // the user stays on the screen.
        ProgressDialogUtil.close();
        DialogTipUtil.showIKnow(this, App.instance.getString(R.string.order_pay_failed), new CommonCallback_I() {
            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * A result callback that holds the activity through a WeakReference, so a pending payment
     * result does not keep a destroyed activity in memory.
     */
    private static final class PaymentResultCallback implements ApiResultCallback<PaymentIntentResult> {
        private final WeakReference<StripePayActivity> activityRef;
        PaymentResultCallback(StripePayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(PaymentIntentResult result) {
            ProgressDialogUtil.close();
            final StripePayActivity activity = activityRef.get();
            // The activity has already been garbage-collected, so there is no window to show a
            // dialog in.
            if (activity == null) {
                return;
            }
            final StripeIntent.Status status = result.getIntent().getStatus();
            // This branch posts the refresh events and shows success directly, without the backend
            // stripePaymentPaying call made by the activity's own onSuccess.
            if (status == StripeIntent.Status.Succeeded) {
                LogUtil.w("PaymentResultCallback", "Payment completed successfully") ;
                HttpManager.getInstance().provideFangAPI() ;
                EventBus.getDefault().post(new OrderEvent()); // 刷新数据
                EventBus.getDefault().post(new ConsultationEvent(0)); // 刷新数据
                DialogTipUtil.showIKnow(activity, App.instance.getString(R.string.order_pay_success), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String result) {
                        activity.finish();
                    }
                });
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                DialogTipUtil.showIKnow(activity, App.instance.getString(R.string.order_pay_failed), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String result) {

                    }
                });
            }
        }

        @Override
        public void onError(Exception e) {
            ProgressDialogUtil.close();
            // Payment request failed
            final StripePayActivity activity = activityRef.get();
            if (activity == null) {
                // Activity is no longer valid
                return;
            }
            DialogTipUtil.showIKnow(activity, App.instance.getString(R.string.order_pay_failed), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                }
            });
        }
    }
}
