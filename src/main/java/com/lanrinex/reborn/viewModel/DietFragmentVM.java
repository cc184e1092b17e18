/*
 * Fills mList with ten fixed rows of the strings "0" to "9" and notifies the page two seconds
 * later; no data is fetched.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.os.Handler;

import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DietFragmentVM extends AppBaseViewModel {

    public List<List<String>> mList = new ArrayList<>();
    private Context mContext;

    public DietFragmentVM(Context context) {
        mContext = context;
        dietBiz();
    }

    public void dietBiz() {

        generateTestData();
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPageDataChanged();
            }
        }, 2000);
    }


    private void generateTestData() {
        for (int i = 0; i < 10; i++) {

            List<String> newStrings = new ArrayList<>();
            for (int j = 0; j < 10; j++) {
                newStrings.add("" + j);
            }

            mList.add(newStrings);
        }
    }
}
