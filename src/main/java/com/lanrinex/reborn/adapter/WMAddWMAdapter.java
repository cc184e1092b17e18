/*
 * Backs a list of added western medicines; each row shows a name and an amount, plus a delete icon
 * unless isEdit is set. The adapter holds the caller's list itself, so deleting a row removes it
 * from that list before the view refreshes.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.OneKindOfMedicine;

import java.util.ArrayList;

/**
 * 西药录入页已添加的西药：名称和用量。新增时每行可删除；修改已有记录时（isEdit）不显示删除
 */
public class WMAddWMAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference: removals here are seen by the owner of the list, and outside changes
     * show after notifyDataSetChanged.
     */
    private ArrayList<OneKindOfMedicine> list;
    private boolean isEdit;

    public WMAddWMAdapter(Context context, ArrayList<OneKindOfMedicine> list, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, and the ViewHolder tag spares repeated findViewById calls. Because a
        // row is reused, every field below must be reset on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_medicine_lv, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.medicine_name_tv);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.medicine_amount_tv);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.medicine_delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OneKindOfMedicine medicine = list.get(position);
        holder.tv_name.setText(medicine.getName());
        holder.tv_amount.setText(medicine.getAmount());
        // Set on every call, not only at inflate, since a recycled row keeps the visibility it had
        // before.
        holder.iv_delete.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        // A new listener each time binds the row's current position; a recycled view's old
        // listener would delete the wrong item.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal by index shifts later items up one, and notifyDataSetChanged rebinds the
                // rows so their listeners get the new positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_amount;
        ImageView iv_delete;
    }
}
