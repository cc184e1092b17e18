/*
 * Holds two lists, one of TempGluEntity and one of GlucoseEntity, in a mutable holder. Both stay
 * null until set, and the getters return the stored lists themselves, so changes made through them
 * show up here.
 */
package com.lanrinex.reborn.entity.gsonBean.getDailyPlan;

import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.entity.TempGluEntity;

import java.util.ArrayList;

public class GetDailyPlanGlucose {
    private ArrayList<TempGluEntity> list_temp;
    private ArrayList<GlucoseEntity> list_glucose;

    public ArrayList<TempGluEntity> getList_temp() {
        return list_temp;
    }

    public void setList_temp(ArrayList<TempGluEntity> list_temp) {
        this.list_temp = list_temp;
    }

    public ArrayList<GlucoseEntity> getList_glucose() {
        return list_glucose;
    }

    public void setList_glucose(ArrayList<GlucoseEntity> list_glucose) {
        this.list_glucose = list_glucose;
    }
}
