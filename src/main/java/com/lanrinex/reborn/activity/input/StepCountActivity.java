package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.ui.CircleProgressBar;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;

//计步器
public class StepCountActivity extends AppBaseActivity {

    private TextView tv_left, tv_title, tv_use_date, tv_step_input_commit;
    private EditText et_set_progress;
    private CircleProgressBar cp_step_progress;
    private TodoEntity entity;
    boolean flag = false;
    /**
     * Selected day in milliseconds, set in onStart and used for the date label and the commit
     * stamp; static, so shared by all instances.
     */
    public static long time;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_step_count);
        setView();
        setOnclick();
        init();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs every time the activity becomes visible, so entity, flag and time are re-read from the
     * intent each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
        if (entity.getClassname() != null) {
            flag = true;
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
        } else {
            time = DateUtil.getEditTime();
        }
        intTime();
    }

    private void intTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Months below 10 get a leading zero, e.g. March gives "03月5日"; the day is never padded.
        if ((c.get(Calendar.MONTH) + 1) < 10) {
            tv_use_date.setText("0" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
        } else {
            tv_use_date.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
        }
        // Requires the entity to have at least one value. A stored "0" counts as no entry and
        // leaves the field empty.
        if (entity.getValues().get(0).getValue() != null) {
            if ("0".equals(entity.getValues().get(0).getValue())) {
                et_set_progress.setText(null);
            } else {
                et_set_progress.setText(entity.getValues().get(0).getValue());
            }
        }
    }

    private void setOnclick() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //底下布局的进度条，为拟定的最高步数
        cp_step_progress.setMaxNum(20000);

        //改变步数时，对应的底下布局的进度视图
        et_set_progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stepStr = s.toString();
                // Keeps the cursor at the end after the text changes.
                et_set_progress.setSelection(et_set_progress.getText().length());
                if (stepStr != null && !"".equals(stepStr)) {
                    // Longer input is cut to five characters. setText fires this listener again
                    // with the short text, which then updates the bar; e.g. "123456" becomes
                    // "12345" and shows 12345.
                    if (stepStr.length() > 5) {
                        stepStr = stepStr.substring(0, 5);
                        et_set_progress.setText(stepStr);
                    } else {
                        cp_step_progress.setProgress(Float.parseFloat(stepStr));

                    }
                } else {
                    // Empty input resets the bar to zero.
                    cp_step_progress.setProgress(0);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //提交按钮
        tv_step_input_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stepNum = et_set_progress.getText().toString();
                if (stepNum != null && !"".equals(stepNum)) {
                    Tools.showProgressDialog(StepCountActivity.this, "正在提交数据");
                    ArrayList<TodoEntity> list1 = new ArrayList<TodoEntity>();
                    TodoEntity todoEntity1 = new TodoEntity();
                    todoEntity1.setPatientID(TApplication.userInfo.getpUid());
                    todoEntity1.setClassname("Exercise");
                    todoEntity1.setType("EXERCISE");
                    todoEntity1.setTitle("运动达到10000步");
                    // New items default to checked and checkable; editing may override both below.
                    todoEntity1.setChecked(true);
                    todoEntity1.setCheckable(true);
                    ArrayList<Type4TodoEntity> values = new ArrayList<Type4TodoEntity>();
                    todoEntity1.setValues(values);

                    Type4TodoEntity type = new Type4TodoEntity();
                    // Parsing and re-printing drops leading zeros, e.g. "00500" is stored as
                    // "500".
                    type.setValue("" + Integer.parseInt(stepNum));

                    todoEntity1.getValues().add(type);

                    Time4TodoEntity time1 = new Time4TodoEntity();
                    todoEntity1.setTime(time1);
                    todoEntity1.getTime().setStamp(new HourMinuteDate(time).toString());
                    todoEntity1.getTime().setPeriod("全天");
                    // When editing, the stored checked, checkable, editable and rec_id values
                    // replace the defaults.
                    if (flag) {
                        todoEntity1.setCheckable(entity.getCheckable());
                        todoEntity1.setChecked(entity.getChecked());
                        todoEntity1.setEditable(entity.getEditable());
                        todoEntity1.setRec_id(entity.getRec_id());
                    }
                    // Applied after the copy, so 10000 or more is always checked; e.g. 9999 keeps
                    // the default true for a new item or the stored value when editing.
                    if (Integer.parseInt(stepNum) >= 10000) {
                        todoEntity1.setChecked(true);
                    }

                    list1.add(todoEntity1);
                    HomePageBiz.savePlanItems(StepCountActivity.this, "StepCountActivity", list1);
                } else {
                    // Empty input submits nothing and shows a prompt instead.
                    Toast.makeText(StepCountActivity.this, "请输入步数", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void init() {
        tv_title.setText("计步器");
    }

    private void setView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_use_date = (TextView) findViewById(R.id.tv_use_date);
        et_set_progress = (EditText) findViewById(R.id.et_set_progress);
        cp_step_progress = (CircleProgressBar) findViewById(R.id.cp_step_progress);
        tv_step_input_commit = (TextView) findViewById(R.id.tv_step_input_commit);
    }
}
