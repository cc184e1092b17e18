/*
 * Shows the user's coupons as two swipeable CouponListFragment pages, each told by its "type"
 * argument which list to load, with tab labels taken from the title_coupon string array. init
 * builds the pager adapter, attaches it to the ViewPager and links the TabLayout to the pager,
 * then hands the TabLayout to reflex. reflex waits until the tabs are laid out, then reaches into
 * each tab view's private "textView" field by reflection. It sets bold 14sp text and sizes each
 * tab to its text, using the leftover slot width as equal side margins. No presenter is used.
 */
package com.lanrinex.reborn.view.my;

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

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.BasePagerAdapter;
import com.lanrinex.reborn.health.CouponListFragment;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.tab_coupon)
    TabLayout mTabCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager mVpCoupon;

    private BasePagerAdapter mAdapter;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        mAdapter = new BasePagerAdapter(getSupportFragmentManager()) {
            @Override
            protected String[] initTitles() {
                return getResources().getStringArray(R.array.title_coupon);
            }

            @Override
            protected List<Fragment> initFragments() {
                // The capacity of two matches the two pages added below. The list still grows if
                // more pages are added.
                List<Fragment> fragments = new ArrayList<>(2);
                Bundle activeBundle = new Bundle();
                // The "type" argument is COUPON_1 for the first page and COUPON_2 for the second; the
                // page order must match the title order.
                activeBundle.putInt("type", RecyclerModel.COUPON_1);
                CouponListFragment activeFragment = new CouponListFragment();
                activeFragment.setArguments(activeBundle);
                fragments.add(activeFragment);

                Bundle overdueBundle = new Bundle();
                overdueBundle.putInt("type", RecyclerModel.COUPON_2);
                CouponListFragment overdueFragment = new CouponListFragment();
                overdueFragment.setArguments(overdueBundle);
                fragments.add(overdueFragment);
                return fragments;
            }
        };
        mVpCoupon.setAdapter(mAdapter);
        mTabCoupon.setupWithViewPager(mVpCoupon);
        // This must come after setupWithViewPager, because the tab views that reflex walks only
        // exist once the TabLayout has been linked to the pager's adapter.
        reflex(mTabCoupon);
    }

    /**
     * Relies on the support library's internal view tree: the TabLayout's first child is taken as
     * the strip holding one view per tab. Each tab view must have a private field named
     * "textView". If the library changes, this shows up as NoSuchFieldException, which is only
     * printed, and the tabs keep their default look.
     */
    private void reflex(final TabLayout tabLayout) {
        //在Tablayout加载完成后执行
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    //这里最终的widthSum根据需求来定
                    int widthSum = AppSizeCalUtil.getWidth();
                    //单独tab自身平分后的宽度
                    int width = widthSum / mTabStrip.getChildCount();
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //设置textView宽度
                        Field textFiled = tabView.getClass().getDeclaredField("textView");
                        textFiled.setAccessible(true);

                        TextView textView = (TextView) textFiled.get(tabView);

                        //自定义字体大小，样式
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        int tabWidth = 0;
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Clearing the padding makes the tab's own width equal the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);
                        // If the text has not been laid out yet, its width reads 0. measure(0, 0)
                        // then asks for its natural size with no limit.
                        tabWidth = textView.getWidth();
                        if (tabWidth == 0) {
                            textView.measure(0, 0);
                            tabWidth = textView.getMeasuredWidth();
                        }
                        //设置tab左右间距，注意这里不能使用Padding，
                        //因为源码中线的绘制宽度是根据tab的内容的宽度所以
                        //我们设置padding的时候会导致线的宽度也增加。
                        int side = (width - tabWidth) / 2;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab view is only as wide as its text, so the indicator drawn under
                        // it matches the text width.
                        params.width = tabWidth;
                        params.leftMargin = side;
                        params.rightMargin = side;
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
