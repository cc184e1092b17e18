/*
 * Exposes one news or push entry to a list row. It derives a title from the entry's push type,
 * plus a time string and a date string parsed from its received time.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.bean.NewsEntity;
import com.lanrinex.reborn.push.engine.PushEngine;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemNewsListVM extends AppBaseViewModel {

    private Context context;

    public NewsEntity entity;

    public ItemNewsListVM(Context context, NewsEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * The title is whatever PushEngine's toString returns for the entry's pushType.
     */
    public String getTittle() {
        PushEngine pushEngine = new PushEngine(entity.pushType);
        return pushEngine.toString();
    }

    /**
     * Every call builds a new Time4App and parses recTime again, and getDateStr does the same.
     * Nothing is cached between calls.
     */
    public String getTimeStr() {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(entity.recTime);
        return time4App.toHHMMStr();
    }

    public String getDateStr() {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(entity.recTime);
        return time4App.toYYMMDDStr();
    }

}
