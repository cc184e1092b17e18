package com.lanrinex.reborn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.bean.LoginBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.LoginEditText;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.umeng.message.PushAgent;
import com.weldelio.ble.BleController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests that run the app under Robolectric as its host. The app's own App is created
 * lazily, at its first use in a test, so newProcess can start the backend replacement and point
 * the app at it first. Each test starts like a new process. The helpers start screens, follow the
 * screens and services the app starts, wait for answers, and register and log in users through
 * the app's own calls and screens. Connections to other hosts are refused and recorded.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestSupport {

    public static final String PASSWORD = "secret123";
    /** Hosts other than this machine the app tried to reach; those connections are refused. */
    public static final Set<String> outside = ConcurrentHashMap.newKeySet();
    static final Random RND = new Random();

    static {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost())) return Collections.singletonList(Proxy.NO_PROXY);
                outside.add(uri.getHost());
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    /** The screens of this test, bottom first. */
    protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private Activity last;
    private final Set<Activity> paused = new HashSet<>(), stopped = new HashSet<>();
    private final Map<String, ServiceController<Service>> services = new HashMap<>();
    private final Map<View, Long> clicked = new WeakHashMap<>();
    private int startId;
    private static final TimeZone HERE = TimeZone.getDefault();

    /**
     * Points the app at this sandbox's backend replacement (started once) and clears what a new
     * process would not have, then creates the app.
     */
    @Before
    public void newProcess() throws IOException {
        TimeZone.setDefault(afternoon());
        System.setProperty("reborn.backend", Backend.start());
        Thread.setDefaultUncaughtExceptionHandler(null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((SparseArray<?>) ReflectionHelpers.getStaticField(FragmentFactory.class, "mFragments")).clear();
        App.activityForegroundCount = 0;
        App.currentActivity = null;
        App.pushManager = null;
        ReflectionHelpers.setStaticField(PushAgent.class, "instance", null);
        Fragment1st.needToRefresh = false;
        StepCountService.stepEntity = null;
        ReflectionHelpers.setStaticField(BleController.class, "instance", null);
        UserInfoUtil.account = UserInfoUtil.password = null;
        StatusCodeHandler.isJumpingLoginTip = false;
        RuntimeEnvironment.getApplication();
        UserInfoUtil.clearUser();
    }

    /**
     * The device's clock shows 15 o'clock, whatever the hour here, so that the day's readings at
     * their usual times (and the period defaults the app fills in) lie in the past.
     */
    private static TimeZone afternoon() {
        int h = 15 - (int) (System.currentTimeMillis() / 3600000L % 24);
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", h > 14 ? h - 24 : h));
    }

    @After
    public void clockBack() {
        TimeZone.setDefault(HERE);
    }

    /** Starts a screen as the system would and shows it on top of the others. */
    public <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        return show(Robolectric.buildActivity(screen, intent), -1);
    }

    /** Waits for the screen the app opens next, checks that it is the expected one and shows it. */
    public <T extends Activity> T follow(Class<T> expected) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor("a screen after " + last.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(last).getNextStartedActivityForResult()) != null);
        assertEquals(expected.getName(), next[0].intent.getComponent().getClassName());
        return show(Robolectric.buildActivity(expected, next[0].intent), next[0].requestCode);
    }

    /** The screen on top. */
    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private <T extends Activity> T show(ActivityController<T> screen, int requestCode) throws Exception {
        ActivityController<? extends Activity> under = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (under != null && paused.add(under.get())) under.pause();
        screens.add(screen);
        last = screen.get();
        requestCodes.put(screen.get(), requestCode);
        screen.setup();
        if (under != null && stopped.add(under.get())) under.stop();
        settle();
        return screen.get();
    }

    /**
     * Does what the system does between the app's steps: ends finished screens once the screen they
     * opened or the one under them is back (handing back their results), and runs the services the
     * app started.
     */
    private void host() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i), under = i > 0 ? screens.get(i - 1) : null;
            boolean top = i == screens.size() - 1;
            if (!c.get().isFinishing()) continue;
            if (top && paused.add(c.get())) c.pause();
            if (top && shadowOf(c.get()).peekNextStartedActivityForResult() != null) continue;
            screens.remove(i);
            if (requestCodes.remove(c.get()) >= 0 && under != null)
                shadowOf(under.get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            if (top && under != null && !under.get().isFinishing() && stopped.remove(under.get()) && paused.remove(under.get()))
                under.restart().resume();
            if (stopped.add(c.get())) c.stop();
            c.destroy();
        }
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (!services.containsKey(name))
                services.put(name, Robolectric.buildService((Class<Service>) ReflectionHelpers.loadClass(getClass().getClassLoader(), name), i).create());
            services.get(name).withIntent(i).startCommand(0, ++startId);
        }
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
    }

    /** A service the app started and the host runs, or null. */
    public Service service(Class<? extends Service> service) {
        ServiceController<Service> s = services.get(service.getName());
        return s == null ? null : s.get();
    }

    /**
     * Runs the app's main looper in steps of 10 ms of its clock until done holds; requests run on
     * background threads and deliver their answers there. Fails after 1000 steps.
     */
    public void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            host();
            if (done.call()) return;
            Thread.sleep(2);
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /**
     * Waits until no request is on its way (no Retrofit/RxJava, xUtils, OkHttp or Glide worker is
     * running for ten steps) and the main looper has nothing to do now.
     */
    public void settle() throws Exception {
        int[] quiet = {0};
        waitFor("the app to settle", () -> (busy() ? quiet[0] = 0 : ++quiet[0]) >= 10);
    }

    private static boolean busy() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) return true;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().matches("RxCachedThreadScheduler.*|xTID.*|OkHttp .*|glide-source.*")
                    && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) return true;
        return false;
    }

    /**
     * Clicks a view as a finger would: scrolled into view, it must show with a visible area in its
     * window. A view clicked again waits out the one-second guard most buttons have against double taps
     * (with room for the guard's timer thread on a busy machine).
     */
    public void click(View view) throws Exception {
        reach(view);
        Long before = clicked.get(view);
        if (before != null) Thread.sleep(Math.max(0, before + 1200 - System.currentTimeMillis()));
        view.performClick();
        // the guard's second starts once the tap has been handled (RxView's throttleFirst times it from there)
        clicked.put(view, System.currentTimeMillis());
        settle();
    }

    /** Clicks the text in the top window: the nearest clickable view that holds it. */
    public void click(String text) throws Exception {
        List<View> w = windows();
        View v = find(w.get(w.size() - 1), text);
        if (v == null) throw new AssertionError("No \"" + text + "\" in " + texts(w.get(w.size() - 1)));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /**
     * Scrolls the view into its window as the scrolling views around it allow and fails unless it is
     * then shown with a visible area there.
     */
    public static void reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(r) || r.isEmpty())
            throw new AssertionError("Not on the screen: " + describe(view) + " at " + r);
    }

    static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + " (" + view.getWidth() + "x" + view.getHeight() + (view.isShown() ? "" : ", hidden") + ")";
    }

    /** Drags a ruler that a finger can reach until it has scrolled to x (pixels), holds still and lets go. */
    public static void drag(View ruler, int x) {
        reach(ruler);
        long t = SystemClock.uptimeMillis();
        float y = ruler.getHeight() / 2f, at = ruler.getWidth() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at, y, 0));
        for (int i = 0; i < 3 && ruler.getScrollX() != x; i++) {
            at -= i == 0 ? Math.signum(x - ruler.getScrollX()) * 40 : x - ruler.getScrollX();
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, at, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, at, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, at, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types into a field that a finger can reach (see reach). */
    public static void type(EditText field, String text) {
        reach(field);
        field.requestFocus();
        field.setText(text);
    }

    /** Registers a new account through the app's own register call, with the code the backend sent. */
    public static String newUser() {
        String phone = "139" + (10000000 + RND.nextInt(90000000));
        SMS sms = new SMS();
        sms.country = "86";
        sms.phone = phone;
        sms.type = SMS.TYPE_REG;
        String id = HttpManager.getInstance().provideFangAPI().getSMSCode(sms).blockingFirst().getVerificationId();
        LoginBean reg = HttpManager.getInstance().provideCenterAPI().register(App.instance.getString(R.string.mobile_phone), "86",
                phone, PASSWORD, id, Backend.code(phone), 2).blockingFirst();
        assertEquals(reg.msg, "000000", reg.status_code);
        return phone;
    }

    /** Logs in on the login screen with the account's phone and password; the screen closes. */
    public void logIn(LoginActivity login, String phone) throws Exception {
        type(((LoginEditText) login.findViewById(R.id.et_user_name)).getEditText(), phone);
        type(((LoginEditText) login.findViewById(R.id.et_pwd)).getEditText(), PASSWORD);
        click(((ButtonCustom) login.findViewById(R.id.btn_login)).getButtonCustom());
        waitFor("the login", login::isFinishing);
    }

    /** The app's first start for a new user: Splash, agree, Login; returns the main screen it opens. */
    public MainActivity loggedIn() throws Exception {
        return loggedIn(newUser());
    }

    /** The app's first start for this account: Splash, agree, Login; returns the main screen it opens. */
    public MainActivity loggedIn(String phone) throws Exception {
        start(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        SplashActivity splash = follow(SplashActivity.class);
        click(splash.findViewById(R.id.tv_warn_agree));
        enter(splash);
        logIn(follow(LoginActivity.class), phone);
        return follow(MainActivity.class);
    }

    /** Runs the frames that draw a pager's turn (nothing else draws them in the host) until it rests on its current page. */
    public void turned(ViewPager vp) throws Exception {
        for (int f = 0; f < 100 && vp.getScrollX() != vp.getCurrentItem() * vp.getWidth(); f++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            vp.computeScroll();
        }
        settle();
    }

    /** Swipes the splash's intro to its last page and taps the button there. */
    public void enter(SplashActivity splash) throws Exception {
        ((BannerLayout) splash.findViewById(R.id.banner)).getPager().setCurrentItem(1, false);
        click(splash.findViewById(R.id.button));
    }

    /** The windows the app shows (its screen on top, dialogs, popups), bottom first. */
    public static List<View> windows() {
        List<View> l = new ArrayList<>();
        for (View w : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            Context c = w.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (w.isShown() && !(c instanceof Activity && (((Activity) c).isDestroyed() || (boolean) ReflectionHelpers.getField(c, "mStopped")))) l.add(w);
        }
        return l;
    }

    /** The texts a view shows on the screen, in layout order. */
    public static List<String> texts(View view) {
        return texts(view, true);
    }

    /** The texts a view holds, on the screen or (onScreen false) laid out beyond it, in layout order. */
    public static List<String> texts(View view, boolean onScreen) {
        List<String> l = new ArrayList<>();
        if (onScreen && (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))) return l;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) l.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            l.addAll(texts(((ViewGroup) view).getChildAt(i), onScreen));
        return l;
    }

    /** The shown text view with this text under root, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }
}
