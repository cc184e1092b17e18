/*
 * Lets the signed-in user ask the server to cancel their account and then logs them out. A
 * throttled click on the apply button sends the cancellation request. On success a notice dialog
 * is shown, and confirming it sends a logout request. When logout succeeds, the local user data,
 * the login flag and the cached user info are cleared. This screen and the account-safety and
 * settings screens are then closed, and the user centre is flagged to refresh.
 */
package com.lanrinex.reborn.view.my.setting;

import android.app.Dialog;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;
import com.lanrinex.reborn.view.my.SettingsActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.btn_apply)
    Button mBtnApply;
    private String loginType;
    private String username;
    private Dialog mDialog;

    @Override
    protected void init() {
        username = UserInfoUtil.getUser().getAccount();
        // An account containing "@" is treated as an email. Anything else, such as a digits-only
        // number, is treated as a mobile phone.
        if (username.contains("@")) {
            loginType = getString(R.string.email);
        } else {
            loginType = getString(R.string.mobile_phone);
        }
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap sends one request.
        RxView.clicks(mBtnApply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                applyCancellation();
            }
        });
    }

    /**
     * 申请注销
     */
    private void applyCancellation() {
        // The dialog is kept in mDialog so that onDestroy can dismiss it if the activity is
        // destroyed while the dialog is still showing.
        mCenterApi.cancellation(mAccessSession, Const.SYSTEM_ID).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                mDialog = DialogTipUtil.showIKnow(AccountCancellationActivity.this, getString(R.string.account_cancellation_success), new CommonCallback_I() {
                    @Override
                    public void onSuccess(String result) {
                        // Logout reads the access session from the stored user again, so it must
                        // run before clearUser below empties the user.
                        mCenterApi.usrLogout(UserInfoUtil.getUser().getAccess_session(), Const.SYSTEM_ID)
                                .compose(RxHttpResponseCompose.<BaseBean>compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(AccountCancellationActivity.this) {
                            @Override
                            public void onNext(BaseBean bean) {
                                super.onNext(bean);
                                // The account is copied into UserInfoUtil.account while the user
                                // is still stored; clearUser on the next line runs after it.
                                UserInfoUtil.account = UserInfoUtil.getUser().getAccount();
                                UserInfoUtil.clearUser();
                                UserInfoUtil.setLoginSP(false);
                                ACache.get(AccountCancellationActivity.this).remove("userInfoEntity");
                                // Closes this screen and, through AppManager, the safety-centre,
                                // account-safety and settings screens beneath it.
                                finish();
                                AppManager.finishActivity(SafeCenterActivity.class);
                                AppManager.finishActivity(SafeActivity.class);
                                AppManager.finishActivity(SettingsActivity.class);
                                //刷新用户中心
                                Fragment3rd.needToRefresh = true;
                            }
                        });
                    }
                });


            }
        });
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_account_cancellation;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: requests go straight through mCenterApi.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a notice dialog still on screen when the activity is destroyed, and drops the
        // reference to it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
