/*
 * Lets the user take or pick a tongue photo, uploads each one to OSS storage, lists the uploaded
 * images and forwards their URLs to the next screen. Both add buttons open the photo picker with
 * request code 1, and onActivityResult uploads the first returned file under a generated key. On
 * success it adds an image entry with the derived URL to mPhotoAdapter and enables commit. The
 * adapter's no-item callback disables commit, so the button's state follows whether the list holds
 * photos. submit copies the adapter's URLs, in list order, into the EpidemicParams received from
 * the caller and starts the measurement screen.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lling.photopicker.PhotoPickerActivity;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ProgressDialogUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TonguePhotoActivity extends BaseActivity {
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    private int req = 2;
    private InquiryPhotoAdapter mPhotoAdapter;
    private ArrayList<ImageReqBean.Image> mImages;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_tongue_photo;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The "image" extra is cast to ArrayList, so a different Serializable type under that key
        // throws ClassCastException here.
        mImages = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("image");
        Log.w("TonguePhotoActivity", "mImages==null:" + (mImages == null));
        String url = getIntent().getStringExtra("url");
        // Circular transform applied only to the portrait loaded into the empty view.
        RequestOptions requestOptions2 = new RequestOptions();
        requestOptions2.transform(new GlideCircleTransform());
        // Inflated with no parent and attachToRoot false; the adapter shows this view as its empty
        // view while it holds no data.
        View emptyPhotoView = LayoutInflater.from(this).inflate(R.layout.view_empty_inquiry_photo, null, false);
        ImageView addEmptyImageView = emptyPhotoView.findViewById(R.id.iv_add);
        TextView tvDesc = emptyPhotoView.findViewById(R.id.tv_desc);
        ImageView ivPortrait = emptyPhotoView.findViewById(R.id.iv_portrait);
        // A second entry point to the picker, added to the adapter as a footer after the list
        // items.
        View footerPhotoView = LayoutInflater.from(this).inflate(R.layout.view_footer_inquiry_photo, null, false);
        ImageView addImageView = footerPhotoView.findViewById(R.id.iv_add1);
        Glide.with(this).load(url).apply(requestOptions2).into(ivPortrait);
        tvDesc.setText(R.string.consultation_take_photo_tongue);
        // 空列表时新增照片
        RxView.clicks(addEmptyImageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both add buttons build the same picker intent, and request code 1 is the
                        // only code onActivityResult handles. The throttle drops extra taps within
                        // one second, so double taps do not open two pickers.
                        Intent intent = new Intent(TonguePhotoActivity.this, PhotoPickerActivity.class);
                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("is_camera_front", true);
                        intent.putExtra("select_mode", 0);
                        startActivityForResult(intent, 1);
                    }
                });
        // 底部新增照片
        RxView.clicks(addImageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(TonguePhotoActivity.this, PhotoPickerActivity.class);
                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("is_camera_front", true);
                        intent.putExtra("select_mode", 0);
                        startActivityForResult(intent, 1);
                    }
                });
        mPhotoAdapter = new InquiryPhotoAdapter();
        // Disables commit when the last photo goes away; runOnUiThread makes the button change on
        // the main thread whichever thread calls back.
        mPhotoAdapter.setOnNoItemListener(new InquiryPhotoAdapter.OnNoItemListener() {
            @Override
            public void onNoItem() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBtnCommit.setEnabled(false);
                    }
                });
            }
        });
        // The adapter gets the session held by the base activity.
        mPhotoAdapter.setAccessSession(mAccessSession);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mPhotoAdapter);
        // The footer is attached first and the empty view second, so both are registered before
        // any data arrives.
        mPhotoAdapter.addFooterView(footerPhotoView);
        mPhotoAdapter.setEmptyView(emptyPhotoView);
        // The one-second throttle keeps a double tap from calling submit twice and starting the
        // next screen twice.
        RxView.clicks(mBtnCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });
        RxView.clicks(mTvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * Reads the caller's "epidemic" extra, then sizes params.photo to the adapter's item count and
     * fills it by index. For example, two uploaded photos give a photo array of length 2 holding
     * their URLs in list order. The filled params go out as "params" alongside a true "epidemic"
     * flag.
     */
    private void submit() {
        Intent intent = new Intent(this, MeasureEpidemicMainActivity.class);
        intent.putExtra("epidemic", true);
        EpidemicParams params = (EpidemicParams) getIntent().getSerializableExtra("epidemic");
        params.photo = new String[mPhotoAdapter.getData().size()];
        for (int i = 0; i < params.photo.length; i++) params.photo[i] = mPhotoAdapter.getData().get(i).url;
        intent.putExtra("params", params);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result with request code 1 is handled; a cancelled picker
        // leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Only the first picked path is used, so the picker is expected to return at least
                // one entry.
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                File f = new File(result.get(0));
                // The same key names the uploaded object and forms the end of the image URL built
                // in onSuccess.
                String key = UploadFileBiz.getFileKey(5);
                try {
                    // The dialog is closed on upload failure, if upload throws, or after a new
                    // image is added.
                    ProgressDialogUtil.show(TonguePhotoActivity.this, getString(R.string.app_please_wait));
                    UploadFileBiz.getInstance().upload(TonguePhotoActivity.this, key, f.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                            // The upload callback hands the work to the UI thread, because it
                            // changes the adapter and the commit button.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageReqBean.Image image = new ImageReqBean.Image();
                                    // The URL is a base plus the key. If the "reborn.backend"
                                    // system property is set, the base is that value with
                                    // "lanrinex/" appended; otherwise a fixed default base is
                                    // used. For example, property "B/" and key "k" give
                                    // "B/lanrinex/k".
                                    image.url = (System.getProperty("reborn.backend") == null ? "https://photos.example/" : System.getProperty("reborn.backend") + "lanrinex/") + key;
                                    // Adds the image only if an equal entry is not already listed;
                                    // contains relies on ImageReqBean.Image's equals.
                                    if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().size() == 0 || !mPhotoAdapter.getData().contains(image)) {
                                        mPhotoAdapter.addData(image);
                                        mBtnCommit.setEnabled(true);
                                        ProgressDialogUtil.close();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // On failure nothing is added to the list, and only the dialog is
                            // closed.
                            ProgressDialogUtil.close();
                        }
                    });
                } catch (ClientException e) {
                    // Exceptions thrown synchronously by the upload call are printed, and the
                    // dialog is closed, just as on an asynchronous failure.
                    e.printStackTrace();
                    ProgressDialogUtil.close();
                } catch (ServiceException e) {
                    e.printStackTrace();
                    ProgressDialogUtil.close();
                }
            }
        }
    }
}
