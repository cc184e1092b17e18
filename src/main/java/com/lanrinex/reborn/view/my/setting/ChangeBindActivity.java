/*
 * Shows the screen for changing an already bound phone or email. The launching intent is handed
 * whole to ChangeBindActivityVM, which reads its own extras. After binding, the activity registers
 * on EventBus, and each AccountChangeEvent makes the view model reload. onDestroyCatch unregisters
 * it.
 */
package com.lanrinex.reborn.view.my.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityChangeBindBinding;
import com.lanrinex.reborn.event.AccountChangeEvent;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.ChangeBindActivityVM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FileName: ChangeBindActivity
 * Description: 换绑
 */
public class ChangeBindActivity extends BaseActivity {

    private ActivityChangeBindBinding binding;
    private ChangeBindActivityVM viewModel;


    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_bind);
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // getIntent() is passed as received; the view model, not this activity, interprets its
        // extras.
        initBinding(getIntent());
        initView();
        initListener();
        // Registered after initBinding, so viewModel is set before any event handler can run.
        EventBus.getDefault().register(this);
    }

    private void initBinding(Intent intent) {
        viewModel = new ChangeBindActivityVM(this, intent);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        // Uses the account_safe title string, the same title that AccountBindingActivity shows.
        binding.tittle.tvTittle.setText(getResources().getString(R.string.account_safe));
        binding.tittle.tvTittle.setTextColor(getResources().getColor(R.color.black2));
        binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);

        // Applies on API 22 and up only; older devices keep the layout's background for the change
        // button.
        if (Build.VERSION.SDK_INT > 21) {
            binding.btnChangeBind.setBackgroundResource(R.drawable.btn_login_bg_ripple);
        }

    }

    private void initListener() {
        binding.tittle.ivBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountChangeEvent event) {
        viewModel.updateData();
    }

    @Override
    protected void onDestroyCatch() {
        super.onDestroyCatch();
        // Matches the register call. Leaving it out would keep this activity subscribed after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
