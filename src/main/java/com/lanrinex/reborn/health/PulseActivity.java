/*
 * Intro screen with three click actions. Choosing mTvHasNot swaps the visible layout and image and
 * reveals the introduction. The interested action shows a dialog and closes with RESULT_OK once
 * the dialog reports success. Skip closes with RESULT_OK at once.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PulseActivity extends BaseActivity {


    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    @BindView(R.id.tv_has_not)
    TextView mTvHasNot;
    @BindView(R.id.ll_has)
    LinearLayout mLlHas;
    @BindView(R.id.tv_interested)
    TextView mTvInterested;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.ll_has_not)
    LinearLayout mLlHasNot;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_pulse;
    }

    @Override
    protected void init() {
        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap runs the handler once.
        RxView.clicks(mTvHasNot).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mLlHas.setVisibility(View.GONE);
                mLlHasNot.setVisibility(View.VISIBLE);

                mIv1.setVisibility(View.GONE);
                mIv2.setVisibility(View.VISIBLE);
                mTvIntroduction.setVisibility(View.VISIBLE);
            }
        });


        RxView.clicks(mTvInterested).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // setResult and finish run only from the dialog's onSuccess callback, so the
                // screen stays open until the dialog reports success.
                DialogTipUtil.showIKnow(PulseActivity.this, getString(R.string.pulse_know), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String msg) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
        });
        // Skip returns the same RESULT_OK as the interested path, so the caller cannot tell them
        // apart by result code.
        RxView.clicks(mTvSkip).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
