/*
 * Shows a swipeable, full-screen gallery of images whose URLs and start index come from the
 * launching Intent, with an "n/total" counter above it. getVariable reads the extras and
 * setViewPager then builds the pager, so the list and the index must be filled first. The pager
 * creates one zoomable PhotoView per page and fills it through xUtils image binding. Tapping any
 * image closes the activity.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class PhotoViewPagerActivity extends BaseActivity {
    /**
     * This initial list is replaced by the "urls" extra. The adapter and the counter both read
     * this field directly, so its size is the page count.
     */
    List<String> urls = new ArrayList<>();
    int position;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_photo_view_pager);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        getVariable();
        setViewPager();
    }

    private void getVariable(){
        Intent i = getIntent();
        urls = i.getStringArrayListExtra("urls");
        // Bundle.getInt returns 0 when there is no "position" extra, so the gallery then opens on
        // the first image.
        position = i.getExtras().getInt("position");
    }

    private void setViewPager() {
        ViewPager pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(new SamplePagerAdapter());
        // This call comes after setAdapter because ViewPager ignores a current-item request while
        // it has no adapter.
        pager.setCurrentItem(position);
        final TextView tv_position = (TextView) findViewById(R.id.tv_position);
        // The int addition runs before the string concatenation, so the counter is 1-based: index
        // 2 of a 5-URL list shows "3/5".
        tv_position.setText(position + 1 + "/" + urls.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Keeps the counter in step with swipes, using the same 1-based formula as the
                // initial text.
                tv_position.setText(pos + 1 + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int pos) {
            Log.i("SamplePagerAdapter-->","instantiateItem-pos = " + pos);
            PhotoView photoView = new PhotoView(container.getContext());
            x.image().bind(photoView, urls.get(pos));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on an image ends the gallery.
                    finish();
                }
            });

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
            // Removes the view that instantiateItem added, so pages that leave range don't pile up
            // in the container.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Adds nothing to the list, so no runtime permission is requested here.
     */
    @Override
    protected void setPermission(List<String> permissionList) {

    }
}
