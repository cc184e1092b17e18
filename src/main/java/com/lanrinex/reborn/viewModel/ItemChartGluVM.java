/*
 * Converts one day's glucose chart entry into eight display values and colours in the constructor.
 * value0 to value7 follow the fixed period order before and after breakfast, lunch and dinner,
 * then before sleep and night. Each colour comes from a Period4App for that period applied to the
 * converted value, and missing values become empty strings.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.resp.ChartGluQueryResp;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.GluUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemChartGluVM extends AppBaseViewModel {
    private Context context;
    public ChartGluQueryResp.GlucosesEntity entity;

    public String day, month;
    public String value0, value1, value2, value3, value4, value5, value6, value7;
    public int color0, color1, color2, color3, color4, color5, color6, color7;

    public ItemChartGluVM(Context context, ChartGluQueryResp.GlucosesEntity entity) {
        this.context = context;
        this.entity = entity;

        setValues();
    }

    private void setValues() {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByYYMMddStr(entity.getDate());
        day = String.valueOf(time4App.intDay());
        // Month is offset by one before "月" is appended; a value of 0 shows "1月".
        month = String.valueOf(time4App.intMonth() + 1 + "月");
        value0 = convertGlu(entity.getValue0());
        value1 = convertGlu(entity.getValue1());
        value2 = convertGlu(entity.getValue2());
        value3 = convertGlu(entity.getValue3());
        value4 = convertGlu(entity.getValue4());
        value5 = convertGlu(entity.getValue5());
        value6 = convertGlu(entity.getValue6());
        value7 = convertGlu(entity.getValue7());

        // Colours use the converted strings, so a missing reading passes "" to getGluColor; each
        // valueN must stay paired with the same period here if either list changes.
        color0 = new Period4App(PeriodType.BEFORE_BREAKFAST).getGluColor(value0);
        color1 = new Period4App(PeriodType.AFTER_BREAKFAST).getGluColor(value1);
        color2 = new Period4App(PeriodType.BEFORE_LUNCH).getGluColor(value2);
        color3 = new Period4App(PeriodType.AFTER_LUNCH).getGluColor(value3);
        color4 = new Period4App(PeriodType.BEFORE_DINNER).getGluColor(value4);
        color5 = new Period4App(PeriodType.AFTER_DINNER).getGluColor(value5);
        color6 = new Period4App(PeriodType.BEFORE_SLEEP).getGluColor(value6);
        color7 = new Period4App(PeriodType.NIGHT).getGluColor(value7);
    }

    /**
     * Null is blanked before GluUtil is called; other values go through the same toLocalMMol
     * conversion used when editing a reading.
     */
    private String convertGlu(String value) {
        if (value == null) return "";

        return GluUtil.toLocalMMol(value);
    }
}
