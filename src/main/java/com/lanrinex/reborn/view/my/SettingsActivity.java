/*
 * Settings screen whose one live control is a pedometer switch tied to the step type kept in
 * StepSetting: 2 means no counting, 1 the step sensor and 0 timing. The switch is drawn from the
 * stored type. Each toggle rewrites that type and then starts StepCountService. The binding is
 * created in setLayout and used by every later init step, so those steps rely on it having run
 * first.
 */
package com.lanrinex.reborn.view.my;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivitySettingsBinding;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.stepCount.StepSetting;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.SettingsActivityVM;

import java.util.List;

/**
 * 个人设置页面
 */
public class SettingsActivity extends BaseActivity {
    private ActivitySettingsBinding binding;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Order matters: the view model is bound before the title bar and switch are set up, and
        // listeners are added last.
        initBinding();
        initView();
        initListener();
    }

    @Override
    protected void setPermission(List<String> permissions) {

    }

    private void initBinding() {
        SettingsActivityVM viewModel = new SettingsActivityVM(this);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        //初始化标题栏
        binding.tittle.rlTittleBar.setBackgroundColor(this.getResources().getColor(R.color.white));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
        // Any stored type other than 2, such as 0 or 1, shows the switch as on.
        if (StepSetting.getStepType(this) == 2) {
            //如果选择了不计步的选项，则按钮把不选中
            binding.pedometerSwitch.setOn(false);
        } else {
            binding.pedometerSwitch.setOn(true);
        }
        binding.pedometerSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // The on flag is not read; the new state comes from the stored type, so a stored 1
                // becomes 2, and a stored 2 becomes 1 or 0 through openStepCounter.
                if (StepSetting.getStepType(SettingsActivity.this) != 2) {
                    StepSetting.setStepType(SettingsActivity.this, 2);//2代表不计步
                } else {
                    openStepCounter();
                    ToastUtil.show(getString(R.string.step_counting));
                }
                // Started in both branches, so the service is asked to run after counting is
                // turned off as well as on.
                Intent i = new Intent(SettingsActivity.this, StepCountService.class);
                startService(i);
            }
        });

    }

    private void openStepCounter() {

        // SDK 19 以上用计步传感器(1)，否则用计时方式(0)
        if (AppUtil.getSDK_INT() > 19) {
            StepSetting.setStepType(this, 1);
        } else {
            StepSetting.setStepType(this, 0);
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


}
