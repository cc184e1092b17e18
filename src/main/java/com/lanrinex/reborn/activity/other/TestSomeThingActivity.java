/*
 * Registers a batch of accounts one at a time. The user enters an account suffix and a count.
 * doRegisters checks that the count lies between 1 and 100, then createUserBiz sends a
 * "createUser" request through Xutil3Request. Each successful callback raises currentAmount and
 * sends the next request, so only one request is outstanding at any time. The fields amount and
 * currentAmount are the state that all of these calls share. The progress dialog closes when the
 * count is reached or at the first failure.
 */
package com.lanrinex.reborn.activity.other;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class TestSomeThingActivity extends AppBaseActivity {


    private EditText et_account;
    private EditText et_amount;
    private Button btn_confirm;
    /**
     * Target count for the batch, parsed from et_amount and read by the callback to decide when to
     * stop.
     */
    private int amount;
    /**
     * Index of the next account and also the number registered so far, which the failure messages
     * report.
     */
    private int currentAmount;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_some_thing);
        setupView();
        setupListener();
    }

    private void setupListener() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegisters();
            }
        });
    }

    private void doRegisters() {

        // The index is appended later in createUserBiz, so input "abc" with a count of 3 yields
        // "00abc0", "00abc1" and "00abc2".
        final String userName = "00" + et_account.getText().toString();
        try {
            // Empty, non-numeric or out-of-int-range text throws NumberFormatException, and the
            // batch never starts.
            amount = Integer.valueOf(et_amount.getText().toString());
        } catch (NumberFormatException e) {
            Tools.showInfo(this, "注册用户数量无效");
            return;
        }
        // Reset so that every new batch numbers its accounts from 0 again.
        currentAmount = 0;
        // Counts from 1 to 100 inclusive are accepted; zero or negative counts get the "invalid"
        // message and larger counts get the "too large" one.
        if (amount > 0 && amount <= 100) {
            Tools.showProgressDialog(this, "批量注册中……");
            createUserBiz(userName);
        } else if (amount <= 0) {
            Tools.showInfo(this, "注册用户数量无效");
        } else {
            Tools.showInfo(this, "注册用户数量过大");
        }
    }

    private void createUserBiz(final String userName) {
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        String packageName = getPackageName();
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Positional parameters: account name with index, a fixed password, an OS label such as
        // "Android_" plus the release, the app versionName, and the device model.
        List<Object> params = new ArrayList<>();
        params.add(userName + currentAmount);
        params.add("123456");
        params.add("Android_" + Build.VERSION.RELEASE);
        params.add(info.versionName);
        params.add(Build.MODEL);

        AppBaseActivity.AbstractRequestCallback callback = new AppBaseActivity.AbstractRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // A result code of -1 counts as success for this call; any other code ends the
                // batch early.
                if (ResultParser.getResultCodeFromOlder(result) == -1) {
                    currentAmount++;
                    if (currentAmount < amount) {
                        // Recursion happens through the callback, so the next registration starts
                        // only after the previous one has succeeded.
                        createUserBiz(userName);
                    } else {
                        Tools.showInfo(TestSomeThingActivity.this, amount + "个用户已注册完毕");
                        Tools.closeProgressDialog();
                    }
                } else {
                    Tools.showInfo(TestSomeThingActivity.this, "操作过程中失败，已注册" + currentAmount + "个");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                // A transport failure ends the batch the same way a non-success code does, and
                // reports how many accounts were created before it.
                Tools.showInfo(TestSomeThingActivity.this, "操作过程中失败，已注册" + currentAmount + "个");
                Tools.closeProgressDialog();
            }
        };

        Xutil3Request.getInstance().doBiz(this, "createUser", params, callback);
    }

    private void setupView() {

        et_account = (EditText) findViewById(R.id.et_account);
        et_amount = (EditText) findViewById(R.id.et_amount);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void loadData() {

    }
}
