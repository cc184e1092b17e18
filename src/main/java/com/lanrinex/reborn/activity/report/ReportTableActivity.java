/*
 * Shows a health report as one of two tables, blood or urinalysis, picked with two tab buttons.
 * onCreate reads the report from the intent, finds the views, and wires the tabs and the title
 * bar. It then either keeps a restored tab fragment or opens the blood tab by simulating a tap.
 * Each tab tap builds a new fragment carrying the same report under the key healthReport and swaps
 * it into one container, so only one table shows at a time.
 */
package com.lanrinex.reborn.activity.report;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReport;

public class ReportTableActivity extends AppCompatActivity{


    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView iv_back;
    private Button btn_report_blood;
    private Button btn_report_Urinalsis;
    /**
     * This is the framework fragment manager, which matches the android.app.Fragment tabs it
     * swaps.
     */
    private FragmentManager fm;
    HealthReport healthReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_table);
        // The same object is handed to every tab fragment that is created.
        healthReport = (HealthReport)getIntent().getSerializableExtra("healthReport");
        fm = this.getFragmentManager();
        // setView must come first, because setClick uses the buttons and title views it finds.
        setView();
        setClick();
        // Must follow setClick so the blood listener exists. A tab fragment restored after
        // recreation is kept and only its tab is marked; otherwise the blood table is shown.
        Fragment shown = fm.findFragmentById(R.id.report_table_test);
        if (shown instanceof ReportTableUrinalysisFragment) {
            markTab(btn_report_Urinalsis, btn_report_blood);
        } else if (shown instanceof ReportTableBloodFragment) {
            markTab(btn_report_blood, btn_report_Urinalsis);
        } else {
            btn_report_blood.performClick();
        }
    }

    /** The selected tab becomes white with green text, and the other tab is inverted. */
    private static void markTab(Button selected, Button other) {
        selected.setBackgroundColor(Color.WHITE);
        selected.setTextColor(0XFF3FC34B);
        other.setBackgroundColor(0XFF3FC34B);
        other.setTextColor(Color.WHITE);
    }

    private void setClick() {
        // Every tap creates a fresh fragment and marks its tab.
        btn_report_blood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markTab(btn_report_blood, btn_report_Urinalsis);

                FragmentTransaction ft = fm.beginTransaction();        //创建FragmentTransaction类对象
                ReportTableBloodFragment reportBloodFragment = new ReportTableBloodFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthReport",healthReport);
                reportBloodFragment.setArguments(bundle);
                // replace removes whatever fragment sits in the container, so switching tabs
                // discards the previous table.
                ft.replace(R.id.report_table_test, reportBloodFragment);
                // commit only schedules the change, and the fragment is attached on a later pass
                // of the main thread.
                ft.commit();
            }
        });

        btn_report_Urinalsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markTab(btn_report_Urinalsis, btn_report_blood);

                FragmentTransaction ft = fm.beginTransaction();        //创建FragmentTransaction类对象
                ReportTableUrinalysisFragment reportUrinalysisFragment = new ReportTableUrinalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthReport",healthReport);
                reportUrinalysisFragment.setArguments(bundle);
                ft.replace(R.id.report_table_test, reportUrinalysisFragment);
                ft.commit();
            }
        });


        // The shared title bar shows only a back icon that closes this screen; the left text is
        // hidden and the right text is cleared.
        tv_title.setText("体检表格");
        tv_left.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setText("");

    }

    private void setView() {
        btn_report_blood = (Button) findViewById(R.id.btn_report_blood);
        btn_report_Urinalsis = (Button) findViewById(R.id.btn_report_Urinalsis);

        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);
    }
}
