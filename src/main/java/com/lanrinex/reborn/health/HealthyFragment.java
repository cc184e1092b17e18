/*
 * Hosts the health section as three tabbed pages in a ViewPager and has no presenter of its own.
 * init shows the content view at once, while the pager adapter, its three child fragments and the
 * tabs are built only on lazy load. After the tabs are attached, reflex sets each tab's width and
 * margins once the TabLayout has been laid out.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HealthyFragment extends BaseLazyProgressFragment {
    @BindView(R.id.tab_health)
    TabLayout mTabHealth;
    @BindView(R.id.vp_healthy)
    ViewPager mVpHealthy;
    private BasePagerAdapter mAdapter;

    @Override
    protected BasePresenter initPresenter() {
        // No data is fetched here, so no presenter is created.
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_healthy;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void onLazyLoad() {
        // Building the pager needs the child fragment manager and resources, and both require the
        // fragment to be attached.
        if (!isAdded()) return;
        mAdapter = new BasePagerAdapter(getChildFragmentManager()) {
            @Override
            protected String[] initTitles() {
                // Titles come from the title_health array and pair by index with the fragments
                // below, so the array needs its entries in the same order.
                return getResources().getStringArray(R.array.title_health);
            }

            @Override
            protected List<Fragment> initFragments() {
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(new HotFragment());
                fragments.add(new HealthFragment());
                fragments.add(new DietFragment());
                return fragments;
            }
        };

        mVpHealthy.setAdapter(mAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages none is
        // destroyed when the user switches tabs.
        mVpHealthy.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter title, and reflex then resizes those
        // tabs.
        mTabHealth.setupWithViewPager(mVpHealthy);
        reflex(mTabHealth);
    }

    private void initView() {
        showContentView();
    }

    // Sizes each tab to its text and centres it in an equal share of the screen width,
    // reading the tab's private "textView" field by reflection
    private void reflex(TabLayout tabLayout) {
        // Posting defers the work until after the next layout pass, when the tab views exist and
        // text widths can be read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // Example: a width of 1080 over 3 tabs gives 360 per tab; a label 120 wide
                    // then gets width 120 and a margin of 120 on each side, which fills 360.
                    int width2 = AppSizeCalUtil.getWidth() / mTabStrip.getChildCount();
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        // measure(0, 0) uses an unspecified spec, which gives the label's natural
                        // width when it has not been laid out yet.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        int margin = (width2 - width) / 2;

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
