/*
 * Records one body weight reading. The kilogram value is set by scrolling a horizontal ruler or by
 * editing the text, its pound equivalent is shown alongside, and commit sends a single WEIGHT
 * record through HomePageBiz.savePlanItems. onStart reads the "entity" extra. If it has a class
 * name, the stored weight and time are loaded, the ruler is scrolled to match, and commit copies
 * the entity's rec_id and flags. The ruler maps 782 dp to 130 kg from 30 kg in both directions:
 * onStart turns a weight into a scroll offset, and the scroll-stop listener turns an offset back
 * into a weight.
 */
package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.DensityUtil;
import com.lanrinex.reborn.util.Tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 体重录入界面
 */
public class WeightInputActivity extends AppBaseActivity {
    private ObservableHorizontalScrollView scrollView;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_title;

    private LinearLayout ll_weight_time;
    private TextView tv_weight_time;
    private TextView tv_date;
    private TextView et_weight_kg;
    private TextView tv_weight_lb;

    /**
     * Public and static, so code outside this instance can read or set it; commit stamps the
     * record with its value at click time.
     */
    public static long time;
    private TextView tv_weight_input_commit;
    private TodoEntity entity;
    /**
     * Set in onStart when the entity is an existing record; commit then copies that record's
     * rec_id and flags.
     */
    boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_input);
        // The layout is view.input.WeightInputActivity's too: this screen's views are the second child of its switcher.
        ((ViewSwitcher) findViewById(R.id.vs_old_client)).showNext();
        initAndSetView();
        setListener();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation. Returning to this screen reloads the entity,
        // so an edited weight and ruler position reset to the stored values, and a new reading's
        // time resets to getEditTime.
        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
        if (entity.getClassname() != null) {
            flag = true;
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
            et_weight_kg.setText(entity.getValues().get(0).getValue().toString());
            double tempWeight = Double.parseDouble(entity.getValues().get(0).getValue());
            // The ruler spans 130 kg over 782 dp, starting at 30 kg
            double offsetDp = (tempWeight-30)*782/130;
            // For example, 65 kg gives (65-30)*782/130 ≈ 210.5 dp, which is converted to pixels
            // for scrollTo.
            final int pos = DensityUtil.dp2px(this,(float) offsetDp);//有误差
            // Posted rather than called directly, so the scroll runs after the current onStart
            // pass on the view's message queue.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(pos,0);
                }
            });
        } else {
            time = DateUtil.getEditTime();
        }
        intTime();
    }

   /**
    * Shows hour : minute and the month and day of the static time; Calendar.MONTH is zero-based,
    * hence the +1.
    */
   private void intTime(){
       Calendar calendar =Calendar.getInstance();
       calendar.setTimeInMillis(time);
       tv_weight_time.setText(Tools.$(calendar.get(Calendar.HOUR_OF_DAY))+" : "+Tools.$(calendar.get(Calendar.MINUTE)));
       tv_date.setText(Tools.$(calendar.get(Calendar.MONTH)+1) + "月"+Tools.$(calendar.get(Calendar.DAY_OF_MONTH)) + "日");

   }
    private void setListener() {
        ll_weight_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 6, with null for the first three view targets and the time and date labels
                // as the last two.
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(WeightInputActivity.this, 6);
                dateTimePicKDialog.dateTimePicKDialog(null, null, null, tv_weight_time,tv_date);
            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every text change, including those written by the scroll-stop listener, runs the watcher
        // that updates the pound label.
        et_weight_kg.addTextChangedListener(new mTextWatcher());
        tv_weight_input_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.showProgressDialog(WeightInputActivity.this, "正在提交数据");
                ArrayList<TodoEntity> list = new ArrayList<TodoEntity>();
                TodoEntity todoEntity = new TodoEntity();
                todoEntity.setPatientID(TApplication.userInfo.getpUid());
                todoEntity.setClassname("Vitals.weight");
                todoEntity.setType("WEIGHT");
                todoEntity.setTitle("体重");
                ArrayList<Type4TodoEntity> values = new ArrayList<Type4TodoEntity>();
                todoEntity.setValues(values);
                Type4TodoEntity type4TodoEntity = new Type4TodoEntity();
                // Passing the text through a double stores it in Java's double form, e.g. "65" is
                // stored as "65.0".
                type4TodoEntity.setValue(Double.parseDouble(et_weight_kg.getText().toString()) + "");
                todoEntity.getValues().add(type4TodoEntity);
                list.add(todoEntity);
                Time4TodoEntity time = new Time4TodoEntity();
                todoEntity.setTime(time);
                todoEntity.getTime().setStamp(new HourMinuteDate(WeightInputActivity.time).toString());
                if (flag){
                    todoEntity.setCheckable(entity.getCheckable());
                    todoEntity.setChecked(entity.getChecked());
                    todoEntity.setEditable(entity.getEditable());
                    todoEntity.setRec_id(entity.getRec_id());
                }
                HomePageBiz.savePlanItems(WeightInputActivity.this, "WeightInputActivity", list);
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below leaves the touch to the scroll view's own scrolling; a
                // move also starts its scroller task.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrollView.startScrollerTask();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int Distance) {
                // Offset 0 is the ruler's start, so 30 kg is written directly.
                if (Distance == 0) {
                    et_weight_kg.setText("30.0");
                } else {
                    // Pixels become whole dp first, then dp/782*130+30 kg. For example, 391 dp
                    // gives 65.0, which "##.#" formats as "65". The US symbols keep the decimal
                    // separator a dot, which Double.parseDouble needs on commit.
                    int distance = DensityUtil.px2dip(WeightInputActivity.this, Distance);
                    double realData = Double.valueOf(String.valueOf(distance)) / 782 * 130;
                    DecimalFormat decimalFormat = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
                    String p = decimalFormat.format(30 + realData);//format 返回的是字符串
                    et_weight_kg.setText(p);
                }
            }
        });
    }

    private void initAndSetView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_weight_time = (LinearLayout) findViewById(R.id.ll_weight_time);
        tv_weight_time = (TextView) findViewById(R.id.tv_weight_time);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_weight_lb = (TextView) findViewById(R.id.tv_weight_lb);
        tv_weight_input_commit = (TextView) findViewById(R.id.tv_weight_input_commit);
        scrollView = (ObservableHorizontalScrollView) findViewById(R.id.ohsv_bloodsugar);
        et_weight_kg = (TextView) findViewById(R.id.et_weight_kg);
        tv_title.setText("体 重");
        tv_right.setVisibility(View.GONE);
    }

    /**
     * Limits the kg text to three integer digits and two decimals, and mirrors it in pounds. Its
     * own setText calls re-enter onTextChanged with the trimmed text, which then reaches the
     * conversion branch.
     */
    class mTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String kgStr;
            kgStr = charSequence.toString();
            if (kgStr == null || "".equals(kgStr)) {
                tv_weight_lb.setText("");
            } else if (".".equals(kgStr)) {
                tv_weight_lb.setText("0");
            } else if ("0".equals(kgStr)) {
                tv_weight_lb.setText("");
            } else if (kgStr.contains(".") && kgStr.split("\\.").length>1&&kgStr.split("\\.")[1].length()>2) {
                kgStr = kgStr.substring(0, kgStr.indexOf(".") + 3);
                et_weight_kg.setText(kgStr);
            } else if (kgStr.length() > 3 && kgStr.indexOf(".") > 3) {
                kgStr = kgStr.substring(0, 3);
                et_weight_kg.setText(kgStr);
            } else if (kgStr.length() > 3&&!kgStr.contains(".")) {
                kgStr = kgStr.substring(0, 3);
                et_weight_kg.setText(kgStr);
            } else if (kgStr.length() > 6) {
                kgStr = kgStr.substring(0, 6);
                et_weight_kg.setText(kgStr);
            }
            else {
                // Convert kilograms to pounds, keeping one decimal place
                double kgDouble = Double.parseDouble(kgStr);
                // Pounds are truncated, not rounded, to one decimal: 65 kg gives 143.26…, shown as
                // 143.2.
                String lbStr = (2.204 * kgDouble)+"";
                int index = lbStr.indexOf(".")+2;
                tv_weight_lb.setText(lbStr.substring(0,index));
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
