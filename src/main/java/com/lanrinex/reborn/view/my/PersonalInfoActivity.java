/*
 * Shows and edits the user's personal details through a data-bound layout whose state lives in
 * PersonalInfoActivityVM. setPermission adds nothing to the list, and once BaseActivity calls
 * onCreatePerGranted, the binding, title bar and back button are set up. Results from other
 * screens arrive in onActivityResult. A picked photo is uploaded with UploadFileBiz and its
 * address handed to viewModel.modify on the UI thread, and a chosen residence is written into the
 * view model. A granted PICK_PHOTO permission starts portrait choosing again.
 */
package com.lanrinex.reborn.view.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityPersonalinfoBinding;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.PersonalInfoActivityVM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    private PersonalInfoActivityVM viewModel;
    private ActivityPersonalinfoBinding binding;
    /**
     * PICK_PHOTO serves both as the activity request code and as the permission request code
     * checked below.
     */
    public static final int PICK_PHOTO = 1;
    public static final int RESIDENCE = 2;

    @Override
    protected void setLayout() {
        // The binding must exist before onCreatePerGranted, which reads it in every init step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personalinfo);
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // The view model is attached first so the layout's bindings have their source before the
        // views are adjusted.
        initBinding();
        initView();
        initListener();
    }

    private void initBinding() {
        viewModel = new PersonalInfoActivityVM(this);
        binding.setViewModel(viewModel);
    }

    private void initView() {
        binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
    }
    private void initListener() {
        binding.tittle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_PHOTO) {
                // Only the first path in picker_result is used.
                final ArrayList<String> returnValue = data.getStringArrayListExtra("picker_result");
                final File file = new File(returnValue.get(0));
                // The same key names the uploaded object and forms the end of the address passed
                // to modify.
                final String key = UploadFileBiz.getFileKey(0);
                try {
                    LogUtil.w("PersonalInfoActivity", "UploadFileBiz.getInstance()");
                    UploadFileBiz.getInstance().upload(PersonalInfoActivity.this, key, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The upload callback may arrive off the main thread, so the view
                            // model update is posted to the UI thread.
                            PersonalInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With the reborn.backend property unset, the address is a
                                    // fixed base followed by key. With it set, the address is the
                                    // property value, then "lanrinex/", then key; for example "p/"
                                    // and "k" give "p/lanrinex/k". The second argument is the view
                                    // model's current imageUrl.
                                    viewModel.modify((System.getProperty("reborn.backend") == null ? "https://oss.vendor.example/" : System.getProperty("reborn.backend") + "lanrinex/") + key, viewModel.imageUrl);
                                }
                            });
                        }
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        }
                    });
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == RESIDENCE) {
                String address = data.getStringExtra("address");
                // Setting the observable value updates every view bound to permanent_residence.
                viewModel.permanent_residence.set(address);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.w("PersonalInfoActivity", "onRequestPermissionsResult"
        );
        // An interrupted permission request delivers empty arrays, so returning here avoids
        // reading grantResults[0].
        if (grantResults.length==0) {
            return;
        }
        switch (requestCode) {
            case PICK_PHOTO:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is checked, and only a grant reopens portrait choosing
                    // from the rl_portrait view.
                    viewModel.choosePortrait(findView(R.id.rl_portrait));
                }
                break;
            default:
                break;
        }
    }
}
