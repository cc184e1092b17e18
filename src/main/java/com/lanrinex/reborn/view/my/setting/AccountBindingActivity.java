/*
 * Shows the account binding screen, backed by an AccountBindingActivityVM and kept current through
 * EventBus. It also defines the phone/email type codes and the intent key that BindActivity reads.
 * After the view model is bound, the activity registers for AccountChangeEvent, and each event
 * makes the view model reload its data. onDestroyCatch unregisters it again.
 */
package com.lanrinex.reborn.view.my.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityAccountBindingBinding;
import com.lanrinex.reborn.event.AccountChangeEvent;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.AccountBindingActivityVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FileName: AccountBindingActivity
 * Description: 账号绑定
 */
public class AccountBindingActivity extends BaseActivity {
    /**
     * Type codes passed under BIND_ACCOUNT_TYPE. BindActivity falls back to BIND_PHONE (0) when
     * the extra is absent.
     */
    public static final int BIND_PHONE = 0;//绑定手机
    public static final int BIND_EMAIL = 1;//绑定邮箱
    public static final String BIND_ACCOUNT_TYPE = "bind_account_type";

    private ActivityAccountBindingBinding binding;
    private AccountBindingActivityVM viewModel;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_binding);
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        initBinding();
        initView();
        initListener();
        // Registered only after initBinding, so viewModel is non-null when the first event
        // arrives.
        EventBus.getDefault().register(this);
    }

    private void initBinding() {
        viewModel = new AccountBindingActivityVM(this);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        binding.tittle.tvTittle.setText(getResources().getString(R.string.account_safe));
        binding.tittle.tvTittle.setTextColor(getResources().getColor(R.color.black2));
        binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
    }

    private void initListener() {
        binding.tittle.ivBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it, so
     * updateData runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountChangeEvent event) {
        viewModel.updateData();
    }

    @Override
    protected void onDestroyCatch() {
        super.onDestroyCatch();
        // Pairs with the register call in onCreatePerGranted. Without it the bus keeps a reference
        // to this destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
