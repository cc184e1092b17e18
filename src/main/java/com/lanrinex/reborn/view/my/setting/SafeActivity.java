/*
 * Shows the account-safety menu with two rows: one opens AccountBindingActivity and the other
 * opens SafeCenterActivity. Clicks on each row are throttled to one per second, so a double tap
 * starts only one screen. AccountCancellationActivity closes this screen through AppManager after
 * a cancellation.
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

/**
 * FileName: SafeActivity
 * Description: 账号安全
 */
public class SafeActivity extends BaseActivity {
    @BindView(R.id.rl_account_bind)
    RelativeLayout mRlAccountBind;
    @BindView(R.id.rl_safe)
    RelativeLayout mRlSafe;

    @Override
    protected void init() {
        // throttleFirst with 1 second: the first click opens the screen, and clicks in the
        // following second are ignored.
        RxView.clicks(mRlAccountBind).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //账号绑定
                Intent intent = new Intent(SafeActivity.this, AccountBindingActivity.class);
                startActivity(intent);
            }
        });
        RxView.clicks(mRlSafe).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //账号安全
                Intent intent = new Intent(SafeActivity.this, SafeCenterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_safe;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the rows only start activities.
        return null;
    }
}
