/*
 * Shows one disease's detail page: the id and background drawable come from the launching Intent.
 * The page then loads the disease detail (parent name, name, video list and doctor list) and a
 * paged list of patient feedback, each request running with a progress-dialog subscriber. init
 * sets up the adapters, footers and scroll handling before firing both requests. The shared
 * beginIndex and size fields drive feedback paging; beginIndex advances after each delivered page
 * and pull-to-refresh resets it to 0. Scrolling past changeTextHeight switches the header between
 * a transparent overlay and a white bar showing the disease name. The consultation button sends
 * logged-out users to login; for others it refreshes the profile and opens either a
 * profile-completion form or a disease-information form.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.FeedBackBean;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 疾病详情（看症状）
 */
public class DiseaseDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_expert)
    TextView mTvExpert;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.recycler_video)
    RecyclerView mRecyclerVideo;
    @BindView(R.id.recycler_expert)
    RecyclerView mRecyclerExpert;
    @BindView(R.id.recycler_feedback)
    RecyclerView mRecyclerFeedback;
    @BindView(R.id.btn_consultation)
    Button mBtnConsultation;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Read from the "id" long extra in init; it is 0 when the extra is absent and is sent
     * unchanged to both the detail and the feedback requests.
     */
    private long diseaseId;
    private BaseQuickAdapter<DiseaseBean.QaListBean, BaseViewHolder> videoAdapter;
    private BaseQuickAdapter<DoctorBean.Doctor, BaseViewHolder> doctorAdapter;
    private FeedbackAdapter mFeedbackAdapter;
    /**
     * Blank 60dp views used as list footers; both share the single LayoutParams instance built in
     * init.
     */
    private View footerViewDoctor;
    private View footerViewDisease;

    /**
     * Page size of the feedback request, and also the threshold below which a returned page counts
     * as the last one.
     */
    private int size = 10;
    /**
     * Offset of the next feedback page: 0 on the first load and after a refresh, then raised by
     * size after each delivered page, e.g. 0, 10, 20.
     */
    private int beginIndex;
    /**
     * Scroll distance in pixels (60dp) past which the header switches to its solid white style.
     */
    private int changeTextHeight;
    /**
     * Filled from the detail response. Until that arrives it is null, so the header and the
     * intents started from onUserArchives carry null.
     */
    private String diseaseName;
    private String parentName;

    @Override
    protected void otherSet() {
        super.otherSet();
    }

    @Override
    protected void init() {
        // On Lollipop and later the status bar is made translucent so content draws under it. A
        // transparent view as tall as the system status_bar_height dimension is inserted as the
        // first child of the title bar, which keeps the title below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            View fakeStatusBarView = new View(this);
            fakeStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            fakeStatusBarView.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup llTitle = (ViewGroup) findViewById(R.id.ll_title);
            llTitle.addView(fakeStatusBarView, 0);
        }
        // Background drawable chosen by the launching list; 0 means none was passed, so the
        // layout's own background is kept.
        int resId = getIntent().getIntExtra("resId", 0);
        if (resId != 0) {
            mIvBg.setBackgroundResource(resId);
        }

        new RequestOptions()
                .transform(new GlideCircleTransform());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppSizeCalUtil.dp2px(this, 60f));
        footerViewDoctor = new View(this);
        footerViewDoctor.setLayoutParams(params);
        // The doctor adapter is attached now with no data; initDoctor fills it once the detail
        // response arrives.
        doctorAdapter = new DoctorAdapter(false, true);
        if (doctorAdapter.getFooterLayoutCount() == 0) {//这里是为了防止重复添加footerVIew
            doctorAdapter.addFooterView(footerViewDoctor);
        }
        LinearLayoutManager doctorManager = new LinearLayoutManager(this);
        mRecyclerExpert.setLayoutManager(doctorManager);
        mRecyclerExpert.setAdapter(doctorAdapter);
        // Nested scrolling is turned off so the list lays out inside the outer ScrollView and
        // scrolls with the page instead of on its own.
        mRecyclerExpert.setNestedScrollingEnabled(false);
        //设置footerView
        footerViewDisease = new View(this);
        footerViewDisease.setLayoutParams(params);
        mFeedbackAdapter = new FeedbackAdapter();
        if (mFeedbackAdapter.getFooterLayoutCount() == 0) {//这里是为了防止重复添加footerVIew
            mFeedbackAdapter.addFooterView(footerViewDisease);
        }
        mRecyclerFeedback.setNestedScrollingEnabled(false);
        mRecyclerFeedback.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerFeedback.setAdapter(mFeedbackAdapter);
        // Load-more on the feedback list calls back into onLoadMoreRequested, which fetches the
        // page at the current beginIndex.
        mFeedbackAdapter.setOnLoadMoreListener(this);
        mIvBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        diseaseId = getIntent().getLongExtra("id", 0);
        // Computed here, before initScroll registers the listener that compares the scroll
        // position against it.
        changeTextHeight = AppSizeCalUtil.dp2px(this, 60f);
        initScroll();
        // The detail and feedback requests run independently, and their responses may arrive in
        // either order.
        getDiseaseDetail();
        getFeedback();
        // throttleFirst drops any further taps within one second of an accepted tap, so a double
        // tap starts the flow only once.
        RxView.clicks(mBtnConsultation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                boolean login = UserInfoUtil.isLogin();
                if (login) {
                    checkInfo();
                } else {
                    Intent intent = new Intent(DiseaseDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Only reached after isLogin() returned true. It fetches the current profile with the stored
     * access session, so the missing-field check works on fresh server data.
     */
    private void checkInfo() {
        String accessSession = UserInfoUtil.getUser().getAccess_session();
        mServerApi.getUserInfo(accessSession)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(this) {
                    @Override
                    public void onNext(GetUserInfoResp resp) {
                        super.onNext(resp);
                        onUserArchives(resp);
                    }
                });
    }

    /**
     * The fresh profile is stored before the next screen is chosen; both target screens receive
     * the same disease id and name extras.
     */
    private void onUserArchives(GetUserInfoResp resp) {
        UserInfoUtil.setUser(resp);
        boolean shouldSupplement = needToSupply(resp);
        if (shouldSupplement) {
            Intent intent = new Intent(this, SupplyUserInfoActivity.class);
            intent.putExtra("diseaseId", diseaseId);
            intent.putExtra("diseaseName", diseaseName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, FillInDiseaseInfoActivity.class);
            intent.putExtra("diseaseId", diseaseId);
            intent.putExtra("diseaseName", diseaseName);
            startActivity(intent);
        }
    }

    /**
     * Checks nick name, gender, birthday, allergic history and take type in that order and returns
     * true at the first one that is null or empty; it returns false only when all five are filled.
     */
    private boolean needToSupply(GetUserInfoResp user) {
        if (TextUtils.isEmpty(user.nick_name)) {
            return true;
        }
        if (TextUtils.isEmpty(user.gender)) {
            return true;
        }
        if (TextUtils.isEmpty(user.birthday)) {
            return true;
        }
        if (TextUtils.isEmpty(user.allergic_history)) {
            return true;
        }
        if (TextUtils.isEmpty(user.take_type)) {
            return true;
        }
        return false;
    }

    private void initScroll() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        if (mScroll != null) {
            mScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mSwipe != null) {
                        // Pull-to-refresh is enabled only while the ScrollView is at the very top,
                        // so a downward drag in the middle of the page scrolls the content instead
                        // of refreshing.
                        mSwipe.setEnabled(mScroll.getScrollY() == 0);
                    }
                    // Example: with changeTextHeight at 180px, a scrollY of 200 shows the white
                    // bar with a black icon and the disease name as the title. A scrollY of 100
                    // restores the transparent header, the parent name and the visible large name
                    // label.
                    if (mScroll.getScrollY() > changeTextHeight) {
                        mTvName.setVisibility(View.INVISIBLE);
                        mTvTitle.setText(diseaseName);
                        mIvBack.setColorFilter(ContextCompat.getColor(DiseaseDetailActivity.this, R.color.black));
                        mTvTitle.setTextColor(ContextCompat.getColor(DiseaseDetailActivity.this, R.color.black));
                        StatusBarUtil.setStatusBarColor(DiseaseDetailActivity.this, ContextCompat.getColor(DiseaseDetailActivity.this, R.color.white));
                        mLlTitle.setBackgroundColor(ContextCompat.getColor(DiseaseDetailActivity.this, R.color.white));
                    } else {
                        mTvTitle.setText(parentName);
                        mTvName.setVisibility(View.VISIBLE);
                        mIvBack.setColorFilter(ContextCompat.getColor(DiseaseDetailActivity.this, R.color.white));
                        mTvTitle.setTextColor(ContextCompat.getColor(DiseaseDetailActivity.this, R.color.white));
                        StatusBarUtil.setTranslucentStatus(DiseaseDetailActivity.this);
                        mLlTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });
        }
    }

    /**
     * 获取疾病详情
     */
    private void getDiseaseDetail() {
        // Also called on refresh; each response rebinds the header text and both lists.
        mAPIService.getDiseaseDetail(mAccessSession, diseaseId)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<DiseaseBean>(this) {
                    @Override
                    public void onNext(DiseaseBean bean) {
                        super.onNext(bean);
                        onDiseaseGet(bean);
                    }
                });
    }

    /**
     * 获取疾病详情后回调
     */
    private void onDiseaseGet(DiseaseBean bean) {
        // Kept in fields for the scroll listener and the consultation intents, as well as shown
        // here.
        diseaseName = bean.getName();
        parentName = bean.getParentName();
        mTvTitle.setText(parentName);
        mTvName.setText(diseaseName);
        // A null or empty list hides both the section heading and its RecyclerView. Nothing here
        // sets them back to VISIBLE.
        if (bean.getQaList() != null && bean.getQaList().size() > 0) {
            initVideo(bean.getQaList());
        } else {
            mTvVideo.setVisibility(View.GONE);
            mRecyclerVideo.setVisibility(View.GONE);
        }
        if (bean.getDneList() != null && bean.getDneList().size() > 0) {
            initDoctor(bean.getDneList());
        } else {
            mTvExpert.setVisibility(View.GONE);
            mRecyclerExpert.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化高手
     */
    private void initDoctor(List<DoctorBean.Doctor> list) {
        doctorAdapter.setNewData(list);
    }

    /**
     * 初始化视频
     */
    private void initVideo(List<DiseaseBean.QaListBean> videos) {
        // The adapter is created once and reused on refresh; later calls only replace its data.
        if (videoAdapter == null) {
            videoAdapter = new BaseQuickAdapter<DiseaseBean.QaListBean, BaseViewHolder>(R.layout.item_disease_video) {
                @Override
                protected void convert(BaseViewHolder helper, final DiseaseBean.QaListBean item) {
                    helper.setText(R.id.tv_name, item.getName());
                    View divider = helper.getView(R.id.divide1);
                    // The divider under the last row is made invisible, e.g. with three items only
                    // position 2 hides it. Because row views are recycled, the visible case is set
                    // explicitly as well.
                    if (helper.getLayoutPosition() == getData().size() - 1) {
                        divider.setVisibility(View.INVISIBLE);
                    } else {
                        divider.setVisibility(View.VISIBLE);
                    }
                    // Tapping a row opens the video screen with the bound item's url, at most once
                    // per second.
                    RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(DiseaseDetailActivity.this, SymptomVideoActivity.class);
                            intent.putExtra("url", item.getUrl());
                            startActivity(intent);
                        }
                    });
                }

            };
        }
        videoAdapter.setNewData(videos);
        // The layout manager and adapter are set on every call, including refreshes.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerVideo.setLayoutManager(manager);
        mRecyclerVideo.setAdapter(videoAdapter);
        mRecyclerVideo.setNestedScrollingEnabled(false);
    }

    /**
     * 获取患者的病症故事
     */
    private void getFeedback() {
        // Requests size items starting at beginIndex for this disease, with the null argument
        // passed as is.
        mAPIService.getFeedback(mAccessSession, beginIndex, size, null, diseaseId)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<FeedBackBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still stops the refresh spinner, so the page is not
                        // left in the refreshing state.
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(FeedBackBean bean) {
                        super.onNext(bean);
                        onFeedbackGet(bean);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the adapter's loading state after each completed request so that
                        // load-more can trigger again.
                        if (mFeedbackAdapter != null) {
                            mFeedbackAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 获取病症故事后回调
     */
    private void onFeedbackGet(FeedBackBean bean) {
        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        // The whole feedback section is hidden only when nothing has been shown yet and the server
        // reports a count of 0. The early return leaves beginIndex unchanged.
        if ((mFeedbackAdapter.getData() == null || mFeedbackAdapter.getData().isEmpty()) && bean.getCount() == 0) {
            mTvFeedback.setVisibility(View.GONE);
            mRecyclerFeedback.setVisibility(View.GONE);
            return;
        }
        if (doctorAdapter.getFooterLayoutCount() > 0) {
            doctorAdapter.removeAllFooterView();
        }
        List<FeedBackBean.FeedBack> list = bean.getData();
        // The first page (offset 0, including after a refresh) replaces the list; later pages are
        // appended to it.
        if (beginIndex == 0) {
            mFeedbackAdapter.setNewData(list);
        } else {
            mFeedbackAdapter.addData(list);
        }
        // A missing or short page is taken as the end: with size 10, a page of 7 items turns
        // load-more off.
        if (list == null || list.size() < size) {
            mFeedbackAdapter.setEnableLoadMore(false);
        }
        if (mFeedbackAdapter.getFooterLayoutCount() == 0) {//这里是为了防止重复添加footerVIew
            mFeedbackAdapter.addFooterView(footerViewDoctor);
        }
        // The offset advances by the full page size, however many items actually arrived.
        beginIndex += size;
    }

    @Override
    public void onLoadMoreRequested() {
        getFeedback();
    }

    /**
     * Resets paging so that the next feedback page replaces the list instead of being appended;
     * the detail is fetched again as well.
     */
    private void refreshData() {
        beginIndex = 0;
        getDiseaseDetail();
        getFeedback();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; requests go directly through the API services.
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_disease_detail;
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }
}
