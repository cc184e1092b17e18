package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 点击首页的“ +”后页面
 *
 */
public class AddInputActivity extends AppCompatActivity {

    /**
     * Found in onCreate before the try block, so setToolBar can use it.
     */
    private Toolbar addtoolbar;
    /**
     * Tappable rows, one per entry type; setupView fills each one and setClick gives it a
     * listener.
     */
    private PercentRelativeLayout pr_insulin;
    private PercentRelativeLayout pr_wm;
    private PercentRelativeLayout pr_reborn;
    private PercentRelativeLayout pr_weight;
    private PercentRelativeLayout pr_blood_pre;
    private PercentRelativeLayout pr_herb;
    private PercentRelativeLayout pr_special_food;
    private PercentRelativeLayout pr_step_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_input);
        addtoolbar = (Toolbar) findViewById(R.id.addtoolbar);
        // An exception from any of the three setup steps goes to ExceptionUtil.handleException
        // instead of leaving onCreate, so a failure partway through can leave later rows without
        // listeners.
        try {
            setToolBar();
            setupView();
            setClick();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

    }

    private void setToolBar() {
        setSupportActionBar(addtoolbar);
        addtoolbar.setTitle("添加");
        addtoolbar.setSubtitle("");
        addtoolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(addtoolbar);
        addtoolbar.setNavigationIcon(R.drawable.navbar_back);
        // The back arrow only finishes this screen, returning to whatever launched it.
        addtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setupView() {
        pr_insulin = (PercentRelativeLayout) findViewById(R.id.pr_insulin);
        pr_wm = (PercentRelativeLayout) findViewById(R.id.pr_wm);
        pr_reborn = (PercentRelativeLayout) findViewById(R.id.pr_reborn);
        pr_weight = (PercentRelativeLayout) findViewById(R.id.pr_weight);
        pr_blood_pre = (PercentRelativeLayout) findViewById(R.id.pr_blood_pre);
        pr_herb = (PercentRelativeLayout) findViewById(R.id.pr_herb);
        pr_special_food = (PercentRelativeLayout) findViewById(R.id.pr_special_food);
        pr_step_count = (PercentRelativeLayout) findViewById(R.id.pr_step_count);
    }

    /**
     * Every listener opens its screen and then calls finish(), so this chooser does not stay on
     * the back stack and pressing back from the input screen skips past it.
     */
    private void setClick() {
        pr_insulin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, InsulinActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_wm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, WMInputActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_reborn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, RebornInputActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_herb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, HerbInputActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, WeightInputActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_blood_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, BloodPreInputActivity.class);
                intent.putExtra("entity", new TodoEntity());
                startActivity(intent);
                finish();
            }
        });
        pr_step_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, StepCountActivity.class);
                // Unlike the rows above, this passes the shared MainActivity.exercisePlan object
                // rather than a new entity.
                intent.putExtra("entity", MainActivity.exercisePlan);
                startActivity(intent);
                finish();
            }
        });
        pr_special_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddInputActivity.this, SpecialFoodActivity.class);
                // As with step count, the shared special food plan from MainActivity is passed in
                // place of a blank entity.
                intent.putExtra("entity", MainActivity.specialFoodPlan);
                startActivity(intent);
                finish();
            }
        });
    }

}
