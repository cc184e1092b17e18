/*
 * Runs the home screen: it inflates a data-bound layout, creates a Fragment1stVM and observes it
 * as a java.util.Observer, so each view-model notification lands in update(), which builds the
 * two-column item grid, shows the card, sets the bell badge and stops the refresh spinner. Home
 * data are requested through viewModel.homeQueryBiz() on first lazy load, pull-to-refresh, login,
 * plan and refresh events, and when needToRefresh is set. Banners come from a separate request.
 * EventBus events switch between the plan views and the banner and score area. onCreateView must
 * run first, since it creates binding, viewModel and apiService.
 */
package com.lanrinex.reborn.view.homeFragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.bumptech.glide.Glide;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.databinding.FragmentFragment1stBinding;
import com.lanrinex.reborn.event.InTelehealthEvent;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.event.step.UpdateStepUI;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.health.BaseLazyProgressFragment;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MealActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.health.TreatmentCaseActivity;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.ObserveScrollView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.eNumber.HomeItemType;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.lanrinex.reborn.view.chart.ChartActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.news.NewsListActivity;
import com.lanrinex.reborn.viewModel.Fragment1stVM;
import com.lanrinex.reborn.viewModel.ItemHomeVM;
import com.lanrinex.reborn.widget.PlanTopView;
import com.lanrinex.reborn.widget.PlanView;
import com.lanrinex.silient.multi_type_adapter.CommonBindAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ClassName:Fragment1st
 * Description: 首页
 */
public class Fragment1st extends BaseLazyProgressFragment implements Observer {


    /*----- 数据变量 ------*/
    FragmentFragment1stBinding binding;
    /**
     * Created in initDataBinding. Because this fragment is added as its observer, each
     * notification from it calls update().
     */
    Fragment1stVM viewModel;
    /**
     * Holds the title bar scheme now on screen so setTittleBarColor repaints only on a change. It
     * starts false, so the first request for white does repaint.
     */
    private boolean isWhite;
    /**
     * Scroll offset saved when the fragment is hidden and restored when it is shown again. The
     * initial 20 matches the smoothScrollTo(0, 20) done in onCreateView.
     */
    private int yPos = 20;
    /**
     * Banner API. It is assigned in initDataBinding, so it stays null until onCreateView has run.
     */
    private APIService apiService;
    private LinearLayout mLlVip;
    /**
     * Plan API. It is assigned in onCreate and used only by getPlan.
     */
    private APIService mRemoteApi;
    /**
     * Static, so its value outlives any single instance and is shared by all of them. It is set in
     * onResume after a return from background and in onDestroy, and cleared by refreshPage.
     */
    public static boolean needToRefresh;
    /**
     * Plan header and plan body views, looked up by id in onCreateView. They are shown only while
     * the telehealth event reports true.
     */
    private PlanTopView mPlanTopView;
    private PlanView mPlanView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained before any view exists, so getPlan can use it whenever an event handler calls
        // it.
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The isRegistered guard keeps a second onCreateView on the same instance from registering
        // twice. Registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment1st, container, false);
        // Stored in the base class field as well as returned, so the base class and the
        // findViewById calls below both work on this root.
        mRealContentView = binding.getRoot();
        // Must come before anything that touches viewModel or apiService, including onLazyLoad and
        // the listeners set up in init().
        initDataBinding();
        binding.observeScrollView.smoothScrollTo(0, 20);
        // Stays hidden until update() runs for the first time and makes it visible.
        binding.cardView.setVisibility(View.GONE);
        mPlanTopView = mRealContentView.findViewById(R.id.ptv);
        mPlanView = mRealContentView.findViewById(R.id.pv);
        return mRealContentView;
    }

    @Override
    protected int initLayoutResId() {

        // Same layout that onCreateView inflates through DataBindingUtil.
        return R.layout.fragment_fragment1st;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used here; all screen data come through viewModel.
        return null;
    }

    @Override
    protected void init() {
        // These three steps all dereference binding, so they depend on onCreateView having run.
        setTittleBar();
        setScrollViewListener();
        setSwipeRefreshLayout();
    }

    @Override
    protected void onLazyLoad() {
        //首页第一次加载
        Log.w("Fragment1st", "onLazyLoad()");
        // First load starts two independent requests: the banner list with the "banner_home" key,
        // and the home query whose result reaches update(). Neither waits for the other.
        apiService.getBanner("banner_home")
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<List<Banner>>(getContext()) {
                    @Override
                    public boolean isShowDialog() {
                        // Returning false keeps the subscriber from showing a progress dialog
                        // during the background banner fetch.
                        return false;
                    }

                    @Override
                    public void onNext(List<Banner> banners) {
                        onBannerGet(banners);
                    }
                });
        viewModel.homeQueryBiz();
    }

    private void initDataBinding() {
        viewModel = new Fragment1stVM(getActivity());
        binding.setViewModel(viewModel);

        // Registering here means update() can fire as soon as homeQueryBiz completes.
        viewModel.addObserver(this);
        apiService = HttpManager.getInstance().provideZhiTangAPI();
    }

    /**
     * Builds the URL list in the same order as banners, so a click position indexes the matching
     * Banner. For example, a click on the third image passes position 2, which reads
     * banners.get(2).
     */
    private void onBannerGet(final List<Banner> banners) {
        List<String> urls = new ArrayList<>();
        for (Banner entry : banners) {
            urls.add(entry.getSurfaceUrlBig());
        }
        // Installed before setViewUrls so that Glide loads each URL handed to the banner.
        binding.banner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(getActivity())
                        .load(path)
                        .into(imageView);
            }
        });
        binding.banner.setViewUrls(urls);
        binding.banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onBannerItemClick(banners, position);
            }
        });
    }

    /**
     * Picks the target screen from the banner's article type. "article" opens ArticleActivity,
     * "meal" opens MealActivity and "treatment_case" opens TreatmentCaseActivity, each given the
     * banner's detail url and relation id as "url" and "id". For example, a "meal" banner at
     * position 1 opens MealActivity with banners.get(1)'s url and id.
     */
    private void onBannerItemClick(List<Banner> banners, int position) {
        Intent intent = new Intent();
        if (banners.get(position).getArticleType().equals("article")) {
            intent.setClass(getActivity(), ArticleActivity.class);
            //把url 和 id 给articleActivity
            intent.putExtra("url", banners.get(position).getDetailUrl());
            intent.putExtra("id", banners.get(position).getRelationId());
        } else if (banners.get(position).getArticleType().equals("meal")) {
            intent.putExtra("url", banners.get(position).getDetailUrl());
            intent.putExtra("id", banners.get(position).getRelationId());
            intent.setClass(getActivity(), MealActivity.class);
        } else if (banners.get(position).getArticleType().equals("treatment_case")) {
            intent.putExtra("url", banners.get(position).getDetailUrl());
            intent.putExtra("id", banners.get(position).getRelationId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        // setClass fills in the component, so it is still null only when no type matched. Banners
        // of any other type then open nothing.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }


    private void setTittleBar() {
        binding.tittle.rlTittleBar.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        binding.tittle.ivChart.setVisibility(View.VISIBLE);
        // The chart and bell icons follow the same rule: when no user is logged in they open
        // LoginActivity with a fromWhere extra, and otherwise they open their own screen.
        binding.tittle.ivChart.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!UserInfoUtil.isLogin()) {
                    //未登录 跳转到登录页面
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromWhere", "fromMainActivity");
                    getActivity().startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getActivity(), ChartActivity.class);
                    startActivity(intent);
                }

            }
        });

        //主页小铃铛
        binding.tittle.ivBell.setVisibility(View.VISIBLE);
        binding.tittle.ivBell.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!UserInfoUtil.isLogin()) {
                    //未登录 跳转到登录页面
                    Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                    loginIntent.putExtra("fromWhere", "fromMainActivity");
                    getActivity().startActivity(loginIntent);
                } else {
                    Intent intent = new Intent(getActivity(), NewsListActivity.class);
                    startActivity(intent);
                }
            }
        });
        // isWhite starts false, so this call applies the white scheme to the title bar and status
        // bar.
        setTittleBarColor(true);
    }

    /**
     * true gives white text and icons on a transparent bar and status bar, and false gives black
     * on white. Repainting happens only when the requested scheme differs from isWhite, which is
     * then updated either way, so calls on every scroll event stay cheap.
     */
    public void setTittleBarColor(boolean isWhiteF) {
        if (isWhiteF) {
            if (!isWhite) {
                //设置白色 只有当当前不是白色的时候才需要设置
                binding.tittle.tvTittle.setTextColor(getActivity().getResources().getColor(R.color.white));
                binding.tittle.ivChart.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                binding.tittle.ivBell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
                binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.trans));
                StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.trans));
            }
            isWhite = true;
        } else {
            if (isWhite) {
                binding.tittle.tvTittle.setTextColor(getActivity().getResources().getColor(R.color.black));
                binding.tittle.ivChart.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                binding.tittle.ivBell.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                binding.tittle.rlTittleBar.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));

            }
            isWhite = false;
        }
    }

    private void setScrollViewListener() {
        binding.observeScrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                // Threshold in converted pixels. Offsets below it keep the white scheme over the
                // top of the page, and deeper offsets switch to black.
                float scrollHeight = AppSizeCalUtil.px2x(390);
                // For example, if the converted threshold is 390, t = 0 gives white with refresh
                // enabled, t = 200 gives white with refresh disabled, and t = 600 gives black with
                // refresh disabled.
                if (t < scrollHeight) {
                    //高度小于390,设置白色
                    setTittleBarColor(true);
                } else {
                    setTittleBarColor(false);
                }
                //滚动到顶部后,才会触发刷新操作;
                binding.swipeRefreshLayout.setEnabled(t == 0);
            }
        });
    }

    /**
     * 下拉刷新手写代码
     */
    private void setSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        //设置进度转动条的颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        // Issues the same two requests as onLazyLoad. The spinner is cleared only in update()'s
        // finally block, so it keeps spinning until the view model notifies, whatever happens to
        // the banner request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.w("Fragment1st", "SwipeRefresh");
                viewModel.homeQueryBiz();
                apiService.getBanner("banner_home")
                        .compose(RxHttpResponseCompose.compose())
                        .subscribe(new ProgressDialogSubscriber<List<Banner>>(getContext()) {
                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }

                            @Override
                            public void onNext(List<Banner> banners) {
                                onBannerGet(banners);
                            }
                        });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from background forces a refresh. The flag is then cleared by refreshPage,
        // while App.back2App is left unchanged here.
        if (App.back2App) {
            //APP曾经在后台
            needToRefresh = true;
        }

        if (needToRefresh) {
            Log.w("Fragment1st", "needToRefresh" + needToRefresh);
            refreshPage();
        }

    }

    /**
     * Re-runs only the home query, not the banner request. Clearing needToRefresh afterwards stops
     * onResume and onHiddenChanged from repeating it.
     */
    @Override
    public void refreshPage() {
        //后台返回前台刷新页面
        super.refreshPage();
        Log.w("Fragment1st", "refreshPage");
        viewModel.homeQueryBiz();
        needToRefresh = false;
    }

    /**
     * Called through java.util.Observable when the view model notifies. Any exception, including a
     * NumberFormatException from setUnReadIcon, is handed to ExceptionUtil. The finally block
     * stops the refresh spinner whether or not the update succeeded.
     */
    @Override
    public void update(Observable o, Object arg) {
        try {
            if (arg != null) {
                String errMsg = (String) arg;
            }
            // Builds the grid before the card is revealed, so the card never appears without its
            // content.
            setRecyclerView();
            binding.cardView.setVisibility(View.VISIBLE);
            setUnReadIcon();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        } finally {
            //无论如何设置加载为false
            binding.swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void setRecyclerView() {


        RecyclerView recyclerView = binding.recyclerView;
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() == null) {

            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            //网格分布,两个占一列 【两列】
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // Binds viewModel.itemHomeVMList to item_home_rv in a two-column grid. convert then
            // adjusts each row beyond the default binding done by super.convert.
            recyclerView.setAdapter(new CommonBindAdapter<ItemHomeVM>(getActivity(), R.layout.item_home_rv, viewModel.itemHomeVMList, 1) {
                @Override
                public void convert(ViewHolder holder, ItemHomeVM itemHomeVM) {
                    super.convert(holder, itemHomeVM);
                    TextView textView = holder.getView(R.id.tv_3row_1);
                    // Glucose items take their color from their period's getGluColor for the
                    // current value. All other types are reset to text_black, because row holders
                    // are reused for different item types.
                    if (itemHomeVM.getEntity().getType() == HomeItemType.GLU) {
                        if (itemHomeVM.getEntity().getValue() != null) {
                            textView.setTextColor(itemHomeVM.getEntity().getPeriod4App().getGluColor(itemHomeVM.getEntity().getValue()));
                        }
                    } else {
                        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
                    }
                    BGABadgeRelativeLayout badgeRelativeLayout = holder.getView(R.id.badge);
                    //这两个入口 可以用这种方式替代
                    if (itemHomeVM.getEntity().getType() == HomeItemType.DOC_ADVICE && itemHomeVM.getEntity().isNeedToTip()) {
                        badgeRelativeLayout.showCirclePointBadge();
                    } else if (itemHomeVM.getEntity().getType() == HomeItemType.TEST_REPORT && itemHomeVM.getEntity().isNeedToTip()) {
                        badgeRelativeLayout.showCirclePointBadge();
                    } else {
                        badgeRelativeLayout.hiddenBadge();
                    }
                }
            });
            //解决滑动不流畅
            recyclerView.setNestedScrollingEnabled(false);
            // Together with the nested-scrolling switch above, this lets the enclosing scroll view
            // drive all scrolling, with no overscroll effect on the grid.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

    }

    private void setUnReadIcon() {
        // The unread count arrives as a string. For example, "3" shows the bell dot, while "0" or
        // null hides it. A non-numeric value throws, and update() catches it.
        if (viewModel.resp!=null&&viewModel.resp.getCountNoReadNews() != null && Integer.parseInt(viewModel.resp.getCountNoReadNews()) != 0) {
            //显示
            binding.tittle.ivBell.showCirclePointBadge();
        } else {
            //隐藏
            binding.tittle.ivBell.hiddenBadge();
        }

    }

    /**
     * 显示血糖成绩和活动成绩
     */
    private void setScore() {


        // Shows the score view only when a blood score exists and is not "0"; otherwise the
        // message text takes its place. Scores are then compared with the values saved earlier
        // today so that startAnimation can show the change.
        if (viewModel.resp != null && viewModel.resp.getBloodScore() != null && (!viewModel.resp.getBloodScore().equals("0"))) {
            //有数据 页面显示出来
            binding.hpView.setVisibility(View.VISIBLE);
            binding.tvMsg.setVisibility(View.GONE);
        } else {
            //无数据  展示此界面
            binding.hpView.setVisibility(View.GONE);
            binding.tvMsg.setVisibility(View.VISIBLE);
        }

        //先与之前的分数进行比较 如果有变化 就展示动画,如果无变化 则跳过动画

        //之前的值
        int oldBloodScore = -1;
        int oldActiveScore = -1;

        Time4App time4App = new Time4App();
        // Keys are a prefix plus today's date from Time4App, so each day starts fresh. A default
        // of -1 means no score has been saved yet today.
        oldBloodScore = (int) SPUtil.getParam(getActivity(), String.valueOf("BLOOD_SCORE_2.0" + time4App.toYYMMDDStr2()), -1);
        oldActiveScore = (int) SPUtil.getParam(getActivity(), String.valueOf("ACTIVE_SCORE_2.0" + time4App.toYYMMDDStr2()), -1);

        //本次的值
        int nowBloodScore = 0;
        int nowActiveScore = 0;
        // Writes the current scores, or 0 when absent, under the same keys, so the next call
        // compares against this one. For example, if 70 was saved and the response now says 75,
        // the difference becomes +5.
        if (viewModel.resp != null && viewModel.resp.getBloodScore() != null) {
            //设置hp View markUp
            binding.hpView.setUpMark(Integer.parseInt(viewModel.resp.getBloodScore()));
            nowBloodScore = Integer.parseInt(viewModel.resp.getBloodScore());
            SPUtil.setParam(getActivity(), String.valueOf("BLOOD_SCORE_2.0" + time4App.toYYMMDDStr2()), Integer.parseInt(viewModel.resp.getBloodScore()));
        } else {
            //记录为0
            SPUtil.setParam(getActivity(), String.valueOf("BLOOD_SCORE_2.0" + time4App.toYYMMDDStr2()), 0);
        }
        if (viewModel.resp != null && viewModel.resp.getActiveScore() != null) {
            binding.hpView.setDownMark(Integer.parseInt(viewModel.resp.getActiveScore()));
            nowActiveScore = Integer.parseInt(viewModel.resp.getActiveScore());
            SPUtil.setParam(getActivity(), String.valueOf("ACTIVE_SCORE_2.0" + time4App.toYYMMDDStr2()), Integer.parseInt(viewModel.resp.getActiveScore()));
        } else {
            SPUtil.setParam(getActivity(), String.valueOf("ACTIVE_SCORE_2.0" + time4App.toYYMMDDStr2()), 0);
        }

        //普通 hp View展示结束后 触发动画  (开始动画)
        startAnimation(oldBloodScore, nowBloodScore, oldActiveScore, nowActiveScore);
    }

    /**
     * Skips the animation when the blood score is 0, when neither old score was saved today, or
     * when both differences are 0. Otherwise each label gets "+n" for a rise, the plain negative
     * number for a fall, or empty text for no change. For example, blood 70→75 with activity 40→40
     * gives "+5" and an empty second label.
     */
    private void startAnimation(int oldBloodScore, int nowBloodScore, int oldActiveScore, int nowActiveScore) {
        //内容计算
        int bloodDiff = nowBloodScore - oldBloodScore;
        int activeDiff = nowActiveScore - oldActiveScore;
        if (nowBloodScore == 0) {
            return;
        }
        if (oldBloodScore == -1 && oldActiveScore == -1) {
            //没有之前的分数时 不展示动画
            return;
        }

        //diff都为0时 不展示动画,直接返回
        if (bloodDiff == 0 && activeDiff == 0) {
            return;
        }
        if (bloodDiff == 0) {
            //默认显示的是+0 这里做一个处理 置为空
            binding.tvMarkUp.setText("");
        } else if (bloodDiff > 0) {
            //超过0---当前分数  在标位加+表示
            binding.tvMarkUp.setText(String.valueOf("+" + bloodDiff));
        } else {
            //小于0-讲差值显示  为负数
            binding.tvMarkUp.setText(String.valueOf(bloodDiff + ""));
        }

        if (activeDiff == 0) {
            binding.tvMarkDown.setText("");
        } else if (activeDiff > 0) {
            //超过0---当前分数  在标位加+表示
            binding.tvMarkDown.setText(String.valueOf("+" + activeDiff));
        } else {
            //小于0-讲差值显示  为负数
            binding.tvMarkDown.setText(String.valueOf(activeDiff + ""));
        }
        //动画初始化

        AnimationSet animationSet = new AnimationSet(true);
        //透明度初始为0,x生长为原来的两倍 y也为原来的2倍  向上偏移100dp
        AlphaAnimation alpha = new AlphaAnimation(0.f, 1.0f);
        // Each cycle fades the labels in from 0 to 1, doubles their size about their centre, and
        // moves them up by 100dp converted to absolute pixels, all over 1500 ms.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, -AppSizeCalUtil.dp2px(getActivity(), 100));
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(translate);
        animationSet.setDuration(1500);
        //无限循环
        animationSet.setRepeatCount(-1);
        // The increase layout is visible only while the animation runs: it is shown at start and
        // hidden again at end.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //将增长布局展示出来
                binding.llMarkIncrease.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //将增长布局隐藏
                binding.llMarkIncrease.setVisibility(View.GONE);

                //加个延时
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the layout holding both difference labels, so both labels move
        // together.
        binding.llMarkIncrease.startAnimation(animationSet);

    }

    /**
     * 退出登录 事件接收
     *
     * @param dataRefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKick(DataRefreshEvent dataRefreshEvent) {
        //在重新登录时去拉取数据
        if (dataRefreshEvent.status == 1) {
            //status为1 代表做了退出登录操作
            mPlanTopView.setVisibility(View.GONE);
            // Status 1 is a logout. It returns to the logged-out layout: plan views are hidden,
            // the banner is shown, and the message shows the not-logged-in tip. Any other status
            // triggers a full refreshPage.
            mPlanView.setVisibility(View.GONE);

            binding.banner.setVisibility(View.VISIBLE);
            //立即更改显示。
            binding.tvPlanView.setVisibility(View.GONE);
            binding.tvMsg.setVisibility(View.VISIBLE);
            binding.tvMsg.setText(R.string.home_card_not_login_tip);

        } else {
            refreshPage();
        }
    }

    /**
     * 步数变化时的更新
     *
     * @param updateStepUI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStepUIEvent(UpdateStepUI updateStepUI) {
        // Step updates are handed to the view model, which updates its own step data.
        viewModel.stepCountChange();
    }

    /**
     * 远程医疗状态变化   需要区分状态
     *
     * @param inTelehealthEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInTelehealth(InTelehealthEvent inTelehealthEvent) {
        // true shows the plan views, hides the banner and fetches the plan. false restores the
        // banner and calls setScore, which may show tvMsg again when no blood score exists, even
        // though it is hidden just before.
        boolean flag = inTelehealthEvent.inTelehealth;
        if (flag) {
            //获取方案 并显示方案数据
            mPlanTopView.setVisibility(View.VISIBLE);
            mPlanView.setVisibility(View.VISIBLE);

            binding.banner.setVisibility(View.GONE);
            getPlan();

        } else {
            //退出到非vip此时隐藏vip
            mPlanTopView.setVisibility(View.GONE);
            mPlanView.setVisibility(View.GONE);

            binding.banner.setVisibility(View.VISIBLE);
            //立即更改显示。
            binding.tvPlanView.setVisibility(View.GONE);
            binding.tvMsg.setVisibility(View.GONE);
            setScore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final HashMap<String, String> map = new HashMap<>();
        map.put("1", "2");
        // Resetting the view model and setting the static flag ensure that a new instance of this
        // screen refreshes its data when it resumes or is shown.
        viewModel.reset();
        needToRefresh = true;

        // Balances the registration made in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the screen is switched away from or back to. The outer scroll offset is saved
        // on hide and restored on show, and personal info is reloaded on show, with a full refresh
        // if needToRefresh is set.
        if (hidden) {
            //不可见保存位置  实际上只需要记住外层的坐标即可
            yPos = binding.observeScrollView.getScrollY();
        } else {
            //每次切换界面恢复其状态
            binding.observeScrollView.smoothScrollTo(0, yPos);
            viewModel.setPersonInfo();
            if (needToRefresh) {
                refreshPage();
            }
        }
    }

    /**
     * 登录事件处理
     *
     * @param loginResultEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(LoginResultEvent loginResultEvent) {
        //重新拉取
        refreshPage();
    }

    /**
     * 方案变更过来
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectUpdate(PlanEvent event) {
        // A plan change refetches home data through the same path as login.
        refreshPage();
    }

    /**
     * 请求方案数据
     */
    private void getPlan() {
        // Requests the plan with the logged-in user's access session and handles only the success
        // value. On success both plan views are filled and the message is formatted with the
        // plan's disease. The score view is hidden in favour of the plan text, and viewModel.isVIP
        // is set to false.
        mRemoteApi.getPlan(UserInfoUtil.getUser().getAccess_session())
                .compose(RxHttpResponseCompose.<PlanBean>compose())
                .subscribe(new Consumer<PlanBean>() {
                    @Override
                    public void accept(PlanBean bean) throws Exception {
                        mPlanTopView.setData(bean);
                        mPlanView.setData(bean);

                        String msg = String.format(getString(R.string.plan_going), bean.disease);
                        binding.tvMsg.setText(msg);
                        binding.tvPlanView.setVisibility(View.VISIBLE);
                        binding.hpView.setVisibility(View.GONE);
                        binding.tvMsg.setVisibility(View.VISIBLE);
                        viewModel.isVIP.set(false);
                    }
                });
    }


}
