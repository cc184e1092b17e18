/*
 * Hosts four chart pages in a ViewPager under a tab strip and tells each page when to load. Every
 * page switch, by swipe or by title tap, records the index, moves the indicator and posts a
 * ChartTabSelected event; each page fragment ignores events whose position is not its own.
 * refreshPage reuses that path: it sets the static needToRefresh flag of the class behind the
 * current page, then posts the event again so that page reloads.
 */
package com.lanrinex.reborn.view.chart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.ActivityChartBinding;
import com.lanrinex.reborn.event.ChartTabSelected;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.ChartVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class ChartActivity extends BaseActivity implements Observer {
    private ActivityChartBinding binding;
    private ChartVM viewModel;
    /**
     * Index of the page last reported by onPageSelected. It stays 0 until the first switch, which
     * matches the page the ViewPager opens on, and it chooses the flag that refreshPage sets.
     */
    private int position;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chart);
    }

    @Override
    protected void setPermission(List<String> permissionsList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Each step reads binding, so setLayout must already have set it. initViewPager runs
        // before initIndicator, which adds its page listener to the pager filled here.
        initDataBinding();
        setTittleBar();
        initViewPager();
        initIndicator();
    }

    private void initDataBinding() {
        viewModel = new ChartVM(this);
        binding.setViewModel(viewModel);
        viewModel.addObserver(this);
    }

    private void setTittleBar() {
        binding.tittle.rlTittleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.tittle.tvTittle.setTextColor(getResources().getColor(R.color.text_black));
        binding.tittle.tvTittle.setText(getResources().getString(R.string.chart_tittle));
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);
        binding.tittle.rlBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();

        // List order fixes the indices that the fragments and refreshPage check: 0 is
        // ChartGluFragment, 1 and 2 are ChartWestMedFragment instances with the second set to
        // TYPE_INSULIN, and 3 is ChartBodyStateFragment.
        list.add(new ChartGluFragment());
        list.add(new ChartWestMedFragment());
        list.add(new ChartWestMedFragment().setType(ChartWestMedFragment.TYPE_INSULIN));
        list.add(new ChartBodyStateFragment());
        ChartPageAdapter adapter = new ChartPageAdapter(getSupportFragmentManager(), list);
        binding.viewpager.setAdapter(adapter);
    }

    private void initIndicator() {

        // The indicator is not bound to the pager. This helper is driven by hand from
        // onPageSelected and animates the line with the interpolator and duration set below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(binding.indicator);

        String[] str = getResources().getStringArray(R.array.chart_tab_names);
        final String[] tittles = str;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from the string array, not from the adapter's page list.
                // Tapping the title at an index selects the pager item with that same index.
                return tittles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tittles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9b9b9b"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#2b3a49"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // A tap moves the pager, which fires onPageSelected below when the page changes,
                // so taps and swipes share one path.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.viewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 12 dp width set next rather than
                // stretching it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#2b3a49"));
                return indicator;
            }
        });

        binding.indicator.setNavigator(commonNavigator);

        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The index is saved for refreshPage, then the indicator is animated and the
                // selection is broadcast to the page fragments.
                position = i;

                fragmentContainerHelper.handlePageSelected(i);
                EventBus.getDefault().post(new ChartTabSelected(i));
            }
        });

        // ViewPager does not call onPageSelected for the page it opens on, so page 0 is announced
        // separately. A plain post made before the first fragment creates its view and registers
        // with EventBus would reach no subscriber; the 200 ms delay gives it that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChartTabSelected(0));
            }
        }, 200);

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // Positions 1 and 2 set the same static flag because both pages are ChartWestMedFragment.
        // A position outside 0 to 3 sets no flag but still posts the event.
        switch (position) {
            case 0:
                ChartGluFragment.needToRefresh = true;
                break;
            case 1:
                ChartWestMedFragment.needToRefresh = true;
                break;
            case 2:
                ChartWestMedFragment.needToRefresh = true;
                break;
            case 3:
                ChartBodyStateFragment.needToRefresh = true;
                break;
        }
        // Because the flag is set first, the current page's onChartTabSelected sees needToRefresh
        // and reloads at once instead of waiting for onResume.
        EventBus.getDefault().post(new ChartTabSelected(position));

    }

    /**
     * getItem and getCount read list, which only the two-argument constructor sets.
     * FragmentPagerAdapter asks getItem only for a position it has not already added, so each
     * entry is used once and then kept.
     */
    public class ChartPageAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> list;

        public ChartPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public ChartPageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
