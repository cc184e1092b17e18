/*
 * Full-screen pager for browsing and deleting the images whose paths or URLs arrive in the "list"
 * extra, starting at the "ItemPostion" index. The list can hold "jiahao" placeholder entries,
 * which are left out of totle, the value behind both the "n/total" label and the adapter's page
 * count. Deleting removes the current entry and records remote images in the static deletePics
 * list. It then rebuilds the placeholder and installs a fresh adapter. The exit icon, the back key
 * and deleting the last image each return the edited list under "seephoto" with
 * ReportInputBloodFragment.RESULT_SEE_OK.
 */
package com.lanrinex.reborn.activity.report;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lling.photopicker.utils.OtherUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.HackyViewPager;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPagerActivity extends Activity {

    /**
     * Key under which the HackyViewPager lock flag is read back from saved state.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    private MenuItem menuLockItem;
    private ViewPager mViewPager;
    private ArrayList<String> resultList;
    /**
     * Index of the current page, kept up to date by onPageSelected and used to reposition the
     * pager after a deletion.
     */
    private int postion;
    private TextView tv_photo_num;
    private LinearLayout icon_exit;
    private ImageOptions imageOptions;
    int screenWidth;
    int mColumnWidth;
    /**
     * Number of real images: the list size, minus one if a placeholder is present.
     */
    int totle = 0;
    private ImageView iv_delete;

    /**
     * Static, so it outlives this activity and keeps gathering deleted remote URLs across openings
     * until other code reads or clears it.
     */
    public static ArrayList<String> deletePics = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_pager);
        imageOptions = new ImageOptions.Builder().setSize(mColumnWidth, mColumnWidth)
                .setRadius(DensityUtil.dip2px(5))
                        // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setCrop(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        icon_exit = (LinearLayout) findViewById(R.id.icon_exit);
        tv_photo_num = (TextView) findViewById(R.id.tv_photo_num);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        screenWidth = OtherUtils.getWidthInPx(this);
        // The screen width minus 4dp.
        mColumnWidth = screenWidth - OtherUtils.dip2px(this, 4);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);


        resultList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        // For example, four entries with the last one being "jiahao" give totle 3. The adapter
        // pages cover only indices 0 to totle-1, so a trailing placeholder is never shown.
        if (resultList.contains("jiahao")) {
            totle = resultList.size() - 1;
        } else {
            totle = resultList.size();
        }
        postion = getIntent().getIntExtra("ItemPostion", 0);
        mViewPager.setAdapter(new SamplePagerAdapter());
        mViewPager.setCurrentItem(postion);
        // The label is 1-based, so the first page reads "1/totle".
        tv_photo_num.setText((postion + 1) + "/" + totle);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                postion = position;
                tv_photo_num.setText((postion + 1) + "/" + totle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        icon_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("seephoto", resultList);
                PhotoViewPagerActivity.this.setResult(ReportInputBloodFragment.RESULT_SEE_OK, data);
                PhotoViewPagerActivity.this.finish();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.showTip(PhotoViewPagerActivity.this, true, "确定删除该图片么？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only URLs with the image-storage prefix are recorded for
                                // deletion elsewhere; other entries are simply dropped from the
                                // list.
                                if (resultList.get(mViewPager.getCurrentItem()).startsWith("http://images.storage.example/")) {
                                    LogUtil.i("===========deletePic=",resultList.get(mViewPager.getCurrentItem()));
                                    deletePics.add(resultList.get(mViewPager.getCurrentItem()));
                                }
                                // This remove takes an int, so it removes by index, not by value.
                                resultList.remove(mViewPager.getCurrentItem());
                                // Removes one "jiahao" per pass, so up to 18 placeholders are
                                // cleared.
                                for (int i = 0; i < 18; i++) {
                                    resultList.remove("jiahao");
                                }
                                // Adds a single placeholder back at the end while fewer than 8
                                // entries remain. For example, 8 images minus one leaves 7 plus
                                // "jiahao", so totle is 7.
                                if (resultList.size() < 8) {
                                    // 如果未超过最大显示，则继续添加加号进后面
                                    resultList.add("jiahao");
                                }

                                if (resultList.contains("jiahao")) {
                                    totle = resultList.size() - 1;
                                } else {
                                    totle = resultList.size();
                                }
                                // A new adapter is installed because the count changed. The
                                // position is clamped: viewing the third of three (postion 2) and
                                // deleting it gives totle 2, which shows "2/2" on page index 1.
                                if (totle > 0) {
                                    mViewPager.setAdapter(new SamplePagerAdapter());
                                    tv_photo_num.setText((postion < totle ? postion + 1 : totle) + "/" + totle);
                                    mViewPager.setCurrentItem(postion < totle ? postion : totle - 1);
                                } else {
                                    // No images are left, so the now empty list is returned and
                                    // the pager closes.
                                    Intent data = new Intent();
                                    data.putStringArrayListExtra("seephoto", resultList);
                                    PhotoViewPagerActivity.this.setResult(ReportInputBloodFragment.RESULT_SEE_OK, data);
                                    PhotoViewPagerActivity.this.finish();
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        // The lock state is restored only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG, false);
            ((HackyViewPager) mViewPager).setLocked(isLocked);
        }
    }

    /**
     * Decodes a local file path into a Bitmap. It returns null when the file is missing, and also
     * when BitmapFactory cannot decode the data. The stream is always closed in the finally block.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Page count comes from totle. Each page is a new PhotoView that xUtils BitmapUtils fills from
     * the matching list entry.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private BitmapUtils bitmapUtils;

        @Override
        public int getCount() {
            return totle;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            bitmapUtils = new BitmapUtils(PhotoViewPagerActivity.this);
            bitmapUtils.display(photoView, resultList.get(position), new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                    // On failure the page stays blank and a toast reports the error.
                    Tools.showInfo(PhotoViewPagerActivity.this, "加载图片失败");
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key returns the list in the same way as the exit icon, so deletions are
        // reported either way.
        Intent data = new Intent();
        data.putStringArrayListExtra("seephoto", resultList);
        PhotoViewPagerActivity.this.setResult(ReportInputBloodFragment.RESULT_SEE_OK, data);
        finish();
    }

}
