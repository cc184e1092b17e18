/*
 * Fetches a Stripe ephemeral key for the signed-in user from the app's own backend and hands it
 * both to Stripe's key listener and to a listener supplied by the caller. The request goes through
 * the shared HTTP service, is unwrapped by RxHttpResponseCompose, and shows a progress dialog
 * while it runs. Each subscription is collected in a CompositeDisposable so that destroy can
 * cancel any request still in flight.
 */
package com.lanrinex.reborn.view.my.stripe;

import android.content.Context;

import com.google.gson.Gson;
import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;
import com.lanrinex.reborn.bean.EphemeralKey;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SampleStoreEphemeralKeyProvider implements EphemeralKeyProvider {

    private Context mContext;
    private boolean request = false;
    /**
     * Holds every subscription made by createEphemeralKey, and is disposed only in destroy.
     */
    private final CompositeDisposable mCompositeDisposable;
    private final APIService mStripeService;
    private final ProgressListener mProgressListener;

    public SampleStoreEphemeralKeyProvider(Context context, ProgressListener progressListener) {
        mContext = context;
        mStripeService = HttpManager.getInstance().provideFangAPI();
        mCompositeDisposable = new CompositeDisposable();
        mProgressListener = progressListener;
    }

    /**
     * Lets the screen receive the same JSON string that Stripe receives, once per successful
     * fetch.
     */
    public interface ProgressListener {
        void onStringResponse(String string);
    }

    @Override
    public void createEphemeralKey(
            String apiVersion,
            final EphemeralKeyUpdateListener keyUpdateListener) {
        if (request) {
            return;
        }

        // apiVersion is not sent; the backend call is authenticated with the current user's access
        // session.
        mStripeService.stripeEphemeralKeys(UserInfoUtil.getUser().getAccess_session()).compose(RxHttpResponseCompose.compose())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }
                })
                .subscribe(new ProgressDialogSubscriber<EphemeralKey>(mContext) {
                    @Override
                    public void onNext(EphemeralKey ephemeralKey) {
                        super.onNext(ephemeralKey);
                        // The key object is turned back into JSON with Gson because the Stripe
                        // listener takes the key as a raw JSON string.
                        String json = new Gson().toJson(ephemeralKey.key);
                        LogUtil.w("SampleStoreEphemeralKey", "key received");
                        keyUpdateListener.onKeyUpdate(json);
                        mProgressListener.onStringResponse(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The failure is reported to Stripe with status code 0 and the throwable's
                        // message, which may be null.
                        keyUpdateListener.onKeyUpdateFailure(0, e.getMessage());
                    }

                    @Override
                    public boolean isShowDialog() {
                        return true;
                    }
                });
    }


    /**
     * Call this when the owning screen finishes; a disposed CompositeDisposable also disposes
     * anything added later, so later key requests are cancelled as soon as they subscribe.
     */
    public void destroy() {
        mCompositeDisposable.dispose();
    }
}
