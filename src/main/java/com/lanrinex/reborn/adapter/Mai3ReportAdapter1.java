/*
 * Binds selectable pulse records for one hand on the item_report layout. convert fills time, date,
 * summary and app name and shows the checkbox checked from item.selected. A row tap makes that
 * item the only selected one in the adapter data, reports it through OnReportSelectedListener and
 * redraws every row so the checkboxes follow.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.MaiReportBean;
import com.lanrinex.reborn.util.QTimeUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 供诊中,切脉记录
 */

public class Mai3ReportAdapter1 extends BaseQuickAdapter<MaiReportBean, BaseViewHolder> {
    /**
     * Set once in the constructor and used for every row: 0 shows the left-hand label, any other
     * value shows the right-hand label.
     */
    private int hand;


    /**
     * Optional; when it is null a tap still changes the selection but reports it to no one.
     */
    private OnReportSelectedListener mListener;

    public void setOnReportSelectedListener(OnReportSelectedListener listener) {
        mListener = listener;
    }

    public interface OnReportSelectedListener {
        void onSelected(int position, MaiReportBean result);
    }

    public Mai3ReportAdapter1(int hand) {
        super(R.layout.item_report);
        this.hand = hand;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaiReportBean item) {
        String time = QTimeUtil.toHM(item.time);
        String date = QTimeUtil.toYMD(item.time);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvHand = helper.getView(R.id.tv_hand);
        TextView tvResult = helper.getView(R.id.tv_result);
        TextView tvClinic = helper.getView(R.id.tv_clinic);
        AppCompatCheckBox checkBox = helper.getView(R.id.ctv_agreement);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(item.selected);

        StringBuilder builder = new StringBuilder();
        tvResult.setText(item.summary);
        View viewResult = helper.getView(R.id.view);
        View viewDivider = helper.getView(R.id.view_divider);

        tvTime.setText(time);
        tvDate.setText(date);
        tvHand.setText(hand == 0 ? R.string.measure_left_hand : R.string.measure_right_hand);
        tvClinic.setText(item.app_name);
        RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Every item is cleared first so exactly one ends up selected.
                // notifyDataSetChanged then rebinds all rows, because the row that was checked
                // before may be anywhere in the list.
                for (MaiReportBean report : mData) {
                    report.selected = false;
                }
                item.selected = true;
                if (mListener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    mListener.onSelected(helper.getLayoutPosition(), item);
                }
                notifyDataSetChanged();
            }
        });
    }


}
