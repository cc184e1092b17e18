/*
 * Shows the verification-code step for binding a phone or an email, chosen by an int extra.
 * onCreatePerGranted reads that type first, because initBinding passes it to BindActivityVM and
 * initView picks the title from it. The send-code view's listener hands the view itself to the
 * view model, which sends the code.
 */
package com.lanrinex.reborn.view.my.setting;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityBindBinding;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.BindActivityVM;

import java.util.List;

/**
 * FileName: BindActivity
 * Description: 绑定验证码验证
 */
public class BindActivity extends BaseActivity {

    /**
     * Read from the BIND_ACCOUNT_TYPE extra, using the codes defined in AccountBindingActivity.
     */
    private int type;//0 手机，1 邮箱
    private ActivityBindBinding binding;
    private BindActivityVM viewModel;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind);
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the phone case.
        type = getIntent().getIntExtra(AccountBindingActivity.BIND_ACCOUNT_TYPE, 0);
        initBinding();
        initView();
        initListener();
    }

    private void initBinding() {
        viewModel = new BindActivityVM(type, this);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        // Only BIND_PHONE (0) gives the phone title. Any other value, for example 1, gives the
        // email title.
        binding.tittle.tvTittle.setText(getResources().getString(type == AccountBindingActivity.BIND_PHONE ? R.string.bind_Phone : R.string.bind_Email));
        binding.tittle.tvTittle.setTextColor(getResources().getColor(R.color.black2));
        binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);

        // The ripple background applies only from API 22 up; on 21 and below the layout's own
        // background stays.
        if (Build.VERSION.SDK_INT > 21) {
            binding.button.setBackgroundResource(R.drawable.btn_login_bg_ripple);
        }
    }

    private void initListener() {
        binding.tittle.ivBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        binding.sendVerifyCodeView.setOnSendListener(new SendVerifyCodeView.OnSendListener() {
            @Override
            public void onSend() {
                // Passes the view that fired the event, so the view model has access to it while
                // sending.
                viewModel.sendVerifyCode(binding.sendVerifyCodeView);
            }
        });
    }
}
