/*
 * Report list backed by two adapters that setMaiType swaps between. initAdapter builds both and
 * starts with the Mai3 adapter under REPORT_PULSE. setMaiType changes the list type, the index
 * mode and the active adapter, then reloads.
 */
package com.lanrinex.reborn.health;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.Mai1ReportAdapter;
import com.lanrinex.reborn.adapter.Mai3ReportAdapter;
import com.lanrinex.reborn.bean.MaiListBean;
import com.lanrinex.reborn.model.RecyclerModel;

public class PulseReportFragment extends RecyclerFragment<MaiListBean.MaiReportBean> {


    Mai3ReportAdapter mMai3ReportAdapter;
    Mai1ReportAdapter mMai1ReportAdapter;


    @Override
    protected BaseQuickAdapter initAdapter() {
        // Both adapters are created up front, so setMaiType can switch to either one without
        // rebuilding it.
        mMai3ReportAdapter = new Mai3ReportAdapter();
        mMai1ReportAdapter = new Mai1ReportAdapter();
        return mMai3ReportAdapter;
    }

    @Override
    protected String getPageFlag(MaiListBean.MaiReportBean item) {
        // The page flag is the item id as a decimal string, e.g. id 57 gives "57".
        return Integer.toString(item.id);
    }

    @Override
    protected int initType() {
        return RecyclerModel.REPORT_PULSE;
    }

    @Override
    protected boolean isIdIndex() {
        return true;
    }

    @Override
    protected View setAdapterEmptyView() {
        // The view is inflated with a null parent, so layout params from the XML root are not
        // applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_report_empty, null);
    }


    public void setMaiType(int mMaiType) {
        // Footers are removed from the outgoing adapter before it is replaced.
        mAdapter.removeAllFooterView();
        // A value of 0 selects REPORT_PULSE with id paging, and 1 selects type 2 without it. Any other
        // value keeps the current adapter but still reloads.
        if (mMaiType == 0) {
            type = RecyclerModel.REPORT_PULSE;
            isIdIndex = true;
            mAdapter = mMai3ReportAdapter;
            mRecyclerView.setAdapter(mMai3ReportAdapter);
        } else if (mMaiType == 1) {
            type = 2;
            isIdIndex = false;
            mAdapter = (BaseQuickAdapter) mMai1ReportAdapter;
            mRecyclerView.setAdapter(mMai1ReportAdapter);
            // The second adapter gets its empty view and its load-more listener lazily, only once.
            if (mMai1ReportAdapter.getEmptyView() == null ) {
                mMai1ReportAdapter.setEmptyView(setAdapterEmptyView());
                if (canLoadMore) {
                    mMai1ReportAdapter.setOnLoadMoreListener(this);
                }
            }
        }
        // The reload runs after the switch, so its request uses the new type and index mode.
        refreshData();
    }
}
