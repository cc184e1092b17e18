/*
 * Creates the four home-screen tab fragments on demand and caches them by tab position, so each
 * position gets the same instance on later calls.
 */
package com.lanrinex.reborn.adapter;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.lanrinex.reborn.health.HealthyFragment;
import com.lanrinex.reborn.view.homeFragment.ConsultationFragment;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;

public class FragmentFactory {
    /**
     * Static cache shared by every caller for the life of the class, so the fragments are created
     * only once per position.
     */
    private static SparseArray<Fragment> mFragments = new SparseArray<>();

    public static Fragment create(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // Only positions 0 to 3 create a fragment. For any other position, fragment stays
            // null, null is cached and null is returned.
            switch (position) {
                case 0: {
                    fragment = new ConsultationFragment();
                    break;
                }
                case 1:{
                    fragment = new Fragment1st();
                    break;
                }
                case 2:
                {
                    fragment = new HealthyFragment();
                    break;
                }
                case 3: {
                    fragment = new Fragment3rd();
                    break;
                }
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
