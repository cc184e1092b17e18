/*
 * Lets the user pick one of two patient types, diabetes or weight management, and registers that
 * choice with the server. A tap on either label opens a progress dialog and sends a
 * "createPatient" request with the account uid and the type string. The callback parses the reply,
 * stores the returned patient uid in the shared user info, persists it and posts a result code to
 * the handler. The handler closes the dialog and, on success, opens the VIP screen and finishes
 * this one.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.db.UserInfoDao;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Tools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PatientTypeActivity extends AppBaseActivity {


    /**
     * These strings are sent to the server unchanged as the second createPatient parameter.
     */
    public static final String TYPE_DIABETES = "DIABETES";  //糖尿病
    public static final String TYPE_WEIGHT_WATCHER = "WEIGHT_WATCHER";  //体重管理

    /**
     * Message.what values posted by the request callback and read in MyHandler.handleMessage.
     */
    public static final int CREATE_PATIENT_SUCCESS = 0; //创建或选择Patient成功
    public static final int CREATE_PATIENT_ERROR = 1;   //创建或选择Patient失败

    private TextView diabetes_type;
    private TextView weight_watcher_type;

    /**
     * Built while the activity is constructed on the main thread, so the no-arg Handler
     * constructor binds it to that looper and handleMessage runs where views and activities may be
     * touched.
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
        setContentView(R.layout.activity_patient_type);
        // setupView must run before setupListener, because the listeners are attached to the views
        // it looks up.
        setupView();
        setupListener();
    }

    @Override
    protected void loadData() {

    }

    private void setupListener() {
        diabetes_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showProgressDialog(PatientTypeActivity.this, "正在请求网络");
                createPatientBiz(TYPE_DIABETES);
            }
        });
        weight_watcher_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showProgressDialog(PatientTypeActivity.this, "正在请求网络");
                createPatientBiz(TYPE_WEIGHT_WATCHER);
            }
        });
    }

    private void createPatientBiz(String userType) {
        // Order matters for the request: account uid first, then the type string.
        List<Object> params = new ArrayList<Object>(2);
        params.add(TApplication.userInfo.getAccUid());
        params.add(userType);
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    int resultcode = ResultParser.getResultCodeFromOlder(response);
                    Message message = handler.obtainMessage();
                    // In this older result format, -1 is the success code, and the reply then
                    // carries the new patient uid as a long.
                    if (resultcode == -1) {
                        Long resultValue = ResultParser.getLongValue(response);
                        TApplication.userInfo.setpUid(resultValue);
                        // Writes the updated user info through UserInfoDao. VIPActivity later
                        // sends the in-memory uid set just above, read back with getpUid().
                        UserInfoDao.saveOrUpdate(TApplication.instance, TApplication.userInfo);
                        message.what = CREATE_PATIENT_SUCCESS;
                    } else {
                        message.what = CREATE_PATIENT_ERROR;
                        Tools.showInfo(TApplication.instance, "用户类型选择错误");
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CREATE_PATIENT_ERROR);
                }
            }
        };

        Xutil3Request.getInstance().doBiz(this, "createPatient", params, callback);
    }

    private void setupView() {
        diabetes_type = (TextView) findViewById(R.id.diabetes_type);
        weight_watcher_type = (TextView) findViewById(R.id.weight_watcher_type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so that none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    static class MyHandler extends Handler{
        /**
         * The weak reference lets the activity be collected while a request is pending. When get()
         * returns null, the message is ignored.
         */
        WeakReference<Activity> mActivityReference ;

        MyHandler(Activity activity) {
            mActivityReference= new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case CREATE_PATIENT_SUCCESS:
                        Tools.closeProgressDialog();
                        Intent intent = new Intent(activity, VIPActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    case CREATE_PATIENT_ERROR:
                        Tools.closeProgressDialog();
                        break;
                }
            }
        }
    }
}
