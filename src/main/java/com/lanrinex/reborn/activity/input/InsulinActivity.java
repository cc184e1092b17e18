package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse.SuggestedUseAndYesterdayUse;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 胰岛素录入：长效、中效、短效各一个剂量选择（单位U），每种有剂量的存成一条 InsulinUsage。
 * 和瑞博胶囊录入共用布局，只用前三个选择器
 */
public class InsulinActivity extends AppCompatActivity {

    /**
     * Index i here is picker i and, on commit, uid i+1. These names must equal the value names of
     * stored records for an edit to refill the right picker.
     */
    private static final String[] TYPES = {"LONG_ACTING", "INTERMEDIATE_ACTING", "SHORT_ACTING"};

    /**
     * 静态，时间选择框（type 3）直接改写
     */
    public static long time;
    /**
     * Read at commit rather than at creation, so whatever the time dialog leaves here is what gets
     * saved.
     */
    public static int period;
    /**
     * Static, and handed as-is to listPrescriptionsAndLastdayRecords at the end of setupView.
     */
    public static SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse;

    public TextView tv_hua;
    public ListView lv_suggest_med;
    public PercentLinearLayout pl_sugessme;
    private TextView tv_time, tv_period, tv_date;
    private NumberPicker[] pickers;
    /**
     * Holds 51 labels "0".."50", so a picker index equals the dose and index 0 means no dose.
     */
    private String[] amountValue = new String[51];
    private TodoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reborn_input);
        setToolbar();
        setupView();
        setListener();
    }

    private void setToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("胰岛素");
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    private void setupView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_period = (TextView) findViewById(R.id.tv_period);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_hua = (TextView) findViewById(R.id.tv_hua);
        lv_suggest_med = (ListView) findViewById(R.id.lv_suggest_med);
        pl_sugessme = (PercentLinearLayout) findViewById(R.id.pl_sugessme);
        pickers = new NumberPicker[]{(NumberPicker) findViewById(R.id.numberPicker_1),
                (NumberPicker) findViewById(R.id.numberPicker_2), (NumberPicker) findViewById(R.id.numberPicker_3)};
        findViewById(R.id.numberPicker_4).setVisibility(View.GONE);
        findViewById(R.id.numberPicker_5).setVisibility(View.GONE);
        for (int i = 0; i < amountValue.length; i++) {
            amountValue[i] = String.valueOf(i);
        }
        for (NumberPicker picker : pickers) {
            picker.setDisplayedValues(amountValue);
            picker.setMinValue(0);
            picker.setMaxValue(amountValue.length - 1);
            picker.setValue(0);
        }

        // 有classname是修改已有记录：取它的时间，按胰岛素类型回填剂量
        Intent intent = getIntent();
        // The launching intent must carry an "entity" extra; otherwise the null check on the next
        // line fails with an exception.
        entity = (TodoEntity) intent.getExtras().get("entity");
        if (entity.getClassname() != null) {
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
            period = Tools.getPeriodIntByEn(entity.getTime().getPeriod());
            if (entity.getValues() != null) {
                for (Type4TodoEntity value : entity.getValues()) {
                    for (int i = 0; i < TYPES.length; i++) {
                        if (TYPES[i].equals(value.getName())) {
                            // Looks the stored dose text up in amountValue to set the picker. A
                            // value whose name matches no TYPES entry leaves every picker
                            // untouched.
                            pickers[i].setValue(Tools.getIndexFromArray(amountValue, value.getValue()));
                        }
                    }
                }
            }
        } else {
            // A new record starts from DateUtil's edit time, with the period derived from that
            // time.
            time = DateUtil.getEditTime();
            period = Tools.getPeriodByLong(time);
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        tv_time.setText(Tools.$(c.get(Calendar.HOUR_OF_DAY)) + ":" + Tools.$(c.get(Calendar.MINUTE)));
        tv_period.setText(Tools.getPeroidStringCNByInt(period));
        tv_date.setText(Tools.$(c.get(Calendar.MONTH) + 1) + "月" + Tools.$(c.get(Calendar.DAY_OF_MONTH)) + "日");

        HomePageBiz.listPrescriptionsAndLastdayRecords(this, "InsulinActivity", suggestedUseAndYesterdayUse);
    }

    private void setListener() {
        LinearLayout ll_time = (LinearLayout) findViewById(R.id.ll_time_whole);
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(InsulinActivity.this, 3);
                dateTimePicKDialog.dateTimePicKDialog(null, null, null, tv_time, tv_period);
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TodoEntity> todoArray = new ArrayList<TodoEntity>();
                for (int i = 0; i < TYPES.length; i++) {
                    // A zero dose means that kind was not entered, so it produces no record.
                    if (pickers[i].getValue() == 0) {
                        continue;
                    }
                    TodoEntity todoEntity = new TodoEntity();
                    // Every produced item reuses the incoming entity's rec_id, so when editing,
                    // each saved kind carries the same record id.
                    todoEntity.setRec_id(entity.getRec_id());
                    todoEntity.setPatientID(TApplication.userInfo.getpUid());
                    todoEntity.setClassname("InsulinUsage");
                    todoEntity.setType("MEDICINE");
                    todoEntity.setTitle(Tools.getInsulinTypeByEn(TYPES[i]));
                    Time4TodoEntity time4TodoEntity = new Time4TodoEntity();
                    // Stamp and period come from the static fields at commit time, so time dialog
                    // changes made after onCreate are included.
                    time4TodoEntity.setStamp(new HourMinuteDate(time).toString());
                    time4TodoEntity.setPeriod(Tools.getPeroidByInt(period));
                    todoEntity.setTime(time4TodoEntity);
                    Type4TodoEntity value = new Type4TodoEntity();
                    // uid follows the TYPES position: 1 long, 2 intermediate, 3 short acting.
                    value.setUid((long) (i + 1));
                    value.setName(TYPES[i]);
                    value.setValue(amountValue[pickers[i].getValue()]);
                    value.setUnit("U");
                    ArrayList<Type4TodoEntity> values = new ArrayList<Type4TodoEntity>();
                    values.add(value);
                    todoEntity.setValues(values);
                    todoEntity.setChecked(true);
                    todoEntity.setEditable(true);
                    todoEntity.setCheckable(true);
                    todoArray.add(todoEntity);
                }
                // Long at 10, intermediate at 0 and short at 4 give two items. All three at 0 give
                // none, so only the prompt shows and nothing is saved.
                if (todoArray.size() == 0) {
                    Tools.showInfo(InsulinActivity.this, "请输入数据！");
                } else {
                    Tools.showProgressDialog(InsulinActivity.this, "正在保存……");
                    HomePageBiz.savePlanItems(InsulinActivity.this, "saveInsulin", todoArray);
                }
            }
        });
    }
}
