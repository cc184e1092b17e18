/*
 * Sets up app-wide services when the process starts. These are a crash handler, a global RxJava
 * error logger, the HTTP environment, BLE, the download config and activity lifecycle tracking.
 * The tracking keeps an activity stack, the current activity and a foreground count. Third-party
 * SDKs (X5 web core, xUtils, push, sharing, face recognition) start only when the cached
 * "agreement" flag is true, through initThirdSdk. The object registers itself on EventBus so that
 * push notifications reach PushEngine with the current activity and login results open or refresh
 * pages. Static fields expose the instance, context and lifecycle state to other classes.
 */
package com.lanrinex.reborn;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.leakcanary.RefWatcher;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.event.push.UGetNotification;
import com.lanrinex.reborn.event.push.XMNotificationArrived;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.CrashHandler;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.health.YZShopActivity;
import com.lanrinex.reborn.push.PushManager;
import com.lanrinex.reborn.push.engine.PushEngine;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.weldelio.ble.BleController;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.extension.ApkInstallExtension;
import zlc.season.rxdownload3.extension.ApkOpenExtension;

public class App extends Application {

    /**
     * Assigned in onCreate, so it is null until the application has been created.
     */
    public static App instance;
    /**
     * Set to the most recently resumed activity and replaced only when another activity resumes;
     * pausing or destroying does not clear it.
     */
    public static Activity currentActivity;
    public static boolean printLog = false;
    public static boolean isRelease = true;
    public static boolean isInitShoppingCart;
    public static PushManager pushManager;
    public static boolean isX5Init; // 保存X5内核是否初始化完成
    private RefWatcher refWatcher;
    /**
     * Starts true so the first onActivityStarted after launch does not count as a return to the
     * app.
     */
    private boolean isForeground = true;
    /**
     * True only on the activity start that follows activityForegroundCount dropping to zero, and
     * false on every other start.
     */
    public static boolean back2App;

    private static Context sContext;
    public static int activityForegroundCount;  // 通过一个变量来记录activity的可见数量，再加上不可见状态时调用的onStop()方法，来确定前后台状态的改变

    /**
     * Casts the application context to App, so the given context must belong to this application.
     */
    public static RefWatcher getRefWatcher(Context context){
        return ((App)context.getApplicationContext()).refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandler.getInstance().init(this);

        // 保存 ApplicationContext 的引用
        sContext = getApplicationContext();

        instance = this;

        // Enables the @Subscribe methods below; events posted before this line are not delivered
        // here.
        EventBus.getDefault().register(this);
        // rxJava2 全局错误处理器
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    TextUtils.isEmpty(throwable.getMessage());
                }
                // With a handler set, RxJava gives undeliverable errors to this consumer instead
                // of the thread's uncaught-exception handler, so they are only logged as warnings.
                LogUtil.w("App ", "throwable.getMessage():  " + throwable.toString());
            }
        });

        // 路由 发版的时候一定要是 2
        if (isRelease) {
            HttpManager.getInstance().setEnvironment(HttpManager.ENVIRONMENT_ONLINE);
        } else {
            // Used only when isRelease is false: reads the saved "environment" value, defaulting
            // to the test environment, and casts it to int.
            HttpManager.getInstance().setEnvironment((int) SPUtil.getParam(this, "environment", HttpManager.ENVIRONMENT_TEST));
        }


        BleController.getInstance().init(this);

        // Each callback runs on the main thread for every activity, keeping AppManager,
        // currentActivity and the foreground state in step.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AppManager.getAppManager().addActivity(activity);
                PushAgent.getInstance(activity).onAppStart();
                LogUtil.e("App", "activity to stack:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(Activity activity) {

                LogUtil.e("App", "onActivityStarted:" + activity.getClass().getSimpleName());
                // Example: launch A gives 1; opening B starts B (2) then stops A (1); pressing
                // Home stops B (0), so isForeground becomes false; returning starts B (1) and sets
                // back2App.
                activityForegroundCount++;
                // 除 YZShopActivity 外，给返回按钮绑定防抖的关闭页面点击
                if (!(activity instanceof YZShopActivity)) {
                    View back = activity.findViewById(R.id.iv_back);
                    if (back != null) {
                        // throttleFirst passes the first click and drops any further clicks in the
                        // next 2 seconds, so a double tap finishes the activity only once.
                        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                activity.finish();
                            }
                        });
                    }
                }
                // 在应用启动时候返回的 activityForegroundCount == 1，在压后台时候会在onStop中压到0，回来之后再自增
                if (!App.this.isForeground) {
                    back2App = true;
                    App.this.isForeground = true;
                } else {
                    back2App = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.e("App", "onActivityResumed:" + activity.getClass().getSimpleName());
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.e("App", "onActivityPaused:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtil.e("App", "onActivityStopped:" + activity.getClass().getSimpleName());
                // 再次自减，通过差值判断前后台
                activityForegroundCount--;
                // Zero means no activity of this app is started, so the app is treated as in the
                // background.
                if (activityForegroundCount == 0) {
                    App.this.isForeground = false;
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dismisses every dialog in DialogTipUtil.sDialogs whose context is an Activity,
                // not only those of the activity being destroyed.
                for (Dialog dialog : DialogTipUtil.sDialogs) {
                    if (dialog.getContext() instanceof Activity){
                        dialog.dismiss();
                    }
                }

                LogUtil.w("app", " onActivityDestroyed is " + activity.getClass().getSimpleName());

                // Pairs with addActivity in onActivityCreated so the stack holds only activities
                // that are not yet destroyed.
                AppManager.getAppManager().removeActivity(activity);
            }
        });

        // RxDownload3 下载配置
        DownloadConfig.Builder builder = DownloadConfig.Builder.Companion.create(this)
                .setDebug(true)
                .enableService(true)
                .addExtension(ApkInstallExtension.class)
                .addExtension(ApkOpenExtension.class);

        DownloadConfig.INSTANCE.init(builder);

        // 已经同意了用户协议
        Boolean agreement = (Boolean) ACache.get(App.this).getAsObject("agreement");
        // getAsObject returns null when nothing was cached, so a user who never agreed is treated
        // as not agreeing and no SDK is started.
        if (agreement == null) {
            agreement = false;
        }
        if (agreement) {
            initThirdSdk(); // 并且同意了，就初始化三方 sdk
        }
    }

    // 初始化三方库
    public void initThirdSdk() {
        // Called from onCreate once the agreement is cached and public for other callers. Only
        // initPush checks for earlier setup; the other steps run again on each call.
        LogUtil.w("App", "initThirdSdk");
        // 设置非 wifi 下也可以下载 x5 内核
        QbSdk.setDownloadWithoutWifi(true);
        // x5内核初始化
        initX5();
        // 初始化 xutils
        initXUtil3();
        // 消息推送配置初始化
        initPush();
        // 分享
        initShare();
        // 百度人脸识别
        initFaceSDK();
    }

    // 友盟分享
    private void initShare() {
        // Initialises Umeng with the app key, then registers the WeChat and QQ credentials used
        // for sharing.
        UMConfigure.init(this, 1, "YOUR_UMENG_APPKEY");

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        PlatformConfig.setQQFileProvider("com.lanrinex.reborn.provider");
    }

    private void initX5() {
        Log.w("App", "initX5()");
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isLoaded) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtil.w("app", " onViewInitFinished is " + isLoaded);
                // Stays false until this callback fires and also when the X5 core failed to load.
                isX5Init = isLoaded;
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.w("app", " onCoreInitFinished is ");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // 开启 speedy classloader 和 dexloader service
        HashMap<String, Object> map = new HashMap<>();
        // These TBS settings are applied after initX5Environment has been started.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    private void initXUtil3() {
        x.Ext.init(this);
        // xUtils debug output is on only in non-release builds.
        x.Ext.setDebug(!isRelease);
    }

    // 初始化消息推送
    private void initPush() {
        LogUtil.w("App", "App.pushManager == null:" + (App.pushManager == null));
        // The null check means repeated calls reuse one PushManager and call register only once
        // here.
        if (App.pushManager == null) {
            App.pushManager = PushManager.getInstance();
            App.pushManager.register();
        }
    }

    // 初始化人脸识别的配置
    private void initFaceSDK() {
        // 参数：应用上下文、申请License取得的APPID、assets目录下License文件名
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        // Reads the defaults set by initialize, adjusts them below, and applies them through
        // setFaceConfig.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // SDK初始化已经设置完默认参数，这里根据实际需求进行数值调整

        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40f);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸pitch,roll,yaw角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 人脸解码线程数
        config.setFaceDecodeNumberOfThreads(2);
        // 是否播放活体检测提示音
        config.setSound(true);

        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    // ----------------- 重写的 生命周期 ----------------------------

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable during onCreate.
        MultiDex.install(this);
    }

    // ----------------- 收到到了push 消息,handler执行 ----------------------------

    //接收push消息 拉起第三方push的前台activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUGetNotification(UGetNotification event) {
        // Both push handlers wrap the message in a new PushEngine and pass currentActivity, which
        // is null if no activity has resumed yet.
        PushEngine engine = new PushEngine(event.msg);
        engine.onReceivePushMsg(currentActivity);
    }

    //接收push消息 拉起第三方push的前台activity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXMNotificationArrived(XMNotificationArrived event) {
        PushEngine engine = new PushEngine(event.msg);
        engine.onReceivePushMsg(currentActivity);
    }

    // 登录 or 注册 成功启动MainActivity
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(final LoginResultEvent event) {
        LogUtil.i("LoginResultEvent-->fromWhere = ", event.fromWhere);
        // fromWhere is compared with equals on the field itself, so it must be non-null.
        if (event.fromWhere.equals("fromLauncher")) {
            // Starts MainActivity from the event's context and then removes the login page.
            Intent mainIntent = new Intent(this, MainActivity.class);
            event.context.startActivity(mainIntent);
            ActivityManager.removeLoginPage();

        } else if (event.fromWhere.equals("fromMainActivity") || event.fromWhere.equals("from100121")) {
            ActivityManager.removeLoginPage();
            // 延时刷新当前页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (App.currentActivity instanceof BaseActivity) {
                        ((BaseActivity) App.currentActivity).refreshPage();
                    }
                }
            }, 300);
        }

        // 注册推送 service
        if (pushManager == null) {
            pushManager = PushManager.getInstance();
        }
        // Unlike initPush, register is called on every login event, even when the manager already
        // existed.
        pushManager.register();
    }

    // 获取全局的context
    public static Context getContext() {
        // Null until onCreate runs, because sContext is set there.
        return sContext;
    }
}
