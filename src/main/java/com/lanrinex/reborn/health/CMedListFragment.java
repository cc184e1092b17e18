/*
 * Shows a list of PrescriptionCm items on top of RecyclerFragment, with its mode set by the
 * "isHistory" argument. In current mode the adapter reports each medicine take to this fragment,
 * which then reloads the list. It also reloads on an OrderEvent whose id is -1, and it listens on
 * EventBus from onActivityCreated to onDestroy.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.bean.PrescriptionCm;
import com.lanrinex.reborn.model.RecyclerModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMedListFragment extends RecyclerFragment<PrescriptionCm> implements PrescriptionCmAdapter.OnMedTakeListener,PrescriptionCmAdapter.OnHerbEvaluateClickListener {


    private boolean isCurrent;

    @Override
    protected BaseQuickAdapter initAdapter() {
        // The two flags are read separately: isHistory 1 gives a history adapter, 0 gives a
        // current list with the take listener, and any other value, say 2, gives neither.
        PrescriptionCmAdapter cmAdapter = new PrescriptionCmAdapter(getArguments().getInt("isHistory") == 1);
        isCurrent = getArguments().getInt("isHistory") == 0;
        if (isCurrent) {
            cmAdapter.setOnMedTakeListener(this);
        }
        return cmAdapter;
    }

    @Override
    protected String getPageFlag(PrescriptionCm cm) {
        // Each prescription's create_time is what the base class gets as its page flag.
        return cm.prescription.create_time;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onclick(PrescriptionCm prescriptionCm) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvenet(OrderEvent event) {
        // Only id -1 triggers a reload; events with any other id are ignored.
        if (event.id == -1) {
            refreshData();
        }
    }

    @Override
    public void onMedTake(boolean isTake, PrescriptionCm prescriptionCm) {
        refreshData();
    }



    @Override
    protected int initType() {
        return RecyclerModel.LIST_C_MED;
    }

    @Override
    protected boolean isIdIndex() {
        // Returning true here switches on the base class's id index mode for this list.
        return true;
    }

}
