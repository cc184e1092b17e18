/*
 * Shows the photos attached to an inquiry as rounded thumbnails, each with a delete icon that asks
 * for confirmation first. A photo with no id is dropped from the list at once. A photo with an id
 * is deleted on the server using the access session, then from cloud storage, and its row is
 * removed when the server reply arrives. A registered listener is told when a successful storage
 * delete finds the list empty.
 */
package com.lanrinex.reborn.health;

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

import java.util.concurrent.TimeUnit;

/**
 * 描述：问诊讯单图片适配器
 */

public class InquiryPhotoAdapter extends BaseQuickAdapter<ImageReqBean.Image, BaseViewHolder> {

    /**
     * Server API client taken from the shared HttpManager in the constructor; only photos that
     * have a server id go through it.
     */
    APIService  mAPIService;
    /**
     * Round-corner load options shared by every row; rebuilt each time a view holder is created,
     * so convert always sees a non-null value.
     */
    private  RequestOptions mOptions;
    /**
     * Copied into each server delete; setAccessSession must be called before the user can delete a
     * saved photo, otherwise the request carries null.
     */
    private String mAccessSession;
    /**
     * Optional; when null, an empty list after deletion is simply not reported.
     */
    private OnNoItemListener mListener;

    public void setOnNoItemListener(InquiryPhotoAdapter.OnNoItemListener listener){
        this.mListener = listener;
    }

    public InquiryPhotoAdapter() {
        super(R.layout.item_inquiry_photo);
        mAPIService = HttpManager.getInstance().provideServerAPI();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built here rather than in the constructor because the transform needs a Context, which
        // the parent view supplies; the corner radius is 20.
        mOptions = new RequestOptions();
        GlideRoundTransform transform = new GlideRoundTransform(parent.getContext(),20);
        mOptions.transform(transform);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageReqBean.Image item) {
        ImageView ivPic = helper.getView(R.id.iv);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // Loads a resized variant of the photo URL, with 120 passed to resize, and applies the
        // rounded-corner options.
        Glide.with(mContext).load(UploadFileBiz.resize(mContext, item.url, 120)).apply(mOptions).into(ivPic);
        // throttleFirst lets the first tap through and drops further taps within one second, so a
        // double tap opens only one confirm dialog.
        RxView.clicks(ivDelete).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Cancel (left) does nothing; only Confirm (right) goes on to delete.
                        DialogTipUtil.showSelectDialog(mContext, R.string.test_repo_are_u_sure_to_delete_pic, R.string.app_cancel,
                                R.string.app_confirm, new OptionClickCallback_I() {
                                    @Override
                                    public void leftClick() {
                                    }

                                    @Override
                                    public void rightClick() {
                                        delete(item, helper);
                                    }
                                });
                    }
                });
    }

    private void deleteFromAli(ImageReqBean.Image image){
        // Strips the fixed storage host prefix from the URL so only the path below it is passed to
        // the storage delete.
        String s = image.url.replace("https://photos.oss.example/", "");
        UploadFileBiz.getInstance().delete(mContext, s, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // The empty check runs when storage reports success, so it sees rows removed up to
                // that moment; if any photo remains, nothing is signalled.
                if(mListener != null && getData().size()<=0){
                        mListener.onNoItem();
                }
            }

            // A storage failure is not acted on: the server record is already gone and the row is
            // still removed in onNext.
            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }

    private void delete(final ImageReqBean.Image item, final BaseViewHolder helper) {
        // A null id marks a photo that exists only on the device, so it is removed at the holder's
        // current position with no network call and without notifying the listener.
        if(item.id == null){//本地的
            remove(helper.getAdapterPosition());
            return;
        }
        // A photo stored on the server is deleted by its id together with the session token.
        IdSessionReq req = new IdSessionReq();
        req.access_session = mAccessSession;
        req.id = item.id;
        mAPIService.deleteInquiryImage(req)
                .compose(RxHttpResponseCompose.<Object>compose())
                .subscribe(new ProgressDialogSubscriber<Object>(mContext) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // Storage cleanup is started before the row is removed; its result arrives
                        // later through the callback.
                        deleteFromAli(item);
                        // The row is looked up by item when the response arrives, so rows that
                        // shifted or were recycled in the meantime are still matched.
                        int index = getData().indexOf(item);
                        if (index >= 0) {
                            remove(index);
                        }
                    }
                });
    }

    /**
     * Stores the token copied into each server delete request.
     */
    public void setAccessSession(String accessSession) {
        mAccessSession = accessSession;
    }

    /**
     * Callback fired when a storage delete succeeds and the adapter then holds no photos.
     */
    public interface OnNoItemListener{
        void onNoItem();
    }
}
