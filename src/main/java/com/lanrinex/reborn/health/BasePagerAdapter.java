package com.lanrinex.reborn.health;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A pager of fragments with tab titles. Subclasses give the titles and the fragments, in the
 * same order; both are asked for once, when first needed.
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<Fragment> mFragments;

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract String[] initTitles();

    protected abstract List<Fragment> initFragments();

    private List<Fragment> fragments() {
        if (mFragments == null) {
            mFragments = initFragments();
        }
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments().get(position);
    }

    @Override
    public int getCount() {
        return fragments().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null) {
            mTitles = initTitles();
        }
        return mTitles[position];
    }
}
