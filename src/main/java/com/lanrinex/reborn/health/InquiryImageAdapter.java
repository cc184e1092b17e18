/*
 * Shows a list of image items as thumbnails, opens a full-screen pager when one is tapped, and
 * deletes one after the user confirms. To delete an item with a server id, the adapter calls the
 * inquiry-image API with the stored access session. On success it also deletes the file from
 * object storage and removes the item from the list. An item without an id is only removed from
 * the list. The constructor used decides which API service the adapter calls, and the detail flag
 * hides the delete icon and rounds the thumbnails.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.IdSessionReq;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InquiryImageAdapter extends BaseQuickAdapter<ImageReqBean.Image, BaseViewHolder>{

    /**
     * Rounded-corner options, rebuilt in each onCreateViewHolder call and applied only in detail
     * mode.
     */
    private RequestOptions mOptions;
    APIService mAPIService;
    private String mAccessSession;

    private boolean isInquiryFromDetail = false;// 是否是问诊详情跳转到此界面

    public InquiryImageAdapter(){
        super(R.layout.item_repo_pic_rv);
        isInquiryFromDetail = false;
        // The two constructors get different API services from HttpManager, so delete requests go
        // to whichever service the chosen constructor set here.
        mAPIService = HttpManager.getInstance().provideServerAPI();
    }

    public InquiryImageAdapter(boolean isInquiryFromDetail) {
        super(R.layout.item_repo_pic_rv);
        this.isInquiryFromDetail = isInquiryFromDetail;
        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mOptions = new RequestOptions();
        GlideRoundTransform transform = new GlideRoundTransform(parent.getContext(), 10);
        mOptions.transform(transform);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageReqBean.Image item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView delete = helper.getView(R.id.iv_delete);

        if (isInquiryFromDetail) {
            delete.setVisibility(View.GONE);
            // Each thumbnail loads the item URL with the suffix from UploadFileBiz.resize for size
            // 60 appended.
            Glide.with(mContext).load(item.url + UploadFileBiz.resize(mContext, 60)).apply(mOptions).into(imageView);
        } else {
            Glide.with(mContext).load(item.url + UploadFileBiz.resize(mContext, 60)).into(imageView);
        }
        // throttleFirst drops further taps within one second of the first, so a quick double tap
        // opens the pager once.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ArrayList<String> list = new ArrayList<>();
                // The pager receives every URL in the list plus the tapped position, so it can
                // page through all the images starting at this one.
                for (ImageReqBean.Image i : InquiryImageAdapter.this.mData) {
                    list.add(i.url);
                }

                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("position", helper.getAdapterPosition());
                intent.putExtra("urls", list);
                mContext.startActivity(intent);
            }
        });

        RxView.clicks(delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DialogTipUtil.showSelectDialog(mContext, R.string.test_repo_are_u_sure_to_delete_pic, R.string.app_cancel, R.string.app_confirm, new OptionClickCallback_I() {
                    @Override
                    public void rightClick() {
                        // Deletion starts only on the confirm button; cancel does nothing.
                        InquiryImageAdapter.this.delete(item, helper);
                    }

                    @Override
                    public void leftClick() {

                    }
                });
            }
        });
    }

    private void deleteFromAli(ImageReqBean.Image item) {
        // The object key is the URL with the storage base address removed; a URL without that
        // prefix is passed on unchanged.
        String key = item.url.replace("https://assets.oss.example/", "");
        UploadFileBiz.getInstance().delete(mContext, key, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {

            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }

    private void delete(final ImageReqBean.Image item, final BaseViewHolder helper) {
        // An id means the image is stored on the server; without one the item is only removed from
        // the list.
        if (item.id != null) {
            IdSessionReq idSessionReq = new IdSessionReq();
            idSessionReq.access_session = mAccessSession;
            idSessionReq.id = item.id;
            mAPIService.deleteInquiryImage(idSessionReq).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<Object>(mContext) {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    // Deletion from storage follows only a successful server response.
                    deleteFromAli(item);
                    // Looked up again after the request because the list may have changed in the
                    // meantime; -1 means the item is already gone, so nothing is removed.
                    int position = InquiryImageAdapter.this.mData.indexOf(item);
                    if (position >= 0) {
                        InquiryImageAdapter.this.remove(position);
                    }
                }
            });
        } else {
            this.remove(helper.getAdapterPosition());
        }
    }

    public void setAccessSession(String access) {
        // Sent with every server-side delete, so it must be set before an item with an id is
        // deleted, or the request carries null.
        mAccessSession = access;
    }

}
