/*
 * Shows one image, whose address comes from the launching intent's "url" extra, in a zoomable
 * PhotoView loaded through xUtils BitmapUtils, and closes the screen when the photo is tapped. All
 * setup happens in initViews. The onCreate, initVariables and loadData overrides add nothing of
 * their own.
 */
package com.lanrinex.reborn.activity.other;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends AppBaseActivity {

    /**
     * Created in initViews and kept as a field so that the same loader instance performs the
     * display call.
     */
    BitmapUtils util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_view);
        util=new BitmapUtils(this);
        String uri=getIntent().getStringExtra("url");
        PhotoView iv_photo = (PhotoView) findViewById(R.id.iv_photo);
        util.display(iv_photo,uri);
        iv_photo.setOnPhotoTapListener(new PhotoTapListener());
    }

    @Override
    protected void loadData() {
    }
    /**
     * The tap position is ignored, so a tap anywhere on the photo closes the viewer.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }
    }
}
