/*
 * Configures the shared RecyclerFragment for the disease list, picking the row adapter from the
 * "isSelect" argument. initType must run before initAdapter, because it sets isSelect, and
 * initOther must run before addAdapterFooterView, because it creates the footer. Outside select
 * mode, swipe refresh is allowed only while the list sits at its top offset. Optional listeners
 * are told when the adapter is set up and when data is refreshed.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.bean.BaseEntity;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.util.AppSizeCalUtil;

public class DiseaseListFragment extends RecyclerFragment{
    private OnRefreshListener mOnRefreshListener;
    private OnAdapterInitListener listener;
    private boolean isSelect;
    /**
     * Running sum of every vertical scroll delta; 0 means the list is back at its starting
     * position.
     */
    private int offsetY = 0;
    private View footerView;

    public DiseaseListFragment() {
    }

    public void setOnAdapterInitListener(OnAdapterInitListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    protected int initType() {
        // No arguments bundle means plain list mode.
        if(getArguments()!=null){
            isSelect = getArguments().getBoolean("isSelect", false);
        }else{
            isSelect=false;
        }
        return RecyclerModel.LIST_DISEASE;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        // isSelect can only be true when arguments exist, so getArguments is non-null here. A
        // doctorId of 0 or a missing one passes false, and any other value passes true; for
        // example, doctorId 42 gives DiseaseSelectAdapter(true).
        return isSelect ? new DiseaseSelectAdapter(getArguments().getLong("doctorId")==0?false:true)
                : new DiseaseKindAdapter();
    }

    @Override
    protected boolean isIdIndex() {
        // Used as a hook: the listener is notified whenever the base class asks, and the answer is
        // always false.
        if (listener != null) {
            listener.onAdapterInit();
        }
        return false;
    }


    @Override
    protected void initOther() {
        if(!isSelect) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down 120 px and back up 120 px brings offsetY to 0 and re-enables
                    // swipe refresh; any other offset disables it, so pulling down only refreshes
                    // at the top.
                    offsetY += dy;
                    if (offsetY == 0) {
                        mSwipe.setEnabled(true);
                    } else {
                        mSwipe.setEnabled(false);
                    }
                }

            });
        }
        // A blank 90 dp view appended as the adapter footer, leaving empty space after the last
        // row.
        footerView = new View(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppSizeCalUtil.dp2px(getActivity(),90));
        footerView.setLayoutParams(lp);
    }

    @Override
    protected void addAdapterFooterView() {
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void refreshData() {
        // The base refresh runs first, then the optional listener is told.
        super.refreshData();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    protected String getPageFlag(BaseEntity baseEntity) {
        return null;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnAdapterInitListener{
        void onAdapterInit();
    }

}
