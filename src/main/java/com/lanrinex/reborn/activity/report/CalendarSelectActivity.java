/*
 * Lets the user pick a single day for a new health report and passes that day on to
 * ReportInputActivity. Today gets a green background circle, and days that already have a report
 * get an orange one. onCreate installs the theme and the DPCManager decoration lists before the
 * layout is inflated. onStart then looks up the views and wires their listeners. onResume puts the
 * report days back, and onPause clears DPCManager's static caches. Dates are handled as
 * "year-month-day" strings without zero padding, so that today's key, the report days, the title
 * and selectDate can all be split and compared in one way.
 */
package com.lanrinex.reborn.activity.report;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReport;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarSelectActivity extends AppCompatActivity {
    private DatePicker picker;
    private ImageView iv_back;
    private TextView tv_left, tv_title, tv_right, tv_calendar_commit;
    /**
     * Set to the current moment in onCreate. It supplies today's decoration, the month the picker
     * first shows and the default selection.
     */
    Calendar calendar;
    Date myDate;
    /**
     * Days that already have a report, in unpadded form. The duplicate check on commit uses this
     * list.
     */
    private List<String> tmpTR;
    private HealthReport healthReport;
    /**
     * The day that commit will use. It changes only when a day is picked, not when the month or
     * year is paged.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DPTManager manager = DPTManager.getInstance();
        // Runs before setContentView, so the theme is installed before the layout's DatePicker
        // exists.
        manager.initCalendar(new MyDPTheme());

        healthReport = (HealthReport) getIntent().getSerializableExtra("healthReport");

        calendar = Calendar.getInstance(Locale.CHINA);
        myDate = new Date();
        calendar.setTime(myDate);
//        给定日期设定背景颜色
        List<String> tmp = new ArrayList<String>();
        // Calendar.MONTH is 0-based, so a raw value of 2 is written as month 3. No zero padding is
        // added.
        tmp.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        DPCManager.getInstance().setDecorBG(tmp);

//        添加日期
        tmpTR = new ArrayList<>();
        // Without the "healthReport" extra, no report days are marked and tmpTR stays empty, so
        // the duplicate check can never match.
        if (healthReport != null) {
            List<HealthReportEntity> healthReportlist = healthReport.getResult().getValue().getHealthReport();
            LogUtil.i("=========healthReportlist===========", healthReportlist);
            for (int i = 0; i < healthReportlist.size(); i++) {
                // Keeps the part before the first space, which drops the time, and turns every
                // "-0" into "-". For example, "yyyy-03-07 hh:mm" becomes "yyyy-3-7", matching the
                // form built for today.
                tmpTR.add(healthReportlist.get(i).getDate().split(" ")[0].replace("-0", "-"));
            }
            DPCManager.getInstance().setDecorTR(tmpTR);
        }

        setContentView(R.layout.activity_calendar_select);

    }

    @Override
    protected void onStart() {
        super.onStart();
        setView();
        setClick();
    }

    private void setClick() {

        // drawDecorBG paints days registered through setDecorBG (today) in translucent green.
        // drawDecorTR paints days registered through setDecorTR (report days) in orange. Each
        // circle's diameter equals the cell width.
        picker.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(0xAA81D784);
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, paint);
            }

            @Override
            public void drawDecorTR(Canvas canvas, Rect rect, Paint paint) {
                paint.setColor(0xFFFA9A53);
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
            }
        });

        // Opens the picker on the current month, converted to the 1-based month it is given here.
        picker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        picker.setFestivalDisplay(false);
        picker.setMode(DPMode.SINGLE);
        // SINGLE mode delivers one picked day at a time, and that day becomes both the title and
        // the commit value.
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tv_title.setText(date);
                selectDate = date;
            }
        });

        // Both handlers split the current title on "-" and replace one field, so they depend on
        // the title always holding three "-"-separated parts, as set at onStart or by a pick.
        picker.setOnMonthOrYearChang(new DatePicker.OnMonthOrYearChang() {
            @Override
            public void monthChang(int month) {
                String[] da = ("" + tv_title.getText()).split("-");
                String title = da[0] + "-" + month + "-" + da[2];
                tv_title.setText(title);
            }

            @Override
            public void yearChang(int year) {
                String[] da = ("" + tv_title.getText()).split("-");
                String title = year + "-" + da[1] + "-" + da[2];
                tv_title.setText(title);
            }
        });

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_left.setText("");
        tv_title.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        // Defaults the selection to today, so committing without picking a day submits today.
        selectDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        tv_right.setText("日 历");
        tv_calendar_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] split = selectDate.split("-");
                Calendar calendar = Calendar.getInstance();
                // The month is turned back to 0-based. The time of day stays at the moment
                // getInstance ran, so today is not later than the currentTimeMillis read just
                // after it and passes, while any later day is rejected.
                calendar.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1, Integer.parseInt(split[2]));
                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                    Toast.makeText(CalendarSelectActivity.this,"请选择今日及其之前的日期",Toast.LENGTH_SHORT).show();
                } else if (tmpTR.contains(selectDate)) {
                    Toast.makeText(CalendarSelectActivity.this,"您已经添加过该日期",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CalendarSelectActivity.this, ReportInputActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("selectDate", selectDate);
                    intent.putExtras(bundle);
                    // Clears the marks before the screen closes and the input screen starts with
                    // the chosen date under "selectDate".
                    tmpTR.clear();
                    finish();
                    startActivity(intent);
                }

            }
        });
    }

    private void setView() {
        picker = (DatePicker) findViewById(R.id.main_dp);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_calendar_commit = (TextView) findViewById(R.id.tv_calendar_commit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause empties DPCManager's caches, so the report days are registered again each time
        // the screen returns to the foreground.
        if (healthReport != null) {
            DPCManager.getInstance().setDecorTR(tmpTR);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These DPCManager caches are static and outlive this activity, so they are emptied
        // whenever the screen leaves the foreground.
        DPCManager.DECOR_CACHE_TR.clear();
        DPCManager.DATE_CACHE.clear();
    }

    /**
     * Colours are ARGB ints. The high byte is alpha, so 0xAA values are partly transparent and
     * 0xFF values are opaque.
     */
    public class MyDPTheme extends DPTheme {

        //Day Pick Circle Background
        @Override
        public int colorBGCircle() {
            return 0xAA42C346;
        }

        //Date Picker BackGround
        @Override
        public int colorBG() {
            return 0xFFFFFFFF;
        }

        //Title background and weeks' for background color
        @Override
        public int colorTitleBG() {
            return 0xFFF1F1F1;
        }

        @Override
        public int colorF() {
            return 0xFF941420;
        }

        //Title font color
        @Override
        public int colorTitle() {
            return 0xFF696969;
        }

        @Override
        public int colorWeekend() {
            return 0xFFB1B1B1;
        }

        @Override
        public int colorHoliday() {
            // An alpha of 00 makes the holiday colour fully transparent.
            return 0x00941420;
        }

        @Override
        public int colorToday() {
            return 0xFF169414;
        }

        @Override
        public int colorG() {
            return 0xFFB0B0B0;
        }
    }
}
