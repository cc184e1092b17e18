/*
 * Backs the settings screen: its click handlers open the account, version, privacy, help and about
 * pages, toggle a popup that switches the server environment, and log the user out. The
 * constructor builds the popup once, so change only shows or hides it, and isPopupShow mirrors
 * whether it is showing. Picking an environment saves it, hands it to HttpManager and restarts at
 * LoginActivity. Logout asks for confirmation and calls the server; only when a response is
 * delivered does it clear the stored user and caches and return to login in a fresh task.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldelio.ble.BleController;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.health.VersionActivity;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.setting.AboutActivity;
import com.lanrinex.reborn.view.my.setting.HelpActivity;
import com.lanrinex.reborn.view.my.setting.SafeActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SettingsActivityVM extends AppBaseViewModel {

    private Activity activity;
    private APIService mAPIService;
    /**
     * Copies App.isRelease once at construction into an observable so bound layouts can react;
     * nothing in this class updates it afterward.
     */
    public ObservableBoolean release = new ObservableBoolean();
    private PopupWindow mWindow;
    /**
     * Lets change decide between showing and dismissing; change, the three option handlers and the
     * dismiss listener all keep it in step with mWindow.
     */
    private boolean isPopupShow = false;

    public SettingsActivityVM(Activity activity) {
        this.activity = activity;
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        release.set(App.isRelease);
        // Built once here, so change works on an existing window instead of inflating a new one
        // per click.
        initChangePopup();
    }

    public void bindaccount(View view) {
        Intent intent = new Intent(activity, SafeActivity.class);
        activity.startActivity(intent);
    }

    public void version(View view) {
        Intent intent = new Intent(activity, VersionActivity.class);
        activity.startActivity(intent);
    }

    public void privacy(View view) {
        // Opens ArticleActivity with the privacy page address under "url" and true under
        // "agreement".
        Intent intent = new Intent(activity, ArticleActivity.class);
        String temp = "https://www.vendor.example/privacyPolicy.html";
        intent.putExtra("url", temp);
        intent.putExtra("agreement", true);
        activity.startActivity(intent);
    }

    public void help(View view) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    public void about(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    public void change(View view) {
        if (mWindow != null) {
            // A second click while the popup is showing dismisses it, so the same button both
            // opens and closes it.
            if (isPopupShow) {
                mWindow.dismiss();
                isPopupShow = false;
            } else {
                // Anchored on the parent of the clicked view, centered with no offset.
                mWindow.showAtLocation((View) view.getParent(), Gravity.CENTER, 0, 0);
                isPopupShow = true;
            }
        }
    }

    private void initChangePopup() {
        if (mWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_envirionment_type, null);
            mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tapping outside dismisses the popup without going through change, so the listener
            // below is what resets isPopupShow in that case.
            mWindow.setOutsideTouchable(true);
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPopupShow = false;
                }
            });
            TextView tv_develop = (TextView) contentView.findViewById(R.id.tv_develop);
            TextView tv_test = (TextView) contentView.findViewById(R.id.tv_test);
            TextView tv_online = (TextView) contentView.findViewById(R.id.tv_online);
            // Reads the saved environment, 0 when none was saved, and colors the matching option
            // green; a value other than 0, 1 or 2 leaves all three uncolored.
            int environment = (int) SPUtil.getParam(activity, "environment", 0);
            switch (environment) {
                case 0:
                    tv_develop.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    break;
                case 1:
                    tv_test.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    break;
                case 2:
                    tv_online.setTextColor(ContextCompat.getColor(activity, R.color.green));
                    break;
            }

            // throttleFirst passes the first tap and drops any further taps for one second, so a
            // double tap does not run the switch twice. The value is saved before HttpManager is
            // updated and every activity is finished, then LoginActivity starts from this
            // activity.
            RxView.clicks(tv_develop).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mWindow.dismiss();
                    isPopupShow = false;
                    SPUtil.setParam(activity, "environment", 0);
                    HttpManager.getInstance().setEnvironment(0);
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });
            // Same sequence as the option above, storing and applying 1.
            RxView.clicks(tv_test).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mWindow.dismiss();
                    isPopupShow = false;
                    SPUtil.setParam(activity, "environment", 1);
                    HttpManager.getInstance().setEnvironment(1);
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });
            // Same sequence again, storing and applying 2.
            RxView.clicks(tv_online).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mWindow.dismiss();
                    isPopupShow = false;
                    SPUtil.setParam(activity, "environment", 2);
                    HttpManager.getInstance().setEnvironment(2);
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public void logout(View view) {
        // The left button confirms and runs logOut; the right button's handler is empty.
        DialogTipUtil.showSelectDialog(activity, R.string.logout_message, R.string
                .confirm_logout, R.string.keep_logon, new OptionClickCallback_I() {
            @Override
            public void leftClick() {
                logOut();
            }

            @Override
            public void rightClick() {

            }
        });
    }


    private void logOut() {
        // Sends the current access session and Const.SYSTEM_ID to the logout endpoint; all local
        // cleanup sits in onNext, so it runs only when a response is delivered.
        mAPIService.usrLogout(UserInfoUtil.getUser().getAccess_session(), Const.SYSTEM_ID)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(activity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Releases the BleController before any user data is cleared.
                        BleController.getInstance().recycle();
                        // Order matters: the account is copied to UserInfoUtil.account while
                        // getUser still returns the logged-in user, before clearUser runs.
                        UserInfoUtil.account = UserInfoUtil.getUser().getAccount();
                        UserInfoUtil.clearUser();
                        UserInfoUtil.setLoginSP(false);
                        // Drops the cached user, step and clinic entries and the stored timezone
                        // upload key so the next login starts without them.
                        ACache.get(activity).remove("userInfoEntity");
                        ACache.get(activity).remove("step");
                        ACache.get(activity).remove("clinic");
                        SPUtil.remove(activity, "LAST_UPLOAD_TIMEZONE_2.0");
                        ToastUtil.show(R.string.already_logout);
                        // Closes the tracked activities other than login; NEW_TASK with CLEAR_TASK
                        // then makes LoginActivity the root of a fresh task, so Back cannot return
                        // to the logged-in screens.
                        ActivityManager.finishAllExceptLogin();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                });
    }
}
