/*
 * Shows a grid of report pictures. The literal string "add" marks a tile that opens a photo
 * picker; every other entry is an image URL. Tapping a picture opens a pager over all URLs.
 * Tapping the delete icon removes that entry once a confirm dialog is accepted. changeStatus
 * switches edit mode, which only controls the delete icon's visibility on picture rows, and
 * rebinds all rows.
 */
package com.lanrinex.reborn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lling.photopicker.PhotoPickerActivity;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.PhotoViewPagerActivity;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ReportPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set by the constructor and used for Glide, intents and the dialog. It must be an Activity,
     * because the add tile casts it to start the picker for a result.
     */
    private Context mContext;
    private boolean isEdit = false;

    public ReportPicAdapter(Context mContext) {
        super(R.layout.item_repo_pic_rv);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (item.equals("add")) {
            Glide.with(mContext).load(R.drawable.repo_add_pic).into(imageView);
            RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The count includes the "add" entry itself. At 17 entries a toast is shown
                    // and no picker opens. Otherwise the picker may return up to 17 minus the
                    // current count; for example, 5 entries allow 12 more. Request code 1 reaches
                    // the hosting Activity's onActivityResult.
                    if (mData.size() == 17) {
                        Toast.makeText(mContext, R.string.test_repo_pic_max, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(mContext, PhotoPickerActivity.class);
                    intent.putExtra("is_show_camera", true);
                    intent.putExtra("select_mode", 1);
                    intent.putExtra("max_num", 17 - mData.size());
                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            });
            helper.setVisible(R.id.iv_delete, false);
        } else {
            // The URL gets the string from UploadFileBiz.resize for 60 appended directly after it.
            Glide.with(mContext).load(item + UploadFileBiz.resize(mContext, 60)).into(imageView);
            RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.addAll(mData);
                    // remove(Object) drops only the first "add", so the pager gets the image URLs.
                    // The position passed is the row's adapter position in the full list.
                    if (photos.contains("add")) {
                        photos.remove("add");
                    }
                    Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                    intent.putExtra("position", helper.getAdapterPosition());
                    intent.putExtra("urls", photos);
                    mContext.startActivity(intent);
                }
            });
            // The delete icon is hidden on the add tile and follows isEdit on picture rows.
            helper.setVisible(R.id.iv_delete, isEdit);
        }

        RxView.clicks(ivDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DialogTipUtil.showSelectDialog(mContext, R.string.test_repo_are_u_sure_to_delete_pic, R.string.app_cancel,
                        R.string.app_confirm, new OptionClickCallback_I() {
                            @Override
                            public void rightClick() {
                                // The index is read when the dialog is confirmed, not when it
                                // opened. The whole list is then rebound.
                                mData.remove(helper.getAdapterPosition());
                                notifyDataSetChanged();
                            }

                            @Override
                            public void leftClick() {

                            }
                        });
            }
        });

    }

    public void changeStatus(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
