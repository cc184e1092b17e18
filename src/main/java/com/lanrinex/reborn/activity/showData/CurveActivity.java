/*
 * Shows the curve screen by placing a CurveFragment in the layout's fragment container. It sets up
 * a title bar that reads "曲线", whose left "返回" button closes the screen and whose right button is
 * hidden. All of this happens in initViews, right after the layout is set.
 */
package com.lanrinex.reborn.activity.showData;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

// 数据头-曲线
public class CurveActivity extends AppBaseActivity {

    /**
     * Left empty: this screen keeps no fields of its own to prepare.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_curve);
        setupView();
    }

    @Override
    protected void loadData() {

    }

    private void setupView() {
        CurveFragment curveFragment = new CurveFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Adds the fragment only when the container holds none, so a restored activity keeps its
        // existing CurveFragment instead of getting a second one on top.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, curveFragment);
            transaction.show(curveFragment);
            transaction.commit();
        }

        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setText("返回");
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurveActivity.this.finish();
            }
        });

        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("曲线");
    }
}
