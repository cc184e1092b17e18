/*
 * Binds medicine feedback questions; each row shows the question name with either a level picker
 * (MedFeedBackView) or a status label holding the picked level. The picked position is stored in
 * Question.answer and used as an index into the answer_level string array. A pick marks the
 * question selected and is reported to the listener only the first time. Tapping the status label
 * brings the picker back so the answer can be changed.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Question;
import com.lanrinex.reborn.widget.MedFeedBackView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 药物反馈项Adapter
 */

public class MedFeedbackAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    /**
     * Labels from answer_level, loaded once; every answer and every picker position must be a
     * valid index into this array.
     */
    private String[] levels;
    private OnItemSelectedListener mSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, Question question);
    }

    /**
     * The labels are read through App.getContext(), not from a context passed in.
     */
    public MedFeedbackAdapter() {
        super(R.layout.item_med_feedback);
        levels = App.getContext().getResources().getStringArray(R.array.answer_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Question item) {

        TextView tvName = helper.getView(R.id.tv_name);
        final TextView tvStatus = helper.getView(R.id.tv_status);
        final MedFeedBackView mfbv = helper.getView(R.id.mfbv);

        // The cast to RecyclerView.LayoutParams requires each row to sit directly in a
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // CHOSEN shows the chosen level and hides the picker. NORMAL shows the row with the picker,
        // or with the picked level once one is picked. Any other status hides the row and shrinks it
        // to 0x0 so it takes no space. -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
        if(item.showStatus == Question.ShowStatus.CHOSEN){
            helper.itemView.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(levels[item.answer]);
            mfbv.setVisibility(View.GONE);
            layoutParams.height = -2;
            layoutParams.width = -1;
        } else if(item.showStatus == Question.ShowStatus.NORMAL) {
            helper.itemView.setVisibility(View.VISIBLE);
            // The label text is only set once there is an answer; without one the label is hidden,
            // so old text left in a recycled row stays out of sight.
            if (item.selected) {
                tvStatus.setText(levels[item.answer]);
            }
            tvStatus.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            mfbv.setVisibility(item.selected ? View.GONE : View.VISIBLE);
            layoutParams.height = -2;
            layoutParams.width = -1;
        } else {
            helper.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        helper.itemView.setLayoutParams(layoutParams);

        tvName.setText(item.name);
        // A new listener is set on every bind. It stores the picked position as the answer and
        // swaps the picker for the label. onItemSelected fires only on the first pick, so a later
        // change of answer is not reported.
        mfbv.setOnItemClickListener(new MedFeedBackView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                item.answer = position;
                tvStatus.setText(levels[position]);
                tvStatus.setVisibility(View.VISIBLE);
                mfbv.setVisibility(View.GONE);
                if (!item.selected) {
                    item.selected = true;
                    if (mSelectedListener != null)
                        mSelectedListener.onItemSelected(helper.getLayoutPosition(), item);
                }
            }
        });
        // Label taps are throttled to one per 200 ms. Reopening the picker leaves answer and
        // selected as they were.
        RxView.clicks(tvStatus).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mfbv.getVisibility() == View.GONE) {
                    mfbv.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                }
            }
        });
    }


}
