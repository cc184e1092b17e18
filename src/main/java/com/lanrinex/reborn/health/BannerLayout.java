/*
 * Shows a paged banner with a dot indicator and optional timed paging. Both setViewUrls and
 * setSplashViews hand their page list to setPages, which rebuilds the adapter and the dots and
 * resets the timer. The timer is one Runnable posted on this view that re-posts itself. It is
 * removed on touch down and on detach, and restarted on touch up or cancel, on attach and by
 * setAutoPlay. Call setImageLoader before setViewUrls, because pictures are requested while the
 * pages are built.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager of pictures (setViewUrls, drawn by the ImageLoader) or of given views
 * (setSplashViews), with a row of dots at the bottom. While auto play is on it turns the page
 * every 3 s, from the last page back to the first, and pauses while touched. A splash banner
 * stops at its last page.
 */
public class BannerLayout extends RelativeLayout {

    /**
     * The host supplies this to draw a url into an ImageView. Without one, setViewUrls still
     * builds the pages, but they stay blank.
     */
    public interface ImageLoader {
        void displayImage(Context context, String path, ImageView imageView);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long INTERVAL = 3000;

    private final ViewPager mPager;
    private final LinearLayout mIndicatorContainer;
    /**
     * Backing list that the adapter reads by index. Only setPages changes it, and it installs a
     * new adapter right afterwards, so the pager never sees a stale count.
     */
    private final List<View> mPages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerItemClickListener mOnBannerItemClickListener;
    /**
     * Auto play defaults to on. A banner with one page or none never posts the task anyway.
     */
    private boolean mAutoPlay = true;
    private boolean mSplash;

    /**
     * Example: with 3 pages and item 2 showing, next is 3, which is past the end. A splash banner
     * then returns without re-posting, so play stops until restartPlay runs again; any other
     * banner wraps next to 0.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int next = mPager.getCurrentItem() + 1;
            if (next >= mPages.size()) {
                if (mSplash) {
                    return;
                }
                next = 0;
            }
            // The jump back to 0 is made without smooth scrolling, so the pager snaps to the first
            // page instead of sliding back across every page. Forward steps animate.
            mPager.setCurrentItem(next, next != 0);
            // The task re-posts itself, so only one pending copy should exist. Every start goes
            // through restartPlay, which removes any pending copy first.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds the children in code. The pager fills the view, and the dot row is added second and
     * pinned to the bottom, so it draws on top of the pages.
     */
    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(10);
        addView(mIndicatorContainer, lp);
        // Keeps the dots in step with both swipes and timed turns, since both end in
        // onPageSelected.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ViewPager getPager() {
        return mPager;
    }

    public LinearLayout getIndicatorContainer() {
        return mIndicatorContainer;
    }

    /**
     * Takes effect at once: turning play on starts a fresh 3 s wait, and turning it off cancels
     * the pending turn.
     */
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        restartPlay();
    }

    /**
     * Read only when the last page is reached, so it can change at any time. A splash banner that
     * has already stopped resumes only after something calls restartPlay.
     */
    public void setSplash(boolean splash) {
        mSplash = splash;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

    /**
     * One picture page per url, in order; a click reports the page's index.
     */
    public void setViewUrls(List<String> urls) {
        List<View> pages = new ArrayList<>();
        // Pages are built eagerly, one ImageView per url, so displayImage runs for every url right
        // away, not when its page is shown.
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), urls.get(i), imageView);
            }
            // The index is copied into a final local so each listener reports its own page; for
            // example, the third picture reports 2.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerItemClickListener != null) {
                        mOnBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            pages.add(imageView);
        }
        setPages(pages);
    }

    /**
     * The given layouts become pages as they are. No click listener or image loading is added
     * here.
     */
    public void setSplashViews(List<RelativeLayout> views) {
        setPages(new ArrayList<View>(views));
    }

    private void setPages(List<View> pages) {
        // The list is cleared and refilled in place rather than replaced, because the adapter and
        // mPlayTask both read this same list.
        mPages.clear();
        mPages.addAll(pages);
        // Setting a new adapter makes the pager drop its old pages and start again at item 0.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the stored views themselves, so each view can sit in the pager only
                // once. destroyItem removes it, which lets it be added again when paged back in.
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicatorContainer.removeAllViews();
        // Dots appear only for two or more pages. With one page the row stays empty, and
        // updateIndicator(0) then has no children to color.
        if (mPages.size() > 1) {
            for (int i = 0; i < mPages.size(); i++) {
                View dot = new View(getContext());
                // Each dot is 6 dp square with 3 dp on each side, so neighbours sit 6 dp apart. At
                // density 2.0 a dot is 12 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mIndicatorContainer.addView(dot, lp);
            }
        }
        // Marks the first dot, because the new adapter starts at page 0.
        updateIndicator(0);
        restartPlay();
    }

    /**
     * Builds a new oval drawable for each dot on every call. A selected index outside the dot
     * range leaves every dot half transparent.
     */
    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The current page's dot is white, the others half transparent.
            shape.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicatorContainer.getChildAt(i).setBackground(shape);
        }
    }

    private void restartPlay() {
        removeCallbacks(mPlayTask);
        // Timed turns need at least two pages, so empty and single-page banners never post the
        // task.
        if (mAutoPlay && mPages.size() > 1) {
            postDelayed(mPlayTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops the timer on touch down and starts a full new interval on release or cancel, so
        // the page never turns under a finger or right after a swipe. The event is still passed on
        // so the pager can scroll.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes play when the view returns to a window, since detaching removed the pending
        // task.
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so it does not keep paging a view that is no longer in a
        // window.
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
