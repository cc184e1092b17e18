/*
 * Lists measurement reports for one step of a two-step selection whose state travels in a
 * MeasureCache passed as the "cache" extra. init builds the adapter for the current step and
 * requests the list through getData. Picking a report records its measure_id as left (step 0) or
 * right (step 1). Submit increments the step, stores the cache in ACache and posts it on EventBus;
 * after the first pick the screen finishes, and after the second getQuestion fetches a
 * questionnaire for both ids and opens InquiryActivity. Swipe refresh and load-more both go
 * through getData and onGetData, which share isRefresh and pageFlag.
 */
package com.lanrinex.reborn.view.measure;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.Mai3ReportAdapter1;
import com.lanrinex.reborn.bean.Lrsparams;
import com.lanrinex.reborn.bean.MaiPage;
import com.lanrinex.reborn.bean.MaiReportBean;
import com.lanrinex.reborn.bean.MeasureCache;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.QTimeUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

// 报告列表

public class Report3ListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private MaiPage maiPage;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    //刷新控件
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Id of the last received item, reset to 0 on refresh. Only isShowDialog reads it, so the
     * progress dialog shows on the first load and after a refresh.
     */
    private long pageFlag;
    //每页分页数量
    private int pageSize = 10;

    //报告列表适配器
    private Mai3ReportAdapter1 mAdapter;

    //是否为刷新,刷新时替换已有数据
    private boolean isRefresh = false;


    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Shared selection state (step, left, right, id) read from the "cache" extra. init
     * dereferences it directly, so the extra must be present.
     */
    private MeasureCache mCache;


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_report3_list;
    }

    @Override
    protected void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = AppSizeCalUtil.dp2px(App.getContext(), 120);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        mCache = (MeasureCache) getIntent().getSerializableExtra("cache");
        mSwipe.setEnabled(true);

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        // A pull-to-refresh replaces the list rather than appending to it.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mAdapter = new Mai3ReportAdapter1(mCache.step);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);

        getData();

        //初始化的时候,数据首次读取完成前不允许加载更多
        mAdapter.setEnableLoadMore(false);
        //创建无记录view
        View noDataView = LayoutInflater.from(this).inflate(R.layout.view_report_empty, null);
        ImageView emptyView = (ImageView) noDataView.findViewById(R.id.iv_empty);
        emptyView.setImageResource(R.drawable.no_report);
        //设置无数据时的view
        mAdapter.setEmptyView(noDataView);

        mAdapter.setOnReportSelectedListener(new Mai3ReportAdapter1.OnReportSelectedListener() {
            @Override
            public void onSelected(int pos, MaiReportBean bean) {
                // Only steps 0 and 1 record a pick, and picking again overwrites the earlier id.
                // Submit appears after the first pick.
                if (mCache.step == 0) {
                    mCache.left = bean.measure_id;
                } else if (mCache.step == 1) {
                    mCache.right = bean.measure_id;
                }
                if (mTvSubmit.getVisibility() == View.GONE) {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(mTvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The step advances before the cache is saved and posted, so both carry the new
                // step. The "step" entry expires after the seconds left in the current day.
                mCache.step++;
                ACache.get(Report3ListActivity.this).put("step", mCache, QTimeUtil.getRemainSecondsOneDay().intValue());
                EventBus.getDefault().post(mCache);
                // Going from step 0 to 1 just closes this screen; going from 1 to 2 fetches the
                // questionnaire.
                if (mCache.step == 1) {
                    finish();
                } else {
                    getQuestion();
                }

            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void getQuestion() {
        Lrsparams params = new Lrsparams();
        params.left = mCache.left;
        params.right = mCache.right;
        params.access_session = mAccessSession;
        mRemoteApi.getQuestion(params).compose(RxHttpResponseCompose.<Questionnaire>compose()).subscribe(new ProgressDialogSubscriber<Questionnaire>(this) {
            @Override
            public void onNext(Questionnaire questionnaire) {
                super.onNext(questionnaire);
                // The id is stored on the in-memory cache; then InquiryActivity opens with the
                // questionnaire and this list closes.
                mCache.id = questionnaire.id;
                Intent intent = new Intent(Report3ListActivity.this, InquiryActivity.class);
                intent.putExtra("questionnaire", questionnaire);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the list also closes; the isFinishing check avoids calling finish
                // twice.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }


    private void getData() {
        // The request sends the session, the current step and today's date from QTimeUtil;
        // pageFlag is not part of it.
        mRemoteApi.getMaiList(mAccessSession, mCache.step, QTimeUtil.toYMDSplit()).compose(RxHttpResponseCompose.<List<MaiReportBean>>compose())
                .subscribe(new ProgressDialogSubscriber<List<MaiReportBean>>(Report3ListActivity.this) {
                    @Override
                    public void onNext(List<MaiReportBean> objects) {
                        super.onNext(objects);
                        onGetData(objects);
                    }

                    @Override
                    public boolean isShowDialog() {
                        //首页加载时显示对话框
                        return pageFlag == 0;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Resets the adapter's load-more footer after each successful response.
                        mAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures go to showError, which stops the spinner and turns load-more
                        // off.
                        showError(e.getMessage());
                    }
                });
    }


    //获取数据完成，在onNext里调用
    private void onGetData(List<MaiReportBean> objects) {
        mSwipe.setRefreshing(false);
        // Example: 10 items whose last id is 57 set pageFlag to 57 and replace the list on refresh
        // or append to it otherwise. With 7 items the same happens, and then load-more is disabled
        // because 7 is below pageSize.
        if (objects != null && objects.size() > 0) {
            pageFlag = objects.get(objects.size() - 1).id;
            if (isRefresh) {
                //清除所有的数据 在重新添加刷新的数据
                mAdapter.setNewData(objects);
                mAdapter.removeAllFooterView();
            } else {
                mAdapter.addData(objects);
            }
        } else if (isRefresh) {
            // An empty refresh clears the list so the empty view appears.
            mAdapter.setNewData(null);
        }
        if (objects == null || objects.size() < pageSize) {
            //如果剩余数据不足一页不允许加载下一页
            mAdapter.setEnableLoadMore(false);
            // Called with true, loadMoreEnd marks the end of the list after a short or missing
            // page.
            mAdapter.loadMoreEnd(true);
        }
        // isRefresh is reset after every response, so the next load appends unless another refresh
        // starts.
        isRefresh = false;
    }

    //刷新报告数据
    public void refreshData() {
        isRefresh = true;
        // Resetting pageFlag to 0 makes isShowDialog show the progress dialog again.
        pageFlag = 0;
        //开始获取列表数据
        getData();
    }


    //加载更多
    @Override
    public void onLoadMoreRequested() {
        getData();
    }


    @Override
    public void showError(String msg) {
        mSwipe.setRefreshing(false);
        mAdapter.loadMoreComplete();
        //数据获取失败不允许加载更多了
        mAdapter.setEnableLoadMore(false);
    }


    private void addAdapterFooterView() {
    }


}
