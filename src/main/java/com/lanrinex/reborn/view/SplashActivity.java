/*
 * Builds a two-page swipeable intro on a BannerLayout, with auto-play turned off. The last page's
 * button routes the user onward. init() creates the pages, hands them to the banner and hides the
 * page indicator on the last page. It shows the warning view unless a cached "agreement" flag is
 * true. The button picks MainActivity if the user is logged in or the "HAVE_SKIPPED_2.0"
 * preference is set, and LoginActivity otherwise. It then finishes the splash.
 */
package com.lanrinex.reborn.view;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BannerLayout;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.widget.WarningView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    private BannerLayout mLayout;
    /**
     * Filled by initSplashViews() with exactly two pages; init() and the page listener both read
     * it.
     */
    private List<RelativeLayout> mViews;
    @BindView(R.id.wv)
    WarningView mWv;

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected boolean needCheckSession() {
        return false;
    }

    @Override
    protected boolean needCheckVersion() {
        return false;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mLayout = findViewById(R.id.banner);
        mLayout.setSplash(true);
        mLayout.setAutoPlay(false);
        // Must run before setSplashViews and before any page change, since both depend on mViews
        // being filled.
        initSplashViews();
        mLayout.setSplashViews(mViews);
        mLayout.getPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With two pages, size() - 1 is 1, so the indicator hides on the second page.
                // INVISIBLE keeps its layout space, so the pager does not shift.
                if (position == mViews.size() - 1) {
                    mLayout.getIndicatorContainer().setVisibility(View.INVISIBLE);
                } else {
                    mLayout.getIndicatorContainer().setVisibility(View.VISIBLE);
                }
            }
        });
        // The warning shows when nothing is cached or the value is false. A cached value that is
        // not a Boolean would throw ClassCastException on the cast.
        Object object = ACache.get(this).getAsObject("agreement");
        if (!(object!=null && (boolean)object)){
            mWv.setVisibility(View.VISIBLE);
        }


    }

    private void initSplashViews() {
        mViews = new ArrayList<>();

        // One rlParams and one imgParams instance are shared by both pages and both images, so
        // changing either one affects both.
        ViewPager.LayoutParams rlParams = new ViewPager.LayoutParams();
        RelativeLayout page1 = new RelativeLayout(this);
        page1.setLayoutParams(rlParams);
        RelativeLayout.LayoutParams imgParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView img1 = new ImageView(this);
        img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img1.setLayoutParams(imgParams);
        img1.setImageResource(R.drawable.splash_1);
        page1.addView(img1);
        mViews.add(page1);

        RelativeLayout page2 = new RelativeLayout(this);
        page2.setLayoutParams(rlParams);
        ImageView img2 = new ImageView(this);
        img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img2.setLayoutParams(imgParams);
        img2.setImageResource(R.drawable.splash_2);
        page2.addView(img2);
        Button button = new Button(this);
        // Gives the button a fixed resource id, so it can be looked up by R.id.button.
        button.setId(R.id.button);
        button.setGravity(Gravity.CENTER);
        // Width wraps the text, and height is fixed at 40dp. The 30dp bottom margin and the 20dp
        // side padding below are also converted to pixels for this device.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, AppSizeCalUtil.dp2px(this, 40));
        btnParams.setMargins(0, 0, 0, AppSizeCalUtil.dp2px(this, 30));
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setText(R.string.app_splash);
        button.setTextColor(ContextCompat.getColor(this, R.color.white));
        // setOutlineProvider exists only from API 21. Passing null gives the button no outline, so
        // it casts no elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setOutlineProvider(null);
        }
        button.setLayoutParams(btnParams);
        button.setPadding(AppSizeCalUtil.dp2px(this, 20), 0, AppSizeCalUtil.dp2px(this, 20), 0);
        button.setBackgroundResource(R.drawable.selector_btn_green);
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap cannot start two activities.
        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Defaults to false when the preference was never written.
                boolean have = (boolean) SPUtil.getParam(SplashActivity.this, "HAVE_SKIPPED_2.0", false);
                // Records the current app version in the cache before leaving the splash.
                ACache.get(SplashActivity.this).put("version", AppUtil.getAppVersion());
                // Either flag is enough to skip login. finish() in both branches removes the
                // splash from the back stack, so Back does not return to it.
                if (UserInfoUtil.isLogin() || have) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        page2.addView(button);

        mViews.add(page2);
    }
}
