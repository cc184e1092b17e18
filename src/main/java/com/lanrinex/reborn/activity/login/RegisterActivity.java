/*
 * Runs a phone-number signup and password-reset screen on top of an SMS-verification service and a
 * positional-parameter business request. Clicking "send code" asks the service for a code and
 * starts a 60-step countdown that blocks new requests. Clicking complete checks the form and
 * submits the code. The service's verdict comes back through a handler, which calls createUserBiz
 * or updatePasswordBiz depending on type. Each request's callback stores the result locally and
 * reports through an app-wide broadcast, and RegisterReceiver reacts by closing the progress
 * dialog, finishing, or moving on to PatientTypeActivity.
 */
package com.lanrinex.reborn.activity.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.activity.guideInput.PatientTypeActivity;
import com.lanrinex.reborn.db.UserInfoDao;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The field type picks the mode: 2 means password reset, and any other value means registration.
 * Two handlers and one broadcast receiver created here must all be released in onDestroy.
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends AppBaseActivity {
    private EditText etPhoneNumber, etSMSWord, etPwd, etPwdAgain;
    private TextView tv_send_code, tv_complete;
    /**
     * True from the first send-code click until the countdown handler resets it. While it is set,
     * the send button only shows a toast.
     */
    private boolean isSendingCode = false;
    /**
     * Counts down once per second while a code is pending, and is set back to 60 when the
     * countdown ends.
     */
    private int getNextCodeTime = 60; // 下次获取验证码的时间
    private int type;// 1 注册 2 重设密码
    private RegisterReceiver receiver;
    /**
     * Written by the send-code click. Every later use reads the phone text field again instead of
     * this value.
     */
    private String phString;
    private ImageView iv_back;
    private LinearLayout llRegister;
    private ImageView phone_register_iv, check_register_iv, lock_register_iv, lock2_register_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // If the extra is missing, the default of 1 selects registration. initViews reads type, so
        // this must already have run.
        type = intent.getExtras().getInt("type", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        // The layout is view.login.RegisterActivity's too: this screen's form is the second child of its switcher.
        ((ViewSwitcher) findViewById(R.id.vs_old_client)).showNext();
        phone_register_iv = (ImageView) findViewById(R.id.phone_register_iv);
        check_register_iv = (ImageView) findViewById(R.id.check_register_iv);
        lock_register_iv = (ImageView) findViewById(R.id.lock_register_iv);
        lock2_register_iv = (ImageView) findViewById(R.id.lock2_register_iv);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        llRegister = (LinearLayout) findViewById(R.id.whole_register_ll);
        // The background is set once for registration, and set again with the reset image when
        // type is 2.
        BitmapUtils bmIvbackground = new BitmapUtils(this);
        bmIvbackground.display(llRegister,
                "assets/ui/register_bg2.png");
        if (type == 2) {
            bmIvbackground.display(llRegister,
                    "assets/ui/register_pwd_bg2.png");
            tv_complete.setText("重置密码");
        }
        // Tapping anywhere on the background ends with the keyboard hidden for the phone field's
        // window.
        llRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) RegisterActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etPhoneNumber, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(etPhoneNumber.getWindowToken(), 0);
            }
        });

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                RegisterActivity.this.finish();
            }
        });
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_send_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The guard stops a second code request, and a second countdown chain, until the
                // handler clears the flag.
                if (RegisterActivity.this.isSendingCode) {
                    Toast.makeText(RegisterActivity.this, "您的验证码已发出", 0).show();
                } else {
                    // 发送短信验证码
                    String regex = "\\d{11}";// 手机格式判断的正则表达式
                    // The trimmed number must match exactly 11 digits, because String.matches
                    // tests the whole string. For example, "12345678901" passes and a 10-digit
                    // entry is rejected.
                    phString = etPhoneNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(phString)) {
                        Toast.makeText(RegisterActivity.this, "电话不能为空", 0).show();
                    } else if (!phString.matches(regex)) {
                        Toast.makeText(RegisterActivity.this, "手机号码格不对", 0).show();
                    } else {
                        // The countdown starts at once, without waiting for the service to
                        // confirm. The confirmation arrives later in smshandler as event 2.
                        SMSSDK.getVerificationCode("86", phString);
                        getIdentifyCode();
                    }
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 校验正确后，直接提交注册请求
                // 验证手机号码输入格式是否正确
                String regex = "\\d{11}";
                // This local phString hides the field of the same name. The value submitted below
                // is this freshly read local.
                String phString = etPhoneNumber.getText().toString().trim();
                if (phString.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "手机号不能为空", 0).show();
                } else if (!phString.matches(regex)) {
                    Toast.makeText(RegisterActivity.this, "手机号码格式不对", 0).show();
                } else {
                    // 验证验证码格式是否正确
                    String regex2 = "\\d{4}";
                    if (TextUtils.isEmpty(etSMSWord.getText().toString().trim())) {
                        Toast.makeText(RegisterActivity.this, "验证码不能为空", 0).show();
                    } else if (!etSMSWord.getText().toString().trim().matches(regex2)) {
                        Toast.makeText(RegisterActivity.this, "验证码格式不对", 0).show();
                    } else {
                        // 验证密码格式是否正确
                        String regex3 = "[\\@A-Za-z0-9\\!\\#\\$\\^\\&\\*\\.\\~]{6,22}";
                        // The password is not trimmed, so a space anywhere fails the pattern. It
                        // must be 6–22 characters from letters, digits and the listed symbols. For
                        // example, "abc123" passes and "abc 12" fails.
                        if (!etPwd.getText().toString().matches(regex3)) {
                            // Dismissing the tip clears both password fields, so the user has to
                            // enter both again.
                            Tools.showTip(RegisterActivity.this, false, "密码限制：\n1. 长度为6-22个字符\n2. 支持数字和大小写字母\n3.仅支持以下特殊符号!@#$%^&*.~\n4.不允许有空格", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    etPwd.setText("");
                                    etPwdAgain.setText("");
                                }
                            });
                        } else if (!etPwd.getText().toString()
                                .equals(etPwdAgain.getText().toString())) {
                            Toast.makeText(RegisterActivity.this, "两次输入密码不一致",
                                    Toast.LENGTH_SHORT).show();
                        } else if (etPwd.length() < 6) {
                            Toast.makeText(RegisterActivity.this, "密码长度过短",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (type == 2) {
                            }
                            // This only submits the code. The account request is sent later, from
                            // smshandler, after the service reports event 3 as successful.
                            SMSSDK.submitVerificationCode("86", phString, etSMSWord.getText()
                                    .toString().trim());
                        }

                    }
                }

            }
        });
        // region 手机号码输入框的文本监听
        etPhoneNumber = (EditText) findViewById(R.id.login_phone_number_et);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each field's icon turns green while the field has text and reverts when it is
                // emptied.
                if (s.length() != 0) {
                    phone_register_iv.setImageResource(R.drawable.icon_phone_green);
                } else {
                    phone_register_iv.setImageResource(R.drawable.icon_phone);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // endregion
        // region 短信验证码输入框的文本监听
        etSMSWord = (EditText) findViewById(R.id.login_sms_psw_et);
        etSMSWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check icon turns green at exactly four characters, whether or not they are
                // digits. The digit check happens only on submit.
                if (s.length() == 4) {
                    check_register_iv.setImageResource(R.drawable.button_check_green);
                } else {
                    check_register_iv.setImageResource(R.drawable.button_check);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // endregion
        // region 密码输入框的文本监听
        etPwd = (EditText) findViewById(R.id.login_psw_et);
        etPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    lock_register_iv.setImageResource(R.drawable.icon_lock_green);
                } else {
                    lock_register_iv.setImageResource(R.drawable.icon_lock);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // endregion
        // region 密码再次输入框的文本监听
        etPwdAgain = (EditText) findViewById(R.id.login_psw_again_et);
        etPwdAgain.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    lock2_register_iv.setImageResource(R.drawable.icon_lock2_green);
                } else {
                    lock2_register_iv.setImageResource(R.drawable.icon_lock2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // endregion
    }

    @Override
    protected void loadData() {
        // The receiver is registered before the SMS handler. This means a broadcast from a request
        // that smshandler triggers always has a listener.
        registBroadcastReceiver();
        initSMS();
    }

    /**
     * 注册广播接收
     */
    private void registBroadcastReceiver() {
        receiver = new RegisterReceiver();
        IntentFilter ifilter = new IntentFilter("ACTION_CHANGE_PWD_SUCCESS");
        IntentFilter ifilter2 = new IntentFilter("ACTION_CHANGE_PWD_ERROR");
        IntentFilter ifilter3 = new IntentFilter("ACTION_REGISTER_SUCCESS");
        IntentFilter ifilter4 = new IntentFilter("ACTION_REGISTER_ERROR");
        IntentFilter ifilter5 = new IntentFilter("ACTION_CREATE_ROLE_SUCCESS");
        IntentFilter ifilter6 = new IntentFilter("ACTION_CREATE_ROLE_ERROR");
        // Each call adds one action to the same receiver object. The single unregisterReceiver in
        // onDestroy releases them together.
        registerReceiver(receiver, ifilter);
        registerReceiver(receiver, ifilter2);
        registerReceiver(receiver, ifilter3);
        registerReceiver(receiver, ifilter4);
        registerReceiver(receiver, ifilter5);
        registerReceiver(receiver, ifilter6);
    }

    /**
     * 初始化短信验证
     */
    private void initSMS() {

        // Created in loadData, so it delivers on the thread that runs loadData. The UI work in the
        // SMS callbacks therefore stays on that thread.
        final Handler smshandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;

                // A result of -1 is treated as success for every event. Any other result assumes
                // msg.obj is a Throwable and shows the generic wrong-code toast.
                if (result == -1) {
                    // 验证成功
                    if (event == 3) {// 提交验证码
                        if (type == 2) {
                            updatePasswordBiz();
                        } else {
                            createUserBiz();
                        }
                    } else if (event == 2) {// 获取验证码
                        Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                    } else if (event == 1) {// 获取国家列表
                        Toast.makeText(getApplicationContext(), "获取国家列表成功", 0).show();
                        Tools.closeProgressDialog();
                    }

                } else {

                    ((Throwable) data).printStackTrace();
                    Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    Tools.closeProgressDialog();
                }
            }
        };

        // 初始化短信SDK
        SMSSDK.initSDK(this, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET", false);

        // 创建EventHandler对象
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                // afterEvent only copies its arguments into a Message. All reactions to the SMS
                // service happen in smshandler.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                smshandler.sendMessage(msg);
            }

        };

        // 注册监听器
        SMSSDK.registerEventHandler(eh);

    }

    /**
     * Reads the phone and password from the fields again at the moment verification succeeds, not
     * the values checked at click time.
     */
    private void createUserBiz() {
        final String phString = etPhoneNumber.getText().toString().trim();
        final String pwdString = etPwd.getText().toString();

        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        // The server reads these by position: phone, password, OS string such as "Android_" plus
        // the release, app version name, and device model. updatePasswordBiz sends the same order.
        List<Object> params = new ArrayList<Object>();
        params.add(phString);
        params.add(pwdString);// 用户输入的密码。没加密
        // 传入操作系统信息
        params.add("Android_" + Build.VERSION.RELEASE);
        params.add(packageInfo.versionName);
        params.add(Build.MODEL);
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Intent i;
                    // A result code of -1 counts as success here. On success, the returned long
                    // becomes the account id, and the phone number becomes the local user id
                    // before the record is saved.
                    int resultcode = ResultParser.getResultCodeFromOlder(response);
                    if (resultcode == -1) {
                        Long resultValue = ResultParser.getLongValue(response);
                        TApplication.userInfo.setId(phString);// 以手机号作为primary id
                        TApplication.userInfo.setPassword(pwdString);
                        TApplication.userInfo.setAccUid(resultValue);
                        // 注册成功之后把用户信息保存到本地
                        UserInfoDao.saveOrUpdate(TApplication.instance,
                                TApplication.userInfo);
                        i = new Intent("ACTION_REGISTER_SUCCESS");
                    } else if (resultcode == ErrorCode.CREATE_EXISTING_OBJECT) {
                        Tools.showInfo(TApplication.instance, "该手机已注册");
                        i = new Intent("ACTION_REGISTER_ERROR");
                    } else if (resultcode == ErrorCode.ILLEGAL_PARAMETER) {
                        Tools.showInfo(TApplication.instance, "请正确输入");
                        i = new Intent("ACTION_REGISTER_ERROR");
                    } else {
                        Tools.showInfo(TApplication.instance, "注册失败");
                        i = new Intent("ACTION_REGISTER_ERROR");
                    }
                    // The outcome goes back to the screen only through this broadcast.
                    // RegisterReceiver closes the dialog, or on success opens PatientTypeActivity
                    // and finishes.
                    TApplication.instance.sendBroadcast(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showInfo(TApplication.instance, "注册失败");
                    TApplication.instance.sendBroadcast(new Intent("ACTION_REGISTER_ERROR"));
                }
            }
        };

        // The "createUser" name selects the server operation. The callback runs when the response
        // arrives, and only onSuccess is overridden here.
        Xutil3Request.getInstance().doBiz(RegisterActivity.this, "createUser", params, callback);
    }

    /**
     * 重置密码
     */
    private void updatePasswordBiz() {

        // Same parameter layout as createUserBiz. Here the password slot carries the new password.
        final String phString = etPhoneNumber.getText().toString().trim();
        final String pwdString = etPwd.getText().toString();
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;

        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        List<Object> params = new ArrayList<Object>();
        params.add(phString);
        params.add(pwdString);// 新密码
        // 传入操作系统信息
        params.add("Android_" + Build.VERSION.RELEASE);
        params.add(packageInfo.versionName);
        params.add(Build.MODEL);
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Intent i;
                    int resultcode = ResultParser.getResultCodeFromOlder(response);
                    // Success is ErrorCode.OK here, not the -1 that createUserBiz checks for.
                    if (resultcode == ErrorCode.OK) {
                        Tools.showInfo(TApplication.instance, "修改密码成功");
                        // The stored record for this phone replaces the in-memory user before the
                        // new password is set and saved back.
                        TApplication.userInfo = UserInfoDao.query(
                                TApplication.instance, phString);
                        TApplication.userInfo.setPassword(pwdString);// 保存新密码
                        UserInfoDao.saveOrUpdate(TApplication.instance,
                                TApplication.userInfo);// 保存到本地
                        i = new Intent("ACTION_CHANGE_PWD_SUCCESS");
                    } else if (resultcode == ErrorCode.OBJECT_NOT_EXIST) {
                        Tools.showInfo(TApplication.instance, "账户名或密码错误");
                        i = new Intent("ACTION_CHANGE_PWD_ERROR");
                    } else if (resultcode == ErrorCode.UPDATE_SAME_PWD) {
                        Tools.showInfo(TApplication.instance, "您输入的密码和原先的一样");
                        i = new Intent("ACTION_CHANGE_PWD_ERROR");
                    } else {
                        Tools.showInfo(TApplication.instance, "密码修改失败");
                        i = new Intent("ACTION_CHANGE_PWD_ERROR");
                    }
                    // The dialog is closed here as well as in RegisterReceiver, so a closed dialog
                    // no longer depends on the broadcast arriving. An exception skips both the
                    // close and the broadcast.
                    Tools.closeProgressDialog();
                    TApplication.instance.sendBroadcast(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Xutil3Request.getInstance().doBiz(RegisterActivity.this, "updatePassword", params, callback);
    }

    /**
     * 开始重新获取验证码的倒计时
     */
    protected void getIdentifyCode() {
        // If a countdown is already running, the call does nothing, so only one chain of delayed
        // messages exists at a time.
        if (!isSendingCode) {
            // 申请获取验证码成功，设置isSendingCode标志为true
            isSendingCode = true;
            // The first tick comes one second later. Each tick schedules the next one until the
            // count reaches zero.
            handler.sendEmptyMessageDelayed(0, 1000);

        }
    }

    /**
     * Created during instance setup, so it is bound to the thread that builds the activity. Its
     * ticks update tv_send_code directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The count is decremented before it is shown: tick 1 shows 59 and tick 60 shows 0.
            // Tick 61 finds 0, restores the button text, sets the count back to 60 and allows a
            // new request.
            if (getNextCodeTime > 0) {
                tv_send_code.setText(--getNextCodeTime + "秒后重新发送验证码");
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                tv_send_code.setText("点击此处获取验证码");
                getNextCodeTime = 60;
                isSendingCode = false;
            }
        }
    };

    /**
     * 广播接收
     */
    class RegisterReceiver extends BroadcastReceiver {

        /**
         * The action names match those registered in registBroadcastReceiver. Only a
         * password-change success or a registration success finishes the screen, while the errors
         * just close the progress dialog. ACTION_CREATE_ROLE_SUCCESS and ACTION_CREATE_ROLE_ERROR
         * are registered but not handled in this branch.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CHANGE_PWD_SUCCESS")) {
                finish();
            } else if (intent.getAction().equals("ACTION_CHANGE_PWD_ERROR")) {
                Tools.closeProgressDialog();
            } else if (intent.getAction().equals("ACTION_REGISTER_SUCCESS")) {
                Tools.closeProgressDialog();
                Intent intent1 = new Intent(RegisterActivity.this, PatientTypeActivity.class);
                startActivity(intent1);
                RegisterActivity.this.finish();
            } else if (intent.getAction().equals("ACTION_REGISTER_ERROR")) {
                Tools.closeProgressDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //重要： 调用该方法，防止出现重复的 EventHandler
        SMSSDK.unregisterAllEventHandler();
        // This matches the six registerReceiver calls made in loadData. It assumes loadData has
        // already run, because receiver is set there.
        unregisterReceiver(receiver);
        // Drops any pending countdown tick, so that nothing touches tv_send_code after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
