package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加血压
 *
 */
public class BloodPreInputActivity extends AppBaseActivity {

    private LinearLayout ll_time;
    private TextView tv_commit;
    private TextView tv_time;
    private TextView tv_date;
    /**
     * Reading time in milliseconds; it is static, so every instance and other classes share it,
     * and setupView assigns it before initTime formats it.
     */
    public static long time;

    private NumberPicker numberPicker_1;
    private NumberPicker numberPicker_2;
    private NumberPicker numberPicker_3;
    /**
     * Choices for the first picker; the picker's value is an index into this array, so index 0
     * stands for "0" and index 3 for "60".
     */
    String[] value1 = new String[]{"0", "40", "50", "60", "65", "70", "75", "80", "85", "90", "100", "110", "120", "130", "140", "150", "160", "170", "180", "190", "200",};
    /**
     * Choices for the second picker; index 3 gives "80".
     */
    String[] value2 = new String[]{"0", "60", "70", "80", "90", "95", "100", "105", "110", "115", "120", "125", "130", "135", "140", "150", "160", "170", "180", "190", "200",};
    /**
     * Choices for the third picker, saved with the "/分" unit; index 3 gives "50".
     */
    String[] value3 = new String[]{"0", "30", "40", "50", "60", "65", "70", "75", "80", "85", "90", "95", "100", "110", "120", "130", "140", "150", "160", "170", "180", "190", "200",};

    /**
     * Entity taken from the launching Intent; commit fills its fields and saves it as the only
     * item of a list.
     */
    TodoEntity entity;

    /**
     * 由子类重载此方法，做一些变量的初始化
     */
    @Override
    protected void initVariables() {

    }

    /**
     * 由子类重载此方法设置Content键入布局文件
     *
     * @param savedInstanceState if the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blood_pre_input);
        // The layout is health.BloodPreInputActivity's too: this screen's views are the second children of its switchers.
        ((ViewSwitcher) findViewById(R.id.vs_old_client)).showNext();
        ((ViewSwitcher) findViewById(R.id.vs_old_client_bottom)).showNext();
        // setupView must run before setupListener, because the listeners go on views that
        // setupView looks up.
        setToolbar();
        setupView();
        setupListener();
    }

    /**
     * 由子类重载此方法实现数据的初始化加载
     */
    @Override
    protected void loadData() {

    }

    private void setupListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is filled in before the empty-input check below, so a refused commit
                // still leaves its fields changed.
                ArrayList<TodoEntity> todoArray = new ArrayList<>();
                if (entity.getRec_id() != null) {
                    entity.setRec_id(entity.getRec_id());
                }
                entity.setPatientID(TApplication.userInfo.getpUid());
                entity.setClassname("Vitals.pressure");
                entity.setType("BLOOD_PRESSURE");
                Time4TodoEntity time1 = new Time4TodoEntity();
                // The stamp string is built from the static time with HourMinuteDate, the same
                // class setupView uses to read an existing stamp back into milliseconds.
                time1.setStamp(new HourMinuteDate(time).toString());
                entity.setTime(time1);
                entity.setChecked(true);
                entity.setEditable(true);
                entity.setCheckable(true);
                ArrayList<Type4TodoEntity> list = new ArrayList<>();
                Type4TodoEntity values = new Type4TodoEntity();
                // Each value is the string shown at the picker's index, not the index itself:
                // indices 12, 10 and 9 store "120" mmHg, "120" mmHg and "85" /分, in the positions
                // setPicker later reads back.
                values.setValue(value1[numberPicker_1.getValue()]);
                values.setUnit("mmHg");
                list.add(values);
                Type4TodoEntity values1 = new Type4TodoEntity();
                values1.setValue(value2[numberPicker_2.getValue()]);
                values1.setUnit("mmHg");
                list.add(values1);
                Type4TodoEntity values2 = new Type4TodoEntity();
                values2.setValue(value3[numberPicker_3.getValue()]);
                values2.setUnit("/分");
                list.add(values2);
                entity.setValues(list);
                todoArray.add(entity);

                // Saving is refused only when all three pickers sit at index 0; if any one is set,
                // the others are sent as "0".
                if (numberPicker_1.getValue() == 0 && numberPicker_2.getValue() == 0 && numberPicker_3.getValue() == 0) {
                    Tools.showInfo(BloodPreInputActivity.this, "请输入数据！");
                } else {
                    HomePageBiz.savePlanItems(BloodPreInputActivity.this, "saveBloodPre", todoArray);
                    Tools.showProgressDialog(BloodPreInputActivity.this, "正在保存……");
                }
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(BloodPreInputActivity.this, 5);
                // Only tv_time is handed to the dialog here; tv_date and the static time are not
                // passed.
                dateTimePicKDialog.dateTimePicKDialog(null, null, null, tv_time, null);
            }
        });
    }

    /**
     * Sends MainActivity.score and the list as the two params of a "savePlanItems" request. A
     * parsed result code of -1 counts as success: it sets MainActivity.needToRefresh and closes
     * this screen. Code -118, or any other code, keeps the screen open and shows a failure
     * message.
     */
    private void savePlanItemsBiz(ArrayList<TodoEntity> todoArray) {
        List<Object> params = new ArrayList<>(2);
        params.add(MainActivity.score);
        params.add(todoArray);

        AppBaseActivity.AbstractRequestCallback callback = new AppBaseActivity.AbstractRequestCallback() {
            @Override
            public void onSuccess(String str) {
                int resultcode = ResultParser.getResultCodeFromOlder(str);
                if (resultcode == -1) {
                    MainActivity.needToRefresh = true;
                    BloodPreInputActivity.this.finish();
                    Tools.showInfo(TApplication.instance, "保存成功");
                    Tools.closeProgressDialog();
                } else if (resultcode == -118) {
                    Tools.showInfo(TApplication.instance, "保存失败：此时间段已使用过该药！");
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "保存失败");
                    Tools.closeProgressDialog();
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this, "savePlanItems", params, callback);
    }


    private void setupView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        numberPicker_1 = (NumberPicker) findViewById(R.id.numberPicker_1);
        numberPicker_2 = (NumberPicker) findViewById(R.id.numberPicker_2);
        numberPicker_3 = (NumberPicker) findViewById(R.id.numberPicker_3);

        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
        // Commit always sets classname, so a non-null one marks an entity saved before: its stored
        // stamp gives the time, and otherwise DateUtil.getEditTime() supplies it.
        if (entity.getClassname() != null) {
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
        } else {
            time = DateUtil.getEditTime();
        }

        initTime();
        setPicker();
    }

    /**
     * All pickers start at index 0. An entity with a classname then has its values mapped back to
     * indices by position, first, second and third, matching the order commit writes them in.
     * Values past the third are ignored.
     */
    private void setPicker() {
        numberPicker_1.setDisplayedValues(value1);
        numberPicker_1.setMinValue(0);
        numberPicker_1.setMaxValue(value1.length - 1);
        numberPicker_1.setValue(0);
        numberPicker_2.setDisplayedValues(value2);
        numberPicker_2.setMinValue(0);
        numberPicker_2.setMaxValue(value2.length - 1);
        numberPicker_2.setValue(0);
        numberPicker_3.setDisplayedValues(value3);
        numberPicker_3.setMinValue(0);
        numberPicker_3.setMaxValue(value3.length - 1);
        numberPicker_3.setValue(0);

        if (entity.getClassname() != null) {
            ArrayList<Type4TodoEntity> valuesArray = entity.getValues();
            for (int i = 0; i < valuesArray.size(); i++) {
                Type4TodoEntity values = valuesArray.get(i);
                if (i == 0) {
                    numberPicker_1.setValue(Tools.getIndexFromArray(value1, values.getValue()));
                }
                if (i == 1) {
                    numberPicker_2.setValue(Tools.getIndexFromArray(value2, values.getValue()));
                }
                if (i == 2) {
                    numberPicker_3.setValue(Tools.getIndexFromArray(value3, values.getValue()));
                }
            }
        }
    }


    /**
     * Calendar.MONTH counts from zero, hence the +1, so a time in March (MONTH 2) shows month 3
     * before "月".
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        tv_time.setText(Tools.$(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + Tools.$(calendar.get(Calendar.MINUTE)));
        tv_date.setText(Tools.$(calendar.get(Calendar.MONTH) + 1) + "月" + Tools.$(calendar.get(Calendar.DAY_OF_MONTH)) + "日");
    }

    /**
     * The right-hand toolbar item is hidden, and the left one closes the screen without saving.
     */
    private void setToolbar() {
        ((TextView) findViewById(R.id.tv_title)).setText("心跳血压");
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);
    }
}
