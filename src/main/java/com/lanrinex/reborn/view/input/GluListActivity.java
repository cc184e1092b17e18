/*
 * Shows one day's glucose readings as list rows, each row built from a GluTriplet of up to three
 * readings, and opens GluInputActivity when a reading slot is tapped. Data comes from GluListVM.
 * Initial load, pull-to-refresh and the calendar picker each call glucoseQueryBiz. Whenever the
 * view model notifies its observers, update rebuilds the adapter over viewModel.gluTripletList and
 * sets the title. The selected day is held in the static GluListVM.time4App, which the picker and
 * the title share. The static needToRefresh flag lets other screens request a reload, which runs
 * on the next onResume.
 */
package com.lanrinex.reborn.view.input;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.GluEntity;
import com.lanrinex.reborn.bean.GluTriplet;
import com.lanrinex.reborn.databinding.ActivityGluListBinding;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.GluUtil;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.GluListVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GluListActivity extends BaseActivity implements Observer {
    
    private ActivityGluListBinding binding;
    private GluListVM viewModel;
    /**
     * Read from the "plan" extra, default false; it is only passed on unchanged with every
     * GluInputActivity intent this screen starts.
     */
    private boolean plan;
    
    @Override
    protected void setLayout() {
        // Every later setup step reads views through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_glu_list);
    }
    
    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // initDataBinding must run first because it creates viewModel, which the refresh listener,
        // the calendar callback and refreshPage all call. refreshPage then issues the first query.
        initDataBinding();
        setTittleBar();
        setSwipeRefreshLayout();
        refreshPage();
    }
    
    @Override
    protected void setPermission(List<String> permissionList) {
        
    }
    
    private void initDataBinding() {
        // Without a "stamp" extra, the view model is built for the current moment.
        long timeStamp = getIntent().getLongExtra("stamp", System.currentTimeMillis());
        plan=getIntent().getBooleanExtra("plan",false);
        viewModel = new GluListVM(this, timeStamp);
        binding.setViewModel(viewModel);
        // Without this registration, query results would never reach update, and the list would
        // stay empty.
        viewModel.addObserver(this);
    }
    
    private void setTittleBar() {
        binding.tittle.rlTittleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.tittle.tvTittle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
        binding.tittle.ivBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        binding.tittle.ivCalendar.setVisibility(View.VISIBLE);
        binding.tittle.ivCalendar.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker opens on the shared GluListVM.time4App, so it starts at the day
                // currently listed.
                TimePickUtil.yearAndDay(GluListActivity.this,
                        GluListVM.time4App,
                        new TimePickUtil.TimePickCallback_I() {
                            @Override
                            public void onSuccess(Time4App time) {
                                // A future day is rejected with a message, and time4App, the title
                                // and the list are all left unchanged.
                                if (time.isFutureDay()) {
                                    show(App.instance.getResources().getString(R.string.glucose_input_can_not_choose_future));
                                    return;
                                }
                                // The shared date is written before the query. The title reads it
                                // here, and update reads it again when results arrive.
                                GluListVM.time4App = time;
                                binding.tittle.tvTittle.setText(GluListVM.time4App.toMMDDStrWithZero());
                                viewModel.glucoseQueryBiz();
                            }
                        });
            }
        });
    }
    
    private void setSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        //设置刷新颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        
        //设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by this pull is stopped in setRecyclerView, which runs once
                // update fires.
                viewModel.glucoseQueryBiz();
            }
        });
    }

    /*
     * 设置数据源
     * */
    private void setRecyclerView() {
        // Stops the pull-to-refresh spinner each time results arrive, whichever call started the
        // query.
        binding.swipeRefreshLayout.setRefreshing(false);
        RecyclerView recyclerView = binding.recyclerView;
        if (recyclerView.getAdapter() != null) {
            if (recyclerView.getAdapter() == null) {
                recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    
        // 设置 LayoutManager，指定为线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        // 设置适配器，并关联上数据源
        CommonAdapter<GluTriplet> mAdapter = new CommonAdapter<GluTriplet>(this, R.layout.item_glucose_list_rv, viewModel.gluTripletList) {
            @Override
            protected void convert(ViewHolder holder, GluTriplet gluTriplet, final int position) {
                LogUtil.i("convert==", position);
                RelativeLayout rl1, rl2, rl3;
                ImageView ivMiddle;
                ConstraintLayout clRoot;
                TextView tvPeriod1, tvPeriod2, tvPeriod3;
                TextView tvValue1, tvValue2, tvValue3;
                ImageView ivEmotion1, ivEmotion2, ivEmotion3;
                rl1 = holder.getView(R.id.rl_1);
                rl2 = holder.getView(R.id.rl_2);
                rl3 = holder.getView(R.id.rl_3);
                ivMiddle = holder.getView(R.id.iv_middle);
                clRoot = holder.getView(R.id.cl_root);
                tvPeriod1 = holder.getView(R.id.tv_period1);
                tvPeriod2 = holder.getView(R.id.tv_period2);
                tvPeriod3 = holder.getView(R.id.tv_period3);
                tvValue1 = holder.getView(R.id.tv_value1);
                tvValue2 = holder.getView(R.id.tv_value2);
                tvValue3 = holder.getView(R.id.tv_value3);
                ivEmotion1 = holder.getView(R.id.iv_emotion1);
                ivEmotion2 = holder.getView(R.id.iv_emotion2);
                ivEmotion3 = holder.getView(R.id.iv_emotion3);
                
                // Row views are recycled, so every slot and the middle icon are made visible again
                // here before the switch hides whatever this row does not use.
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                ivMiddle.setVisibility(View.VISIBLE);
                
                GluEntity gluEntity1, gluEntity2, gluEntity3;
                gluEntity1 = gluTriplet.getGluEntity1();
                if (gluEntity1 != null) {
                    // Readings are shown through GluUtil.toLocalMMol. An empty slot shows "+"
                    // instead.
                    tvValue1.setText(GluUtil.toLocalMMol(String.valueOf(gluEntity1.getValue())));
                } else {
                    tvValue1.setText("+");
                }
                
                gluEntity2 = gluTriplet.getGluEntity2();
                if (gluEntity2 != null) {
                    tvValue2.setText(GluUtil.toLocalMMol(String.valueOf(gluEntity2.getValue())));
                } else {
                    tvValue2.setText("+");
                }
                
                gluEntity3 = gluTriplet.getGluEntity3();
                if (gluEntity3 != null) {
                    tvValue3.setText(GluUtil.toLocalMMol(String.valueOf(gluEntity3.getValue())));
                } else {
                    tvValue3.setText("+");
                }
                
                // A position outside 0 to 4 matches no case. Its row keeps all three slots and the
                // middle icon visible, and its period labels and colours are left as they were.
                switch (position) {
                    case 0:
                        // Only the first row gets an extra top padding of AppSizeCalUtil.px2x(30).
                        // The other three paddings are kept.
                        clRoot.setPadding(clRoot.getPaddingLeft(),
                                (int) AppSizeCalUtil.px2x(30),
                                clRoot.getPaddingRight(),
                                clRoot.getPaddingBottom());
                        rl2.setVisibility(View.GONE);
                        ivMiddle.setImageResource(R.drawable.glu_item_morning);
                        tvPeriod1.setText(R.string.period_breakfast_before);
                        tvPeriod3.setText(R.string.period_breakfast_after);
                        setColorAndEmotion(PeriodType.BEFORE_BREAKFAST, tvValue1, ivEmotion1, gluEntity1);
                        setColorAndEmotion(PeriodType.AFTER_BREAKFAST, tvValue3, ivEmotion3, gluEntity3);
                        break;
                    case 1:
                        rl2.setVisibility(View.GONE);
                        ivMiddle.setImageResource(R.drawable.glu_item_noon);
                        tvPeriod1.setText(R.string.period_lunch_before);
                        tvPeriod3.setText(R.string.period_lunch_after);
                        setColorAndEmotion(PeriodType.BEFORE_LUNCH, tvValue1, ivEmotion1, gluEntity1);
                        setColorAndEmotion(PeriodType.AFTER_LUNCH, tvValue3, ivEmotion3, gluEntity3);
                        break;
                    case 2:
                        rl2.setVisibility(View.GONE);
                        ivMiddle.setImageResource(R.drawable.glu_item_evening);
                        tvPeriod1.setText(R.string.period_supper_before);
                        tvPeriod3.setText(R.string.period_supper_after);
                        setColorAndEmotion(PeriodType.BEFORE_DINNER, tvValue1, ivEmotion1, gluEntity1);
                        setColorAndEmotion(PeriodType.AFTER_DINNER, tvValue3, ivEmotion3, gluEntity3);
                        break;
                    case 3:
                        rl2.setVisibility(View.GONE);
                        ivMiddle.setImageResource(R.drawable.glu_item_night);
                        tvPeriod1.setText(R.string.period_sleep_before);
                        tvPeriod3.setText(R.string.period_night);
                        setColorAndEmotion(PeriodType.BEFORE_SLEEP, tvValue1, ivEmotion1, gluEntity1);
                        setColorAndEmotion(PeriodType.NIGHT, tvValue3, ivEmotion3, gluEntity3);
                        break;
                    case 4:
                        // In the temporary-reading row, slots appear in order. If there is no
                        // first reading, only the middle slot stays visible. If there is a first
                        // reading but no second, slot 3 is hidden. For example, a triplet (A,
                        // null, null) shows A in slot 1 and "+" in slot 2.
                        if (gluTriplet.getGluEntity1() == null) {
                            rl1.setVisibility(View.GONE);
                            rl3.setVisibility(View.GONE);
                        } else if (gluTriplet.getGluEntity2() == null) {
                            rl3.setVisibility(View.GONE);
                        }
                        // The temporary row has no time-of-day icon, and all three slots share the
                        // same label and are coloured as TEMP.
                        ivMiddle.setVisibility(View.GONE);
                        tvPeriod1.setText(R.string.period_temp_glu);
                        tvPeriod2.setText(R.string.period_temp_glu);
                        tvPeriod3.setText(R.string.period_temp_glu);
                        setColorAndEmotion(PeriodType.TEMP, tvValue1, ivEmotion1, gluEntity1);
                        setColorAndEmotion(PeriodType.TEMP, tvValue2, ivEmotion2, gluEntity2);
                        setColorAndEmotion(PeriodType.TEMP, tvValue3, ivEmotion3, gluEntity3);
                        break;
                }
                
                // Tapping a slot that holds a reading sends that entity as "gluLocal". Tapping an
                // empty slot sends a new GluEntity whose only field set here is the type, taken as
                // the server string of the slot's period for this row.
                rl1.setOnClickListener(new OnClickNoDoubleListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Intent intent = new Intent(GluListActivity.this, GluInputActivity.class);
                        if (gluEntity1 != null) {
                            intent.putExtra("gluLocal", gluEntity1);
                        } else {
                            GluEntity gluEntity = new GluEntity();
                            if (position == 0) {
                                gluEntity.setType(new Period4App(PeriodType.BEFORE_BREAKFAST).toServerStr());
                            } else if (position == 1) {
                                gluEntity.setType(new Period4App(PeriodType.BEFORE_LUNCH).toServerStr());
                            } else if (position == 2) {
                                gluEntity.setType(new Period4App(PeriodType.BEFORE_DINNER).toServerStr());
                            } else if (position == 3) {
                                gluEntity.setType(new Period4App(PeriodType.BEFORE_SLEEP).toServerStr());
                            } else if (position == 4) {
                                gluEntity.setType(new Period4App(PeriodType.TEMP).toServerStr());
                            }
                            intent.putExtra("gluLocal", gluEntity);
                        }
                        // The "plan" flag read at startup is forwarded with every input intent.
                        intent.putExtra("plan",plan);
                        startActivity(intent);
                    }
                });
                // The middle slot is visible only in the temporary row, so any new entry created
                // from it is typed TEMP.
                rl2.setOnClickListener(new OnClickNoDoubleListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Intent intent = new Intent(GluListActivity.this, GluInputActivity.class);
                        if (gluEntity2 != null) {
                            intent.putExtra("gluLocal", gluEntity2);
                        } else {
                            GluEntity gluEntity = new GluEntity();
                            gluEntity.setType(new Period4App(PeriodType.TEMP).toServerStr());
                            intent.putExtra("gluLocal", gluEntity);
                        }
                        intent.putExtra("plan",plan);
                        startActivity(intent);
                    }
                });
                // Mirrors slot 1, except that row 3's second slot maps to NIGHT rather than an
                // "after" period.
                rl3.setOnClickListener(new OnClickNoDoubleListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        Intent intent = new Intent(GluListActivity.this, GluInputActivity.class);
                        if (gluEntity3 != null) {
                            intent.putExtra("gluLocal", gluEntity3);
                        } else {
                            GluEntity gluEntity = new GluEntity();
                            // For a position outside 0 to 4, the new entity is sent with no type
                            // set.
                            if (position == 0) {
                                gluEntity.setType(new Period4App(PeriodType.AFTER_BREAKFAST).toServerStr());
                            } else if (position == 1) {
                                gluEntity.setType(new Period4App(PeriodType.AFTER_LUNCH).toServerStr());
                            } else if (position == 2) {
                                gluEntity.setType(new Period4App(PeriodType.AFTER_DINNER).toServerStr());
                            } else if (position == 3) {
                                gluEntity.setType(new Period4App(PeriodType.NIGHT).toServerStr());
                            } else if (position == 4) {
                                gluEntity.setType(new Period4App(PeriodType.TEMP).toServerStr());
                            }
                            intent.putExtra("gluLocal", gluEntity);
                        }
                        intent.putExtra("plan",plan);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }
    
    /**
     * Colours the value with Period4App.getGluColor for the given period. It uses the same local
     * mmol string that convert displays, so the colour always matches the shown number. It then
     * chooses the emotion icon.
     */
    private void setColorAndEmotion(PeriodType periodType, TextView tvValue, ImageView ivEmotion, GluEntity gluEntity) {
        // 血糖测量值为空
        if (gluEntity == null) {
            ivEmotion.setVisibility(View.INVISIBLE);
            return;
        }
        
        String originalValue = String.valueOf(gluEntity.getValue());
        String localGluValue = GluUtil.toLocalMMol(originalValue);
        tvValue.setTextColor(new Period4App(periodType).getGluColor(localGluValue));
        // A null emotion hides the icon.
        if (gluEntity.getEmotion() == null) {
            ivEmotion.setVisibility(View.INVISIBLE);
        } else {
            ivEmotion.setVisibility(View.VISIBLE);
            // Codes EMOTICON0 to EMOTICON7 each map to one drawable. Any other non-null code
            // leaves the icon visible without setting a new image.
            if (gluEntity.getEmotion().equals("EMOTICON4")) {
                ivEmotion.setImageResource(R.drawable.emo_zan);
            } else if (gluEntity.getEmotion().equals("EMOTICON3")) {
                ivEmotion.setImageResource(R.drawable.emo_smile);
            } else if (gluEntity.getEmotion().equals("EMOTICON2")) {
                ivEmotion.setImageResource(R.drawable.emo_cry);
            } else if (gluEntity.getEmotion().equals("EMOTICON1")) {
                ivEmotion.setImageResource(R.drawable.emo_bone);
            } else if (gluEntity.getEmotion().equals("EMOTICON0")) {
                ivEmotion.setImageResource(R.drawable.emo_sweat);
            } else if (gluEntity.getEmotion().equals("EMOTICON5")) {
                ivEmotion.setImageResource(R.drawable.emo_shock);
            } else if (gluEntity.getEmotion().equals("EMOTICON6")) {
                ivEmotion.setImageResource(R.drawable.emo_read);
            } else if (gluEntity.getEmotion().equals("EMOTICON7")) {
                ivEmotion.setImageResource(R.drawable.emo_ganbatte);
            }
        }
    }
    
    @Override
    public void update(Observable o, Object arg) {
        // Runs on every notification from GluListVM, and arg is ignored. It rebuilds the list,
        // then writes the title from the shared date. The title therefore follows whatever date
        // the view model last used.
        setRecyclerView();
        binding.tittle.tvTittle.setText(GluListVM.time4App.toMMDDStrWithZero());
    }
    
    /**
     * Static, so any screen can set it without a reference to this activity. It is checked only in
     * onResume and cleared only in refreshPage.
     */
    public static boolean needToRefresh = false;
    
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, ".onResume()");
        if (needToRefresh) {
            // Reloads only when another screen asked for it, so coming back to this screen
            // normally keeps the list already shown.
            refreshPage();
        }
    }
    
    @Override
    public void refreshPage() {
        super.refreshPage();
        // The query result arrives through update rather than being returned here.
        viewModel.glucoseQueryBiz();
        // Clearing the flag here covers both the initial load and resume-triggered reloads, so one
        // request causes one reload.
        needToRefresh = false;
    }
}
