package com.lanrinex.reborn.view.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the health tab's list fragments: view is the fragment's root, and rvIsInTheTop tells
 * whether the list is scrolled to its top.
 */
public abstract class BaseRecyclerViewFragment extends Fragment {

    protected View view;

    public abstract boolean rvIsInTheTop();
}
