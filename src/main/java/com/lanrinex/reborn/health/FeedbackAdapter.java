/*
 * Renders each patient feedback entry as a row showing a circular portrait, nickname, date,
 * space-separated symptom names and the feedback text. All values come from the FeedBack item, and
 * the only state kept is the shared Glide options.
 */
package com.lanrinex.reborn.health;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.FeedBackBean;
import com.lanrinex.reborn.push.engine.Time4App;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<FeedBackBean.FeedBack, BaseViewHolder> {

    /**
     * Built once with a circular transform and reused for every row's portrait.
     */
    private RequestOptions mOptions = new RequestOptions();
    public FeedbackAdapter() {
        super(R.layout.item_feedback_of_patient);
        mOptions.transform(new GlideCircleTransform());
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean.FeedBack item) {
        Glide.with(mContext).load(item.getPortraitUrl()).apply(mOptions).into((ImageView) helper.getView(R.id.iv_portrait));

        helper.setText(R.id.tv_author, item.getNickName());
        // A new formatter for each row; only the date part of the server time is shown.
        Time4App mTime4App = new Time4App();
        mTime4App.setTimeStampByServerStr(item.getTime());
        helper.setText(R.id.tv_time, mTime4App.toYYMMDDStr());

        List<FeedBackBean.FeedBack.SymptomTypeListBean> diseaseList = item.getSymptomTypeList();
        TextView tvDisease = helper.getView(R.id.tv_disease);
        // Cleared first because the text is built with append, and a recycled view would otherwise
        // keep the previous row's symptoms.
        tvDisease.setText("");
        // A null or empty list leaves the view blank; symptoms A and B give "A B " with a trailing
        // space.
        if (diseaseList != null && diseaseList.size() > 0) {
            for (FeedBackBean.FeedBack.SymptomTypeListBean bean : diseaseList) {
                tvDisease.append(bean.getName());
                tvDisease.append(" ");
            }
        }

        helper.setText(R.id.tv_content, item.getContent());
    }
}
