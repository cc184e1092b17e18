/*
 * Supplies the generic recycler fragment with the consultation adapter, the LIST_CONSULTATION list
 * type and each item's create_time as its page flag, and answers true to isIdIndex.
 */
package com.lanrinex.reborn.health;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.bean.ConsultationBean;
import com.lanrinex.reborn.model.RecyclerModel;

public class ConsultationHistoryFragment extends RecyclerFragment<ConsultationBean.Consultation> {

    @Override
    protected BaseQuickAdapter<ConsultationBean.Consultation, BaseViewHolder> initAdapter() {
        return new ConsultationHistoryAdapter();
    }

    @Override
    protected int initType() {
        return RecyclerModel.LIST_CONSULTATION;
    }

    @Override
    protected String getPageFlag(ConsultationBean.Consultation item) {
        return item.create_time;
    }

    @Override
    protected boolean isIdIndex() {
        return true;
    }
}
