/*
 * Renders each disease kind as a row with a colored tips bar, a title and a flow of tappable child
 * chips, and keeps at most one child selected across all rows. The selection lives in the beans'
 * isSelected flags. A tap goes through setState, which clears every flag, sets the tapped one and
 * refreshes the whole list, so convert repaints the colors from the flags. The registered listener
 * then receives the tapped child, or null when the tap cleared the selection.
 */
package com.lanrinex.reborn.health;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseKindBean;

import java.util.List;

public class DiseaseSelectAdapter extends BaseQuickAdapter<DiseaseKindBean.DiseaseKind, BaseViewHolder> {
    /**
     * Optional; taps still toggle the selection when it is null.
     */
    private OnDiseaseSelectListener mListener;
    /**
     * When true, every tips bar is green2; otherwise only the row at layout position 0 gets red.
     */
    private boolean isFromDoctor;
    /**
     * Colors are resolved once per adapter from the application context.
     */
    private int colorSelect = ContextCompat.getColor(App.instance, R.color.green);
    private int colorUnSelect = ContextCompat.getColor(App.instance, R.color.black);
    private int colorTipsRed = ContextCompat.getColor(App.instance, R.color.red);
    private int colorTipsGreen = ContextCompat.getColor(App.instance, R.color.green2);


    public void setOnDiseaseSelectListener(OnDiseaseSelectListener listener){
        mListener = listener;
    }

    /**
     * @param isFromDoctor 是否为选择医生时使用
     */
    public DiseaseSelectAdapter(boolean isFromDoctor) {
        super(R.layout.item_disease_select);
        this.isFromDoctor = isFromDoctor;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseKindBean.DiseaseKind item) {
        TextView tv = (TextView) helper.getView(R.id.tv_tips);
        if (isFromDoctor){
            tv.setBackgroundColor(colorTipsGreen);
        }else{
            if (helper.getLayoutPosition() == 0){
                tv.setBackgroundColor(colorTipsRed);
            }else{
                tv.setBackgroundColor(colorTipsGreen);
            }
        }
        helper.setText(R.id.tv_title, item.name);
        AutoFlowLayout flowLayout = (AutoFlowLayout) helper.getView(R.id.afl);
        // The row view is recycled, so chips from the previous item are removed before this item's
        // children are added.
        flowLayout.removeAllViews();
        final List<DiseaseKindBean.DiseaseKind.ChildListBean> mBeans = item.childList;
        if (mBeans != null && mBeans.size() > 0) {
            for (final DiseaseKindBean.DiseaseKind.ChildListBean bean : mBeans) {
                FrameLayout flKind = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_disease_child_select, flowLayout, false);
                final TextView textView = (TextView)flKind.findViewById(R.id.tv_field);
                textView.setText(bean.name);
                // The color comes from the flag, so after setState's refresh only the selected
                // child is drawn green.
                textView.setTextColor(bean.isSelected ? colorSelect : colorUnSelect);
                flowLayout.addView(flKind);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected child clears all flags and reports null; tapping
                        // any other child moves the selection to it and reports that child.
                        if (bean.isSelected){
                            setState(bean, false);
                            if (mListener != null){
                                mListener.onSelect(null);
                            }
                        }else{
                            setState(bean, true);
                            if (mListener != null){
                                mListener.onSelect(bean);
                            }
                        }
                    }
                });
            }
        }
    }
    /**
     * Clears every child first, then sets only this one, keeping a single selection. Like
     * convert, this tolerates a null childList.
     */
    private void setState(DiseaseKindBean.DiseaseKind.ChildListBean bean, boolean isSelect){
        for (DiseaseKindBean.DiseaseKind kind : getData()) {
            if (kind.childList == null) continue;
            for (DiseaseKindBean.DiseaseKind.ChildListBean b:kind.childList){
                b.isSelected = false;
            }
        }
        bean.isSelected = isSelect;
        notifyDataSetChanged();
    }
    /**
     * Receives the newly selected child, or null once the selection is cleared.
     */
    public interface OnDiseaseSelectListener{
        void onSelect(DiseaseKindBean.DiseaseKind.ChildListBean bean);
    }
}
