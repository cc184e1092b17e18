/*
 * Base fragment offering a cast-free lookup in its stored root view, a short toast helper, and an
 * empty refreshPage hook for subclasses to override.
 */
package com.lanrinex.reborn.view.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * Fragment父类
 */
public class BaseFragment extends Fragment {

    /**
     * The subclass must assign this before findView is called; otherwise findView throws
     * NullPointerException.
     */
    protected View view;

    @SuppressWarnings("unchecked")
    protected <T> T findView(int resID) {
        return (T) view.findViewById(resID);
    }

    protected void show(String Msg) {
        Toast.makeText(getActivity(), Msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refreshPage(){

    }
}
