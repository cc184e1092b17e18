/*
 * Hosts the consultation history list fragment in R.id.frame and reloads it when a started screen
 * returns RESULT_OK, or when the String event "InquiryFormConfirm" arrives on the main thread. The
 * activity registers itself with the default EventBus in init and unregisters in onDestroy, so
 * only events posted while it is alive reach onInquiryFormConfirm.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

///////////////////////////////////////////////////////////////////////////
// 咨询
///////////////////////////////////////////////////////////////////////////
public class ConsultationHistoryActivity extends BaseActivity {
    private ConsultationHistoryFragment mHistoryFragment;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_consultation_history;
    }

    @Override
    protected void init() {
        // The isRegistered check stops a repeated init call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The fragment instance is reused when already set or restored into R.id.frame. An add
        // transaction is committed only when the fragment is not already added.
        if (mHistoryFragment == null
                && getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ConsultationHistoryFragment) {
            mHistoryFragment = (ConsultationHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        }
        if (mHistoryFragment == null) {
            mHistoryFragment = new ConsultationHistoryFragment();
        }
        if (!mHistoryFragment.isAdded())
            getSupportFragmentManager().beginTransaction().add(R.id.frame, mHistoryFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are not checked, so any child screen that finishes with RESULT_OK triggers
        // a reload.
        if (resultCode == RESULT_OK && mHistoryFragment != null) {
            mHistoryFragment.refreshData();
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInquiryFormConfirm(String tag) {
        LogUtil.w("ConsultationHistoryActi", "confirm:" + tag);
        LogUtil.w("ConsultationHistoryActi", "confirm:" + tag.equals("InquiryFormConfirm"));
        LogUtil.w("ConsultationHistoryActi", " mFragment != null:" + (mHistoryFragment != null));
        if (tag.equals("InquiryFormConfirm"))
            if (mHistoryFragment != null) {
                mHistoryFragment.refreshData();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and releases the
        // bus's reference to it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
