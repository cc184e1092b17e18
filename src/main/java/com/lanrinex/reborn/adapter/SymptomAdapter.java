/*
 * Shows symptom groups, each as a title plus a multi-select flow of question chips built from the
 * group's questions. Tapping a chip flips that Question's selected flag and keeps one selected
 * list in step across all groups. It then rebinds every row, so each flow is rebuilt from the
 * flags. The last group gets a 110 dp bottom margin.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Question;
import com.lanrinex.reborn.bean.SymptomQuestions;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import java.util.ArrayList;
import java.util.List;

public class SymptomAdapter extends BaseQuickAdapter<SymptomQuestions,BaseViewHolder> {
    /**
     * Shared by all groups. It holds each selected Question once, in the order chosen, and
     * getSelected hands out this same list.
     */
    private List<Question> selected=new ArrayList<>();
    public SymptomAdapter() {
        super(R.layout.item_symptom);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SymptomQuestions item) {
        TextView tvType= (TextView) helper.getView(R.id.tv_type);
        tvType.setText(item.typeName);
        final AutoFlowLayout flowLayout = (AutoFlowLayout) helper.getView(R.id.fl);
        // Cleared before a new FlowAdapter is set, since a reused holder may still show the chips
        // of the group it showed before.
        flowLayout.clearViews();
        flowLayout.setMultiChecked(true);
        final FlowAdapter flowAdapter=new FlowAdapter<Question>(item.questions) {
            @Override
            public View getView(int position) {
                // Each chip's state comes from the bean's flag, so the rebuild after
                // notifyDataSetChanged shows the toggled state.
                View root= LayoutInflater.from(mContext).inflate(R.layout.item_question,null);
                TextView tvQuestion= (TextView) root.findViewById(R.id.tv_question);
                tvQuestion.setText(item.questions.get(position).name);
                tvQuestion.setSelected(item.questions.get(position).selected);
                return root;
            }
        };

        flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ((Question)flowAdapter.getItem(position)).selected=!((Question)flowAdapter.getItem(position)).selected;
                if(((Question)flowAdapter.getItem(position)).selected){
                    // contains and remove use the Question's equals, so a chip that is already
                    // listed is not added twice.
                    if(!selected.contains(flowAdapter.getItem(position)))
                        selected.add(((Question)flowAdapter.getItem(position)));
                }else {
                    selected.remove(flowAdapter.getItem(position));
                }

                notifyDataSetChanged();
            }
        });

        flowLayout.setAdapter(flowAdapter);

        // Both branches set the margin because a reused holder may carry the 110 dp margin from
        // the last position.
        if(helper.getLayoutPosition()==(getData().size()-1)){
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.bottomMargin= AppSizeCalUtil.dp2px(mContext,110);
            helper.itemView.setLayoutParams(params);
        }else {
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.bottomMargin=0;
            helper.itemView.setLayoutParams(params);
        }
    }

    public List<Question> getSelected() {
        return selected;
    }
}
