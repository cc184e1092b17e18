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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RebornInputActivity extends AppCompatActivity {

    private TextView tv_time, tv_period, tv_date;
    public TextView tv_hua;
    /**
     * Static and passed to HomePageBiz.listPrescriptionsAndLastdayRecords by initSugList; it is
     * shared by every instance of this screen.
     */
    public static SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse;
    public ListView lv_suggest_med;
    public PercentLinearLayout pl_sugessme;
    /**
     * rebornPicker1 to rebornPicker5 map to value uids 1 to 5, both when saving and when
     * prefilling.
     */
    private NumberPicker rebornPicker1, rebornPicker2, rebornPicker3, rebornPicker4, rebornPicker5;
    /**
     * Picker labels, where the picker value is the index. Indexes 0 to 10 show their own number
     * and index 11 shows blank, outside the pickers' range. Index 0 means nothing entered.
     */
    String[] amountValue = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupView must run before setListener, because it binds the pickers and loads entity,
        // which the commit handler uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reborn_input);
        setToolbar();
        setupView();
        setTimerPicker();
        setListener();
    }

    private void setListener() {
        TextView tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TodoEntity> todoArray = new ArrayList<TodoEntity>();

                for (int i = 0; i < 5; i++) {
                    TodoEntity entity = new TodoEntity();
                    // When editing, each new entity carries the record id of the entity being
                    // edited.
                    if (RebornInputActivity.this.entity.getRec_id() != null) entity.setRec_id(RebornInputActivity.this.entity.getRec_id());
                    entity.setPatientID(TApplication.userInfo.getpUid());
                    entity.setClassname("ChineseMedicineUsage");
                    entity.setType("MEDICINE");
                    Time4TodoEntity time = new Time4TodoEntity();
                    // Reads the static time and period set by setupView and initTime rather than
                    // the text views.
                    time.setStamp(new HourMinuteDate(RebornInputActivity.time).toString());
                    time.setPeriod(Tools.getPeroidByInt(period));
                    entity.setTime(time);
                    entity.setChecked(true);
                    entity.setEditable(true);
                    entity.setCheckable(true);
                    if (i == 0 && rebornPicker1.getValue() != 0) {
                        ArrayList<Type4TodoEntity> list = new ArrayList<Type4TodoEntity>();
                        Type4TodoEntity values = new Type4TodoEntity();
                        values.setUid(1L);
                        // The picker value is an index into amountValue, and for indexes 0 to 10
                        // the label equals the number, so index 3 stores "3".
                        values.setValue(amountValue[rebornPicker1.getValue()]);
                        values.setUnit("粒");
                        list.add(values);
                        entity.setValues(list);
                        todoArray.add(entity);
                    }
                    if (i == 1 && rebornPicker2.getValue() != 0) {
                        ArrayList<Type4TodoEntity> list = new ArrayList<Type4TodoEntity>();
                        Type4TodoEntity values = new Type4TodoEntity();
                        values.setUid(2L);
                        values.setValue(amountValue[rebornPicker2.getValue()]);
                        values.setUnit("粒");
                        list.add(values);
                        entity.setValues(list);
                        todoArray.add(entity);
                    }
                    if (i == 2 && rebornPicker3.getValue() != 0) {
                        ArrayList<Type4TodoEntity> list = new ArrayList<Type4TodoEntity>();
                        Type4TodoEntity values = new Type4TodoEntity();
                        values.setUid(3L);
                        values.setValue(amountValue[rebornPicker3.getValue()]);
                        values.setUnit("粒");
                        list.add(values);
                        entity.setValues(list);
                        todoArray.add(entity);
                    }
                    if (i == 3 && rebornPicker4.getValue() != 0) {
                        ArrayList<Type4TodoEntity> list = new ArrayList<Type4TodoEntity>();
                        Type4TodoEntity values = new Type4TodoEntity();
                        values.setUid(4L);
                        values.setValue(amountValue[rebornPicker4.getValue()]);
                        values.setUnit("粒");
                        list.add(values);
                        entity.setValues(list);
                        todoArray.add(entity);
                    }
                    if (i == 4 && rebornPicker5.getValue() != 0) {
                        ArrayList<Type4TodoEntity> list = new ArrayList<Type4TodoEntity>();
                        Type4TodoEntity values = new Type4TodoEntity();
                        values.setUid(5L);
                        values.setValue(amountValue[rebornPicker5.getValue()]);
                        values.setUnit("粒");
                        list.add(values);
                        entity.setValues(list);
                        todoArray.add(entity);
                    }
                }
                // With every picker at 0 nothing is saved and only a notice is shown; the list
                // built above is discarded.
                if (rebornPicker1.getValue() == 0 && rebornPicker2.getValue() == 0 && rebornPicker3.getValue() == 0 && rebornPicker4.getValue() == 0 && rebornPicker5.getValue() == 0) {
                    Tools.showInfo(RebornInputActivity.this,"请输入数据！" );
                } else {
                    HomePageBiz.savePlanItems(RebornInputActivity.this,"saveRebornCapsule",todoArray);
                    // The progress dialog is shown after the save request has been started.
                    Tools.showProgressDialog(RebornInputActivity.this,"正在保存……");
                }
            }
        });
    }

    private void setTimerPicker() {
        LinearLayout ll_time = (LinearLayout) findViewById(R.id.ll_time_whole);
        // Each click on the time row opens a new picker dialog and hands it tv_time and tv_period;
        // the other three arguments are null.
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(RebornInputActivity.this, 0);
                dateTimePicKDialog.dateTimePicKDialog(null, null, null,tv_time,tv_period);
            }
        });
    }

    private void setupView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_period = (TextView) findViewById(R.id.tv_period);
        lv_suggest_med = (ListView) findViewById(R.id.lv_suggest_med);
        tv_hua = (TextView) findViewById(R.id.tv_hua);
        tv_date = (TextView) findViewById(R.id.tv_date);
        pl_sugessme = (PercentLinearLayout) findViewById(R.id.pl_sugessme);
        rebornPicker1 = (NumberPicker) findViewById(R.id.numberPicker_1);
        rebornPicker2 = (NumberPicker) findViewById(R.id.numberPicker_2);
        rebornPicker3 = (NumberPicker) findViewById(R.id.numberPicker_3);
        rebornPicker4 = (NumberPicker) findViewById(R.id.numberPicker_4);
        rebornPicker5 = (NumberPicker) findViewById(R.id.numberPicker_5);

        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
        if (entity.getClassname() != null) {
            time=new HourMinuteDate(entity.getTime().getStamp()).getTime();
            period=Tools.getPeriodIntByEn(entity.getTime().getPeriod());
        }else {
            time= DateUtil.getEditTime();
            period = Tools.getPeriodByLong(time);
        }
        // These three read entity, time and period, so they must run after the assignments above.
        initTime();
        initSugList();
        setPicker();
    }

    private void setPicker() {
        // Labels are set before the range, and the range is tied to amountValue.length, so every
        // index has a label. The last label, a blank, is no amount and stays outside the range.
        rebornPicker1.setDisplayedValues(amountValue);
        rebornPicker1.setMinValue(0);
        rebornPicker1.setMaxValue(amountValue.length - 2);
        // Starts at index 0, the label "0", which the commit handler treats as no amount.
        rebornPicker1.setValue(0);

        rebornPicker2.setDisplayedValues(amountValue);
        rebornPicker2.setMinValue(0);
        rebornPicker2.setMaxValue(amountValue.length - 2);
        rebornPicker2.setValue(0);

        rebornPicker3.setDisplayedValues(amountValue);
        rebornPicker3.setMinValue(0);
        rebornPicker3.setMaxValue(amountValue.length - 2);
        rebornPicker3.setValue(0);

        rebornPicker4.setDisplayedValues(amountValue);
        rebornPicker4.setMinValue(0);
        rebornPicker4.setMaxValue(amountValue.length - 2);
        rebornPicker4.setValue(0);

        rebornPicker5.setDisplayedValues(amountValue);
        rebornPicker5.setMinValue(0);
        rebornPicker5.setMaxValue(amountValue.length - 2);
        rebornPicker5.setValue(0);
        // Prefilling runs only for an existing record. Each value's uid picks the picker, and
        // Tools.getIndexFromArray turns the stored string back into an index, so "3" selects index
        // 3. Every match first hides all five pickers, so only the picker of the last matching
        // value stays visible.
        if(entity.getClassname()!=null){
            ArrayList<Type4TodoEntity> valuesArray=entity.getValues();
            for (int i=0;i<valuesArray.size();i++){
                Type4TodoEntity values=valuesArray.get(i);
                if (values.getUid()==1){
                    rebornPicker1.setValue(Tools.getIndexFromArray(amountValue,values.getValue()));
                    setAllPickerInvisible();
                    rebornPicker1.setVisibility(View.VISIBLE);
                }
                if (values.getUid()==2){
                    rebornPicker2.setValue(Tools.getIndexFromArray(amountValue,values.getValue()));
                    setAllPickerInvisible();
                    rebornPicker2.setVisibility(View.VISIBLE);
                }
                if (values.getUid()==3){
                    rebornPicker3.setValue(Tools.getIndexFromArray(amountValue,values.getValue()));
                    setAllPickerInvisible();
                    rebornPicker3.setVisibility(View.VISIBLE);
                }
                if (values.getUid()==4){
                    rebornPicker4.setValue(Tools.getIndexFromArray(amountValue,values.getValue()));
                    setAllPickerInvisible();
                    rebornPicker4.setVisibility(View.VISIBLE);
                }
                if (values.getUid()==5){
                    rebornPicker5.setValue(Tools.getIndexFromArray(amountValue,values.getValue()));
                    setAllPickerInvisible();
                    rebornPicker5.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each hidden picker's space in the layout.
     */
    public void setAllPickerInvisible() {
        rebornPicker1.setVisibility(View.INVISIBLE);
        rebornPicker2.setVisibility(View.INVISIBLE);
        rebornPicker3.setVisibility(View.INVISIBLE);
        rebornPicker4.setVisibility(View.INVISIBLE);
        rebornPicker5.setVisibility(View.INVISIBLE);
    }

    private void initSugList() {
        HomePageBiz.listPrescriptionsAndLastdayRecords(RebornInputActivity.this, "RebornInputActivity", suggestedUseAndYesterdayUse);
    }

    /**
     * Static, so they can be read as RebornInputActivity.time and RebornInputActivity.period, as
     * the commit handler does. time is in epoch milliseconds, since initTime passes it to Date and
     * Calendar.
     */
    static public long time;
    static public int period;
    private void initTime() {
        // For a new record the time is read again from DateUtil.getEditTime and the period is
        // recomputed from its hour of day; an existing record keeps what setupView parsed.
        if (entity.getClassname() == null) time=DateUtil.getEditTime();
        Date date = new Date(time);
        // Formats the time as 24-hour HH:mm, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        tv_time.setText(sdf.format(date));

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (entity.getClassname() == null) period = Tools.getPeriodByHour(c.get(Calendar.HOUR_OF_DAY));
        tv_period.setText(Tools.getPeroidStringCNByInt(period));
        // Calendar.MONTH counts from 0, so 1 is added; a time in March gives month 3.
        tv_date.setText(Tools.$(1 + c.get(Calendar.MONTH)) + "月" + Tools.$(c.get(Calendar.DATE)) + "日");
    }

    /**
     * Sets the title, makes the left item close the screen and hides the right item.
     */
    private void setToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("瑞博胶囊");
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
    }
    /**
     * The record passed in by the launching Intent; set in setupView and read by initTime,
     * setPicker and the commit handler.
     */
    TodoEntity entity;
}
