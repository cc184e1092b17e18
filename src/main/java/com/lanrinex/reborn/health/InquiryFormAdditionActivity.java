/*
 * Shows four horizontal image lists (body, blood, urine and other) that arrive as intent extras,
 * and lets the user add photos to each list before returning all four lists to the caller. A tap
 * on a list's footer opens PhotoPickerActivity with that list's request code (6 to 9).
 * onActivityResult takes the first picked path and passes it to uploadToAli, which uploads the
 * file through UploadFileBiz under a key derived from the request code. On success, setImageData
 * runs on the UI thread and appends an image entry to the matching adapter. The progress dialog
 * opened before the upload is closed in setImageData or in the failure paths.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Uses the BaseActivity hooks for its layout, presenter and setup. Bound views are filled in by
 * InquiryFormAdditionActivity_ViewBinding.
 */
public class InquiryFormAdditionActivity extends BaseActivity {

    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.recycler_body)
    RecyclerView mRecyclerBody;
    @BindView(R.id.recycler_blood)
    RecyclerView mRecyclerBlood;
    @BindView(R.id.recycler_urine)
    RecyclerView mRecyclerUrine;
    @BindView(R.id.recycler_other)
    RecyclerView mRecyclerOther;
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.rl_blood)
    RelativeLayout mRlBlood;
    @BindView(R.id.rl_urine)
    RelativeLayout mRlUrine;
    @BindView(R.id.rl_other)
    RelativeLayout mRlOther;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Image lists, one per category. These empty lists are replaced in init by the intent extras
     * of the same names, and toBack returns whatever these fields hold at that point.
     */
    private ArrayList<ImageReqBean.Image> blood = new ArrayList<>();
    private ArrayList<ImageReqBean.Image> urine = new ArrayList<>();
    private ArrayList<ImageReqBean.Image> body= new ArrayList<>();
    private ArrayList<ImageReqBean.Image> other = new ArrayList<>();

    /**
     * One adapter per category. Each adapter's footer view works as the add button for that list.
     */
    private InquiryImageAdapter mBodyAdapter;
    private InquiryImageAdapter mBloodAdapter;
    private InquiryImageAdapter mUrineAdapter;
    private InquiryImageAdapter mOtherAdapter;
    /**
     * The footers are inflated with a null parent, so layout params on the footer layout's root
     * are not applied by the inflater.
     */
    private View mBloodFooter;
    private View mUrineFooter;
    private View mOtherFooter;
    private View mBodyFooter;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_inquiry_form_addition;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void init() {
        // getSerializableExtra returns null when a key is absent, so a caller that omits a list
        // leaves that field null.
        blood = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("blood");
        urine = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("urine");
        body = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("body");
        other = (ArrayList<ImageReqBean.Image>) getIntent().getSerializableExtra("other");
        //拿到头像并显示
        RequestOptions options = new RequestOptions();
        // The doctor portrait from the doctorUrl extra is drawn with a circular transform.
        options.transform(new GlideCircleTransform());
        String url =  getIntent().getStringExtra("doctorUrl");
        Glide.with(this).load(url).apply(options).into(mIvPortrait);


        // The recyclers are set up only after the lists are read, because each one passes its list
        // to setNewData.
        initBodyRecycler();
        initBloodRecycler();
        initUrineRecycler();
        initOtherRecycler();

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap calls toBack once.
        RxView.clicks(mIvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toBack();
                    }
                });

        // Confirm behaves the same as back: both return the lists through toBack.
        RxView.clicks(mTvConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toBack();
                    }
                });


    }

    /**
     * Sets up a horizontal body list whose footer starts the picker with request code 6. The
     * blood, urine and other setups below differ only in their list, views and request codes 7, 8
     * and 9.
     */
    private void initBodyRecycler() {
        mBodyFooter = LayoutInflater.from(this).inflate(R.layout.item_repo_pic_rv_footer, null, false);
        mBodyAdapter = new InquiryImageAdapter();
        mBodyAdapter.setNewData(body);
        mBodyAdapter.setAccessSession(mAccessSession);
        mBodyAdapter.addFooterView(mBodyFooter);
        mRecyclerBody.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerBody.setAdapter(mBodyAdapter);



        RxView.clicks(mBodyFooter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormAdditionActivity.this, PhotoPickerActivity.class);

                        // onActivityResult reads only the first entry of picker_result, whatever
                        // the picker returns.
                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("select_mode", 0);
                       // Request code 6 marks a body photo; setImageData maps it back to image
                       // type 4.
                       startActivityForResult(intent, 6);
                    }
                });


    }

    private void initBloodRecycler() {
        mBloodFooter = LayoutInflater.from(this).inflate(R.layout.item_repo_pic_rv_footer, null, false);
        mBloodAdapter = new InquiryImageAdapter();
        mBloodAdapter.setNewData(blood);
        mBloodAdapter.setAccessSession(mAccessSession);
        mBloodAdapter.addFooterView(mBloodFooter);
        mRecyclerBlood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerBlood.setAdapter(mBloodAdapter);

        RxView.clicks(mBloodFooter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormAdditionActivity.this, PhotoPickerActivity.class);

                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("select_mode", 0);
                        // Request code 7 marks a blood photo, which becomes type 0.
                        startActivityForResult(intent, 7);
                    }
                });


    }

    private void initUrineRecycler() {
        mUrineFooter = LayoutInflater.from(this).inflate(R.layout.item_repo_pic_rv_footer, null, false);
        mUrineAdapter = new InquiryImageAdapter();
        mUrineAdapter.setNewData(urine);
        mUrineAdapter.setAccessSession(mAccessSession);
        mUrineAdapter.addFooterView(mUrineFooter);
        mRecyclerUrine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerUrine.setAdapter(mUrineAdapter);

        RxView.clicks(mUrineFooter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormAdditionActivity.this, PhotoPickerActivity.class);

                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("select_mode", 0);
                        // Request code 8 marks a urine photo, which becomes type 1.
                        startActivityForResult(intent, 8);
                    }
                });


    }

    private void initOtherRecycler() {
        mOtherFooter = LayoutInflater.from(this).inflate(R.layout.item_repo_pic_rv_footer, null, false);
        mOtherAdapter = new InquiryImageAdapter();
        mOtherAdapter.setNewData(other);
        mOtherAdapter.setAccessSession(mAccessSession);
        mOtherAdapter.addFooterView(mOtherFooter);
        mRecyclerOther.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerOther.setAdapter(mOtherAdapter);

        RxView.clicks(mOtherFooter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormAdditionActivity.this, PhotoPickerActivity.class);

                        intent.putExtra("is_show_camera", true);
                        intent.putExtra("select_mode", 0);
                        // Request code 9 marks an other photo, which becomes type 5.
                        startActivityForResult(intent, 9);
                    }
                });


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick does nothing. requestCode is not checked here: setImageData's default
        // branch ignores codes outside 6 to 9.
        if (resultCode == RESULT_OK) {
            ArrayList<String> list;
            list = data.getStringArrayListExtra("picker_result");
            // Only the first picked path is uploaded.
            final String path = list.get(0);
            // 上传到oss，根据上传类型区分
            uploadToAli(requestCode, path);

        }

    }

    /**
     * Shows the progress dialog, then starts the upload. Each outcome (success, callback failure
     * or thrown exception) either closes the dialog itself or reaches setImageData, which closes
     * it.
     */
    private void uploadToAli(final int requestCode, String path) {
        final String key = UploadFileBiz.getFileKey(requestCode);
        ProgressDialogUtil.show(this, "");
        try {
            UploadFileBiz.getInstance().upload(this, key, path, null,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                            // setImageData changes the adapters, which must happen on the UI
                            // thread, so the call is posted there instead of running in the
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The upload key is final so the callback can capture it, and
                                    // it becomes the path part of the stored image URL.
                                    setImageData(requestCode, key);
                                }
                            });


                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // On failure nothing is added to any list. The user only sees a toast.
                            ToastUtil.show(getString(R.string.local_upload_pic_fail));
                            ProgressDialogUtil.close();
                        }
                    });
        } catch (ClientException e) {
            e.printStackTrace();
            ToastUtil.show(getString(R.string.local_upload_pic_fail));
            ProgressDialogUtil.close();
        } catch (ServiceException e) {
            e.printStackTrace();
            ToastUtil.show(getString(R.string.local_upload_pic_fail));
            ProgressDialogUtil.close();
        }

    }


    /**
     * Closes the dialog and builds the image URL. If the system property reborn.backend is set,
     * the base is that value plus lanrinex/, otherwise a fixed default base is used. The key is
     * then appended. For example, property p/ and key a.jpg give p/lanrinex/a.jpg.
     */
    private void setImageData(int type, String path) {
        ProgressDialogUtil.close();
        ImageReqBean.Image item = new ImageReqBean.Image();
        item.url = (System.getProperty("reborn.backend") == null ? "https://bucket.example/" : System.getProperty("reborn.backend") + "lanrinex/") + path;
        // The request code picks both the target adapter and the numeric image type stored on the
        // item.
        switch (type) {
            case 6:
                item.type = 4;
                mBodyAdapter.addData(item);
                mBodyAdapter.notifyDataSetChanged();
               break;
            case 7:
                item.type = 0;
                mBloodAdapter.addData(item);
                mBloodAdapter.notifyDataSetChanged();
                break;
            case 8:
                item.type = 1;
                mUrineAdapter.addData(item);
                mUrineAdapter.notifyDataSetChanged();
                break;
            case 9:
                item.type = 5;
                mOtherAdapter.addData(item);
                mOtherAdapter.notifyDataSetChanged();
                break;
            // With an unknown code the built item is dropped and no list changes.
            default:
                break;
        }

    }



    /**
     * System back also goes through toBack, so the caller always gets RESULT_OK with the lists,
     * never a cancelled result.
     */
    @Override
    public void onBackPressed() {
        toBack();
    }

    /**
     * Sends the four current list fields back under the same keys init read them from, then closes
     * the screen.
     */
    private void toBack(){
        Intent intent = new Intent();
        intent.putExtra("blood", blood);
        intent.putExtra("urine", urine);
        intent.putExtra("body", body);
        intent.putExtra("other", other);
        setResult(RESULT_OK, intent);
        finish();
    }

}
