/*
 * Shows the disease catalogue in a DiseaseListFragment inside the frame, with a search bar that
 * swaps the list for a history panel while it has focus. init fetches a first page of diseases
 * and, unless the isFromFillDisease extra is set, turns it into a two-column hot grid added as a
 * fragment header and a second grid in the search panel. Typed text waits one second on the shared
 * handler before a remote search fills mRecyclerHistory, and stale replies are dropped. Choosing a
 * hot or search-result disease opens DiseaseDetailActivity with its id and records it in
 * historyDisease, which backs the flow layout and the ACache entry "disease_search_history".
 */
package com.lanrinex.reborn.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 疾病
 */
public class DiseaseListActivity extends BaseActivity {
    /**
     * The annotated view fields below are assigned by DiseaseListActivity_ViewBinding and set back
     * to null when it unbinds, which is why searchDisease checks mEtSearch and mRecyclerHistory
     * for null.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.recycler_history)
    RecyclerView mRecyclerHistory;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Displays one chip per entry of historyDisease through mFlowAdapter; it is rebuilt from
     * scratch by addToHistory and emptied by the delete dialog.
     */
    @BindView(R.id.afl_history)
    AutoFlowLayout<DiseaseKindBean.DiseaseKind> mAflHistory;
    @BindView(R.id.sv_history)
    ScrollView mSvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    /**
     * Grid of hot diseases inside the search panel, filled by onDiseaseGet with the same list as
     * the fragment header grid.
     */
    @BindView(R.id.rl_history_hot)
    RecyclerView mRlHistoryHot;

    /**
     * Holds the remote search results shown in mRecyclerHistory; created once in initSearch and
     * refilled by searchDisease.
     */
    private BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder> searchAdapter;
    /**
     * Created once in init and added to R.id.frame; onDiseaseGet inflates its header against the
     * fragment's RecyclerView and then calls addHeader on it.
     */
    private DiseaseListFragment mDiseaseListFragment;
    /**
     * Points at the RecyclerView inside the most recently inflated hot header and is reassigned on
     * every onDiseaseGet call.
     */
    private RecyclerView mRecyclerHot;
    /**
     * Hot-disease grid adapter for the fragment header; a click adds the disease to history and
     * opens its detail screen without hiding any panel.
     */
    private BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder> mAdapter;
    /**
     * Hot-disease grid adapter for the search panel; unlike mAdapter its clicks also schedule
     * hideHistory after 500 ms.
     */
    private BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder> mHistoryHotAdapter;
    /**
     * Read from the launching intent in init; when true, onDiseaseGet builds neither hot grid.
     */
    private boolean isFromFillDisease;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_disease_list;
    }


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; requests go straight through the inherited mAPIService and
        // mRemoteApi fields.
        return null;
    }


    @Override
    protected void init() {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isFromFillDisease= getIntent().getBooleanExtra("isFromFillDisease",false);
        mLlTitle.setBackgroundResource(R.color.gray);
        mTvTitle.setVisibility(View.GONE);
        mTvSelect.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        // The reply is handed to onDiseaseGet, the only consumer of this first-page request.
        mAPIService.getDiseaseList(mAccessSession, AppUtil.getLanguage(), 0,10,0,null,null)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<DiseaseKindBean>(DiseaseListActivity.this) {
                    @Override
                    public void onNext(DiseaseKindBean diseaseKindBean) {
                        super.onNext(diseaseKindBean);
                        onDiseaseGet(diseaseKindBean);
                    }

                });
        // Only the container is set up here; the disease list itself is loaded and displayed by
        // the fragment.
        if (mDiseaseListFragment == null) {
            mDiseaseListFragment = new DiseaseListFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, mDiseaseListFragment).commit();
        // throttleFirst drops any further taps within one second of the first, so a double tap
        // runs hideHistory once.
        RxView.clicks(mTvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        hideHistory();
                    }
                });
        // Tapping anywhere on the search bar just focuses the EditText, which in turn fires the
        // focus listener below.
        RxView.clicks(mLlSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mEtSearch.requestFocus();
                    }
                });
        // Only gaining focus swaps the list for the history panel; losing focus changes nothing
        // here, and hideHistory performs the reverse swap.
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    mIvBack.setVisibility(View.GONE);
                    mTvCancel.setVisibility(View.VISIBLE);
                    mSvHistory.setVisibility(View.VISIBLE);
                    mFrame.setVisibility(View.GONE);
                }
            }
        });

        // The cached value is the ArrayList written by addToHistory; a null or empty result gets a
        // fresh list and hides the history block until onResume sees entries.
        historyDisease = (ArrayList<DiseaseKindBean.DiseaseKind>) ACache.get(this).getAsObject("disease_search_history");
        if (historyDisease == null||historyDisease.size()==0) {
            historyDisease = new ArrayList<>();
            mRlHistory.setVisibility(View.GONE);
        }
        // getView reads historyDisease directly, so entries inserted by addToHistory or cleared by
        // the delete dialog show up once the flow layout is rebuilt.
        if (mFlowAdapter == null) {
            mFlowAdapter = new FlowAdapter<DiseaseKindBean.DiseaseKind>(historyDisease) {
                @Override
                public View getView(int i) {
                    View historyView = LayoutInflater.from(DiseaseListActivity.this).inflate(R.layout.item_disease_search, null);
                    TextView tvHistory = historyView.findViewById(R.id.tv_history);
                    DiseaseKindBean.DiseaseKind diseaseKind = historyDisease.get(i);
                    tvHistory.setText(diseaseKind.name);
                    return historyView;
                }
            };
            mAflHistory.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(DiseaseListActivity.this,DiseaseDetailActivity.class);
                    // A history chip opens the detail screen but does not call addToHistory, so
                    // its position in the list stays unchanged.
                    intent.putExtra("id",mFlowAdapter.getItem(position).id);
                    startActivity(intent);
                    hideHistoryDelay();
                }
            });
            mAflHistory.setAdapter(mFlowAdapter);
        }
        // Deleting asks for confirmation first; the second listener is the negative action and
        // leaves everything as it was.
        RxView.clicks(mIvDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DialogTipUtil.show(DiseaseListActivity.this, true, true, getString(R.string.consultation_disease_search_history_delete)
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Hides the block, empties the in-memory list and chips,
                                        // and removes the cache key so the next init also starts
                                        // with an empty history.
                                        mRlHistory.setVisibility(View.GONE);
                                        historyDisease.clear();
                                        mAflHistory.clearViews();
                                        ACache.get(DiseaseListActivity.this).remove("disease_search_history");
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }
                });
        initSearch();
    }

    /**
     * Builds the search-result adapter only once and attaches it to mRecyclerHistory; a result
     * click opens the detail screen, records the disease, and hides the panel 500 ms later.
     */
    private void initSearch() {
        if (searchAdapter == null) {
            searchAdapter = new BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder>(R.layout.item_search_history) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, final DiseaseKindBean.DiseaseKind doctor) {
                    baseViewHolder.setText(R.id.tv_name, doctor.name);
                    // Clicks are throttled to one per second so a double tap does not start the
                    // detail screen twice.
                    RxView.clicks(baseViewHolder.itemView)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Intent intent = new Intent(DiseaseListActivity.this, DiseaseDetailActivity.class);
                                    intent.putExtra("id", doctor.id);
                                    startActivity(intent);
                                    addToHistory(doctor);
                                    hideHistoryDelay(doctor);
                                }
                            });
                }
            };
            // Shown by the adapter in place of rows when setNewData receives an empty list,
            // telling the user the search found nothing.
            TextView empty = new TextView(this);
            empty.setPadding(200, 60, 200, 20);
            empty.setGravity(Gravity.CENTER_HORIZONTAL);
            empty.setTextSize(14);
            empty.setTextColor(Color.BLACK);
            empty.setText(getString(R.string.consultation_disease_search_no));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            empty.setLayoutParams(layoutParams);
            searchAdapter.setEmptyView(empty);
        }
        mRecyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerHistory.setAdapter(searchAdapter);
    }

    /**
     * Created on the activity's thread and shared by the search debounce and the delayed hides;
     * onDestroy clears its queue and sets it to null.
     */
    private Handler handler = new Handler();
    private double cur_time;
    /**
     * Kept as a single instance so afterTextChanged can cancel the pending search with
     * removeCallbacks before posting it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            searchDisease();
        }
    };

    /**
     * Reads the trimmed query when the runnable fires, not when the text changed. A reply is
     * applied only if the field still holds the same text: a search for "flu" whose reply arrives
     * after the user typed "flux" is discarded.
     */
    private void searchDisease() {
        final String query = mEtSearch.getText().toString().trim();
        mRemoteApi.searchDisease(mAccessSession, query)
                .compose(RxHttpResponseCompose.<List<DiseaseKindBean.DiseaseKind>>compose())
                .subscribe(new ProgressDialogSubscriber<List<DiseaseKindBean.DiseaseKind>>(this){
                    @Override
                    public boolean isShowDialog() {
                        // No progress dialog for searches, since a new one can start after each
                        // pause in typing.
                        return false;
                    }
                    @Override
                    public void onNext(List<DiseaseKindBean.DiseaseKind> doctors) {
                        super.onNext(doctors);
                        // A null mEtSearch means the views were unbound before the reply arrived.
                        if (mEtSearch == null || !query.equals(mEtSearch.getText().toString().trim())) {
                            return;
                        }
                        searchAdapter.setNewData(doctors);
                        if (mRecyclerHistory != null) {
                            mRecyclerHistory.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Debounces searching. Each non-blank change cancels the pending search and reposts it for one
     * second later, so typing "a", "b", "c" less than a second apart runs one search for "abc".
     * Blank or whitespace-only text cancels the search and hides the results. After onDestroy the
     * handler is null and nothing is posted.
     */
    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        cur_time = System.currentTimeMillis();
        Log.w("DiseaseListActivity", "afterTextChanged: "+(!(TextUtils.isEmpty(editable.toString().trim()))));
        Log.w("DiseaseListActivity", "handler==null:"+(handler==null));
        if (!(TextUtils.isEmpty(editable.toString().trim()))) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            mRecyclerHistory.setVisibility(View.GONE);
        }

    }

    /**
     * Returns from search mode to the fragment list. setText("") triggers afterTextChanged with
     * empty text, which cancels any pending search and hides the result list before the last line
     * repeats that.
     */
    private void hideHistory() {
        mTvCancel.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mEtSearch.setText("");
        mEtSearch.clearFocus();
        mSvHistory.setVisibility(View.GONE);
        mFrame.setVisibility(View.VISIBLE);
        SoftKeyBoardUtil.hide();
        mRecyclerHistory.setVisibility(View.GONE);
    }

    /**
     * Posted on the shared handler after startActivity; if the activity is destroyed first,
     * onDestroy removes it before it runs.
     */
    private void hideHistoryDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideHistory();
            }
        }, 500);
    }

    /**
     * Runs the same delayed hideHistory as the no-argument version; the argument does not change
     * what runs.
     */
    private void hideHistoryDelay(final DiseaseKindBean.DiseaseKind doctor) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideHistory();
            }
        }, 500);
    }

    /**
     * A reply with count 0 adds nothing. Otherwise, unless opened from the fill-disease flow, the
     * reply's data list feeds both hot grids, each with two columns: one inside a header added to
     * the fragment and one in the search panel.
     */
    private void onDiseaseGet(DiseaseKindBean diseaseKindBean) {
        if(diseaseKindBean.count==0){
            return;
        }
        if(!isFromFillDisease){
            // Inflated with the fragment's RecyclerView as parent but not attached, so the layout
            // params fit that list while addHeader does the actual attaching.
            View header = LayoutInflater.from(DiseaseListActivity.this).inflate(R.layout.item_disease_kind, mDiseaseListFragment.getRecyclerView(), false);
            TextView tvHeader = header.findViewById(R.id.tv_title);
            tvHeader.setText(R.string.consultation_hot);
            mRecyclerHot = header.findViewById(R.id.recycler);
            final List<DiseaseKindBean.DiseaseKind> diseaseKinds = diseaseKindBean.data;
            if (mAdapter == null) {
                // The adapter is reused across calls, and setNewData below swaps in the latest
                // list.
                mAdapter = new BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, final DiseaseKindBean.DiseaseKind diseaseKind) {
                        TextView tvHot = ((TextView) baseViewHolder.itemView);
                        tvHot.setTextSize(14);
                        tvHot.setTextColor(Color.BLACK);
                        // Header cells are centred; the search-panel grid below uses
                        // CENTER_VERTICAL, so its text stays left-aligned.
                        tvHot.setGravity(Gravity.CENTER);
                        tvHot.setText(diseaseKind.name);
                        RxView.clicks(tvHot)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        addToHistory(diseaseKind);
                                        Intent intent = new Intent(DiseaseListActivity.this, DiseaseDetailActivity.class);
                                        intent.putExtra("id", diseaseKind.id);
                                        startActivity(intent);
                                    }
                                });
                    }

                };
            }
            mAdapter.setNewData(diseaseKinds);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(DiseaseListActivity.this, 2);
            mRecyclerHot.setLayoutManager(gridLayoutManager);
            mRecyclerHot.setAdapter(mAdapter);
            // Each call inflates and adds a fresh header, so a second non-empty reply would add a
            // second header.
            mDiseaseListFragment.addHeader(header);
            if (mHistoryHotAdapter == null) {
                mHistoryHotAdapter = new BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, final DiseaseKindBean.DiseaseKind diseaseKind) {
                        TextView tvHot = ((TextView) baseViewHolder.itemView);
                        tvHot.setTextSize(14);
                        tvHot.setTextColor(Color.BLACK);
                        tvHot.setGravity(Gravity.CENTER_VERTICAL);
                        tvHot.setText(diseaseKind.name);
                        RxView.clicks(tvHot)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        addToHistory(diseaseKind);
                                        Intent intent = new Intent(DiseaseListActivity.this, DiseaseDetailActivity.class);
                                        intent.putExtra("id", diseaseKind.id);
                                        startActivity(intent);
                                        hideHistoryDelay(diseaseKind);
                                    }
                                });
                    }

                };
            }
            GridLayoutManager gridHistoryLayoutManager = new GridLayoutManager(DiseaseListActivity.this, 2);
            // Receives the same list object as mAdapter, so both grids show identical diseases.
            mHistoryHotAdapter.setNewData(diseaseKinds);
            mRlHistoryHot.setLayoutManager(gridHistoryLayoutManager);
            mRlHistoryHot.setAdapter(mHistoryHotAdapter);
        }

    }

    /**
     * Newest first, never null once init has run, and shared by the flow adapter, the cache and
     * the delete dialog.
     */
    private ArrayList<DiseaseKindBean.DiseaseKind> historyDisease;
    FlowAdapter<DiseaseKindBean.DiseaseKind> mFlowAdapter;

    /**
     * An unseen disease is inserted at index 0, the chips are rebuilt, and the whole list is
     * written to the cache. A duplicate (by List.contains, so by DiseaseKind.equals) changes
     * nothing: with [B, A], choosing A keeps [B, A], while choosing C gives [C, B, A].
     */
    private void addToHistory(DiseaseKindBean.DiseaseKind diseaseKind) {
        // The keyboard is hidden even when the disease is already in the history.
        SoftKeyBoardUtil.hide();
        if (!historyDisease.contains(diseaseKind)) {
            historyDisease.add(0, diseaseKind);
            mAflHistory.clearViews();
            mAflHistory.setAdapter(mFlowAdapter);
            // The full list is stored each time, so the cache always matches the in-memory history
            // after an insert.
            ACache.get(this).put("disease_search_history", historyDisease);
        }
    }


    @Override
    protected int setStatusBarColor() {
        // Matches the gray title background set in init.
        return ContextCompat.getColor(this, R.color.gray);
    }

    /**
     * Any DiseaseKind posted on the default EventBus is added to the history on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(DiseaseKindBean.DiseaseKind diseaseKind){
        addToHistory(diseaseKind);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the guarded registration in init and stops event delivery after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Drops the pending search and any delayed hideHistory; nulling the handler makes
            // afterTextChanged skip posting later.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addToHistory never shows the history block itself, so a first entry added before opening
        // the detail screen becomes visible here on return.
        if(historyDisease!=null&&historyDisease.size()>0){
            mRlHistory.setVisibility(View.VISIBLE);
        }
    }
}
