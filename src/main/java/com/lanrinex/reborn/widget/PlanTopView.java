/*
 * Shows a plan's disease text, the day number reached since the plan start, and the plan's total
 * length in days. Construction inflates the layout and binds the three TextViews, so setData can
 * be called any time after the view exists.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.QTimeUtil;

import java.util.Date;

/**
 * Description:计划顶部自定义view
 */
public class PlanTopView extends ConstraintLayout {
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    @BindView(R.id.tv_plan_day)
    TextView mTvPlanDay;
    @BindView(R.id.tv_stick_day)
    TextView mTvStickDay;

    public PlanTopView(Context context) {
        this(context, null);
    }

    public PlanTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_plan_top, this);
        ButterKnife.bind(this, view);
        initClick();
    }

    /**
     * Both counts add one to getDiffDays24, so a difference of 0 between start and today shows as
     * day 1, and a difference of 29 between start and end shows 30. A null planBean throws
     * NullPointerException at planBean.disease, although the log line before it accepts null.
     */
    public void setData(PlanBean planBean){
        LogUtil.w("PlanTopView","plan:"+planBean);
        mTvPlan.setText(planBean.disease);
        // Today is read from the device clock on each call, so the day count changes only when
        // setData runs again.
        Date date = new Date();
        Date beginDate = QTimeUtil.strToDate(planBean.projectStart);
        Date endDate = QTimeUtil.strToDate(planBean.projectEnd);
        String cureDay = String.valueOf(QTimeUtil.getDiffDays24(beginDate, date) + 1);
        String planDay = String.valueOf(QTimeUtil.getDiffDays24(beginDate, endDate) + 1);
        LogUtil.w("PlanTopView","begin:"+beginDate);
        LogUtil.w("PlanTopView","end:"+endDate);
        LogUtil.w("PlanTopView","stickDay:"+cureDay);
        LogUtil.w("PlanTopView","totalDay:"+planDay);
        mTvStickDay.setText(cureDay);
        // The total goes through the plan_days string resource, while the day count is shown as a
        // bare number.
        String planDays = String.format(getResources().getString(R.string.plan_days), planDay);
        mTvPlanDay.setText(planDays);
    }
    private void initClick() {

    }

}
