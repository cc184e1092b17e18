/*
 * Lets the user collect face or tongue photos for a consultation and hands the list back to the
 * caller. The caller passes an image list, a req code (1 means face, any other value tongue) and a
 * doctor photo URL. The list fills a vertical recycler whose empty view and footer each carry an
 * add button. Adding checks the camera permission and starts CameraActivity with request code 1,
 * and each photo it returns is appended unless an equal one is already listed. Commit, the back
 * icon and the system back button all return the current list with RESULT_OK and finish.
 */
package com.lanrinex.reborn.health;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ConsultationPhotoListActivity extends BaseActivity {

    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private ArrayList<ImageReqBean.Image> mImages;
    private InquiryPhotoAdapter mPhotoAdapter;
    /**
     * The face or tongue selector from the intent, -1 if absent; it is forwarded unchanged to
     * CameraActivity.
     */
    private int req;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_consultation_photo_list_actvity;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mImages = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("image");
        req = getIntent().getIntExtra("req", -1);
        String doctorUrl = getIntent().getStringExtra("doctorUrl");
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform());

        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty_inquiry_photo, null, false);
        ImageView emptyIvAdd = empty.findViewById(R.id.iv_add);
        TextView mTvDesc = empty.findViewById(R.id.tv_desc);


        ImageView mIvPortrait = empty.findViewById(R.id.iv_portrait);
        View footer = LayoutInflater.from(this).inflate(R.layout.view_footer_inquiry_photo, null, false);
        ImageView footerIvAdd = footer.findViewById(R.id.iv_add1);
        // The doctor portrait is loaded into the empty view only, so it appears only while the
        // list has no photos.
        Glide.with(this).load(doctorUrl).apply(options).into(mIvPortrait);

        if (req == 1) {
            mTvTitle.setText(R.string.consultation_face);
            mTvDesc.setText(R.string.consultation_take_photo_face);
        } else {
            mTvTitle.setText(R.string.consultation_tongue);
            mTvDesc.setText(R.string.consultation_take_photo_tongue);
        }

        // Both add buttons route to setAction, throttled to one click per second.
        RxView.clicks(emptyIvAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setAction();
            }
        });

        RxView.clicks(footerIvAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setAction();
            }
        });

        mPhotoAdapter = new InquiryPhotoAdapter();
        mPhotoAdapter.setAccessSession(mAccessSession);
        mPhotoAdapter.setNewData(mImages);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mPhotoAdapter);
        // The footer and empty view are attached to the adapter after the recycler has it; the
        // empty view replaces the list while the data is empty.
        mPhotoAdapter.addFooterView(footer);
        mPhotoAdapter.setEmptyView(empty);

        RxView.clicks(mBtnCommit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Commit refuses to return an empty list and shows a toast instead; the back paths
                // return the list without this check.
                if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().isEmpty()) {
                    ToastUtil.show(getString(R.string.consultation_take_photo));
                } else {
                    toBack();
                }
            }
        });

        RxView.clicks(mIvBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toBack();
            }
        });
    }

    /**
     * With the camera permission the camera starts at once; otherwise popupPermissionTip is shown
     * and onPermissionGet repeats the same launch.
     */
    private void setAction() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("req", req);
            startActivityForResult(intent, 1);
        } else {
            popupPermissionTip(Manifest.permission.CAMERA, R.string.permission_camera);
        }
    }

    @Override
    protected void onPermissionGet(int req) {
        Log.w("ConsultationPhotoListAc", "onPermissionGet()");
        // The req parameter is not used; this.req carries the face or tongue choice to the camera.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("req", this.req);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    private void toBack() {
        Intent intent = new Intent();
        // getData returns a List, so the cast requires an ArrayList, which goes in as a
        // Serializable extra; any other List type would throw ClassCastException.
        intent.putExtra("image", (ArrayList<ImageReqBean.Image>) mPhotoAdapter.getData());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and the request code is not checked. data is read without a
        // null check. contains relies on the Image class's equals, so a photo equal to one already
        // listed is dropped.
        if (resultCode == RESULT_OK) {
            ImageReqBean.Image pic = (ImageReqBean.Image) data.getSerializableExtra("photo");
            if (!mPhotoAdapter.getData().contains(pic)) {
                mPhotoAdapter.addData(pic);
            }
        }
    }
}
