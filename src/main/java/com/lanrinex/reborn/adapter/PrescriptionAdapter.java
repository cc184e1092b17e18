/*
 * Binds each prescription entry of an inquiry into an item_prescription row, choosing the medicine
 * name, the dosing text and whether a nested list is shown from the entry's numeric type. Types 2
 * to 6 and type 0 hide the nested list. Every other type is treated as a capsule entry:
 * setCapsuleItem gathers its medicines into a nested RecyclerView with its own adapter. The dosing
 * period, the total amount and the divider between rows are set the same way for every type.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.InquiryDetail;
import com.lanrinex.reborn.util.QTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionAdapter extends BaseQuickAdapter<InquiryDetail.Med, BaseViewHolder> {
    public PrescriptionAdapter() {
        super(R.layout.item_prescription);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryDetail.Med item) {

        TextView tvTakeType = helper.getView(R.id.tv_take_type);

        TextView tvMedSum = helper.getView(R.id.tv_med_sum);
        TextView tvTakeTime = helper.getView(R.id.tv_take_time);
        TextView tvMedName = helper.getView(R.id.tv_med_name);
        TextView tvOnce = helper.getView(R.id.tv_once);
        View viewDivider = helper.getView(R.id.view_divider);
        RecyclerView recyclerTake = helper.getView(R.id.recycler_take);
        // Types 2 to 6 always get the run/stop text, whether or not detail is null. For example,
        // run_days 3 and stop_days 1 give app_continue, a space, app_fu, "3", app_ting and "1",
        // joined in that order.
        if (item.type == 2
                || item.type == 3
                || item.type == 4
                || item.type == 5
                || item.type == 6
                ) {
            tvTakeType.setText(mContext.getString(R.string.app_continue) + " " +
                    mContext.getString(R.string.app_fu) + item.run_days + mContext.getString(R.string.app_ting) +
                    item.stop_days);
            // setMedName only has cases for types 2 to 6, which this branch guarantees.
            setMedName(tvMedName, item.type);
            tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
            tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
            recyclerTake.setVisibility(View.GONE);
        } else {
            // Any type that is neither 0 nor in 2..6 falls to the capsule branch: 1, negative
            // values, and 7 and up.
            if (item.type == 0) {
                tvMedName.setText(mContext.getString(R.string.type_reborn_decoction));
                tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
                recyclerTake.setVisibility(View.GONE);
            } else {
                tvMedName.setText(mContext.getString(R.string.type_reborn_capsule));
                recyclerTake.setVisibility(View.VISIBLE);
                setCapsuleItem(item, recyclerTake);
            }
            // For type 0 and capsule entries, a null detail list selects the single-pair label;
            // otherwise the same run/stop text as above is built.
            tvTakeType.setText(item.detail == null ? mContext.getString(R.string.app_single_pair) : mContext.getString(R.string.app_continue) + " " +
                    mContext.getString(R.string.app_fu) + item.run_days + mContext.getString(R.string.app_ting) +
                    item.stop_days);
        }

        tvTakeTime.setText(QTimeUtil.getTakeTime(item.period));
        tvMedSum.setText(item.total + mContext.getString(R.string.type_herb_unit));
        // Only the last position hides the divider. Both branches set visibility because a holder
        // is reused for other positions.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            viewDivider.setVisibility(View.GONE);
        } else {
            viewDivider.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Types 2 and 3 share one label. A type outside 2..6 matches no case and leaves the TextView's
     * previous text in place.
     */
    private void setMedName(TextView tvMedName, int type) {
        switch (type) {
            case 2:
            case 3:
                tvMedName.setText(mContext.getString(R.string.type_herb));
                break;
            case 4:
                tvMedName.setText(mContext.getString(R.string.med_edit_herb_4));
                break;
            case 5:
                tvMedName.setText(mContext.getString(R.string.med_edit_herb_5));
                break;
            case 6:
                tvMedName.setText(mContext.getString(R.string.med_edit_herb_6));
                break;

        }
    }


    /**
     * Builds the capsule medicine list. A non-null detail list is used as is; otherwise odd
     * entries, then even entries, are appended to a fresh list. With all three null, the nested
     * list is empty. A new adapter and LinearLayoutManager are created on every bind.
     */
    private void setCapsuleItem(InquiryDetail.Med item, RecyclerView recyclerTake) {
        List<InquiryDetail.Medicine> list = new ArrayList<>();
        if (item.detail != null) {
            list = item.detail;
        } else if (item.odd != null || item.even != null) {
            if (item.odd != null) {
                list.addAll(item.odd);
            }
            if (item.even != null) {
                list.addAll(item.even);
            }
        }
        // Read once here so the nested convert can reuse them for each medicine row.
        String single = mContext.getString(R.string.med_edit_single);
        String pair = mContext.getString(R.string.med_edit_pair);
        String unit = mContext.getString(R.string.type_capsule_unit);
        String time = mContext.getString(R.string.app_times);
        BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder> adapter = new BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder>
                (R.layout.item_inquiryform_med) {
            @Override
            protected void convert(BaseViewHolder helper, InquiryDetail.Medicine item) {
                TextView tvTakeTypeSub = (TextView) helper.getView(R.id.tv_take_type_sub);
                TextView tvOnceSub = (TextView) helper.getView(R.id.tv_once_sub);
                // odd_or_even is a Boolean. Null makes the label INVISIBLE, which keeps its space
                // in the layout; true shows the single text and false the pair text.
                if (item.odd_or_even == null) {
                    tvTakeTypeSub.setVisibility(View.INVISIBLE);
                } else {
                    if (item.odd_or_even) {
                        tvTakeTypeSub.setVisibility(View.VISIBLE);
                        tvTakeTypeSub.setText(single);
                    } else {
                        tvTakeTypeSub.setVisibility(View.VISIBLE);
                        tvTakeTypeSub.setText(pair);
                    }
                }
                // For example, name "A" with amount 2 gives "A 2", followed by the capsule unit,
                // "/" and the times string.
                tvOnceSub.setText(item.name + " " + item.amount + unit + "/" + time);
            }
        };
        adapter.setNewData(list);

        recyclerTake.setAdapter(adapter);
        recyclerTake.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
