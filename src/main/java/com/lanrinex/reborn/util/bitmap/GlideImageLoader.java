/*
 * Supplies the banner library with an image loader that shows each slide's image through xUtils
 * BitmapUtils.
 */
package com.lanrinex.reborn.util.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not a String throws ClassCastException.
        new BitmapUtils(context).display(imageView, (String)path);
    }
}
