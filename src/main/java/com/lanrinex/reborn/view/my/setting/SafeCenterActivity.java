/*
 * Shows the safe-center screen, whose single bound row opens the account cancellation screen.
 */
package com.lanrinex.reborn.view.my.setting;

import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SafeCenterActivity extends BaseActivity {
    @BindView(R.id.rl_account_cancellation)
    RelativeLayout mRlAccountCancellation;

    @Override
    protected void init() {
        // Clicks are throttled so only the first tap in each one-second window starts an activity,
        // which keeps a double tap from opening two cancellation screens.
        RxView.clicks(mRlAccountCancellation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(SafeCenterActivity.this, AccountCancellationActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /**
     * The returned layout must contain rl_account_cancellation, because the binding class looks it
     * up as a required view.
     */
    @Override
    protected int initLayoutResId() {
        return R.layout.activity_safe_center;
    }

    /**
     * Supplies no presenter; the screen's only logic is the click handler set up in init.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
