/*
 * Guided-input screen that sets a patient's birthday from a DatePicker. It reads patient, mRecord
 * and type from the launching intent and shows the age derived from the picked date. It stores
 * that date on the patient, then forwards all three extras to BTChooseActivity. Type 1 selects the
 * blue male styling and type 2 the red female styling.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 出生日期选择界面
 */
public class AgeChooseActivity extends AppBaseActivity {

    DatePicker dp;
    TextView age_value;
    Patient patient;
    MedicalRecord mRecord;
    /**
     * Defaults to now until setupView sets it to the picker's initial date. The picker listener
     * fires only on user changes.
     */
    private Date date = new Date(System.currentTimeMillis());
    private int type;
    private TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_age_choose);
        // setupView must run first: it assigns tv_next and patient, which setupListener and the
        // date listener use.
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
                // Passes on the patient with its birthday, along with mRecord and type unchanged.
                // The back button only finishes and forwards nothing.
                Intent intent = new Intent(AgeChooseActivity.this, BTChooseActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                startActivity(intent);
            }
        });
    }


    private void setupView() {
        dp = (DatePicker) findViewById(R.id.datepicker);
        age_value = (TextView) findViewById(R.id.age_value);
        // Registered before patient is read from the extras below. The listener dereferences
        // patient, so it depends on firing only after setupView has returned.
        dp.init(1970, 0, 1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // monthOfYear is zero-based, so 1 is added. For example, year Y, index 0, day
                    // 5 gives "Y-1-5", which the yyyy-MM-dd pattern still parses because
                    // SimpleDateFormat ignores the letter count when separators divide the fields.
                    String day = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    date = sdf.parse(day);
                    long time = date.getTime();
                    patient.setBirthday(new java.sql.Date(time));
                    long dif = System.currentTimeMillis() - time;
                    // Divides by a 365-day year of 31,536,000,000 ms and truncates, ignoring leap
                    // days. A difference of 40,000,000,000 ms gives age 1.
                    int age = (int) (dif / (365 * 24 * 3600 * 1000L));
                    // A birthday picked more than a year in the future gives a negative age, which
                    // is clamped to 0 here.
                    if (age < 0) {
                        age = 0;
                    }
                    age_value.setText(age + "岁");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        ImageView man_iv = (ImageView) findViewById(R.id.man_iv);
        TextView age_value = (TextView) findViewById(R.id.age_value);
        tv_next = (TextView) findViewById(R.id.tv_next);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        patient = (Patient) extras.getSerializable("patient");
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time-of-day fields, so the initial date is local midnight, the same
        // as what sdf.parse produces in the listener.
        c.clear();
        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
        date = c.getTime();
        patient.setBirthday(new java.sql.Date(date.getTime()));
        // Same age formula as the listener, applied to the picker's initial date.
        int initAge = (int) ((System.currentTimeMillis() - date.getTime()) / (365 * 24 * 3600 * 1000L));
        age_value.setText(Math.max(initAge, 0) + "岁");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        // A missing type defaults to 1. Values other than 1 and 2 keep the layout's own icon and
        // colors.
        type = extras.getInt("type", 1);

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

}
