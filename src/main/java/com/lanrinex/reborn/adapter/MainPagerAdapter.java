/*
 * Supplies a pager with four pages, each built by FragmentFactory from its position.
 */
package com.lanrinex.reborn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.create(position);
    }

    @Override
    public int getCount() {
        // Fixed at 4, so FragmentFactory only ever gets positions 0 to 3.
        return 4;
    }

}
