/*
 * Lists disease kinds as cards, each with a titled header and a two-column grid of its child
 * diseases. Tapping a child posts a kind object holding that child's id and name on the default
 * EventBus. It then opens DiseaseDetailActivity with the child's id and the rectangle background
 * matching the card. Backgrounds cycle through seven drawable pairs by card position: the header
 * uses the first array and the detail page receives the matching entry of the second.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseKindBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DiseaseKindAdapter extends BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder> {
    /**
     * Parallel arrays of seven drawables: index i of resIds styles a card header, and index i of
     * resIdsIn is passed to the detail page for that card.
     */
    private int[] resIds;
    private int[] resIdsIn;

    public DiseaseKindAdapter() {
        super(R.layout.item_disease_kind);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The arrays are filled when a view holder is created, so they are set before convert
        // indexes them. mContext is taken from the parent for use by the child adapter and the
        // intents.
        mContext = parent.getContext();
        resIds = new int[]{R.drawable.bg_symptom_1, R.drawable.bg_symptom_2, R.drawable.bg_symptom_3,
                R.drawable.bg_symptom_4, R.drawable.bg_symptom_5, R.drawable.bg_symptom_6, R.drawable.bg_symptom_7};
        resIdsIn = new int[]{R.drawable.bg_symptom_1_rect, R.drawable.bg_symptom_2_rect, R.drawable.bg_symptom_3_rect,
                R.drawable.bg_symptom_4_rect, R.drawable.bg_symptom_5_rect, R.drawable.bg_symptom_6_rect, R.drawable.bg_symptom_7_rect};

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseKindBean.DiseaseKind item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.name);
        // Position modulo 7 cycles the colours, e.g. position 9 uses index 2, the third
        // background.
        tvTitle.setBackgroundResource(resIds[helper.getLayoutPosition() % 7]);
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // The child grid gets a new adapter and layout manager on every bind.
        setChildren(item.childList, recyclerView,resIdsIn[helper.getLayoutPosition() % 7]);
    }

    private void setChildren(List<DiseaseKindBean.DiseaseKind.ChildListBean> childList, RecyclerView recyclerView,int resId) {
        // Two columns per row: five children fill three rows, and the last row holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        BaseQuickAdapter<DiseaseKindBean.DiseaseKind.ChildListBean, BaseViewHolder> childrenAdapter = new BaseQuickAdapter<DiseaseKindBean.DiseaseKind.ChildListBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, final DiseaseKindBean.DiseaseKind.ChildListBean item) {
                // The root of simple_list_item_1 is a TextView, so the item view is cast and
                // styled directly.
                TextView tvName = (TextView) helper.itemView;
                tvName.setTextSize(14f);
                tvName.setTextColor(Color.BLACK);
                tvName.setGravity(Gravity.CENTER);
                tvName.setText(item.name);
                RxView.clicks(tvName).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(mContext, DiseaseDetailActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("resId", resId);
                        DiseaseKindBean.DiseaseKind diseaseKind=new DiseaseKindBean.DiseaseKind();
                        diseaseKind.id=item.id;
                        diseaseKind.name=item.name;
                        // The event is posted before the activity starts and carries only the id
                        // and name copied from the tapped child.
                        EventBus.getDefault().post(diseaseKind);
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        childrenAdapter.setNewData(childList);
        recyclerView.setAdapter(childrenAdapter);
    }
}
