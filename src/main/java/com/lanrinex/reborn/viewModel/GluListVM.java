/*
 * Loads one day's glucose readings for the list screen and arranges them into five GluTriplet
 * rows. glucoseQueryBiz sends the date held in the static time4App; on the success code it clears
 * the list, rebuilds five empty rows, fills them by period and calls notifyPageDataChanged.
 * Because time4App is static, GluInputVM reads the same day when a new reading is added.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.bean.GluEntity;
import com.lanrinex.reborn.bean.GluTriplet;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.GlucoseQueryResp;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GluListVM extends AppBaseViewModel {
    private Context context;

    public List<GluTriplet> gluTripletList = new ArrayList<>();
    /**
     * Static but assigned through this in the constructor, so all instances and GluInputVM share
     * one value and the latest construction wins.
     */
    public static Time4App time4App;

    public GluListVM(Context context, long timeStamp) {
        this.context = context;
        this.time4App = new Time4App(timeStamp);
    }

    public void glucoseQueryBiz() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("time", time4App.toServerStr());

        RequestMain.getInstance().doBiz(context, "glucoseQuery", map, new ReqCallback() {
            @Override
            public void onSuccess(String resp_str) {
                super.onSuccess(resp_str);
                GlucoseQueryResp glucoseQueryResp = GsonUtil.json2Bean(resp_str, GlucoseQueryResp.class);
                String status = glucoseQueryResp.getStatus_code();
                // Rows are only reset on success, so a failed query leaves the previous rows on
                // screen.
                if (status.equals("000000")) {
                    resetGluList();
                    insetDataToGluList(glucoseQueryResp);
                    notifyPageDataChanged();
                } else {
                    StatusCodeHandler.deal(status, glucoseQueryResp.getMsg());
                }
            }
        });
    }

    /**
     * Always leaves exactly five rows, so insetDataToGluList can index 0 to 4 without checks.
     */
    private void resetGluList() {
        gluTripletList.clear();
        for (int i = 0; i < 5; i++) gluTripletList.add(new GluTriplet());
    }

    /**
     * Rows 0 to 3 pair breakfast, lunch, dinner and sleep with night, the "before" reading in slot
     * 1 and the "after" or night reading in slot 3; a later reading of the same period overwrites
     * an earlier one. TEMP readings fill row 4 slots 1, 2, 3 in list order and any fourth is
     * dropped. Example: three TEMP readings plus one AFTER_LUNCH put lunch in row 1 slot 3 and
     * spread the TEMP values across row 4.
     */
    private void insetDataToGluList(GlucoseQueryResp glucoseQueryResp) {
        List<GluEntity> gluList = glucoseQueryResp.getBloodglucose();
        int temp_count=0;
        for (GluEntity gluEntity : gluList) {
            Period4App period4App = new Period4App(gluEntity.getType());
            if (period4App.getPeriod() == PeriodType.BEFORE_BREAKFAST) {
                gluTripletList.get(0).setGluEntity1(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.AFTER_BREAKFAST) {
                gluTripletList.get(0).setGluEntity3(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.BEFORE_LUNCH) {
                gluTripletList.get(1).setGluEntity1(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.AFTER_LUNCH) {
                gluTripletList.get(1).setGluEntity3(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.BEFORE_DINNER) {
                gluTripletList.get(2).setGluEntity1(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.AFTER_DINNER) {
                gluTripletList.get(2).setGluEntity3(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.BEFORE_SLEEP) {
                gluTripletList.get(3).setGluEntity1(gluEntity);
            } else if (period4App.getPeriod() == PeriodType.NIGHT) {
                gluTripletList.get(3).setGluEntity3(gluEntity);
            }else if(period4App.getPeriod() == PeriodType.TEMP){
                temp_count++;
                if(temp_count == 1){
                    gluTripletList.get(4).setGluEntity1(gluEntity);
                }else if(temp_count == 2){
                    gluTripletList.get(4).setGluEntity2(gluEntity);
                }else if(temp_count == 3){
                    gluTripletList.get(4).setGluEntity3(gluEntity);
                }
            }
        }
    }
}
