/*
 * Renders consultation chat rows in a RecyclerView: item types 1 and 2 use a left-hand layout and
 * type 3 a right-hand one. convert shows the footer only on the last row and a time label only
 * when Time4App.isOver accepts the item time. It also loads a circular portrait, writes the name
 * and content, and, for some content types, sets up a report icon that opens another activity. The
 * fields orderId, hasStep8 and diseaseName are shared across binds and read again when a report is
 * clicked.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConsultationAdapter extends BaseMultiItemQuickAdapter<ConsultationSubmitBean.DataBean, BaseViewHolder> {

    /**
     * Built once in the constructor and applied to every portrait load: a circle transform plus a
     * placeholder image.
     */
    private RequestOptions mOptions;
    /**
     * Stays 0 until a step-11 row is bound, and is sent as the "orderId" extra when a diagnostic
     * report is opened.
     */
    private long orderId;
    private boolean hasStep8;
    /**
     * Stays null until a matching row is bound, and is passed to InquiryFormActivity as the
     * "diseaseName" extra.
     */
    private String diseaseName;

    public ConsultationAdapter(List<ConsultationSubmitBean.DataBean> data) {
        super(data);
        // Types 1 and 2 share one layout and one branch of the switch in convert.
        addItemType(1, R.layout.item_chat_left);
        addItemType(2, R.layout.item_chat_left);
        addItemType(3, R.layout.item_chat_right);
        mOptions = new RequestOptions();
        mOptions.transform(new GlideCircleTransform());
        mOptions.placeholder(R.drawable.default_image_portrait);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationSubmitBean.DataBean item) {
        View viewFooter = helper.getView(R.id.view_footer);
        // With five rows only layout position 4 shows the footer, so every other row must hide it
        // again when its view is recycled.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            viewFooter.setVisibility(View.VISIBLE);
        } else {
            viewFooter.setVisibility(View.GONE);
        }
        // orderId and diseaseName are set while rows are bound, so they reflect only
        // rows bound so far.
        if (item.getStepNum() == 11) {
            orderId = item.getContentRelationId();
        }
        // True when any row in the data has step >= 8.
        hasStep8 = false;
        // The whole list is scanned on every bind, so the flag holds for the full data and not
        // only for rows bound so far.
        for (ConsultationSubmitBean.DataBean dataBean : getData()) {
            if (dataBean.getStepNum() == 8 || dataBean.getStepNum() > 8) {
                hasStep8 = true;
            }
        }
        if (item.getContentType() != null && (item.getContentType().equals("type_consultation_symptom") || item.getContentType().equals("type_inquiry_upload_again_new"))) {
            diseaseName = item.getContent();
        }
        TextView tvTime = helper.getView(R.id.tv_time);
        // The label is set or hidden on every bind, so a recycled view never keeps an older time.
        if (Time4App.isOver(item.getTime(), 1800)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(Time4App.getConsultationDate(item.getTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        Glide.with(mContext).load(UploadFileBiz.resize(mContext, item.getUrl(), 48))
                .apply(mOptions).into(ivPortrait);
        TextView tvName = helper.getView(R.id.tv_name);
        // Both branches below use append, so without clearing the text a recycled view would pile
        // up names.
        tvName.setText("");
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivReport = helper.getView(R.id.iv_report);
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
                String result;
                if (item.getContentType() != null && item.getContentType().equals("type_inquiry_upload_again_new")) {//如果是问诊表点击，则显示追加的问诊表
                    result = mContext.getString(R.string.consultation_be_addition);
                    ivReport.setVisibility(View.VISIBLE);
                    // The icon stays visible but is clickable only when no row has reached step 8
                    // and this row is the addition that isInquiryFromCanClick accepts.
                    if (!hasStep8 && isInquiryFromCanClick(item)) {
                        ivReport.setOnClickListener(new OnClickNoDoubleListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // mContext must be an Activity for the cast below, and the result
                                // arrives in its onActivityResult with request code 103.
                                Intent intent = new Intent(mContext, InquiryFormActivity.class);
                                intent.putExtra("data", item);
                                intent.putExtra("diseaseName", diseaseName);
                                intent.putExtra("isNew", false);
                                ((Activity) mContext).startActivityForResult(intent, 103);
                            }
                        });
                    } else {
                        // Clearing the listener keeps a recycled view from firing an earlier row's
                        // handler.
                        ivReport.setOnClickListener(null);
                    }
                } else if (item.getContentType() != null && item.getContentType().equals("type_diagnostic_report")) {//诊断报告点击
                    result = item.getContent();
                    ivReport.setVisibility(View.VISIBLE);
                    ivReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, InquiryFormDetailActivity.class);
                            intent.putExtra("data", item);
                            // orderId is read when the click happens, so it holds the value from
                            // the latest step-11 row bound by then.
                            intent.putExtra("orderId", orderId);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ivReport.setVisibility(View.GONE);
                    String content = item.getContent();
                    // For example, "Take {two} pills" becomes "Take <font
                    // color='#39CAAF'>two</font> pills" before HTML parsing; content must be
                    // non-null here.
                    result = content.replace("{", "<font color='#39CAAF'>")
                            .replace("}", "</font>");
                }
                tvName.append(item.getName());
                tvName.append(" ");
                if (!TextUtils.isEmpty(item.getLevel()))
                    tvName.append(item.getLevel());
                tvContent.setText(Html.fromHtml(result));
                // The text shown comes from this call, which converts braces for all three
                // branches, including the addition string and the report content.
                tvContent.setText(Html.fromHtml(result.replace("{", "<font color='#39CAAF'>")
                        .replace("}", "</font>")));
                break;
            case 3:
                // Right-hand rows show the icon only for an inquiry head and never make it
                // clickable.
                if (item.getContentType() != null && item.getContentType().equals("type_inquiry_head")) {
                    ivReport.setVisibility(View.VISIBLE);
                } else {
                    ivReport.setVisibility(View.GONE);
                }
                ivReport.setOnClickListener(null);
                tvName.append(item.getName());
                tvContent.setText(item.getContent());
                break;
        }
    }

    /**
     * 是否是会诊发起时生成的问诊表
     * 只有最后一个问诊表和问诊表头成对的才能点击
     */
    private boolean isInquiryFromCanClick(ConsultationSubmitBean.DataBean item) {
        // Gathers every addition row and every patient inquiry head, then checks whether this item
        // is the latest addition and sorts after the latest head.
        List<ConsultationSubmitBean.DataBean> inquiryAdditionList = new ArrayList<>();
        List<ConsultationSubmitBean.DataBean> inquiryHeadList = new ArrayList<>();
        for (ConsultationSubmitBean.DataBean dataBean : getData()) {
            if (dataBean.getContentType() != null && dataBean.getContentType().equals("type_inquiry_upload_again_new")) {
                inquiryAdditionList.add(dataBean);
            }
            if (dataBean.getUserType() != null && dataBean.getUserType().equals("type_patient")
                    && dataBean.getContentType() != null && dataBean.getContentType().equals("type_inquiry_head")) {
                inquiryHeadList.add(dataBean);
            }
        }
        // Sorting relies on DataBean's natural ordering, and the last element of each sorted list
        // is taken as the latest.
        Collections.sort(inquiryAdditionList);
        Collections.sort(inquiryHeadList);
        // With no addition or no patient head in the data, nothing is clickable.
        if (inquiryAdditionList.isEmpty() || inquiryHeadList.isEmpty()) return false;
        ConsultationSubmitBean.DataBean inquiryAdditionLast = inquiryAdditionList.get(inquiryAdditionList.size() - 1);
        ConsultationSubmitBean.DataBean inquiryHeadLast = inquiryHeadList.get(inquiryHeadList.size() - 1);
        if (inquiryHeadLast.getId() == null) return false;
        // For example, with a last head id of 40, a last addition id of 52 and an item id of 52
        // the result is true. An item id of 45 gives false, and so does a last head id of 60.
        if (inquiryAdditionLast.getId() > inquiryHeadLast.getId() && inquiryAdditionLast.getId().equals(item.getId())) {
            return true;
        } else {
            return false;
        }
    }

}
