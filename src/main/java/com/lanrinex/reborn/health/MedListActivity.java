/*
 * Shows medication usages for one day, or a CMedListFragment on a second tab, and lets the user
 * change the day, add entries and open a history screen. init picks the starting tab: when
 * launched from a push it reads the isWest extra, otherwise a nonzero vip id selects the list tab.
 * The flags isWMed and mIsWest, kept in step by onCheckedChanged, decide what a tap on the
 * right-hand label does. getMedList requests the usages for mTime4App, onMedListBeanGet filters
 * them and hands them to the adapter, and the pull-to-refresh spinner is stopped on success or
 * error. The activity subscribes to EventBus in init, unsubscribes in onDestroy, and reloads on
 * TakeMedEvent.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
  @BindView(R.id.recycler) RecyclerView mRecycler;
  @BindView(R.id.swipe) SwipeRefreshLayout mSwipe;
  @BindView(R.id.fab_board) View mFabBoard;
  @BindView(R.id.frame) FrameLayout mFrameLayout;
  @BindView(R.id.addmessage) FloatingActionButton mAddmessage;
  @BindView(R.id.fab_delete) FloatingActionButton mFabDelete;
  @BindView(R.id.floating_labels) FloatingActionsMenu mFloatingLabels;
  @BindView(R.id.btn_edit) Button mBtnEdit;
  @BindView(R.id.rg_med) RadioGroup mRadioGroup;
  @BindView(R.id.rb_w_med) BGABadgeRadioButton mRbWMed;
  @BindView(R.id.rb_c_med) BGABadgeRadioButton mRbCMed;
  @BindView(R.id.tv_right) TextView mtvRight;

  /**
   * Selected tab outside push mode; true for the list tab, set in init and by onCheckedChanged.
   */
  private boolean isWMed;
  /**
   * Day used for both the request and the date label; filled from the time4app extra or a fresh
   * Time4App when that extra is absent.
   */
  private Time4App mTime4App;
  MedListAdapter mMedListAdapter;
  private TextView mTextView;
  /**
   * One list object reused for every load; it is cleared and refilled rather than replaced.
   */
  private List<UsagesBean> list;
  /**
   * Arguments for the fragment, carrying isHistory = 0.
   */
  private Bundle bundle;
  private CMedListFragment mCmedListFragment;
  /**
   * True only when the launching intent has fromPush set; it is never changed afterwards, so the
   * push branch of the label handler applies for the activity's whole life.
   */
  private boolean mFromPush;
  private boolean mIsWest;

  @Override
  protected int initLayoutResId() {
    return R.layout.activity_med_list;
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void init() {
    // Guard keeps the same subscriber from being registered twice with EventBus.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    // Any nonzero vip id starts on the list tab; a zero id starts on the fragment tab.
    isWMed = mInfoEntity.getVipId() != 0;
    list = new ArrayList<>();
    bundle = new Bundle();
    bundle.putInt("isHistory", 0);

    mTime4App = (Time4App) getIntent().getSerializableExtra("time4app");
    // Falls back so later calls such as toMMDDStrWithZero and toServerStr never see null.
    if (mTime4App == null)  mTime4App = new Time4App();

    mFromPush = getIntent().getBooleanExtra("fromPush", false);
    // In push mode the tab comes from the isWest extra, defaulting to false, and the vip id is
    // ignored.
    if (mFromPush) {
      mIsWest = getIntent().getBooleanExtra("isWest", false);
      if (mIsWest) {
        mtvRight.setText(mTime4App.toMMDDStrWithZero());
        mFrameLayout.setVisibility(View.GONE);
        mSwipe.setVisibility(View.VISIBLE);
      } else {
        // Checked before the radio group listener is attached at the end of this setup, so
        // onCheckedChanged does not run for this initial choice; the views are set directly
        // instead.
        mRbCMed.setChecked(true);
        mBtnEdit.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mSwipe.setVisibility(View.GONE);
        // The fragment is added only once; later tab changes reuse the same instance.
        if (mCmedListFragment == null) {
          mCmedListFragment = new CMedListFragment();
          getSupportFragmentManager().beginTransaction()
              .add(R.id.frame, mCmedListFragment)
              .commit();
        }
        // The bundle with isHistory = 0 is handed over right after the commit is queued.
        mCmedListFragment.setArguments(bundle);
        mtvRight.setText(R.string.doc_ad_history);
      }
    } else {
      if (isWMed) {
        mtvRight.setText(mTime4App.toMMDDStrWithZero());
        // Same view setup as the push list branch, plus checking the list radio button and showing
        // the edit button.
        mRbWMed.setChecked(true);
        mBtnEdit.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        mSwipe.setVisibility(View.VISIBLE);
      } else {
        mRbCMed.setChecked(true);
        mBtnEdit.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mSwipe.setVisibility(View.GONE);
        if (mCmedListFragment == null) {
          mCmedListFragment = new CMedListFragment();
          getSupportFragmentManager().beginTransaction()
              .add(R.id.frame, mCmedListFragment)
              .commit();
        }
        mCmedListFragment.setArguments(bundle);
        mtvRight.setText(R.string.doc_ad_history);
      }
    }

    // Pull-to-refresh reloads the day held in mTime4App. The spinner is stopped in
    // onMedListBeanGet or when the request fails.
    mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getMedList();
      }
    });

    // Attached after the initial setChecked calls so those calls do not trigger it.
    mRadioGroup.setOnCheckedChangeListener(this);

    // throttleFirst passes the first tap and drops taps for one second after it: taps at 0 ms, 400
    // ms and 1200 ms lead to two actions, the first and the third.
    RxView.clicks(mtvRight)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            // Push mode tests mIsWest, normal mode tests isWMed; since onCheckedChanged updates
            // both together, the two branches behave the same once the user switches tabs.
            if(mFromPush) {
              if (mIsWest) {
                TimePickUtil.yearAndDay(MedListActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                  @Override
                  public void onSuccess(Time4App params) {
                    // A future day is refused with a toast; mTime4App and the label stay as they
                    // were and nothing reloads.
                    if (params.isFutureDay()) {
                      ToastUtil.show(getString(R.string.glucose_input_can_not_choose_future));
                      return;
                    }

                    // Stores the picked day first, because getMedList reads mTime4App for its
                    // request.
                    mTime4App = params;
                    mtvRight.setText(params.toMMDDStrWithZero());
                    getMedList();
                  }
                });
              } else {
                // On the fragment tab the label opens the history screen instead of a date picker.
                Intent intent = new Intent(MedListActivity.this, PrescriptionCmHistoryActivity.class);
                startActivity(intent);
              }
            } else {
              if (isWMed) {
                TimePickUtil.yearAndDay(MedListActivity.this, mTime4App, new TimePickUtil.TimePickCallback_I() {
                  @Override
                  public void onSuccess(Time4App params) {
                    if (params.isFutureDay()) {
                      ToastUtil.show(getString(R.string.glucose_input_can_not_choose_future));
                      return;
                    }

                    mTime4App = params;
                    mtvRight.setText(params.toMMDDStrWithZero());
                    getMedList();
                  }
                });
              } else {
                Intent intent = new Intent(MedListActivity.this, PrescriptionCmHistoryActivity.class);
                startActivity(intent);
              }
            }
          }
        });

    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mMedListAdapter = new MedListAdapter(this, mAPIService, mAccessSession);
    // Load-more is off because one request returns the whole day.
    mMedListAdapter.setEnableLoadMore(false);
    mRecycler.setAdapter(mMedListAdapter);

    mTextView = new TextView(this);
    mTextView.setPadding(10, 20, 10, 20);
    mTextView.setGravity(Gravity.CENTER);
    mTextView.setText(getString(R.string.no_more_data));
    LinearLayout.LayoutParams t_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    t_params.gravity = Gravity.CENTER_HORIZONTAL;
    mTextView.setLayoutParams(t_params);
    // Called only after the adapter exists, since getMedList clears the adapter's footers first
    // and would fail on a null adapter.
    getMedList();

    setFloatingActionButton();
  }

  /**
   * Fetches usages for the day in mTime4App; success goes to onMedListBeanGet, which also stops
   * the refresh spinner, and failure stops the spinner here.
   */
  private void getMedList() {
    mMedListAdapter.removeAllFooterView();

    // The request's day is read when the call is made, so changing mTime4App first and then
    // calling this reloads the new day.
    mAPIService.getMedList(mAccessSession, mTime4App.toServerStr())
        .compose(RxHttpResponseCompose.<List<UsagesBean>>compose())
        .subscribe(new ProgressDialogSubscriber<List<UsagesBean>>(this) {
          @Override
          public void onNext(List<UsagesBean> medListBeanBeen) {
            super.onNext(medListBeanBeen);
            onMedListBeanGet(medListBeanBeen);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            if (mSwipe.isRefreshing())
              mSwipe.setRefreshing(false);
          }
        });
  }

  /**
   * Keeps every entry except self-added ones whose real dosage string is exactly "0" or "0.0"; a
   * null dosage is kept, and "0.00" is kept because the check compares strings, not numbers.
   */
  private void onMedListBeanGet(List<UsagesBean> medListBeanBeen) {
    // Clearing the shared list before refilling stops entries from the previous day from
    // remaining.
    if (!list.isEmpty()) list.clear();

    for (UsagesBean usagesBean : medListBeanBeen) {
      // Skip self-added entries with a zero real dosage
      if (usagesBean.isIsSelfAdd()) {
        if (usagesBean.getRealDosage() != null) {
          if (usagesBean.getRealDosage().equals("0") || usagesBean.getRealDosage().equals("0.0")) {
            continue;
          }
        }
      }
      list.add(usagesBean);
    }
    // A null is appended after the entries, so the adapter always gets at least one item; an empty
    // response yields a list holding only that null.
    list.add(null);
    mMedListAdapter.setNewData(list);

    // Only a pull-to-refresh leaves the spinner running; loads started any other way skip this.
    if (mSwipe.isRefreshing())
      mSwipe.setRefreshing(false);
  }

  /**
   * Links the floating menu, the dimming board behind it and the edit button: expanding shows the
   * board and turns the button into a done icon, collapsing hides both the board and the menu and
   * restores the label.
   */
  private void setFloatingActionButton() {
    final View fab_board = findViewById(R.id.fab_board);
    final FloatingActionsMenu floating_labels = (FloatingActionsMenu) findViewById(R.id.floating_labels);
    floating_labels.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
      @Override
      public void onMenuExpanded() {
        fab_board.setVisibility(View.VISIBLE);
        mBtnEdit.setText("");
        mBtnEdit.setBackgroundResource(R.drawable.fab_complete);
      }

      @Override
      public void onMenuCollapsed() {
        fab_board.setVisibility(View.GONE);
        // The menu itself is hidden on collapse, which is why the edit button must make it visible
        // again before expanding.
        floating_labels.setVisibility(View.GONE);
        mBtnEdit.setText(getString(R.string.med_edit_float_action));
        mBtnEdit.setBackgroundResource(R.drawable.bg_fab_green);
      }
    });

    fab_board.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping outside the menu, on the board, closes it.
        floating_labels.collapse();
      }
    });

    FloatingActionButton addmessage = (FloatingActionButton) findViewById(R.id.addmessage);
    addmessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        floating_labels.collapse();

        Time4App time4App = new Time4App();
        // Writes the hour and minute of a fresh Time4App into mTime4App itself, so the shared day
        // object carries this time in later requests too.
        mTime4App.set(time4App.intHour(), time4App.intMin());

        Intent intent = new Intent(MedListActivity.this, MedEditActivity.class);
        UsagesBean usagesBean = new UsagesBean();
        // This button creates an insulin entry; the delete button below builds the same kind of
        // entry but with the west-medicine type.
        usagesBean.setMedicineType("TYPE_INSULIN");
        usagesBean.setTime(mTime4App.toServerStr());
        // The new entry is passed to MedEditActivity as an extra; the list is not updated here.
        intent.putExtra("usagesBean", usagesBean);
        startActivity(intent);
      }
    });

    FloatingActionButton fab_delete = (FloatingActionButton) findViewById(R.id.fab_delete);
    fab_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        floating_labels.collapse();

        Time4App time4App = new Time4App();
        mTime4App.set(time4App.intHour(), time4App.intMin());

        Intent intent = new Intent(MedListActivity.this, MedEditActivity.class);
        UsagesBean usagesBean = new UsagesBean();
        usagesBean.setMedicineType("TYPE_WEST_MEDICINE");
        usagesBean.setTime(mTime4App.toServerStr());
        intent.putExtra("usagesBean", usagesBean);
        startActivity(intent);
      }
    });

    mBtnEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Acts as a toggle: a second tap collapses the menu through the same path as tapping the
        // board.
        if (floating_labels.isExpanded()) {
          floating_labels.collapse();
        } else {
          floating_labels.setVisibility(View.VISIBLE);
          floating_labels.expand();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Mirrors the registration in init so EventBus stops delivering events to a destroyed
    // activity.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  // Reloads the list after a medication is taken
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTakeMed(TakeMedEvent event) {
    // ThreadMode.MAIN delivers the event on the UI thread, so the adapter and spinner are touched
    // from there.
    getMedList();
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    // Switching tabs only swaps which container is visible and updates the label; it starts no new
    // list request.
    switch (checkedId) {
      case R.id.rb_w_med:
        // Both flags are set together so the label handler gives the same result in push mode and
        // normal mode.
        isWMed = true;
        mIsWest = true;
        mBtnEdit.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        mSwipe.setVisibility(View.VISIBLE);
        mtvRight.setText(mTime4App.toMMDDStrWithZero());
        break;

      case R.id.rb_c_med:
        isWMed = false;
        mIsWest = false;
        mBtnEdit.setVisibility(View.GONE);
        mFrameLayout.setVisibility(View.VISIBLE);
        mSwipe.setVisibility(View.GONE);
        mtvRight.setText(getString(R.string.doc_ad_history));
        // The fragment is created on the first switch to this tab and kept for later switches.
        if (mCmedListFragment == null) {
          mCmedListFragment = new CMedListFragment();
          getSupportFragmentManager().beginTransaction()
              .add(R.id.frame, mCmedListFragment)
              .commit();
        }
        mCmedListFragment.setArguments(bundle);
        break;
    }
  }
}
