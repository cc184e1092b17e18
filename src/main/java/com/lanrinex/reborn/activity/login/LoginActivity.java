/*
 * Runs the login screen. initViews wires the buttons and text fields. The login button shows a
 * progress dialog and calls setUpgradeInfoBiz, which sends the phone, password, OS release, app
 * version name and device model as a "setUpgradeInfo" request. Its success callback reads the
 * result code; on -1 it fills the shared TApplication.userInfo, saves it through UserInfoDao, and
 * opens PatientTypeActivity or MainActivity depending on whether a pUid came back. logInBiz
 * repeats the same result handling for a "logIn" request. In non-release builds a text view lets
 * the user rewrite the static server URLs in Const.
 */
package com.lanrinex.reborn.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.activity.guideInput.PatientTypeActivity;
import com.lanrinex.reborn.activity.other.TestSomeThingActivity;
import com.lanrinex.reborn.db.UserInfoDao;
import com.lanrinex.reborn.entity.UserInformationEntity;
import com.lanrinex.reborn.entity.gsonBean.logIn.logInBean;
import com.lanrinex.reborn.entity.gsonBean.setUpgradeInfo.SetUpgradeInfoBean;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.ui.dialog.InputEtDialog;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that collects a phone number and password and hands them to the request layer; all
 * navigation after a reply happens inside the request callbacks.
 */
public class LoginActivity extends AppBaseActivity {
    /**
     * Both fields are assigned in initViews and read again when a request is built, so the text is
     * taken at click time, not at setup time.
     */
    private EditText etPhone, etPsw;
    /**
     * Holds the callback of the latest request; logInBiz and setUpgradeInfoBiz each overwrite it
     * before calling doBiz.
     */
    private AbstractRequestCallback loginCallback = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every findViewById below looks up ids in this layout, so a renamed or removed id returns
        // null and the next call on it throws.
        setContentView(R.layout.activity_login_old);
        ScrollView login_root_scv = (ScrollView) findViewById(R.id.login_root_scv);
        //loadLocalImage
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // The xUtils BitmapUtils loads the bundled asset image and shows it on the scroll view as
        // the screen background.
        bitmapUtils.display(login_root_scv, "assets/ui/login_bg1.png");

        TextView changeServerTv = (TextView) findViewById(R.id.changeServerTv);
        // Release builds hide the server switcher, so neither the change-server dialog nor the
        // test screen can be reached there.
        if (TApplication.isRelease) {
            changeServerTv.setVisibility(View.GONE);
        } else {
            changeServerTv.setVisibility(View.VISIBLE);
        }
        changeServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangeServerDialog();
            }
        });

        changeServerTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press opens the test screen; returning true consumes the event so the
                // short-click dialog does not also open.
                Intent intent = new Intent(LoginActivity.this, TestSomeThingActivity.class);
                startActivity(intent);
                return true;
            }
        });
        TextView tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog opened here is closed in the request callback's onSuccess, after the
                // server has replied.
                Tools.showProgressDialog(LoginActivity.this, "登录中");
                // Login goes through setUpgradeInfoBiz, which both reports device info and
                // authenticates.
                setUpgradeInfoBiz();
            }
        });
        //注册按钮
        TextView tv_register = (TextView) findViewById(R.id.tv_register);
        tv_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //注册界面通过type区分来源：注册(1)，找回密码(2)
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // RegisterActivity reads "type": 1 opens it as registration.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        //忘记密码
        TextView tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //注册界面通过type区分来源：注册(1)，找回密码(2)
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // The same RegisterActivity gets type 2, which puts it in password-recovery mode.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        //修改用户名图片和密码图片（非空时）
        final ImageView login_phone_iv = (ImageView) findViewById(R.id.login_phone_iv);
        etPhone = (EditText) findViewById(R.id.login_phone_et);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Icon tracks whether the field has text: typing "1" turns it green, deleting back
                // to length 0 restores the grey icon.
                if (s.length() != 0) {
                    login_phone_iv.setImageResource(R.drawable.icon_phone_green);
                } else {
                    login_phone_iv.setImageResource(R.drawable.icon_phone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final ImageView login_psw_iv = (ImageView) findViewById(R.id.login_psw_iv);
        etPsw = (EditText) findViewById(R.id.login_psw_et);
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone field, using the lock icons.
                if (s.length() != 0) {
                    login_psw_iv.setImageResource(R.drawable.icon_lock_green);
                } else {
                    login_psw_iv.setImageResource(R.drawable.icon_lock);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void loadData() {

    }


    private void showChangeServerDialog() {
        // The dialog hands the entered text back as the first element of params; the prompt lists
        // which number picks which server.
        InputEtDialog.inputNumber(LoginActivity.this, "1-1.6(无s);2-alpha;3-beta;4-prodctn1.6", "", "请输入阿拉伯数字", new MyCallBack() {
            @Override
            public void callBack(List<Object> params) {
                super.callBack(params);
                // Only the exact strings "1" to "4" match below; any other input leaves every
                // Const value unchanged.
                String word = params.get(0).toString();
                if (word.equals("1")) {
                    // These are static fields, so the choice holds for the rest of the process and
                    // every later request builds on the new values.
                    Const.ServerIpAndPort = "api.app-server.example/1.6";
                    Const.url = "http://" + Const.ServerIpAndPort + "/MessageBox";
                    Const.photoHeadUrl = "http://api.app-server.example/1.6";
                    Const.urlFile = "http://" + Const.ServerIpAndPort + "/FileServlet";
                } else if (word.equals("2")) {
                    Const.ServerIpAndPort = "alpha-server.example:8080/server";
                    Const.url = "http://" + Const.ServerIpAndPort + "/MessageBox";
                    Const.photoHeadUrl = "Http://alpha-server.example:8080/server";
                    Const.urlFile = "http://" + Const.ServerIpAndPort + "/FileServlet";
                } else if (word.equals("3")) {
                    Const.ServerIpAndPort = "192.168.80.252:8080/Reborn";
                    Const.url = "http://" + Const.ServerIpAndPort + "/MessageBox";
                    Const.photoHeadUrl = "Http://alpha-server.example:8080/server";
                    Const.urlFile = "http://" + Const.ServerIpAndPort + "/FileServlet";
                } else if (word.equals("4")) {
                    Const.ServerIpAndPort = "production.app-server.example/1.6";
                    Const.url = "http://" + Const.ServerIpAndPort + "/MessageBox";
                    Const.photoHeadUrl = "Http://production.app-server.example/server";
                    Const.urlFile = "http://" + Const.ServerIpAndPort + "/FileServlet";
                }
            }
        });
    }

    /*** 登录*/
    private void logInBiz() {
        //设置用户信息
        final String phoneString = etPhone.getText().toString().trim();
        // The phone is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        final String pswString = etPsw.getText().toString();

        // The request takes its parameters by position: phone first, then password.
        List<Object> params = new ArrayList<Object>();
        params.add(phoneString);
        params.add(pswString);

        loginCallback = new AbstractRequestCallback() {

            @Override
            public void onSuccess(String response) {
                Tools.closeProgressDialog();
                // The reply JSON is mapped onto logInBean; its result holds a code and a value
                // carrying aid and pid.
                logInBean bean = GsonUtil.json2Bean(response, logInBean.class);
                Integer resultcode = 0;
                resultcode = bean.getResult().getCode();
                // A code of -1 means success; the other codes map to the error branches below.
                if (resultcode == -1) {
                    // These calls write into the application-wide userInfo object, which other
                    // screens read later.
                    TApplication.userInfo.setId(phoneString);
                    TApplication.userInfo.setPassword(pswString);
                    //accuid
                    TApplication.userInfo.setAccUid(bean.getResult().getValue().getAid());
                    TApplication.userInfo.setpUid(bean.getResult().getValue().getPid());
                    //手机号或密码存在数据库
                    UserInfoDao.saveOrUpdate(TApplication.instance, TApplication.userInfo);

                    //判断是第一次登录还是重新登录 pid不为空
                    if (TApplication.userInfo.getpUid() == null) {
                        Tools.closeProgressDialog();
                        Tools.showInfo(TApplication.instance, "请录入您的基本信息");
                        Intent intent = new Intent(LoginActivity.this,
                                PatientTypeActivity.class);//病人类型
                        startActivity(intent);
                        finish();
                    } else {
                        // currentUser and isLogin are written only on this branch; the
                        // profile-entry branch leaves them unset.
                        SPUtil.setParam(LoginActivity.this, "currentUser", TApplication.userInfo.getId());
                        SPUtil.setParam(LoginActivity.this, "isLogin", true);
                        Tools.showInfo(TApplication.instance, "登录成功");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else if (resultcode == ErrorCode.OBJECT_NOT_EXIST) {
                    Tools.showInfo(TApplication.instance, "用户不存在");
                } else if (resultcode == ErrorCode.PWD_NOT_MATCH) {
                    Tools.showInfo(TApplication.instance, "用户名或密码错误");
                } else {
                    Tools.showInfo(TApplication.instance, "登录失败");
                }
            }
        };
        // Sends the "logIn" action; the reply arrives in loginCallback.onSuccess.
        Xutil3Request.getInstance().doBiz(this, "logIn", params, loginCallback);
    }

    /*** 设置版本类型信息*/
    private void setUpgradeInfoBiz() {
        //设置用户信息
        final String phoneString = "" + etPhone.getText().toString().trim();
        final String pswString = etPsw.getText().toString();
        PackageManager manager = this.getPackageManager();
        String packageName = this.getPackageName();
        PackageInfo info = null;
        try {
            // Flags 0 fetch only the basic package info; versionName is what this method needs
            // from it.
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Positional parameters: phone, password, OS tag, app version, device model. For example,
        // Android release 9 gives the tag "Android_9".
        List<Object> params = new ArrayList<Object>();
        params.add(phoneString);
        params.add(pswString);
        params.add("Android_" + Build.VERSION.RELEASE);

        params.add(info.versionName);
        params.add(Build.MODEL);//手机型号

        loginCallback = new AbstractRequestCallback() {

            @Override
            public void onSuccess(String response) {
                // Closed right away so every result branch below, including the error toasts, runs
                // with the dialog gone.
                Tools.closeProgressDialog();
                LogUtil.i("setUpgradeInfoBiz", "success");
                SetUpgradeInfoBean bean = GsonUtil.json2Bean(response, SetUpgradeInfoBean.class);
                // The boxed code is unboxed into an int, so the comparisons below are numeric.
                int resultCode = bean.getResult().getCode();

                //resultcode：-1为登录成功
                if (resultCode == -1) {
                    // userInfo is created here if the application has none yet, so the setters
                    // below have an object to write to.
                    if (TApplication.userInfo == null) {
                        TApplication.userInfo = new UserInformationEntity();
                    }
                    LogUtil.i("setUpgradeInfo-phoneString", phoneString);
                    // The trimmed phone number becomes the user id, which is later stored as
                    // currentUser.
                    TApplication.userInfo.setId(phoneString);
                    //userInfo中的pUid和Uid从服务端获取
                    TApplication.userInfo.setPassword(pswString);
                    // aid and pid come from the server reply, not from local input.
                    TApplication.userInfo.setAccUid(bean.getResult().getValue().getAid());
                    TApplication.userInfo.setpUid(bean.getResult().getValue().getPid());
                    //手机号或密码存在数据库
                    UserInfoDao.saveOrUpdate(TApplication.instance, TApplication.userInfo);
                    // Same routing as in logInBiz: no pUid leads to PatientTypeActivity, otherwise
                    // the session flags are set and MainActivity opens; both call finish so Back
                    // does not return to login.
                    if (TApplication.userInfo.getpUid() == null) {
                        Tools.showInfo(TApplication.instance, "请录入您的基本信息");
                        Intent intent = new Intent(LoginActivity.this,
                                PatientTypeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        SPUtil.setParam(LoginActivity.this, "currentUser", TApplication.userInfo.getId());
                        SPUtil.setParam(LoginActivity.this, "isLogin", true);
                        Tools.closeProgressDialog();
                        Tools.showInfo(TApplication.instance, "登录成功");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } else if (resultCode == ErrorCode.OBJECT_NOT_EXIST) {
                    Tools.showInfo(TApplication.instance, "用户不存在");
                } else if (resultCode == ErrorCode.PWD_NOT_MATCH) {
                    Tools.showInfo(TApplication.instance, "用户名或密码错误");
                } else {
                    Tools.showInfo(TApplication.instance, "登录失败");
                }
            }
        };
        // The "setUpgradeInfo" action carries both login and device info; its result is handled by
        // the callback just stored in loginCallback.
        Xutil3Request.getInstance().doBiz(this, "setUpgradeInfo", params, loginCallback);
    }

}
