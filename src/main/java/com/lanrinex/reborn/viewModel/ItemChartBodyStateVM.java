/*
 * Turns one body-state chart entry into display strings in the constructor: the date into day and
 * month, weight through WeightUtil, and steps, sdp/dbp and hr as text, with missing fields shown
 * blank or as a dash.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.resp.ChartBodyStateQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.math.WeightUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemChartBodyStateVM extends AppBaseViewModel {
    private Context context;
    public ChartBodyStateQueryResp.BeansEntity entity;

    public String timeStr;
    public String day, month;
    public String value0, value1, value2, value3;

    public ItemChartBodyStateVM(Context context, ChartBodyStateQueryResp.BeansEntity entity) {
        this.context = context;
        this.entity = entity;

        setValues();
    }

    private void setValues() {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByYYMMddStr(entity.getDate());
        timeStr = time4App.toServerStr();

        day = String.valueOf(time4App.intDay());
        // intMonth is offset by one before "月" is appended, so a value of 2 shows "3月".
        month = String.valueOf(time4App.intMonth() + 1 + "月");
        value0 = convertWeight(entity.getWeight());
        value1 = convert(entity.getSteps());

        // Nulls become "―" here, so convert never sees them and value2 reads "―/―" when both are
        // missing, while missing weight or steps become "".
        String sdp = entity.getSdp() == null ? "―" : entity.getSdp();
        String dbp = entity.getDbp() == null ? "―" : entity.getDbp();
        String hr = entity.getHr() == null ? "―" : entity.getHr();
        value2 = convert(sdp) + "/" + convert(dbp);
        value3 = convert(hr);
    }

    private String convertWeight(String value) {
        if (value == null) return "";

        return WeightUtil.toLocalKG(value);
    }

    private String convert(String value) {
        if (value == null) return "";

        return value;
    }
}
