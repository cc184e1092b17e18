/*
 * Shows each Question's name in an item_question row and mirrors its selected flag onto the
 * TextView's selected state. A click flips the flag on the bean itself and updates the view
 * directly, without notifying the adapter, so the current choices live in the data list.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Question;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class QuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        TextView tvQuestion = helper.getView(R.id.tv_question);
        tvQuestion.setText(item.name);
        tvQuestion.setSelected(item.selected);
        // throttleFirst drops any further click within 100 ms of an accepted one, so a fast double
        // tap toggles once, not twice. A new click subscription is made on each bind of the row.
        RxView.clicks(helper.itemView).throttleFirst(100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                item.selected = !item.selected;
                tvQuestion.setSelected(item.selected);

            }
        });
        // Only the last row gets a 110 dp bottom margin; a holder bound to another row has none.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        params.bottomMargin = helper.getLayoutPosition() == (getData().size() - 1) ? AppSizeCalUtil.dp2px(mContext, 110) : 0;
        helper.itemView.setLayoutParams(params);
    }
}
