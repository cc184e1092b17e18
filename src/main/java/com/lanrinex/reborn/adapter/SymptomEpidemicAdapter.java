/*
 * Shows each epidemic symptom group as its name plus a multi-select flow of SymptomSub chips. A
 * tap flips the chip's selected flag and adds it to, or removes it from, a selected list shared by
 * all groups. It then rebinds all rows, so every flow is rebuilt from the flags on the beans.
 */
package com.lanrinex.reborn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.SymptomEpidemic;

import java.util.ArrayList;
import java.util.List;

public class SymptomEpidemicAdapter extends BaseQuickAdapter<SymptomEpidemic,BaseViewHolder> {

/**
 * One list for all groups. Each selected SymptomSub appears once, and getSelected returns this
 * same list, not a copy.
 */
private List<SymptomEpidemic.SymptomSub> selected=new ArrayList<>();

    public SymptomEpidemicAdapter() {
        super(R.layout.item_symptom_epidemic);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymptomEpidemic item) {
        TextView tvType= (TextView) helper.getView(R.id.tv_type);
        tvType.setText(item.name);
        final AutoFlowLayout flowLayout = (AutoFlowLayout) helper.getView(R.id.fl);
        // Cleared before the new FlowAdapter is set because the holder may be reused from another
        // group.
        flowLayout.clearViews();
        flowLayout.setMultiChecked(true);
        final FlowAdapter flowAdapter=new FlowAdapter<SymptomEpidemic.SymptomSub>(item.data) {
            @Override
            public View getView(int position) {
                View root= LayoutInflater.from(mContext).inflate(R.layout.item_question,null);
                TextView tvQuestion= (TextView) root.findViewById(R.id.tv_question);
                tvQuestion.setText(item.data.get(position).name);
                // Chip state is read from the bean, which is what makes the toggle visible after
                // the rebind.
                tvQuestion.setSelected(item.data.get(position).selected);
                return root;
            }
        };

        flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ((SymptomEpidemic.SymptomSub)flowAdapter.getItem(position)).selected=!((SymptomEpidemic.SymptomSub)flowAdapter.getItem(position)).selected;
                if(((SymptomEpidemic.SymptomSub)flowAdapter.getItem(position)).selected){
                    // contains and remove rely on SymptomSub's equals; the check keeps a chip from
                    // being listed twice.
                    if(!selected.contains(flowAdapter.getItem(position)))
                    selected.add(((SymptomEpidemic.SymptomSub)flowAdapter.getItem(position)));
                }else {
                    selected.remove(flowAdapter.getItem(position));
                }

                // Rebinds every group, not just this one, so each flow is rebuilt.
                notifyDataSetChanged();
            }
        });

        flowLayout.setAdapter(flowAdapter);
    }


    public List<SymptomEpidemic.SymptomSub> getSelected() {
        return selected;
    }
}
