/*
 * Shows the table screen by placing a ChartFragment in the layout's fragment container. It sets up
 * a title bar that reads "表格", whose left "返回" button closes the screen and whose right button is
 * hidden. All of this is done once, from initViews, right after the layout is set.
 */
package com.lanrinex.reborn.activity.showData;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

// 数据头-图表
public class ChartActivity extends AppBaseActivity {

    /**
     * Left empty: this screen keeps no fields of its own to prepare.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chart);
        // The layout is view.chart.ChartActivity's too: this screen's views are the second child of its switcher, and
        // that screen's title bar is not this one's.
        ((ViewSwitcher) findViewById(R.id.vs_old_client)).showNext();
        findViewById(R.id.tittle).setVisibility(View.GONE);
        // Must run after setContentView and the switcher flip, since it looks up views that only
        // exist once the layout is inflated.
        setupView();
    }

    @Override
    protected void loadData() {

    }

    private void setupView() {
        ChartFragment chartFragment = new ChartFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only while the container is empty, so a recreated activity whose
        // fragment manager has restored the earlier fragment does not stack a second
        // ChartFragment; the new instance built above is then simply discarded.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, chartFragment);
            transaction.show(chartFragment);
            transaction.commit();
        }

        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setText("返回");
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartActivity.this.finish();
            }
        });

        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        // Only the left title-bar button is used here.
        tv_right.setVisibility(View.GONE);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("表格");
    }
}
