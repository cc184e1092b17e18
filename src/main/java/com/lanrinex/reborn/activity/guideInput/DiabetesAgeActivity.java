/*
 * Lets the user pick the date diabetes was diagnosed and turns it into years up to now, with one
 * decimal. That value is stored in the MedicalRecord received from the previous screen. Patient,
 * record and type are then passed on to AllergyChooseActivity. initViews sets the layout, then
 * setupView reads the extras, finds tv_next and wires the date picker; setupListener has to run
 * afterwards because it uses tv_next.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

import java.util.Calendar;

/**
 * 糖尿病病程选择界面：选确诊日期，算出到今天的年数（一位小数）
 */
public class DiabetesAgeActivity extends AppBaseActivity {

    Patient patient;
    MedicalRecord mRecord;
    private int type;
    private TextView tv_next;
    private TextView age_value;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_age_choose);
        setupView();
        setupListener();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    private void setupListener() {
        ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiabetesAgeActivity.this, AllergyChooseActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                startActivity(intent);
            }
        });
    }

    private void setupView() {
        DatePicker dp = (DatePicker) findViewById(R.id.datepicker);
        age_value = (TextView) findViewById(R.id.age_value);
        ImageView man_iv = (ImageView) findViewById(R.id.man_iv);
        tv_next = (TextView) findViewById(R.id.tv_next);
        Bundle extras = getIntent().getExtras();
        // The extras must carry patient and mRecord. setYears writes into mRecord, so these reads
        // have to come before its first call below.
        patient = (Patient) extras.getSerializable("patient");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        // type defaults to 1. Only 1 and 2 change the icon and colours below; any other value
        // keeps the layout's own look.
        type = extras.getInt("type", 1);

        // 默认今天确诊，病程0年
        Calendar today = Calendar.getInstance();
        setYears(today.getTimeInMillis());
        // Capping the picker at today keeps later dates unselectable, and setYears also clamps a
        // negative difference to 0.
        dp.setMaxDate(today.getTimeInMillis());
        dp.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        // c.set keeps the current time of day, so picking today gives a difference
                        // of about zero and shows 0.0年.
                        c.set(year, monthOfYear, dayOfMonth);
                        setYears(c.getTimeInMillis());
                    }
                });

        if (type == 1) {
            man_iv.setImageResource(R.drawable.man_icon);
            age_value.setTextColor(Color.parseColor("#4A9CE2"));
            tv_next.setBackgroundResource(R.drawable.user_blue_btn);
        } else if (type == 2) {
            man_iv.setImageResource(R.drawable.woman_icon);
            age_value.setTextColor(Color.parseColor("#F03A58"));
            tv_next.setBackgroundResource(R.drawable.user_red_btn);
        }
    }

    private void setYears(long start) {
        long dif = Math.max(0, System.currentTimeMillis() - start);
        // Rounds to one decimal on a 365-day year. A diagnosis 547 days ago gives 547/365 ≈
        // 1.4986, times 10 ≈ 14.99, which rounds to 15 and shows as 1.5. The 1000L makes the
        // divisor a long; 365*24*3600 alone still fits in an int.
        double years = Math.round(dif * 10.0 / (365 * 24 * 3600 * 1000L)) / 10.0;
        // The record carries this value onward in the intent that the next button builds.
        mRecord.setDiabetesYears(years);
        age_value.setText(years + "年");
    }
}
