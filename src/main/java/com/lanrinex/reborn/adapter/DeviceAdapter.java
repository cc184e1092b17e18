/*
 * Lists Bluetooth LE devices and lets the user tick at most one of them. mPosition holds the
 * adapter index of the ticked row, or -1 for none. convert draws each row's check icon from that
 * index and keeps each item's selected flag in line with it. A throttled click handler on each row
 * switches the tick, updating visible rows directly and asking for a rebind of rows that are not
 * on screen.
 */
package com.lanrinex.reborn.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BleDeviceS;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DeviceAdapter extends BaseQuickAdapter<BleDeviceS, BaseViewHolder> {
    /**
     * Index of the selected row, or -1 when nothing is selected.
     */
    private int mPosition = -1;
    /**
     * Used by the click handler to find on-screen view holders. With the no-arg constructor it
     * stays null, so setRecycler must be called before any row is tapped.
     */
    private RecyclerView mRecycler;

    public DeviceAdapter() {
        super(R.layout.item_choose_device);
    }

    public DeviceAdapter(RecyclerView recyclerView) {
        super(R.layout.item_choose_device);
        mRecycler = recyclerView;

    }

    @Override
    protected void convert(BaseViewHolder helper, BleDeviceS item) {
        BleDevice item1 = item.mDevice;
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        helper.setText(R.id.tv_device, item1.getName());
        // Rows are recycled, so icon and flag are reset on every bind from mPosition rather than
        // from the item's old selected value.
        if (mPosition == helper.getAdapterPosition()) {
            iv_choose.setImageResource(R.drawable.ic_check);
            item.selected = true;
        } else {
            item.selected = false;
            iv_choose.setImageResource(R.drawable.ic_uncheck);
        }
        RxView.clicks(helper.itemView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The position is read when the tap happens, not when the row was bound,
                        // because rows can move after binding.
                        int Position = helper.getAdapterPosition();
                        // Tapping the row that is already selected clears the selection.
                        if (mPosition == Position) {
                            BaseViewHolder holder= (BaseViewHolder) mRecycler.findViewHolderForLayoutPosition(mPosition);
                            ImageView view =holder.getView(R.id.iv_choose);
                            view.setImageResource(R.drawable.ic_uncheck);
                            item.selected = false;
                            mPosition = -1;
                        } else {
                            // Another row is selected: untick it, then tick the tapped row.
                            // Example: with row 2 selected, tapping row 5 clears row 2's flag and
                            // icon and sets mPosition to 5.
                            if (mPosition != -1) {
                                BaseViewHolder holder= (BaseViewHolder) mRecycler.findViewHolderForLayoutPosition(mPosition);
                                item.selected = true;
                                getData().get(mPosition).selected = false;
                                if (holder != null) {
                                    ImageView view =holder.getView(R.id.iv_choose);
                                    view.setImageResource(R.drawable.ic_uncheck);
                                }else{
                                    // The old row is not on screen, so it is redrawn by convert
                                    // when it next binds, which shows the unchecked icon because
                                    // mPosition will no longer match.
                                    notifyItemChanged(mPosition);
                                }
                                //这个是上一个holderViewl

                                mPosition = Position;
                                holder= (BaseViewHolder)mRecycler.findViewHolderForLayoutPosition(mPosition);
                                ImageView view =holder.getView(R.id.iv_choose);
                                view.setImageResource(R.drawable.ic_check);
                            } else {
                                // Nothing was selected, so the tapped row simply becomes the
                                // selection.
                                BaseViewHolder holder= (BaseViewHolder) mRecycler.findViewHolderForLayoutPosition(Position);

                                mPosition = Position;
                                ImageView view =holder.getView(R.id.iv_choose);
                                view.setImageResource(R.drawable.ic_check);
                                item.selected = true;
                            }
                        }
                    }
                });

    }

    /**
     * 被选中item的位置，没有选中时为-1
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Only stores the index; rows already on screen keep their icons until they are rebound or
     * notified.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setRecycler(RecyclerView recycler) {
        mRecycler = recycler;
    }


}
