/*
 * Product introduction screen for one device model, chosen by the integer "type" extra, with a
 * button that registers the user's interest with the server. Button clicks go to the interest
 * request when the user is logged in, and to the login screen otherwise. The login result comes
 * back over EventBus and replaces the session used by the next request. A successful request shows
 * a tip dialog, and confirming that dialog hides the button.
 */
package com.lanrinex.reborn.view.measure;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.btn)
    Button mBtn;


    private int type;
    private Dialog mDialog;

    /**
     * Set only by setDataByType and sent as the prefix of the device label in interest; it stays
     * 0.0 for an unknown type.
     */
    private float version;//版本号

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing extra gives -1, which matches no case, so the layout's default texts and image
        // remain.
        type = getIntent().getIntExtra("type", -1);
        setDataByType(type);
        // throttleFirst passes the first click and drops any further click within the next second,
        // so a double tap sends one request.
        RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (UserInfoUtil.isLogin()) {
                    interest();
                } else {
                    toLogin();
                }
            }
        });
    }

    private void interest() {
        // The device label is the float joined with a fixed suffix; for example, type 3 sends
        // "3.2" followed by that suffix.
        mCenterApi.interest(mAccessSession,Const.SYSTEM_ID,version+"代脉诊仪", "Android")
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(DeviceInfoActivity.this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mDialog = DialogTipUtil.showIKnow(DeviceInfoActivity.this,
                                getString(R.string.app_plan_tip), new CommonCallback_I() {
                            @Override
                            public void onSuccess(String popUpWindowsStr) {
                                // INVISIBLE hides the button but keeps its space in the layout.
                                mBtn.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                });
    }

    private void toLogin() {
        Intent intent = new Intent(DeviceInfoActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void setDataByType(int type){
        switch (type){
            // Each case maps a type to its version and to its title, image and description
            // resources: 5 gives 5.0, 3 gives 3.2 and 1 gives 3.7.
            case 5:
                version = 5.0f;
                mTvTitle.setText(R.string.introduction_device_5_name);
                mIvDevice.setImageResource(R.drawable.ic_device_5);
                mTvContent.setText(R.string.introduction_device_5);
                break;
            case 3:
                version = 3.2f;
                mTvTitle.setText(R.string.introduction_device_3_name);
                mIvDevice.setImageResource(R.drawable.device_3);
                mTvContent.setText(R.string.introduction_device_3);
                break;
            case 1:
                version = 3.7f;
                mTvTitle.setText(R.string.introduction_device_1_name);
                mIvDevice.setImageResource(R.drawable.ic_device_1);
                mTvContent.setText(R.string.introduction_device_1);
            default:
                break;
        }
    }

    /**
     * Login happens in another activity; this handler keeps mInfoEntity and mAccessSession in step
     * with the new session and creates the entity if none exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultEvent event){
        if (mInfoEntity == null) {
            mInfoEntity = new UserInfoBean();
        }
        mInfoEntity.setAccess_session(event.accessSession);
        mAccessSession = event.accessSession;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the base teardown runs, so the dialog does not outlive the window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
