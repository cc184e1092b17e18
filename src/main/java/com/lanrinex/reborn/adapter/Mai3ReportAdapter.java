/*
 * Binds pulse report rows on the item_report layout: each row shows a time and date formatted from
 * item.time, the hand, a summary line, a clinic or app name, and device-specific colors and icon.
 * convert fills the row on each bind and hands the row's device_version to setColorAndImage.
 * Tapping a row opens SuccessActivity with the bound item. The selection checkbox in the shared
 * layout is hidden in this list.
 */
package com.lanrinex.reborn.adapter;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.view.measure.SuccessActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 切脉报告Adapter
 */

public class Mai3ReportAdapter extends BaseQuickAdapter<MaiListBean.MaiReportBean, BaseViewHolder> {


    public Mai3ReportAdapter() {
        super(R.layout.item_report);
    }

    /**
     * Runs on every bind, so each view must be written on every path; a recycled row keeps
     * whatever the previous item left in any view that is not set again.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final MaiListBean.MaiReportBean item) {
        String time = QTimeUtil.toHM(item.time);
        String date = QTimeUtil.toYMD(item.time);
        int device_version = item.device_version;
        int hand = item.hand;
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvHand = holder.getView(R.id.tv_hand);
        TextView tvResult = holder.getView(R.id.tv_result);
        TextView tvClinic = holder.getView(R.id.tv_clinic);
        ImageView ivDevice = holder.getView(R.id.iv_device);
        AppCompatCheckBox checkBox = holder.getView(R.id.ctv_agreement);
        // The same layout shows this checkbox for selection in Mai3ReportAdapter1; this list has
        // no selection, so it is hidden on each bind.
        checkBox.setVisibility(View.GONE);

        StringBuilder builder = new StringBuilder();
        // Joins the summary entries with single spaces and drops the trailing one, e.g. {"a","b"}
        // gives "a b". The length check keeps the substring end at 0 or more. When the summary is
        // null or empty, the result text is cleared.
        if (item.summary != null && item.summary.length > 0) {
            for (int i = 0; i < item.summary.length; i++) {
                builder.append(item.summary[i]).append(" ");
            }
            tvResult.setText(builder.substring(0, builder.length() - 1));
        } else {
            tvResult.setText("");
        }

        setColorAndImage(device_version, holder.getView(R.id.view), holder.getView(R.id.view_divider), ivDevice);
        tvTime.setText(time);
        tvDate.setText(date);
        // hand 0 maps to the left-hand label, 1 to the right-hand label and 2 to measure_hand; any
        // other value falls back to the left-hand label.
        tvHand.setText(hand == 0 ? R.string.measure_left_hand : hand == 1 ? R.string.measure_right_hand : hand == 2 ? R.string.measure_hand : R.string.measure_left_hand);
        // Shows the clinic name, or the app name when the clinic name is null or empty.
        tvClinic.setText(TextUtils.isEmpty(item.clinic_name) ? item.app_name : item.clinic_name);
        // Only the first tap in each second gets through, so a double tap does not start the
        // activity twice. A new subscription is made on every bind.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //供诊结果页面请求数据模式
                Intent intent = new Intent(mContext, SuccessActivity.class);
                intent.putExtra("measure", false);
                intent.putExtra("result", item);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only versions 1, 3 and 7 set a border drawable, a divider color and a device icon (green,
     * yellow and pink); any other version leaves all three views as they were.
     */
    private void setColorAndImage(int device_version, View view, View viewDivider, ImageView ivDevice) {
        switch (device_version) {
            case 1:
                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.device_border_left_green));
                viewDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
                ivDevice.setImageResource(R.drawable.ic_device_1);
                break;
            case 3:
                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.device_border_left_yellow));
                viewDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                ivDevice.setImageResource(R.drawable.device_3);
                break;
            case 7:
                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.device_border_left_pink));
                viewDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_pink));
                ivDevice.setImageResource(R.drawable.device_7);
                break;
        }
    }


}
