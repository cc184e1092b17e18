/*
 * Holds a context and, on construction, replaces the static time4App shared by all ChartInsulinVM
 * instances; it loads no data itself.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ChartInsulinVM extends AppBaseViewModel {
    public static Time4App time4App;
    private Context context;
    public ChartInsulinVM(Context context) {
        this.context = context;
        time4App = new Time4App();
    }
}
