/*
 * Displays the About screen through data binding. setLayout inflates the layout and keeps its
 * binding, which the later steps need. onCreatePerGranted then attaches an AboutActivityVM, styles
 * the shared title bar and makes the back icon close the screen.
 */
package com.lanrinex.reborn.view.my.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityAboutBinding;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.AboutActivityVM;

import java.util.List;

public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    @Override
    protected void setLayout() {
        // Stores the binding that initBinding, initView and initListener all dereference, so it
        // must be set before onCreatePerGranted runs them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        initBinding();
        initView();
        initListener();
    }

    private void initBinding() {
        AboutActivityVM viewModel = new AboutActivityVM(this);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        // Reuses the included title bar: the about string as the title in black2 on white, the
        // back area shown and the left icon-with-text label hidden.
        binding.tittle.tvTittle.setText(getResources().getString(R.string.about));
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
}
