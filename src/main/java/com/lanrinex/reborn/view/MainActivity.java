/*
 * Main screen: a TabLayout drives a ViewPager of pages from MainPagerAdapter, with an epidemic
 * feedback banner and a warning view above them. onCreate registers with EventBus and runs init,
 * which wires the tabs, hands any pushed notification to PushEngine and shows the warning when the
 * cached agreement is not true. onResume, except the one right after a permission result, requests
 * home order counts and the banner state for a logged-in user. onResumePerGranted starts the step
 * service and uploads pending step records. EventBus handlers react to order counts, login, order,
 * refresh and String events until onDestroyCatch unregisters.
 */
package com.lanrinex.reborn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.MainPagerAdapter;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.EpidemicFeedbackId;
import com.lanrinex.reborn.bean.EpidemicId;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.db.StepDao;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.event.step.StepCount;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.EpidemicFeedbackActivity;
import com.lanrinex.reborn.health.OrderCountEvent;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.req.StepUpdateReq;
import com.lanrinex.reborn.net.resp.HomeQueryResp;
import com.lanrinex.reborn.push.PushManager;
import com.lanrinex.reborn.push.ZNotification;
import com.lanrinex.reborn.push.engine.PushEngine;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.stepCount.StepEntity;
import com.lanrinex.reborn.ui.EvaluateView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.NotificationUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.widget.WarningView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tv_feedback_1)
    TextView mTvFeedback1;
    @BindView(R.id.wv)
    WarningView mWv;
    @BindView(R.id.rl_epidemic_feedback)
    RelativeLayout mRlEpidemicFeedback;
    @BindView(R.id.tv_feedback_2)
    TextView mTvFeedback2;
    /**
     * Created in init; refreshPage and onRequestPermissionsResult fetch pages 1 and 3 from it by
     * position.
     */
    private MainPagerAdapter mPagerAdapter;

    /**
     * Set true in onRequestPermissionsResult. The next onResume then skips the home and feedback
     * requests and the tab sync, and refreshPage skips flagging Fragment1st; onResume resets it to
     * false.
     */
    private boolean onPermissionResume = false;

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tab_mine)
    BGABadgeLinearLayout mTabMine;

    /**
     * Filled from the cached userInfoEntity in onCreatePerGranted, and only while mAccessSession
     * is still null.
     */
    protected UserInfoBean mInfoEntity;
    protected String mAccessSession;
    /**
     * Tab 1's icon, tinted green while tab 1 is selected and orange otherwise.
     */
    private ImageView ivVip;
    private ZNotification mZNotification;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_main);
    }

    /**
     * Runs once from onCreate, in this order: adapter, tab listener, initial page, notification
     * from the intent, agreement warning, then the notification check.
     */
    private void init() {
        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mPagerAdapter);
        // Keeps three pages on each side of the current one attached rather than destroyed.
        mViewpager.setOffscreenPageLimit(3);

        // Assumes tab 1 has a custom LinearLayout view whose first child is the icon ImageView;
        // otherwise the cast or the tint call fails here.
        LinearLayout mTabRoot = (LinearLayout) mTab.getTabAt(1).getCustomView();
        ivVip= (ImageView) mTabRoot.getChildAt(0);
        ivVip.setColorFilter(ContextCompat.getColor(this , R.color.orange));

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false skips the scroll animation, so the pager jumps straight to the
                // tab's page.
                mViewpager.setCurrentItem(tab.getPosition(),false);
                if(tab.getPosition()==1){
                    ivVip.setColorFilter(ContextCompat.getColor(MainActivity.this , R.color.green));
                }else {
                    ivVip.setColorFilter(ContextCompat.getColor(MainActivity.this , R.color.orange));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewpager.setCurrentItem(0);
        // When the launching intent carries a serialized zNotification, PushEngine handles its
        // click here.
        mZNotification = (ZNotification) getIntent().getSerializableExtra("zNotification");
        if (mZNotification != null) {
            LogUtil.w("MainActivity", "mZNotification:" + mZNotification.toString());
            new PushEngine(mZNotification).onClickOutsidePushMsg(this);
        }
        Object agreement = ACache.get(this).getAsObject("agreement");
        // A missing value counts as not agreed: null or false shows the warning view, while true
        // leaves it at its layout visibility.
        boolean open= (agreement != null) ? !((boolean) agreement) : true;
        if (open) {
            mWv.setVisibility(View.VISIBLE);
        }
        NotificationUtil.checkNotification(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.w("MainActivity", "AppSizeCalUtil.getHeight():" + AppSizeCalUtil.getHeight());
        LogUtil.w("MainActivity", "AppSizeCalUtil.getWidth():" + AppSizeCalUtil.getWidth());
        LogUtil.w("MainActivity", "AppSizeCalUtil.getWidthDp():" + AppSizeCalUtil.getWidthDp());
        init();
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // setupView is empty. The cached user is read only when no session is known yet, so a
        // session set earlier is kept.
        setupView();
        ActivityManager.addActivity(this);
        if (mAccessSession == null) {
            mInfoEntity = (UserInfoBean) ACache.get(this).getAsObject("userInfoEntity");
            if (mInfoEntity != null) {
                mAccessSession = mInfoEntity.getAccess_session();
            }
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        if (mViewpager.getCurrentItem() == 1) {
            ((Fragment1st) mPagerAdapter.getItem(1)).refreshPage();
        } else {
            if (!onPermissionResume) {
                Fragment1st.needToRefresh = true;
            }
        }
    }

    @Override
    protected void onResumePerGranted() {
        startStepService();
        stepUpdateBiz();
    }

    private void getEpidemicFeedback() {
        // Requests only for a logged-in user with a non-null session; otherwise the banner keeps
        // its current visibility.
        if (UserInfoUtil.isLogin()&&UserInfoUtil.getUser()!=null&&UserInfoUtil.getUser().getAccess_session()!=null) {
            mRemoteApi.getHasEpidemicFeedback(UserInfoUtil.getUser().getAccess_session()).compose(RxHttpResponseCompose.<EpidemicFeedbackId>compose())
                    .subscribe(new ProgressDialogSubscriber<EpidemicFeedbackId>(this) {
                        @Override
                        public void onNext(EpidemicFeedbackId feedbackId) {
                            super.onNext(feedbackId);
                            if (mRlEpidemicFeedback != null) {
                                // Null data means there is nothing to report, so the banner is
                                // hidden. Otherwise data is cast to String and used as the
                                // registerId.
                                if (feedbackId.data == null) {
                                    mRlEpidemicFeedback.setVisibility(View.GONE);
                                } else {
                                    mRlEpidemicFeedback.setVisibility(View.VISIBLE);
                                    // Each button takes only the first click per second: 'later'
                                    // posts feedbackLater, and the other button opens
                                    // EpidemicFeedbackActivity with the registerId extra.
                                    RxView.clicks(mTvFeedback1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            feedbackLater((String) feedbackId.data);
                                        }
                                    });
                                    RxView.clicks(mTvFeedback2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {
                                            Intent intent = new Intent(MainActivity.this, EpidemicFeedbackActivity.class);
                                            intent.putExtra("registerId", (String) feedbackId.data);
                                            startActivity(intent);
                                        }
                                    });
                                    // Swallow clicks on the banner background
                                    RxView.clicks(mRlEpidemicFeedback).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                                        @Override
                                        public void accept(Object o) throws Exception {

                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public boolean isShowDialog() {
                            return false;
                        }
                    });

        }
    }

    /**
     * Sends the user's session with the registerId and hides the banner once onNext is reached.
     * UserInfoUtil.getUser() must be non-null, which holds when this is called from the banner,
     * since the banner is wired only for a logged-in user.
     */
    private void feedbackLater(String registerId) {
        EpidemicId epidemicId=new EpidemicId();
        epidemicId.access_session=UserInfoUtil.getUser().getAccess_session();
        epidemicId.registerId=registerId;
        mRemoteApi.feedbackLater(epidemicId).compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(MainActivity.this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mRlEpidemicFeedback.setVisibility(View.GONE);
                    }
                });
    }

    private void startStepService() {
        // startService on a service that is already running just delivers another start. The
        // StepCount(true, 0) event is then posted on EventBus.
        Intent startSC = new Intent(this, StepCountService.class);
        startService(startSC);
        EventBus.getDefault().post(new StepCount(true, 0));
    }

    /**
     * Uploads step records not yet sent. The live StepCountService.stepEntity is saved first so
     * the in-memory count is part of the batch, then StepDao.findUnHandled supplies the records.
     */
    public void stepUpdateBiz() {
        if (!UserInfoUtil.isLogin()) {
            return;
        }
        if (StepCountService.stepEntity != null) {
            StepDao.saveOne(StepCountService.stepEntity);
        }
        List stepEntities = StepDao.findUnHandled(this);
        if (stepEntities == null) {
            return;
        }
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("access_session", UserInfoUtil.getUser().getAccess_session());
        List<StepUpdateReq> reqList = new ArrayList<>();
        // Zero-step records are left out of the request; for example, counts [0, 1200] send one
        // item. A list with nothing left returns before any request is made.
        for (Object entity : stepEntities) {
            StepUpdateReq req = new StepUpdateReq();
            req.setSteps(((StepEntity) entity).getCount());
            req.setDate(((StepEntity) entity).getTime());
            if (req.getSteps() != 0) {
                reqList.add(req);
            }
        }
        reqMap.put("steplist", new Gson().toJson(reqList));
        if (reqList.size() == 0) {
            return;
        }
        RequestMain.getInstance().doBiz(this, "stepUpdate", reqMap, new ReqCallback() {
            @Override
            public void onSuccess(String model) {
                super.onSuccess(model);
                Map<String, String> respMap = GsonUtil.jsonToMap(model);
                String statusCode = respMap.get("status_code");
                // On 000000, every loaded record, zero-step ones included, is passed to
                // StepDao.updateOne. The four listed codes go to StatusCodeHandler, and any other
                // code is ignored.
                if (statusCode.equals("000000")) {
                    StepDao.updateOne(stepEntities);
                } else if (statusCode.equals("100002")
                        || statusCode.equals("100121")
                        || statusCode.equals("300014")
                        || statusCode.equals("300012")) {
                    StatusCodeHandler.deal(statusCode, respMap.get("msg"));
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCountEvent(OrderCountEvent countEvent) {

        // Pending orders or pending consultations above zero show the dot badge on the Mine tab;
        // otherwise the badge is hidden.
        if (countEvent.getOrderCount() > 0|| countEvent.getConsultationCount()>0) {
            mTabMine.showCirclePointBadge();
        } else {
            mTabMine.hiddenBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent event){
        // After login, the time zone is set and the device push token is uploaded.
        setTimeZone();
        PushManager.upLoadDeviceTokenBiz();
    }

    @Override
    protected void onDestroyCatch() {
        // Pairs with the registration in onCreate; the check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvenet(OrderEvent event) {
        // Only id -1 matters: it hides the evaluate view's content when that view exists.
        if (event.id == -1) {
            if (mEvaluateView != null) {
                mEvaluateView.hideContent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKick(DataRefreshEvent event){
        // Status 1 hides the evaluate view, but only while it is showing.
        if(event.status==1){
            if(mEvaluateView!=null&&mEvaluateView.isShow()) {
                mEvaluateView.hideContent();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIP(String event){

            // Receives every String posted on EventBus, and only "VIP" has an effect. It moves the
            // pager to page 1 and selects tab 1, which runs the tab listener that tints the icon
            // green when tab 1 was not already selected.
            if(event.equals("VIP")) {
                mViewpager.setCurrentItem(1);
                if(mTab!=null&&mTab.getTabAt(1)!=null) {
                    mTab.getTabAt(1).select();
                }
            }

    }

    private EvaluateView mEvaluateView;

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped once right after a permission result, so returning from the permission dialog
        // doesn't refetch the home counts or reset the page.
        if(!onPermissionResume) {
            if (UserInfoUtil.isLogin()&&UserInfoUtil.getUser()!=null&&UserInfoUtil.getUser().getAccess_session()!=null) {
                // Requests order_count for the current date. The response's four counts are
                // republished as an OrderCountEvent, which onOrderCountEvent above handles.
                mAPIService.getHome(UserInfoUtil.getUser().getAccess_session(), new Time4App().toYYMMDDStr3(), "order_count")
                        .compose(RxHttpResponseCompose.<HomeQueryResp>composeE())
                        .subscribe(new ProgressDialogSubscriber<HomeQueryResp>(this){
                            @Override
                            public void onNext(HomeQueryResp homeQueryResp) {
                                super.onNext(homeQueryResp);
                                EventBus.getDefault().post(new OrderCountEvent(homeQueryResp.getBillCountYouzanWaitBuyerPay()
                                        ,homeQueryResp.getCaseOrderCountWaitBuyerPay()
                                        ,homeQueryResp.getCaseOrderCountWaitBuyerComfirmReceipt()
                                        ,homeQueryResp.getConsulationToDoCount()));
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                // The banner check runs only on the logged-in path.
                getEpidemicFeedback();
            } else {
                // When logged out, zero order counts and a null consultation count are posted
                // instead of making a request.
                EventBus.getDefault().post(new OrderCountEvent(0L,0L,0L,null));
            }
            // Realigns the pager with the selected tab when the two positions differ.
            if (mTab!=null&&mViewpager!=null&&mTab.getSelectedTabPosition()!=mViewpager.getCurrentItem()) {
                mViewpager.setCurrentItem(mTab.getSelectedTabPosition());
            }
        }
        // Reset outside the branch, so only the one resume that follows a permission result is
        // skipped.
        onPermissionResume = false;


    }

    private void setupView() {

    }

    private void initFragment() {

    }




    @Override
    protected void onStopCatch() {

    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void setPermission(List<String> permissions) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Umeng's UMShareAPI so its share and login flows receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks the coming onResume to be skipped and forwards the result to the page at position
        // 3, taken from the adapter.
        onPermissionResume = true;
        Fragment item = mPagerAdapter.getItem(3);
        if (item != null) {
            item.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public void switchFragment(int position, int type) {
    }


}
