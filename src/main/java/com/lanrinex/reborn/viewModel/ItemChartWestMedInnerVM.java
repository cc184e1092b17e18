/*
 * Sets visibility flags for one medicine row from its advised and real dosage, once in the
 * constructor; every flag starts as GONE.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.view.View;

import com.lanrinex.reborn.net.resp.ChartWestMedQueryResp;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemChartWestMedInnerVM extends AppBaseViewModel {
    private Context context;
    public ChartWestMedQueryResp.BeansEntity.MedicinesEntity entity;

    public int rl_advice_visibility = View.GONE;
    public int adLineVisibility = View.GONE;
    public int adHuanVisibility = View.GONE;
    public int ll_real_visibility = View.GONE;

    public ItemChartWestMedInnerVM(Context context, ChartWestMedQueryResp.BeansEntity.MedicinesEntity entity) {
        this.context = context;
        this.entity = entity;

        setValues();
    }

    /**
     * Without an advised dosage only the real part shows. With one: a null real dosage shows the
     * advice alone, equal values by equals add adHuan, and different values also show the real
     * part and adLine.
     */
    private void setValues() {
        if (entity.getAdviceDosage() == null) {
            rl_advice_visibility = View.GONE;
            ll_real_visibility = View.VISIBLE;
        } else {
            rl_advice_visibility = View.VISIBLE;

            if (entity.getRealDosage() == null) {
                adHuanVisibility = View.GONE;
            } else {
                if (entity.getAdviceDosage().equals(entity.getRealDosage())) {
                    adHuanVisibility = View.VISIBLE;
                } else {
                    ll_real_visibility = View.VISIBLE;
                    adLineVisibility = View.VISIBLE;
                }
            }
        }
    }
}
