/*
 * Lists the medicines for a chart point in a popup placed to the right of an anchor view. The
 * constructor stores the activity and the list, then builds a CommonAdapter. Each row compares the
 * prescribed dosage with the dosage actually taken and toggles parts of the row to show one
 * dosage, both dosages, or a match marker. Positioning and the scale animations follow the same
 * pattern as ChartGluPopup: offsets are computed from the anchor and popup sizes, and the popup
 * grows from its left edge.
 */
package com.lanrinex.reborn.util.popup;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.resp.ChartWestMedQueryResp;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 西药列表 取名字 ，不准确
 */
public class ChartWestMedPopup extends BasePopupWindow {

    private OnPopupClickListener mOnPopupClickListener;
    private Handler mHandler = new Handler();
    private RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    Activity activity;
    List<ItemChartWestMedInnerVM> list;
    private int position;

    /**
     * list must be assigned before setRecyclerView, since CommonAdapter receives the list at
     * construction.
     */
    public ChartWestMedPopup(Activity activity, List<ItemChartWestMedInnerVM> list) {
        this(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.position = position;
        this.list = list;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setRecyclerView();
    }

    /**
     * Each bind sets visibility per row. Advice with no real dosage shows only the advice row.
     * Advice equal to the real dosage, compared with equals, shows the advice row plus tv_huan.
     * Advice that differs from the real dosage shows both rows plus view_hua. No advice shows the
     * real row alone, or nothing when the real dosage is also null.
     */
    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLayoutManager(manager);
        CommonAdapter adapter = new CommonAdapter<ItemChartWestMedInnerVM>(activity, R.layout.item_chart_west_med_rv_popup, list) {

            @Override
            protected void convert(ViewHolder holder, ItemChartWestMedInnerVM item, int position) {
                RelativeLayout rl_advice = ((RelativeLayout) holder.getView(R.id.rl_advice));
                TextView tv_advice = ((TextView) holder.getView(R.id.tv_advice));
                TextView tv_huan = ((TextView) holder.getView(R.id.tv_huan));
                View view_hua = holder.getView(R.id.view_hua);
                LinearLayout ll_real = ((LinearLayout) holder.getView(R.id.ll_real));
                TextView tv_real = ((TextView) holder.getView(R.id.tv_real));
                //医嘱剂量（执行前用）

                ChartWestMedQueryResp.BeansEntity.MedicinesEntity medicinesEntity = item.entity;
                // Rows are recycled, so both markers are reset to GONE on every bind. Only the
                // equal and differing branches turn one of them back on.
                tv_huan.setVisibility(View.GONE);
                view_hua.setVisibility(View.GONE);
                if (medicinesEntity.getAdviceDosage() != null) {
                    rl_advice.setVisibility(View.VISIBLE);
                    // 服药剂量（执行后用）

                    if (medicinesEntity.getRealDosage() == null) {
                        ll_real.setVisibility(View.GONE);
                    } else {// 体征_服药剂量 != null

                        if (medicinesEntity.getAdviceDosage().equals(medicinesEntity.getRealDosage())) {
                            //体征_服药剂量 <=> 医嘱剂（量执行前） 量 相等
                            ll_real.setVisibility(View.GONE);
                            tv_huan.setVisibility(View.VISIBLE);
                        } else {
                            // 医嘱剂量 和体征_服药剂量 不相等
                            ll_real.setVisibility(View.VISIBLE);
                            view_hua.setVisibility(View.VISIBLE);
                        }
                    }
                } else {// 医嘱剂量（执行前用）== null
                    rl_advice.setVisibility(View.GONE);
                    ll_real.setVisibility(medicinesEntity.getRealDosage() != null ? View.VISIBLE : View.GONE);
                }
                // Text is written only for a non-null dosage, as name, space, dosage, then unit;
                // for example, name "M", dosage "2" and unit "mg" give "M 2mg". A row part left
                // hidden keeps whatever text it last held.
                if (medicinesEntity.getAdviceDosage() != null)
                    tv_advice.setText(medicinesEntity.getMedicineName() + " " + medicinesEntity.getAdviceDosage() + medicinesEntity.getUnit4Amount());

                if (medicinesEntity.getRealDosage() != null)
                    tv_real.setText(medicinesEntity.getMedicineName() + " " + medicinesEntity.getRealDosage() + medicinesEntity.getUnit4Amount());

            }

            ;
        };

        recyclerView.setAdapter(adapter);

    }

    public ChartWestMedPopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        setOffset(anchorView);
        super.showPopupWindow(anchorView);
    }

    /**
     * x places the popup one and one-eighth anchor widths to the right, so a width of 80 gives 90.
     * y subtracts half the anchor height and half the popup height, so 40 and 60 give -50, with
     * integer division in each half.
     */
    protected void setOffset(View anchorView) {
        setOffsetX(anchorView.getWidth() + anchorView.getWidth() / 8);
        setOffsetY(-anchorView.getHeight() / 2 - getHeight() / 2);
    }

    /**
     * Pivot X at 0 anchors the scale at the popup's left edge, so it unfolds rightward.
     * initExitAnimation collapses it toward the same edge, and both log the position field.
     */
    @Override
    protected Animation initShowAnimation() {
        LogUtil.i("ChartWestMedPopup.initShowAnimation: ", "position=" + position);
        return getScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public Animation initExitAnimation() {
        LogUtil.i("ChartWestMedPopup.initExitAnimation: ", "position=" + position);
        return getScaleAnimation(1f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public View onCreatePopupView() {
        // Same layout as ChartBloodPrePopupRight; it must hold both recyclerView and
        // comment_popup_contianer.
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_chart_west_med, null);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.comment_popup_contianer);
    }

    public OnPopupClickListener getOnCommentPopupClickListener() {
        return mOnPopupClickListener;
    }

    public void setOnCommentPopupClickListener(OnPopupClickListener mOnPopupClickListener) {
        this.mOnPopupClickListener = mOnPopupClickListener;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnPopupClickListener {
        void onCommentClick(View anchorView);

        void onLikeClick(View anchorView, TextView btn);
    }

}
