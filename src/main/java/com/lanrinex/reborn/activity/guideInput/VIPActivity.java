/*
 * Lets the user redeem a VIP code or skip the step, then continues to gender selection. Confirm
 * opens a progress dialog and sends a "setVIP" request with the typed code, the patient uid stored
 * by the patient type step, and the number 1. The callback turns each result code into a toast and
 * posts SET_VIP_SUCCESS or SET_VIP_ERROR to the handler. The handler closes the dialog in both
 * cases, and on success only it opens GenderChooseActivity and finishes this screen. The skip
 * button goes to the same screen without any request.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Tools;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends AppBaseActivity {

    /**
     * Message.what values posted by the setVIP callback; both make MyHandler close the progress
     * dialog.
     */
    public static final int SET_VIP_SUCCESS = 0;
    public static final int SET_VIP_ERROR = 1;
    private EditText et_vip;
    private Button btn_confirm;
    private Button btn_not_vip;
    /**
     * Created during activity construction, so it delivers to the main looper. It holds the
     * activity only weakly.
     */
    public MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip);
        setupView();
        setupListener();
    }

    @Override
    protected void loadData() {

    }

    private void setupListener() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showProgressDialog(VIPActivity.this, "正在请求网络");
                setvipBiz();
            }
        });

        // Skipping sends nothing to the server and finishes this screen, so back does not return
        // to it.
        btn_not_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VIPActivity.this, GenderChooseActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void setvipBiz() {
        List<Object> params = new ArrayList<Object>(3);
        // The code is sent exactly as typed, with no trimming, so a blank field sends an empty
        // string.
        params.add(et_vip.getText().toString());
        // This patient uid was set on TApplication.userInfo after createPatient succeeded in
        // PatientTypeActivity.
        params.add(TApplication.userInfo.getpUid());
        params.add(1);
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    int resultcode = ResultParser.getResultCodeFromOlder(response);
                    // Unlike the createPatient reply, this one is checked against ErrorCode.OK.
                    // The three negative codes below each get their own toast: code expired, code
                    // already used, or code invalid.
                    if (resultcode == ErrorCode.OK.intValue()) {
                        Tools.showInfo(TApplication.instance, "设置VIP成功");
                        Message message = handler.obtainMessage();
                        message.what = SET_VIP_SUCCESS;
                        handler.sendMessage(message);
                    } else if (resultcode == -114) {
                        Tools.showInfo(TApplication.instance, "您的验证码已过期");
                        Message message = handler.obtainMessage();
                        message.what = SET_VIP_ERROR;
                        handler.sendMessage(message);
                    } else if (resultcode == -115) {
                        Tools.showInfo(TApplication.instance, "您的验证码已被使用");
                        Message message = handler.obtainMessage();
                        message.what = SET_VIP_ERROR;
                        handler.sendMessage(message);
                    } else if (resultcode == -116) {
                        Tools.showInfo(TApplication.instance, "您填写的验证码无效");
                        Message message = handler.obtainMessage();
                        message.what = SET_VIP_ERROR;
                        handler.sendMessage(message);
                    } else {
                        Tools.showInfo(TApplication.instance, "VIP设置失败");
                        Message message = handler.obtainMessage();
                        message.what = SET_VIP_ERROR;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showInfo(TApplication.instance, "VIP设置失败");
                    Message message = handler.obtainMessage();
                    message.what = SET_VIP_ERROR;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Message message = handler.obtainMessage();
                message.what = SET_VIP_ERROR;
                handler.sendMessage(message);
            }
        };

        Xutil3Request.getInstance().doBiz(this, "setVIP", params, callback);
    }

    private void setupView() {
        PercentLinearLayout vip_activity_root = (PercentLinearLayout) findViewById(R.id.vip_activity_root);
        // Shows the asset image as the root layout's background through xUtils BitmapUtils.
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(vip_activity_root, "assets/ui/vip_bag.png");
        et_vip = (EditText) findViewById(R.id.et_vip);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_not_vip = (Button) findViewById(R.id.btn_not_vip);
    }

    @SuppressLint("HandlerLeak")
    static class MyHandler extends Handler{
        WeakReference<Activity> mActivityReference ;

        MyHandler(Activity activity) {
            mActivityReference= new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            // If the activity has already been collected, the result is dropped and no navigation
            // happens.
            if (activity != null) {
                switch (msg.what) {
                    case SET_VIP_SUCCESS:
                        Tools.closeProgressDialog();
                        Intent intent = new Intent(activity, GenderChooseActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case SET_VIP_ERROR:
                        Tools.closeProgressDialog();
                        break;
                }
            }
        }
    }
}
