/*
 * Keeps a context and, on each construction, replaces the shared static Time4App with a new
 * instance.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class RepoListVM extends AppBaseViewModel {

    private Context context;
    /**
     * Static, so every RepoListVM shares whichever instance the most recent constructor created.
     */
    public static Time4App time4App;

    public RepoListVM(Context context) {
        this.context = context;

        time4App = new Time4App();
    }


}
