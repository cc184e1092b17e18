/*
 * Shows the QR code screen. setLayout inflates activity_qrcode_view through data binding;
 * onCreatePerGranted then styles the shared title bar, attaches a QRCodeViewVM as the layout's
 * viewModel and makes the back button close the screen. Each init step reads binding, so they rely
 * on setLayout having already assigned it.
 */
package com.lanrinex.reborn.view.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityQrcodeViewBinding;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.QRCodeViewVM;

import java.util.List;

/**
 * 显示二维码界面
 */
public class QRCodeViewActivity extends BaseActivity {
    private ActivityQrcodeViewBinding binding;
    private QRCodeViewVM viewModel;

    @Override
    protected void setLayout() {
        // Keeps the returned binding, since every later step reaches the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_view);
    }

    @Override
    protected void setPermission(List<String> permissions) {
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        initView();
        initDataBinding();
        initListener();
    }

    /**
     * =========================绑定ViewModel
     */
    private void initDataBinding() {
        viewModel = new QRCodeViewVM(this);
        binding.setViewModel(viewModel);
    }

    /**
     * ========================初始化界面
     */
    private void initView() {
        binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));  // 设置背景颜色
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        // Only the back arrow stays in the title bar; the left text-with-icon slot is removed from
        // the layout.
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
    }

    /**
     * ==============================设置监听器
     */
    private void initListener() {
        // 点击返回按钮
        binding.tittle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
