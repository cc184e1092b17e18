/*
 * Shows two EatFragment pages in a ViewPager with linked tabs: the first page gets type 0 and the
 * second type 1, and the titles come from the title_eat string array. After the tabs are set up,
 * reflex restyles each tab in a posted task, giving it bold 14sp text, no padding, a width fitted
 * to its text and 75dp margins on each side.
 */
package com.lanrinex.reborn.health;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lling.photopicker.utils.OtherUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 吃相关主界面.
 */
public class EatActivity extends BaseActivity{

    @BindView(R.id.tab_eat)
    TabLayout mTabEat;
    @BindView(R.id.vp_eat)
    ViewPager mVpEat;
    private BasePagerAdapter mAdapter;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_eat;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mAdapter = new BasePagerAdapter(getSupportFragmentManager()) {
            @Override
            protected String[] initTitles() {
                return getResources().getStringArray(R.array.title_eat);
            }

            @Override
            protected List<Fragment> initFragments() {
                // Each fragment gets its own Bundle, so the two pages do not share one arguments
                // object.
                List<Fragment> fragments = new ArrayList<>(2);

                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                EatFragment eatFragment1 = new EatFragment();
                eatFragment1.setArguments(bundle);
                fragments.add(eatFragment1);

                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                EatFragment eatFragment2 = new EatFragment();
                eatFragment2.setArguments(bundle1);
                fragments.add(eatFragment2);

                return fragments;
            }
        };
        mVpEat.setAdapter(mAdapter);
        mTabEat.setupWithViewPager(mVpEat);
        // Called after setupWithViewPager so that the tab views it adjusts already exist.
        reflex(mTabEat);
    }

    /**
     *  利用反射设置TabLayout
     */
    private void reflex(final TabLayout tabLayout){
        // Posting defers the restyle to a later pass on the UI thread, when the tab views usually
        // have a laid-out width; the measure fallback below covers a width that is still 0.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //拿到TabLayout的mTabStrip属性
                try {
                    // The cast relies on the TabLayout's first child being a LinearLayout with one
                    // child view per tab.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp75 = OtherUtils.dip2px(tabLayout.getContext(), 75);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        //测量mTextView的宽度
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14 );
                        mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A width of 0 means the text view has not been laid out yet;
                            // measuring with 0 specs (unspecified on both axes) returns its
                            // natural width instead.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab becomes exactly as wide as its text, plus 75dp on each side: a
                        // 60dp label, for example, takes 210dp of the strip.
                        params.width = width;

                        params.leftMargin = dp75;
                        params.rightMargin = dp75;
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
}
