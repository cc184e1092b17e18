/*
 * Shows three report pages (pulse, blood, urine) in a tabbed ViewPager, switches the header add
 * icons to match the selected tab, and starts RepoDetailActivity in add mode once a date is
 * picked. init reads the "plan" extra, and initView then builds the fragment list and adapter,
 * wires the throttled click handlers, links the tabs to the pager and posts a reflection pass that
 * resizes each tab view to its text. The pulse icon opens the mLlDevice panel and turns the status
 * bar black. Each row of that panel sets the pulse fragment's mai type, and tapping the panel
 * hides it and restores the white status bar. The blood and urine icons open a date picker, and a
 * non-future date launches the detail screen with the type, plan, isAdd and time extras.
 */
package com.lanrinex.reborn.view.input;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lling.photopicker.utils.OtherUtils;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.BasePagerAdapter;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.PulseReportFragment;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.lanrinex.reborn.view.testRepoFragment.ReportBloodFragment;
import com.lanrinex.reborn.view.testRepoFragment.ReportUrineFragment;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 检测报告
 */
public class RepoListActivity extends BaseActivity {

    /**
     * Type codes sent as the "type" extra to RepoDetailActivity; the blood and urine add icons
     * pass one of them to chooseDate.
     */
    public static int TYPE_BLOOD = 0;
    public static int TYPE_URINE = 1;

    /**
     * These views are assigned by RepoListActivity_ViewBinding from the layout ids, so they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.iv_pulse)
    ImageView mIvPulse;
    @BindView(R.id.iv_blood_add)
    ImageView mIvBloodAdd;
    @BindView(R.id.iv_urine_add)
    ImageView mIvUrineAdd;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_device)
    LinearLayout mLlDevice;
    @BindView(R.id.ll_device_1)
    LinearLayout mLlDevice1;
    @BindView(R.id.ll_device_2)
    LinearLayout mLlDevice2;

    /**
     * Read from the "plan" intent extra, false when absent; when true the blood tab opens first,
     * and the value is forwarded to RepoDetailActivity.
     */
    private boolean plan;
    private BasePagerAdapter mAdapter;
    private List<Fragment> fragments;
    /**
     * The fragments are kept as fields so changeReport can reach the pulse fragment directly
     * rather than through the adapter.
     */
    private PulseReportFragment mPulseReportFragment;
    private ReportBloodFragment mReportBloodFragment;
    private ReportUrineFragment mReportUrineFragment;
    /**
     * Date chosen most recently; chooseDate replaces it with a fresh Time4App on every call.
     */
    private Time4App mTime4App;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_repo_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    protected void init() {
        // Must be read before initView, because initView uses plan to choose the starting page.
        plan = getIntent().getBooleanExtra("plan", false);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        // Each fragment is created only while its field is still null, so a repeated initView call
        // reuses the existing instances.
        if (null == mPulseReportFragment) mPulseReportFragment = new PulseReportFragment();
        if (null == mReportBloodFragment) mReportBloodFragment = new ReportBloodFragment();
        if (null == mReportUrineFragment) mReportUrineFragment = new ReportUrineFragment();
        // The order of the list fixes the page positions (0 pulse, 1 blood, 2 urine), which the
        // tab switch and setCurrentItem(1) depend on; the titles in R.array.title_report must
        // follow the same order.
        fragments.add(mPulseReportFragment);  // 脉象
        fragments.add(mReportBloodFragment);  // 血象
        fragments.add(mReportUrineFragment);  // 尿检

        mAdapter = new BasePagerAdapter(getSupportFragmentManager()) {
            @Override
            protected String[] initTitles() {
                return getResources().getStringArray(R.array.title_report);
            }

            @Override
            protected List<Fragment> initFragments() {
                return fragments;
            }
        };

        // The click subscriptions go on the bound views, so this has to run after view binding.
        initClick();
        mViewpager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild the
        // fragment views.
        mViewpager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's titles, so it must follow
        // setAdapter, and reflex must follow it so the tab views exist.
        mTab.setupWithViewPager(mViewpager);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This only fires on a selection change, so at startup the icons keep their layout
                // visibility until another tab is chosen. Only position 0 shows mIvPulse, and
                // positions above 2 leave all icons unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        mIvPulse.setVisibility(View.VISIBLE);
                        mIvBloodAdd.setVisibility(View.GONE);
                        mIvUrineAdd.setVisibility(View.GONE);
                        break;
                    case 1:
                        mIvPulse.setVisibility(View.GONE);
                        mIvBloodAdd.setVisibility(View.VISIBLE);
                        mIvUrineAdd.setVisibility(View.GONE);
                        break;
                    case 2:
                        mIvPulse.setVisibility(View.GONE);
                        mIvBloodAdd.setVisibility(View.GONE);
                        mIvUrineAdd.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // reflex posts its work, so the resizing runs after the tabs have been laid out.
        reflex(mTab);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Moving to page 1 changes the selected tab, which fires onTabSelected and shows only the
        // blood add icon.
        if (plan) {
            mViewpager.setCurrentItem(1);
        }
    }

    private void initClick() {
        // Every click stream uses throttleFirst(1 s): the first tap passes and any further taps
        // within one second are dropped, so taps at 0 ms and 400 ms trigger the handler once.
        RxView.clicks(mIvPulse)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The status bar stays black while the panel is visible; the panel's own click
                // handlers set it back to white.
                StatusBarUtil.setStatusBarColor(RepoListActivity.this, ContextCompat.getColor(RepoListActivity.this, R.color.black));
                mLlDevice.setVisibility(View.VISIBLE);
            }
        });
        RxView.clicks(mIvBloodAdd)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chooseDate(TYPE_BLOOD);
            }
        });
        RxView.clicks(mIvUrineAdd)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chooseDate(TYPE_URINE);
            }
        });
        // A tap on the panel outside its two rows hides it without changing the mai type.
        RxView.clicks(mLlDevice)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mLlDevice.setVisibility(View.GONE);
                StatusBarUtil.setStatusBarColor(RepoListActivity.this, ContextCompat.getColor(RepoListActivity.this, R.color.white));
            }
        });
        // The first row selects mai type 1 and the second row mai type 0.
        RxView.clicks(mLlDevice1)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                StatusBarUtil.setStatusBarColor(RepoListActivity.this, ContextCompat.getColor(RepoListActivity.this, R.color.white));
                changeReport(1);
            }
        });
        RxView.clicks(mLlDevice2)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                StatusBarUtil.setStatusBarColor(RepoListActivity.this, ContextCompat.getColor(RepoListActivity.this, R.color.white));
                changeReport(0);
            }
        });
    }

    /**
     * Passes maiType to the pulse fragment and then hides the panel; the caller has already reset
     * the status bar colour.
     */
    private void changeReport(int maiType) {
        mPulseReportFragment.setMaiType(maiType);
        mLlDevice.setVisibility(View.GONE);
    }

    /**
     * Opens a year-and-day picker seeded with a fresh Time4App; type is carried unchanged into the
     * detail screen's "type" extra.
     */
    private void chooseDate(int type) {
        mTime4App = new Time4App();
        mTime4App.set(0, 0);
        TimePickUtil.yearAndDay(this, mTime4App, new TimePickUtil.TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App newTime) {
                // A future day shows a toast and returns, so no screen opens and mTime4App keeps
                // the seed value.
                if (newTime.isFutureDay()) {
                    ToastUtil.show(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                    return;
                }
                // The picked time is stored and set(0, 0) is called on it before it goes into the
                // "time" extra; putExtra only accepts it because Time4App is Serializable or
                // Parcelable.
                mTime4App = newTime;
                mTime4App.set(0, 0);
                Intent intent = new Intent(RepoListActivity.this, RepoDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("plan", plan);
                intent.putExtra("isAdd", true);
                intent.putExtra("time", mTime4App);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server whether a report already exists for the date and type; true shows a notice
     * dialog with an empty callback, and false opens RepoDetailActivity in add mode.
     */
    private void isExist(int type, Time4App time) {
        // Any type other than TYPE_BLOOD is sent as "TYPE_URINE".
        String typeStr = type == TYPE_BLOOD ? "TYPE_BLOOD" : "TYPE_URINE";   // 血象、尿检
        HttpManager.getInstance().provideZhiTangAPI()
                .isExist(mAccessSession, mTime4App.toYYMMDDStr3(), typeStr)
                .compose(RxHttpResponseCompose.<Boolean>compose())
                .subscribe(new ProgressDialogSubscriber<Boolean>(this) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        if (value) {
                            DialogTipUtil.showIKnow(RepoListActivity.this, getString(R.string.test_repo_already_exist_report), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String msg) {

                                }
                            });
                        } else {
                            Intent intent = new Intent(RepoListActivity.this, RepoDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("isAdd", true);
                            intent.putExtra("time", time);
                            RepoListActivity.this.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 反射改变 TabLayout Indicator 宽度
     *
     * @param tabLayout TabLayout
     */
    private void reflex(final TabLayout tabLayout) {
        // Posting delays the work until after layout, when the tab views have real widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp40 = OtherUtils.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的textView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        // The lookup uses the tab view's runtime class; if it has no "textView"
                        // field, NoSuchFieldException ends the loop and later tabs keep their
                        // default size.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // With the padding removed, the tab's width matches its text width
                        // exactly.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // The width is 0 before layout; measure(0, 0) passes UNSPECIFIED specs, so
                        // the measured width is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LogUtil.w("RepoListActivity", "width:" + width);
                        //设置tab左右间距为40dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: with 120 px of text and dp40 at 120 px, each tab takes 120 px
                        // plus 120 px on each side, 360 px in all.
                        params.width = width;
                        params.leftMargin = dp40;
                        params.rightMargin = dp40;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // Reflection failures are only logged, and the tabs keep their default sizing.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
