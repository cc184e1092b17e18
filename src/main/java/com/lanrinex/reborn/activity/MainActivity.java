package com.lanrinex.reborn.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.kaichunlin.transition.ViewTransitionBuilder;
import com.kaichunlin.transition.adapter.SlidingUpPanelLayoutAdapter;
import com.kaichunlin.transition.adapter.UnifiedAdapter;
import com.kaichunlin.transition.animation.Animation;
import com.kaichunlin.transition.animation.AnimationListener;
import com.kaichunlin.transition.internal.debug.TraceAnimationListener;
import com.kaichunlin.transition.internal.debug.TraceTransitionListener;
import com.kaichunlin.transition.util.TransitionUtil;
import com.lidroid.xutils.BitmapUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.activity.input.AddInputActivity;
import com.lanrinex.reborn.activity.input.BloodSugarInputActivity;
import com.lanrinex.reborn.activity.input.OnlineMessageActivity;
import com.lanrinex.reborn.activity.other.PhotoViewActivity;
import com.lanrinex.reborn.activity.report.ReportActivity;
import com.lanrinex.reborn.activity.setting.PersonalInfoActivity;
import com.lanrinex.reborn.activity.setting.TreatStateActivity;
import com.lanrinex.reborn.activity.showData.ChartActivity;
import com.lanrinex.reborn.activity.showData.CurveActivity;
import com.lanrinex.reborn.adapter.TempGluRVAdapter;
import com.lanrinex.reborn.adapter.TodoListRVAdapter;
import com.lanrinex.reborn.db.UserInfoDao;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.entity.TempGluEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.VersionEntity;
import com.lanrinex.reborn.net.DownloadBiz;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.net.parser.UpdateParser;
import com.lanrinex.reborn.net.parser.UserInfoParser;
import com.lanrinex.reborn.ui.GuideView;
import com.lanrinex.reborn.util.BugUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.Tools;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;
import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

public class MainActivity extends AppBaseActivity implements View.OnClickListener {

    RelativeLayout drawer_left;
    private TextView tv_mark, mark_main_tv;
    public TextView head_tv;
    private RelativeLayout rl_mark;
    private View mLastSelection;
    private DrawerLayout drawer_layout;
    private LinearLayout ll_drag, ll_treat_period, llContent;
    /**
     * Intent action that MyReceiver listens for; another component broadcasts it after a to-do
     * item is deleted, so the list here can redraw.
     */
    public static final String DELETE_TODO_ITEM = "DELETE_TODO_ITEM";
    private ImageView iv_vip;
    private TextView tv_treat_period;
    private TextView tvPName;
    private ImageView ivPortrait;
    public ImageView btn_edit;
    /**
     * Message codes for MyHandler; each case in handleMessage switches on one of these, so any new
     * code needs a matching case there.
     */
    public static final int SHOW_VERSION_INFO = 1;
    public static final int INSTALL = 2;
    public static final int ERROR = 3;
    public final static int GET_COMMON_INFO_SUCCESS = 4;
    public final static int GET_COMMON_INFO_ERROR = 5;
    public final static int GET_DAILY_PLAN_SUCCESS = 6;
    public final static int GET_DAILY_PLAN_ERROR = 7;
    /**
     * searchType values read from the daily-plan result bundle: GET_PLAN_ALL refreshes to-dos,
     * glucose and score, while GET_PLAN_PART refreshes only glucose and the extra readings.
     */
    public static int GET_PLAN_ALL = 0;
    public static int GET_PLAN_PART = 1;
    /**
     * Static, so it survives across instances: set true by the date picker and by onDestroy,
     * checked in onPostResume to trigger a refetch, and cleared when a daily plan arrives.
     */
    public static boolean needToRefresh = false;
    private MyReceiver receiver;
    private UnifiedAdapter mUnifiedAdapter;
    private Toolbar toolbar;
    public static TodoEntity exercisePlan;
    public static TodoEntity specialFoodPlan;
    public static Integer score;
    public static ArrayList<TodoEntity> todoList;
    /**
     * True when the chosen day is today; the date picker sets it false for any day before today's
     * start.
     */
    public static boolean isToday = true;
    /**
     * Glucose entries from the latest daily plan; the tile click handlers read it by index, 0 for
     * BEFORE_BREAKFAST through 7 for NIGHT.
     */
    private ArrayList<GlucoseEntity> gluList;
    public TextView tv_glu1, tv_glu2, tv_temp;
    private TextView tv_glu3, tv_glu4, tv_glu5, tv_glu6, tv_glu7, tv_glu8;
    private ArrayList<TempGluEntity> tempGluList;
    private TempGluRVAdapter adapter;
    private LinearLayout ll_personal_info, ll_personal_test_report, ll_version_update, ll_exit_login;
    /**
     * Set when the user taps the version-update row, so showUpdateDialog reports "already latest"
     * once instead of showing the guide; it is reset after that message.
     */
    boolean isFromUser = false;
    private GuideView guideView;
    /**
     * Created with this activity, so it holds only a weak reference to it; network callbacks post
     * to it and never touch views directly.
     */
    public MyHandler handler = new MyHandler(this);

    /**
     * Guide page now shown (1 to 6); guide_btn moves it forward one page per tap.
     */
    public int currentGuidePage = 1;
    private View guide_bag;
    private TextView guide_calendar;
    private ImageView guide_iv;
    private ImageView guide_btn;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private BitmapUtils bitmapUtils;
    public RecyclerView mRecyclerView;
    public ScaleInAnimationAdapter scaleAdapter;
    /**
     * Innermost to-do adapter; setRecyclerView wraps it in alpha and scale animation adapters, and
     * refreshes go through scaleAdapter.
     */
    public TodoListRVAdapter mAdapter = new TodoListRVAdapter(this);
    /**
     * Guards the pre-draw listener so that the panel height is computed from the first measured
     * layout and never again.
     */
    private Boolean hasMeasured = false;
    /**
     * Last slide offset of the panel as text; "1.0" means fully expanded.
     */
    private String curPosition = "0.0";

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order below matters: homePageTime is set before setToolBar reads it, setupView fills
        // the view fields that setSlidingUpPanel and addListener use, and the toolbar exists
        // before the panel's pre-draw listener reads its height.
        setContentView(R.layout.activity_main);
        // The layout is view.MainActivity's too: this screen's views are the second child of its switcher.
        ((ViewSwitcher) findViewById(R.id.vs_old_client)).showNext();
        TApplication.homePageTime = DateUtil.getTodoListQueryTime();
        setToolBar();
        setupView();
        setTempRV();
        setSlidingUpPanel();
        addListener();
        registBroadcastReceiver();
    }

    @Override
    protected void loadData() {
        // Fires five requests in sequence: version check, local user info, common info, patient
        // info, then the full daily plan for the day from DateUtil.getLogPageTime().
        getNewVersionInfoBiz();//网络操作，请求新版本信息
        BugUtil.getUserInfo(this);
        getCommonInfoBiz();
        getPatientInfoBiz();
        HomePageBiz.getDailyPlan(this, handler, GET_PLAN_ALL, TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
    }

    /**
     * 参数1 pUid
     * 参数2 0
     */
    private void getPatientInfoBiz() {
        // Request parameters are positional: the patient uid, then the constant 0.
        List<Object> params = new ArrayList<Object>(2);
        params.add(TApplication.userInfo.getpUid());
        params.add(0);
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String result) {

                try {
                    // A result code of -1 is the success case here; the parsed fields go into
                    // TApplication.userInfo and are then persisted through UserInfoDao.
                    int code = ResultParser.getResultCodeFromOlder(result);
                    if (code == -1) {
                        UserInfoParser.parsePatientInfo(result);
                        UserInfoDao.saveOrUpdate(TApplication.instance, TApplication.userInfo);
                    } else {
                        // On any other code the progress dialog is closed and a connection-failure
                        // message is shown; no message is posted to the handler from this request.
                        Tools.closeProgressDialog();
                        Tools.showInfo(TApplication.instance, "连接服务器失败！");
                        Tools.closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this, "getPatientInfo", params, callback);

    }

    /**
     * 参数1 pUid
     */
    private void getCommonInfoBiz() {
        // The only parameter is the patient uid.
        List<Object> params = new ArrayList<Object>(1);
        params.add(TApplication.userInfo.getpUid());
        AbstractRequestCallback callback = new AbstractRequestCallback() {

            @Override
            public void onSuccess(String result) {

                try {
                    int code = ResultParser.getResultCodeFromOlder(result);
                    // On -1 the common info is parsed into userInfo and saved, then
                    // GET_COMMON_INFO_SUCCESS makes the handler redraw the drawer header.
                    if (code == -1) {
                        UserInfoParser.parseCommonInfo(result);
                        UserInfoDao.saveOrUpdate(TApplication.instance, TApplication.userInfo);
                        Message message = handler.obtainMessage();
                        message.what = GET_COMMON_INFO_SUCCESS;
                        handler.sendMessage(message);
                    } else {
                        // Any other code shows a toast and posts GET_COMMON_INFO_ERROR, which the
                        // handler ignores.
                        Tools.showInfo(TApplication.instance, "getCommonInfo失败");
                        Message message = handler.obtainMessage();
                        message.what = GET_COMMON_INFO_ERROR;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable arg0) {
                Message message = handler.obtainMessage();
                message.what = GET_COMMON_INFO_ERROR;
                handler.sendMessage(message);
            }
        };
        Xutil3Request.getInstance().doBiz(this, "getCommonInfo", params, callback);
    }

    private void getNewVersionInfoBiz() {
        // Parameters are the constant 0 followed by the device API level as a string.
        int letter = 0;
        List<Object> params = new ArrayList<Object>(2);
        params.add(letter);
        params.add(String.valueOf(Build.VERSION.SDK_INT));

        AbstractRequestCallback callback = new AbstractRequestCallback() {

            @Override
            public void onSuccess(String result) {
                VersionEntity ve = null;
                try {
                    // If parsing throws, the catch returns, but the finally block still runs
                    // first, so SHOW_VERSION_INFO is posted with a null entity; the handler then
                    // breaks without showing anything.
                    ve = UpdateParser.parser(result);
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                    return;
                } finally {

                    Message message = handler.obtainMessage();
                    message.what = SHOW_VERSION_INFO;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("version", ve);
                    message.setData(bundle);

                    // The progress dialog shown by the version-update row is closed here whether
                    // or not the parse succeeded.
                    Tools.closeProgressDialog();
                    handler.sendMessage(message);
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this, "getCurrentClientVersion", params, callback);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Starts the analytics session for this screen; onStop pairs it with onPause.
        MobclickAgent.onResume(this);
        // needToRefresh is true after a date was picked or after an earlier instance was
        // destroyed; this repeats loadData's requests except the version check.
        if (needToRefresh) {
            BugUtil.getUserInfo(this);
            getCommonInfoBiz();
            getPatientInfoBiz();
            HomePageBiz.getDailyPlan(this, handler, GET_PLAN_ALL, TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
            // The dialog is closed by GET_DAILY_PLAN_SUCCESS or GET_DAILY_PLAN_ERROR in the handler.
            Tools.showProgressDialog(this, "正在获取数据");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPause(this);
    }

    private void registBroadcastReceiver() {
        receiver = new MyReceiver();
        // Registered in initViews and unregistered in onDestroy, so the receiver lives exactly as
        // long as this activity.
        IntentFilter filter = new IntentFilter(DELETE_TODO_ITEM);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        MobclickAgent.onKillProcess(this);
        // Marks the next instance to refetch in onPostResume.
        needToRefresh = true;
    }


    private void setTempRV() {
        // This local RecyclerView shadows the mRecyclerView field; the field is assigned only in
        // setRecyclerView.
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_temp_glu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The loop runs once, seeding the list with one placeholder reading of 6.0 stamped with
        // the current time; the handler replaces the list when a daily plan arrives.
        ArrayList<TempGluEntity> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            TempGluEntity entity = new TempGluEntity();
            entity.setGlucoseMmol(6.0);
            entity.setRecTime(new HourMinuteDate(System.currentTimeMillis()).toString());
            list.add(entity);
        }
        adapter = new TempGluRVAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setToolBarTime();
        toolbar.setSubtitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // setSupportActionBar is called again after the title and colours are set, so the action
        // bar picks up the configured toolbar.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.list);

        // The navigation icon toggles the left drawer: closes all drawers if drawer_left is open,
        // otherwise opens the start drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (drawer_layout.isDrawerOpen(drawer_left)) {
                    drawer_layout.closeDrawers();
                } else {
                    drawer_layout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1; for example a homePageTime on March 5 gives
     * MONTH 2 and the title "3月5日".
     */
    public void setToolBarTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TApplication.homePageTime);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        toolbar.setTitle(month + "月" + day + "日");
    }

    //***********************************底部弹出框 begin***********************************************
    private void setSlidingUpPanel() {
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        final SlidingUpPanelLayout supl = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        // Sets the fling threshold far above normal finger speeds.
        supl.setMinFlingVelocity(1000000);
        // ll_drag must already be set by setupView when this runs.
        supl.setDragView(ll_drag);

        final LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ViewTreeObserver vto = ll_content.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    // Panel height is the display height minus the content height minus one and a
                    // half toolbar heights; for a 1920 px display, 1200 px content and a 112 px
                    // toolbar it is 1920 - 1200 - 168 = 552 px.
                    int height = ll_content.getMeasuredHeight();

                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int hSum = wm.getDefaultDisplay().getHeight();
                    supl.setPanelHeight((int) (hSum - height - toolbar.getHeight() * 1.5));
                    hasMeasured = true;
                }
                // Returning true lets the frame draw; the listener stays registered but does
                // nothing after the first pass.
                return true;
            }
        });

        // The transition adapter sits between the panel and the listener below, receiving slide
        // events first and then forwarding them to it.
        SlidingUpPanelLayoutAdapter mSlidingUpPanelLayoutAdapter = new SlidingUpPanelLayoutAdapter();
        supl.setPanelSlideListener(mSlidingUpPanelLayoutAdapter);
        mSlidingUpPanelLayoutAdapter.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View arg0, float position) {
                // String.valueOf of a float prints 1.0f as "1.0", so rl_mark is visible only when
                // the offset is exactly fully expanded and is hidden at every other offset.
                curPosition = String.valueOf(position);
                if (curPosition.equals("1.0")) {
                    rl_mark.setVisibility(View.VISIBLE);
                } else {
                    rl_mark.setVisibility(View.GONE);
                }

                Log.d("SlidePosition", curPosition);

            }

            @Override
            public void onPanelExpanded(View arg0) {

            }

            @Override
            public void onPanelCollapsed(View arg0) {

            }

            @Override
            public void onPanelAnchored(View arg0) {

            }

            @Override
            public void onPanelHidden(View arg0) {

            }

        });
        mUnifiedAdapter = new UnifiedAdapter(mSlidingUpPanelLayoutAdapter);
        // Each transition animation runs for 1000 ms.
        mUnifiedAdapter.setDuration(1000);

        //每次过渡动画结束或取消时翻转反向动画的状态
        mUnifiedAdapter.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animationManager) {
            }

            @Override
            public void onAnimationEnd(Animation animationManager) {
                // Flipping on both end and cancel makes the next run play in the opposite
                // direction from the one that just stopped.
                mUnifiedAdapter.setReverseAnimation(!mUnifiedAdapter.isReverseAnimation());
            }

            @Override
            public void onAnimationCancel(Animation animationManager) {
                mUnifiedAdapter.setReverseAnimation(!mUnifiedAdapter.isReverseAnimation());
            }

            @Override
            public void onAnimationReset(Animation animationManager) {
            }
        });
        // Trace listeners only log transition and animation events.
        mUnifiedAdapter.addTransitionListener(new TraceTransitionListener());
        mUnifiedAdapter.addAnimationListener(new TraceAnimationListener());
        // Runs after the first global layout so that views have sizes before updateTransition
        // builds fraction-of-height transitions without running an animation.
        TransitionUtil.executeOnGlobalLayout(this, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //设置初始状态
                updateTransition(null, false);
            }
        });
        setRecyclerView();
    }

    private void setRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        // Only the last item animator set here stays in effect: SlideInLeftAnimator with a 500 ms
        // add and remove time.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new FadeInAnimator());

        // 1. alpha
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);

        // 2. scale
        scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
        // With first-only set, the scale-in plays the first time each position is bound, not again
        // when it scrolls back into view.
        scaleAdapter.setFirstOnly(true);
        mRecyclerView.setAdapter(scaleAdapter);
        // 3. animation
        mRecyclerView.setItemAnimator(new SlideInLeftAnimator(new OvershootInterpolator(1f)));
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
        mRecyclerView.getItemAnimator().endAnimations();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops at the very top while the panel is fully expanded, the drag
                // view's click is triggered and the list is pinned back to position 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isInTheTop(mRecyclerView) && rl_mark.getVisibility() == View.VISIBLE) {
                        ll_drag.performClick();
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.scrollToPosition(0);

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll (positive dy) while rl_mark is hidden, meaning the panel is
                // not fully expanded, also triggers the drag view's click.
                if (dy > 0 && rl_mark.getVisibility() == View.GONE) {
                    ll_drag.performClick();
                }
            }
        });
    }

    /**
     * True only when the first visible item is position 0 and its top edge sits exactly at the
     * list's top, so a partly scrolled first item returns false.
     */
    public boolean isInTheTop(RecyclerView rv) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        return lm.findViewByPosition(lm.findFirstVisibleItemPosition()).getTop() == 0 && lm.findFirstVisibleItemPosition() == 0;
    }

    @Override
    public void onClick(View v) {
        // Called for views registered with this activity; passes true when a reverse run is
        // pending or an animation is already running, so updateTransition forces a reverse start.
        updateTransition(v, mUnifiedAdapter.isReverseAnimation() || mUnifiedAdapter.isAnimating());
    }

    /**
     * 更新过渡动画，重新构建内容区域的过渡动画。
     *
     * @param ignoreAnimation 为true时先设置反向动画并立即开始动画
     */
    @UiThread
    public void updateTransition(View v, boolean ignoreAnimation) {
        // With ignoreAnimation true the adapter is switched to reverse and started before the
        // transitions below are rebuilt.
        if (ignoreAnimation) {
            //设置反向动画
            mUnifiedAdapter.setReverseAnimation(true);
            //手动开始动画
            mUnifiedAdapter.startAnimation();
        }

        // All earlier transitions are dropped so that repeated calls do not stack duplicate
        // transitions on the same views.
        mUnifiedAdapter.removeAllTransitions();//准备重新添加新过渡动画

        final View selection = v;
        mLastSelection = selection;

        // Always true here, so the panel is always sized to three quarters of the visible height.
        boolean setHalfHeight = true;

        ViewTransitionBuilder baseBuilder = ViewTransitionBuilder.transit(llContent).interpolator(mInterpolator);
        ViewTransitionBuilder builder = baseBuilder.clone();
        // Each builder is cloned from baseBuilder so they share target and interpolator but keep
        // their own scale, rotation and translation values.
        builder.scale(0.8f).rotationX(40).translationYAsFractionOfHeight(-1).buildFor(mUnifiedAdapter);

        builder = baseBuilder.clone().target(findViewById(R.id.ll_content)).rotationX(90)
                .scale(0.8f).translationYAsFractionOfHeight(-0.35f);
        builder.buildFor(mUnifiedAdapter);
        // This adds the same transition to the adapter a second time for the same target.
        builder.target(findViewById(R.id.ll_content)).buildFor(mUnifiedAdapter);

        builder = baseBuilder.clone().target(findViewById(R.id.ll_content));

        // Cascade 1.0 spreads the child transitions over the whole progress range; with reverse
        // set, the last child moves first.
        final ViewTransitionBuilder.Cascade cascade = new ViewTransitionBuilder.Cascade(1.0f); // 为视图组里的所有子视图执行级联过渡动画
        cascade.reverse = true; // 倒序执行
        builder.transitViewGroup(new ViewTransitionBuilder.ViewGroupTransition() {
            @Override
            public void transit(ViewTransitionBuilder builder, ViewTransitionBuilder.ViewGroupTransitionConfig config) {
                // 按父视图组高度向下移动
                builder.translationYAsFractionOfHeight(config.parentViewGroup, 1).buildFor(mUnifiedAdapter);
            }
        }, cascade);

        setSlidingUpPanelHeight(setHalfHeight);
    }

    private void setSlidingUpPanelHeight(boolean halfHeight) {
        final SlidingUpPanelLayout supl = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // The panel's second child is the sliding content, whose height is set here.
        View popBottomLayout = supl.getChildAt(1);
        ViewGroup.LayoutParams params = popBottomLayout.getLayoutParams();
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Height is the window's visible frame, excluding areas such as the status bar.
        int height = rectangle.bottom - rectangle.top;
        // halfHeight时取可见高度的四分之三，否则满屏
        if (halfHeight)
            height *= 0.75;

        params.height = height;
        // requestLayout makes the panel apply the new child height on the next layout pass.
        supl.requestLayout();
    }

    //***********************************底部弹出框 end*************************************************
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads local user info whenever the activity comes back from being stopped.
        BugUtil.getUserInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BugUtil.getUserInfo(this);
        // Name and portrait are redrawn on every resume so that edits made on other screens show
        // up; a null name or URL leaves the previous value in place.
        if (TApplication.userInfo.getpName() != null) {
            tvPName.setText(TApplication.userInfo.getpName());
        }
        if (TApplication.userInfo.getPortraitUrl() != null) {
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(ivPortrait, "http://storage.example/"+TApplication.userInfo.getPortraitUrl());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void addListener() {
        //拦截空白区域的点击
        LinearLayout ll_slide_root = (LinearLayout) findViewById(R.id.ll_slide_root);
        // The empty listener consumes taps on blank space in the sliding area so that they do not
        // reach views underneath.
        ll_slide_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        bitmapUtils = new BitmapUtils(this);
        // Each tap advances the guide by one page, swaps the image and moves GuideView's highlight
        // to the next target view; page 5 highlights the first to-do row's check icon only if a
        // row is laid out.
        guide_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentGuidePage == 1) {
                    bitmapUtils.display(guide_iv, "assets/ui/guide_02.png");
                    currentGuidePage = 2;
                    guideView.setDraw2(tv_glu2);
                } else if (currentGuidePage == 2) {
                    bitmapUtils.display(guide_iv, "assets/ui/guide_03.png");
                    currentGuidePage = 3;
                    guideView.setDraw3(tv_temp);
                } else if (currentGuidePage == 3) {
                    bitmapUtils.display(guide_iv, "assets/ui/guide_04.png");
                    currentGuidePage = 4;
                    guideView.setDraw4(head_tv);
                } else if (currentGuidePage == 4) {
                    bitmapUtils.display(guide_iv, "assets/ui/guide_05.png");
                    currentGuidePage = 5;
                    View firstTodo = mRecyclerView.getChildAt(0);
                    if (firstTodo != null) {
                        guideView.setDraw5(firstTodo.findViewById(R.id.iv_check));
                    }
                } else if (currentGuidePage == 5) {
                    bitmapUtils.display(guide_iv, "assets/ui/guide_06.png");
                    currentGuidePage = 6;
                    guideView.setDraw6(btn_edit);
                } else if (currentGuidePage == 6) {
                    // The last page hides the whole overlay and stores GUIDE_PAGE true, which
                    // stops showUpdateDialog from starting the guide again.
                    guide_bag.setVisibility(View.GONE);
                    guideView.setVisibility(View.GONE);
                    guide_iv.setVisibility(View.GONE);
                    guide_btn.setVisibility(View.GONE);
                    SPUtil.setParam(MainActivity.this, "GUIDE_PAGE", true);
                }
            }
        });

        tv_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra-reading tile opens the input screen with period "TEMPORARY" and an
                // empty entity.
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "TEMPORARY");
                intent.putExtra("glucose", new GlucoseEntity());
                startActivity(intent);
            }
        });
        tv_glu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each glucose tile opens the same input screen with its period name and the
                // matching gluList entry, indices 0 to 7 in the order of tv_glu1 to tv_glu8;
                // before any daily plan arrives no entity is passed.
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "BEFORE_BREAKFAST");
                if (gluList != null) intent.putExtra("glucose", gluList.get(0));
                startActivity(intent);
            }
        });
        tv_glu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "AFTER_BREAKFAST");
                if (gluList != null) intent.putExtra("glucose", gluList.get(1));
                startActivity(intent);
            }
        });
        tv_glu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "BEFORE_LUNCH");
                if (gluList != null) intent.putExtra("glucose", gluList.get(2));
                startActivity(intent);
            }
        });
        tv_glu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "AFTER_LUNCH");
                if (gluList != null) intent.putExtra("glucose", gluList.get(3));
                startActivity(intent);
            }
        });
        tv_glu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "BEFORE_DINNER");
                if (gluList != null) intent.putExtra("glucose", gluList.get(4));
                startActivity(intent);
            }
        });
        tv_glu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "AFTER_DINNER");
                if (gluList != null) intent.putExtra("glucose", gluList.get(5));
                startActivity(intent);
            }
        });
        tv_glu7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "BEFORE_SLEEP");
                if (gluList != null) intent.putExtra("glucose", gluList.get(6));
                startActivity(intent);
            }
        });
        tv_glu8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BloodSugarInputActivity.class);
                intent.putExtra("period", "NIGHT");
                if (gluList != null) intent.putExtra("glucose", gluList.get(7));
                startActivity(intent);
            }
        });
        mark_main_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ll_personal_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MainActivity.this, PersonalInfoActivity.class);
                startActivity(intent);
            }
        });

        ll_personal_test_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ReportActivity.class);
                startActivity(intent);
            }
        });
        //版本升级
        ll_version_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // isFromUser makes showUpdateDialog report "already latest" instead of staying
                    // silent; the dialog shown here is closed in the version callback.
                    isFromUser = true;
                    getNewVersionInfoBiz();
                    Tools.showProgressDialog(MainActivity.this, "正在获取版本信息");
                    LogUtil.i("SDK_INT", Build.VERSION.SDK_INT);
                } catch (Exception e) {
                }
            }
        });
        ll_exit_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logging out stores the default user "reborn" and isLogin false, then waits 1000
                // ms so the toast can appear before finishing and ending the process.
                Toast.makeText(getApplicationContext(), "您已退出登录", Toast.LENGTH_SHORT).show();
                SPUtil.setParam(MainActivity.this, "currentUser", "reborn");
                SPUtil.setParam(MainActivity.this, "isLogin", false);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                        System.exit(0);
                    }
                }, 1000);
            }
        });
        ll_treat_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TreatStateActivity.class);
                startActivity(intent);
            }
        });
    }

    @SuppressWarnings("deprecation")
    protected void showDatePickerDialog() {

        // The picker opens on the day currently shown, read from homePageTime.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(TApplication.homePageTime));
        int mYear = c.get(Calendar.YEAR); // 年份
        int mMonth = c.get(Calendar.MONTH);// 月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);// 日期号码

        DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // needToRefresh is set before the future-date check, so it stays true even when
                // the choice is rejected.
                needToRefresh = true;
                Calendar calendar = Calendar.getInstance();
                // calendar.set keeps the current time of day, so picking today gives a time not
                // later than now and passes the check, while any later day is rejected.
                calendar.set(year, monthOfYear, dayOfMonth);
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    Toast.makeText(MainActivity.this, "请选择今日及其之前的日期", Toast.LENGTH_SHORT).show();
                    return;
                } else if (calendar.getTimeInMillis() < DateUtil.getTodayStartTime()) {//选择的是历史日期
                    isToday = false;
                } else {
                    isToday = true;
                }
                toolbar.setTitle((monthOfYear + 1) + "月" + dayOfMonth + "日");

                // The chosen date is rebuilt as year-month-day text and parsed with "yyyy-MM-dd",
                // which gives midnight of that day in local time as the new homePageTime.
                String dateString = Tools.$(year) + "-" + Tools.$(monthOfYear + 1) + "-" + Tools.$(dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = sdf.parse(dateString);
                    TApplication.homePageTime = d.getTime();
                    setToolBarTime();
                    // The daily plan is requested again with GET_PLAN_ALL using the day from
                    // DateUtil.getLogPageTime().
                    HomePageBiz.getDailyPlan(MainActivity.this, handler, GET_PLAN_ALL, TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }, mYear, mMonth, mDay);
        dialog.show();

    }

    private void setupView() {
        guide_bag = findViewById(R.id.guide_bag);
        guide_calendar = (TextView) findViewById(R.id.guide_calendar);
        guide_iv = (ImageView) findViewById(R.id.guide_iv);
        guideView = (GuideView) findViewById(R.id.guideView);
        guide_btn = (ImageView) findViewById(R.id.guide_btn);
        tv_temp = (TextView) findViewById(R.id.tv_temp);
        tv_glu1 = (TextView) findViewById(R.id.tv_glu1);
        tv_glu2 = (TextView) findViewById(R.id.tv_glu2);
        tv_glu3 = (TextView) findViewById(R.id.tv_glu3);
        tv_glu4 = (TextView) findViewById(R.id.tv_glu4);
        tv_glu5 = (TextView) findViewById(R.id.tv_glu5);
        tv_glu6 = (TextView) findViewById(R.id.tv_glu6);
        tv_glu7 = (TextView) findViewById(R.id.tv_glu7);
        tv_glu8 = (TextView) findViewById(R.id.tv_glu8);
        head_tv = (TextView) findViewById(R.id.head_tv);
        ll_drag = (LinearLayout) findViewById(R.id.drag);
        ll_treat_period = (LinearLayout) findViewById(R.id.ll_treat_period);
        tvPName = (TextView) findViewById(R.id.pname_tv_main_fra);
        // The name is drawn only when present; otherwise the layout's default text stays.
        if (TApplication.userInfo.getpName() != null) {
            tvPName.setText(TApplication.userInfo.getpName());
        }
        tv_treat_period = (TextView) findViewById(R.id.tv_treat_period);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ll_personal_info = (LinearLayout) findViewById(R.id.ll_personal_info);
        ll_personal_test_report = (LinearLayout) findViewById(R.id.ll_personal_test_report);
        ll_version_update = (LinearLayout) findViewById(R.id.ll_version_update);
        ll_exit_login = (LinearLayout) findViewById(R.id.ll_exit_login);
        ivPortrait = (ImageView) findViewById(R.id.mf_protrait_iv);
        if (TApplication.userInfo.getPortraitUrl() != null) {

            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(ivPortrait, Const.photoHeadUrl + TApplication.userInfo.getPortraitUrl());
        }
        drawer_left = (RelativeLayout) findViewById(R.id.drawer_left);
        tv_mark = (TextView) findViewById(R.id.tv_mark);
        rl_mark = (RelativeLayout) findViewById(R.id.rl_mark);
        btn_edit = (ImageView) findViewById(R.id.btn_edit);
        mark_main_tv = (TextView) findViewById(R.id.mark_main_tv);
        // fab_board is a backdrop shown only while the floating menu is expanded; tapping it
        // collapses the menu.
        final View fab_board = findViewById(R.id.fab_board);
        final FloatingActionsMenu floating_labels = (FloatingActionsMenu) findViewById(R.id.floating_labels);
        floating_labels.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {

            @Override
            public void onMenuExpanded() {
                fab_board.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                fab_board.setVisibility(View.GONE);
            }
        });
        fab_board.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                floating_labels.collapse();
            }
        });

        FloatingActionButton addmessage = (FloatingActionButton) findViewById(R.id.addmessage);
        addmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floating_labels.collapse();
                Intent intent = new Intent(MainActivity.this, AddInputActivity.class);
                startActivity(intent);
            }
        });
        FloatingActionButton fab_delete = (FloatingActionButton) findViewById(R.id.fab_delete);
        fab_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fab_delete toggles edit mode on the to-do adapter: entering it hides the
                // floating menu and shows btn_edit, and leaving it just collapses the menu.
                if (mAdapter.isCanBeEdit()) {
                    floating_labels.collapse();
                    mAdapter.setCanBeEdit(false);
                    // The refresh goes through scaleAdapter, the outermost wrapper, so every row
                    // rebinds in the new mode.
                    scaleAdapter.notifyDataSetChanged();
                } else {
                    floating_labels.collapse();
                    floating_labels.setVisibility(View.GONE);
                    btn_edit.setVisibility(View.VISIBLE);
                    mAdapter.setCanBeEdit(true);
                    scaleAdapter.notifyDataSetChanged();
                }
            }
        });

        FloatingActionButton online_message = (FloatingActionButton) findViewById(R.id.online_message);
        online_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floating_labels.collapse();

                Intent intent = new Intent(MainActivity.this, OnlineMessageActivity.class);
                TodoEntity entity = new TodoEntity();
                intent.putExtra("entity", entity);
                startActivity(intent);
            }

        });
        // btn_edit leaves edit mode and brings the floating menu back, undoing the edit branch of
        // fab_delete.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setCanBeEdit(false);
                scaleAdapter.notifyDataSetChanged();
                floating_labels.setVisibility(View.VISIBLE);
                btn_edit.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;
        String msg = "";

        // action_data opens the date picker, action_share opens ChartActivity and action_edit
        // opens CurveActivity; every item returns true.
        switch (item.getItemId()) {
            case R.id.action_data:
                showDatePickerDialog();
                break;
            case R.id.action_share:
                intent = new Intent(this, ChartActivity.class);
                startActivity(intent);
                break;
            case R.id.action_edit:
                intent = new Intent(this, CurveActivity.class);
                startActivity(intent);
                break;
        }

        if (!msg.equals(""))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return true;
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On a delete broadcast the whole to-do list redraws through scaleAdapter.
            if (intent.getAction().equals(DELETE_TODO_ITEM)) {
                int position = intent.getIntExtra("position", 0);
                scaleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static so it holds no implicit reference to the activity; messages that arrive after the
     * activity is collected are dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<MainActivity> mActivityReference;

        MyHandler(MainActivity activity) {
            this.mActivityReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MainActivity activity = mActivityReference.get();
            if (activity == null)
                return;
            // Every case reads from the message bundle; codes that carry no bundle get an empty
            // one.
            Bundle bundle = msg.getData();
            VersionEntity versionEntity;
            switch (msg.what) {
                case SHOW_VERSION_INFO:
                    // 升级
                    versionEntity = (VersionEntity) bundle.getSerializable("version");
                    if (versionEntity == null) {
                        break;
                    }
                    LogUtil.i("升级", versionEntity.getApkUrl());
                    try {
                        showUpdateDialog(versionEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case INSTALL:
                    // 安装
                    String apkPath = bundle.getString("version");
                    assert apkPath != null;
                    // The package is handed to the installer only if hasSameSigner matches it to
                    // this app; otherwise an upgrade-failed message is shown.
                    if (!hasSameSigner(activity, apkPath)) {
                        Tools.showInfo(activity, "升级失败");
                        break;
                    }
                    File file = new File(apkPath);

                    Uri uri = Uri.fromFile(file);
                    // ACTION_VIEW with the package-archive MIME type asks the system to open its
                    // package installer for this file.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String type = "application/vnd.android.package-archive";
                    intent.setDataAndType(uri, type);
                    activity.startActivity(intent);
                    break;
                case ERROR:
                    Tools.showInfo(activity, "升级失败");
                    break;
                case GET_COMMON_INFO_SUCCESS:
                    // The old click listener is removed before the new one is set; tapping the
                    // portrait opens a full-size view of the current portrait URL.
                    activity.ivPortrait.setOnClickListener(null);
                    activity.ivPortrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看头像大图
                            Intent intent = new Intent(activity, PhotoViewActivity.class);
                            intent.putExtra("url", "http://storage.example/" + TApplication.userInfo.getPortraitUrl());
                            activity.startActivity(intent);
                        }
                    });
                    if (TApplication.userInfo.getPortraitUrl() != null) {
                        BitmapUtils bitmapUtils = new BitmapUtils(activity);
                        bitmapUtils.display(activity.ivPortrait, "http://storage.example/" + TApplication.userInfo.getPortraitUrl());
                        LogUtil.i("PortraitUrl=", "http://storage.example/" + TApplication.userInfo.getPortraitUrl());
                    }
                    activity.tvPName.setText(TApplication.userInfo.getpName());
                    activity.tv_treat_period.setText(TApplication.userInfo.getTreatmentStage());

                    // vip 0 and 1 pick the two icons; any other value leaves the icon unchanged.
                    if (TApplication.userInfo.getVip() == 0) {
                        activity.iv_vip.setImageResource(R.drawable.vip_false);
                    } else if (TApplication.userInfo.getVip() == 1) {
                        activity.iv_vip.setImageResource(R.drawable.vip_true);
                    }
                    break;
                case GET_COMMON_INFO_ERROR:
                    break;
                case GET_DAILY_PLAN_SUCCESS:
                    // Any successful daily plan clears the refresh flag for the next resume.
                    needToRefresh = false;
                    int searchType = bundle.getInt("searchType");
                    if (searchType == GET_PLAN_ALL) {
                        todoList = new ArrayList<>();
                        todoList =  (ArrayList<TodoEntity>)bundle.getSerializable("todoList");
                        activity.mAdapter.setList(todoList);
                        activity.scaleAdapter.notifyDataSetChanged();

                        activity.gluList = (ArrayList<GlucoseEntity>) bundle.getSerializable("gluList");
                        setupGluView(activity.gluList, activity);
                        activity.tempGluList = (ArrayList<TempGluEntity>) bundle.getSerializable("tempGluList");
                        activity.adapter.setList(activity.tempGluList);
                        activity.adapter.notifyDataSetChanged();
                        // The score is stored in the static field and written to both score labels
                        // as text.
                        score = bundle.getInt("score");
                        setupMark(activity, String.valueOf(score));
                    } else if (searchType == GET_PLAN_PART) {
                        activity.gluList = (ArrayList<GlucoseEntity>) bundle.getSerializable("gluList");
                        setupGluView(activity.gluList, activity);
                        activity.tempGluList = (ArrayList<TempGluEntity>) bundle.getSerializable("tempGluList");
                        activity.adapter.setList(activity.tempGluList);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Both daily-plan outcomes close the progress dialog that onPostResume may
                    // have opened.
                    Tools.closeProgressDialog();

                    break;
                case GET_DAILY_PLAN_ERROR:
                    Tools.closeProgressDialog();
                    break;
            }
        }

        /**
         * Returns true only when the archive parses, names this app's package and has a signature
         * set equal to the installed app's, ignoring order and duplicates; any exception, a
         * missing or empty signature array or an empty installed set gives false.
         */
        private static boolean hasSameSigner(Context context, String apkPath) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null || archive.signatures.length == 0
                        || !context.getPackageName().equals(archive.packageName)) {
                    return false;
                }
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                HashSet<Signature> expected = new HashSet<Signature>();
                for (Signature s : installed.signatures) {
                    expected.add(s);
                }
                HashSet<Signature> actual = new HashSet<Signature>();
                for (Signature s : archive.signatures) {
                    actual.add(s);
                }
                return !expected.isEmpty() && expected.equals(actual);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * The score text goes to both the panel label and the main label so they always match.
         */
        private void setupMark(MainActivity activity, String mark) {
            activity.tv_mark.setText(mark);
            activity.mark_main_tv.setText(mark);
        }

        /**
         * Each entry is matched to a tile by its day period; a null value resets the tile to its
         * label with the blank background, while a value shows the number on a yellow, green or
         * red background.
         */
        private void setupGluView(ArrayList<GlucoseEntity> gluList, MainActivity activity) {
            for (int i = 0; i < gluList.size(); i++) {
                GlucoseEntity entity = gluList.get(i);
                Double value = entity.getGlucoseMmol();
                if (entity.getDayPeriod().equals("BEFORE_BREAKFAST")) {
                    if (value != null) {
                        activity.tv_glu1.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu1.setTextColor(activity.getResources().getColor(R.color.white));
                        // Before meals, before sleep and at night: below 4.4 is yellow, 7.8 or
                        // more is red, and the rest is green; for example 4.4 is green and 7.8 is
                        // red.
                        if (value < 4.4) {
                            activity.tv_glu1.setBackgroundResource(R.drawable.yellow1);
                        } else if (value >= 7.8) {
                            activity.tv_glu1.setBackgroundResource(R.drawable.red1);
                        } else {
                            activity.tv_glu1.setBackgroundResource(R.drawable.green1);
                        }
                    } else {
                        activity.tv_glu1.setText("空腹");
                        activity.tv_glu1.setBackgroundResource(R.drawable.blank1);
                        activity.tv_glu1.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("AFTER_BREAKFAST")) {
                    if (value != null) {
                        activity.tv_glu2.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu2.setTextColor(activity.getResources().getColor(R.color.white));
                        // After meals the limits are 5 and 10: 4.9 is yellow, 5.0 through 9.9 are
                        // green, and 10 or more is red.
                        if (value < 5) {
                            activity.tv_glu2.setBackgroundResource(R.drawable.yellow2);
                        } else if (value >= 10) {
                            activity.tv_glu2.setBackgroundResource(R.drawable.red2);
                        } else {
                            activity.tv_glu2.setBackgroundResource(R.drawable.green2);
                        }
                    } else {
                        activity.tv_glu2.setText("早餐后");
                        activity.tv_glu2.setBackgroundResource(R.drawable.blank2);
                        activity.tv_glu2.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("BEFORE_LUNCH")) {
                    if (value != null) {
                        activity.tv_glu3.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu3.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 4.4) {
                            activity.tv_glu3.setBackgroundResource(R.drawable.yellow3);
                        } else if (value >= 7.8) {
                            activity.tv_glu3.setBackgroundResource(R.drawable.red3);
                        } else {
                            activity.tv_glu3.setBackgroundResource(R.drawable.green3);
                        }
                    } else {
                        activity.tv_glu3.setText("午餐前");
                        activity.tv_glu3.setBackgroundResource(R.drawable.blank3);
                        activity.tv_glu3.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("AFTER_LUNCH")) {
                    if (value != null) {
                        activity.tv_glu4.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu4.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 5) {
                            activity.tv_glu4.setBackgroundResource(R.drawable.yellow4);
                        } else if (value >= 10) {
                            activity.tv_glu4.setBackgroundResource(R.drawable.red4);
                        } else {
                            activity.tv_glu4.setBackgroundResource(R.drawable.green4);
                        }
                    } else {
                        activity.tv_glu4.setText("午餐后");
                        activity.tv_glu4.setBackgroundResource(R.drawable.blank4);
                        activity.tv_glu4.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("BEFORE_DINNER")) {
                    if (value != null) {
                        activity.tv_glu5.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu5.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 4.4) {
                            activity.tv_glu5.setBackgroundResource(R.drawable.yellow5);
                        } else if (value >= 7.8) {
                            activity.tv_glu5.setBackgroundResource(R.drawable.red5);
                        } else {
                            activity.tv_glu5.setBackgroundResource(R.drawable.green5);
                        }
                    } else {
                        activity.tv_glu5.setText("晚餐前");
                        activity.tv_glu5.setBackgroundResource(R.drawable.blank5);
                        activity.tv_glu5.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("AFTER_DINNER")) {
                    if (value != null) {
                        activity.tv_glu6.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu6.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 5) {
                            activity.tv_glu6.setBackgroundResource(R.drawable.yellow6);
                        } else if (value >= 10) {
                            activity.tv_glu6.setBackgroundResource(R.drawable.red6);
                        } else {
                            activity.tv_glu6.setBackgroundResource(R.drawable.green6);
                        }
                    } else {
                        activity.tv_glu6.setText("晚餐后");
                        activity.tv_glu6.setBackgroundResource(R.drawable.blank6);
                        activity.tv_glu6.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("BEFORE_SLEEP")) {
                    if (value != null) {
                        activity.tv_glu7.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu7.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 4.4) {
                            activity.tv_glu7.setBackgroundResource(R.drawable.yellow7);
                        } else if (value >= 7.8) {
                            activity.tv_glu7.setBackgroundResource(R.drawable.red7);
                        } else {
                            activity.tv_glu7.setBackgroundResource(R.drawable.green7);
                        }
                    } else {
                        activity.tv_glu7.setText("睡前");
                        activity.tv_glu7.setBackgroundResource(R.drawable.blank7);
                        activity.tv_glu7.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
                if (entity.getDayPeriod().equals("NIGHT")) {
                    if (value != null) {
                        activity.tv_glu8.setText("" + entity.getGlucoseMmol());
                        activity.tv_glu8.setTextColor(activity.getResources().getColor(R.color.white));
                        if (value < 4.4) {
                            activity.tv_glu8.setBackgroundResource(R.drawable.yellow8);
                        } else if (value >= 7.8) {
                            activity.tv_glu8.setBackgroundResource(R.drawable.red8);
                        } else {
                            activity.tv_glu8.setBackgroundResource(R.drawable.green8);
                        }
                    } else {
                        activity.tv_glu8.setText("凌晨");
                        activity.tv_glu8.setBackgroundResource(R.drawable.blank8);
                        activity.tv_glu8.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
            }
        }

        /**
         * Version strings are compared as decimal numbers; for example current "1.2" and new "1.3"
         * give 1.2 < 1.3, so the update dialog is shown.
         */
        public void showUpdateDialog(final VersionEntity versionEntity) throws Exception {
            final MainActivity activity = mActivityReference.get();
            String currentVersion = Tools.getCurrentVersion(activity);
            String newVersion = versionEntity.getNewVersion();
            double newv = Double.parseDouble(newVersion);
            double currentv = Double.parseDouble(currentVersion);
            if (currentv < newv) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                // Every "br" in the change log becomes a line break, so "fixbrmore" displays as
                // two lines.
                dialog.setMessage(versionEntity.getChangeLog().replace("br", "\n"));
                dialog.setPositiveButton("升级", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The download gets this activity's handler, which handles the INSTALL
                            // and ERROR codes.
                            DownloadBiz.downloadApk(activity.handler, versionEntity.getApkUrl());
                            Tools.showProgressDialog(activity, "APK下载中");
                            dialog.cancel();
                        } catch (Exception e) {
                        }
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            } else if (activity.isFromUser) {
                Tools.showInfo(activity, "亲，你的版本已经是最新的");
                activity.isFromUser = false;
            } else {
                // For an automatic check with no newer version, the first-run guide starts on page
                // 1 unless GUIDE_PAGE has been stored as true.
                Object isGuide = SPUtil.getParam(activity, "GUIDE_PAGE", false);
                if (isGuide == Boolean.valueOf(false)) {
                    activity.guide_bag.setVisibility(View.VISIBLE);
                    activity.guideView.setVisibility(View.VISIBLE);
                    activity.guideView.setDraw1(activity.guide_calendar);
                    activity.guide_iv.setVisibility(View.VISIBLE);
                    // The empty listener makes the guide image consume taps so that they do not
                    // reach the screen below; only guide_btn moves the guide forward.
                    activity.guide_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    activity.guide_btn.setVisibility(View.VISIBLE);
                    BitmapUtils bitmapUtils = new BitmapUtils(activity);
                    bitmapUtils.display(activity.guide_iv, "assets/ui/guide_01.png");
                    bitmapUtils.display(activity.guide_btn, "assets/ui/guide_btn.png");
                }
            }
        }

    }
}
