/*
 * Shows photo paths as a four-column grid of square thumbnails. An item equal to "jiahao" is drawn
 * as an add button that opens a photo picker, and any other item opens a full-screen pager at that
 * photo. Both screens are started through the MyStartAcvityForResult callback, with request code 1
 * for picking and 2 for viewing, so the results reach whoever owns that callback. Row views are
 * cached per position in viewMap rather than taken from convertView; getCount replaces that map
 * with an empty one each time it runs.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lling.photopicker.PhotoPickerActivity;
import com.lling.photopicker.utils.OtherUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.report.PhotoViewPagerActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class PhotoGridAdapter extends BaseAdapter {
    private List<String> pathList;
    public Context context;
    private BitmapUtils bitmapUtils;
    int screenWidth;
    int mColumnWidth;
    private ImageOptions imageOptions;
    private HashMap<Integer, View> viewMap;
    MyStartAcvityForResult startAcvityForResult;

    public PhotoGridAdapter(Context context, List<String> listUrls, MyStartAcvityForResult startAcvityForResult) {
        this.startAcvityForResult = startAcvityForResult;
        this.context = context;
        this.pathList = listUrls;
        screenWidth = OtherUtils.getWidthInPx(context);
        // Screen width minus 4dp, split into four equal columns. For example, a 1080 px screen at
        // density 3 gives (1080 - 12) / 4 = 267 px per thumbnail.
        mColumnWidth = (screenWidth - OtherUtils.dip2px(context, 4)) / 4;
        imageOptions = new ImageOptions.Builder().setSize(mColumnWidth, mColumnWidth).setRadius(DensityUtil.dip2px(5))
                .setCrop(false).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

    @Override
    public int getCount() {
        // A fresh map here means cached row views only last until the list next asks for its
        // count.
        viewMap = new HashMap<>();
        return (pathList.size());
    }

    @Override
    public String getItem(int position) {


        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHorder viewHorder;
        // The passed convertView is ignored; reuse comes only from the position-keyed map.
        if (viewMap.containsKey(position) && viewMap.get(position) != null) {
            convertView = viewMap.get(position);
            viewHorder = (ViewHorder) convertView.getTag();
        } else {
            viewHorder = new ViewHorder();
            convertView = View.inflate(context, R.layout.item_image, null);
            viewHorder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
            viewHorder.imageView.setLayoutParams(params);
            convertView.setTag(viewHorder);
            viewMap.put(position, convertView);
        }
        if (getItem(position).equals("jiahao")) {
            viewHorder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 1);
                    // pathList includes the "jiahao" item itself, so with three photos plus the
                    // add item the size is 4 and the picker allows 8 - 4 + 1 = 5 more, for eight
                    // photos in total.
                    intent.putExtra("max_num", 8 - pathList.size() + 1);
                    startAcvityForResult.setStartAcvityForResult(intent, 1);
                }
            });
            viewHorder.imageView.setImageResource(R.drawable.data_record_jiahao);

        } else {
            viewHorder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                    // The cast succeeds only if the list implementation is Serializable, such as
                    // ArrayList; the tapped index goes along under the key "ItemPostion".
                    intent.putExtra("list", (Serializable) pathList);
                    intent.putExtra("ItemPostion", position);
                    startAcvityForResult.setStartAcvityForResult(intent, 2);
                }
            });
            // 异步加载图片
            bitmapUtils = new BitmapUtils(context);
            // Loads the path asynchronously; on success the bitmap replaces the image, and on
            // failure the callback does nothing, so the view keeps whatever it showed before.
            bitmapUtils.display(viewHorder.imageView, getItem(position),
                    new BitmapLoadCallBack<ImageView>() {

                        @Override
                        public void onLoadCompleted(ImageView container, String uri,
                                                    Bitmap bitmap, BitmapDisplayConfig config,
                                                    BitmapLoadFrom from) {
                            container.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(ImageView container, String uri,
                                                 Drawable drawable) {

                        }
                    });


        }
        return convertView;
    }

    class ViewHorder {
        ImageView imageView;

    }


    /**
     * The adapter holds only a Context, so starting a screen for a result is handed to this
     * callback, whose owner receives the returned data.
     */
    public interface MyStartAcvityForResult {
        void setStartAcvityForResult(Intent intent, int requestCode);

    }
}
