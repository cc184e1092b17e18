/*
 * Shows each Symptom group as its type text plus a multi-select flow of SymptomItem chips. A tap
 * flips the chip's selected flag and updates one selected list shared by all groups. It then
 * passes that list to an optional listener and rebinds all rows so every flow is redrawn from the
 * flags. Callers can read the same list through getSelected.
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
import com.lanrinex.reborn.bean.Symptom;

import java.util.ArrayList;
import java.util.List;

public class SymptomItemAdapter extends BaseQuickAdapter<Symptom, BaseViewHolder> {

    /**
     * Shared across groups. It keeps each selected SymptomItem once, in tap order, and is handed
     * out by reference.
     */
    private List<Symptom.SymptomItem> selected = new ArrayList<>();
    /**
     * Optional; while it is null, taps only update the list and the views.
     */
    private OnItemChangedListener mOnItemChangedListener;

    public SymptomItemAdapter() {
        super(R.layout.item_symptom_epidemic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Symptom item) {
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        tvType.setText(item.type);
        final AutoFlowLayout flowLayout = (AutoFlowLayout) helper.getView(R.id.fl);
        // Cleared before the new FlowAdapter is set, since the holder may have shown another
        // group's chips.
        flowLayout.clearViews();
        flowLayout.setMultiChecked(true);
        final FlowAdapter flowAdapter = new FlowAdapter<Symptom.SymptomItem>(item.question) {
            @Override
            public View getView(int position) {
                View root = LayoutInflater.from(mContext).inflate(R.layout.item_question, null);
                TextView tvQuestion = (TextView) root.findViewById(R.id.tv_question);
                tvQuestion.setText(item.question.get(position).name);
                // Chip state comes from the bean flag, so the redraw after a tap shows the new
                // state.
                tvQuestion.setSelected(item.question.get(position).selected);
                return root;
            }
        };

        flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ((Symptom.SymptomItem) flowAdapter.getItem(position)).selected = !((Symptom.SymptomItem) flowAdapter.getItem(position)).selected;
                if (((Symptom.SymptomItem) flowAdapter.getItem(position)).selected) {
                    // contains and remove use SymptomItem's equals, which keeps duplicates out of
                    // the list.
                    if (!selected.contains(flowAdapter.getItem(position)))
                        selected.add(((Symptom.SymptomItem) flowAdapter.getItem(position)));
                } else {
                    selected.remove(flowAdapter.getItem(position));
                }
                // Called after the list is updated and before the rebind, with the shared list
                // itself, so the listener sees this tap's result.
                if (mOnItemChangedListener != null) {
                    mOnItemChangedListener.onItemChange(selected);
                }
                notifyDataSetChanged();
            }
        });

        flowLayout.setAdapter(flowAdapter);
    }


    public List<Symptom.SymptomItem> getSelected() {
        return selected;
    }

    public void setOnItemChangedListener(OnItemChangedListener mOnItemChangedListener) {
        this.mOnItemChangedListener = mOnItemChangedListener;
    }

    /**
     * Receives the whole selected list after each tap, not only the chip that changed.
     */
    public interface OnItemChangedListener {
        void onItemChange(List<Symptom.SymptomItem> itemList);
    }

}
