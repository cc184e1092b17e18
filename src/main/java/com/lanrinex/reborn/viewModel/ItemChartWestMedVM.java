/*
 * Wraps one dated chart entry for list binding and, when built, splits the entry's date into a
 * day-of-month string and a month label that ends in 月.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.resp.ChartWestMedQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemChartWestMedVM extends AppBaseViewModel {

    private Context context;

    public ChartWestMedQueryResp.BeansEntity entity;
    public String day;
    public String month;

    public ItemChartWestMedVM(Context context, ChartWestMedQueryResp.BeansEntity entity) {
        this.context = context;
        this.entity = entity;
        Time4App time4App = new Time4App();
        time4App.setTimeStampByYYMMddStr(entity.getDate());
        day = String.valueOf(time4App.intDay());
        // Adds one to intMonth() before appending 月, so an intMonth() of 0 gives "1月"; day is the
        // plain intDay() value turned into a string.
        month = String.valueOf(time4App.intMonth() + 1 + "月");
    }

}
