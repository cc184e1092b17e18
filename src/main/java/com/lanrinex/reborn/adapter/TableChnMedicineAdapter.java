/*
 * Feeds a ListView with one row per TableChnMedicineEntity: the entity's id plus five capsule
 * values and a soup value, each read as a string. The stored list can be swapped through
 * notifyData, and getView reuses inflated rows via a ViewHolder kept in each row's tag. A null
 * field or the exact string "0" shows as a dash; anything else is shown as given.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.TableChnMedicineEntity;

import java.util.ArrayList;

public class TableChnMedicineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TableChnMedicineEntity> data;
    private Context context;

    /**
     * Keeps the new list by reference and triggers a redraw; it must be non-null because getCount
     * reads its size.
     */
    public void notifyData(ArrayList<TableChnMedicineEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public TableChnMedicineAdapter(Context context, ArrayList<TableChnMedicineEntity> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only rows with no recycled view are inflated from item_table_chinese_medicine_lv and
        // have their seven TextViews looked up; later binds read the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_chinese_medicine_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.table_chn_medicine_date);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.table_no1_capsule_tv_item);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.table_no2_capsule_tv_item);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.table_no3_capsule_tv_item);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.table_no4_capsule_tv_item);
            viewHolder.tv6 = (TextView) convertView.findViewById(R.id.table_no5_capsule_tv_item);
            viewHolder.tv7 = (TextView) convertView.findViewById(R.id.table_chn_med_soup_tv_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each column below is set on both branches, so reused rows never keep stale values.
        final TableChnMedicineEntity tableChnMedicineEntity = data.get(position);
        viewHolder.tv1.setText(tableChnMedicineEntity.getId());

        // The null test comes first so equals is never called on null. Only "0" counts as empty
        // here, so a value of "0.0" would be shown as written.
        if (tableChnMedicineEntity.getNo1Capsule() == null || tableChnMedicineEntity.getNo1Capsule().equals("0")) {
            viewHolder.tv2.setText("-");
        } else {
            viewHolder.tv2.setText(tableChnMedicineEntity.getNo1Capsule());
        }

        if (tableChnMedicineEntity.getNo2Capsule() == null || tableChnMedicineEntity.getNo2Capsule().equals("0")) {
            viewHolder.tv3.setText("-");
        } else {
            viewHolder.tv3.setText(tableChnMedicineEntity.getNo2Capsule());
        }

        if (tableChnMedicineEntity.getNo3Capsule() == null || tableChnMedicineEntity.getNo3Capsule().equals("0")) {
            viewHolder.tv4.setText("-");
        } else {
            viewHolder.tv4.setText(tableChnMedicineEntity.getNo3Capsule());
        }

        if (tableChnMedicineEntity.getNo4Capsule() == null || tableChnMedicineEntity.getNo4Capsule().equals("0")) {
            viewHolder.tv5.setText("-");
        } else {
            viewHolder.tv5.setText(tableChnMedicineEntity.getNo4Capsule());
        }

        if (tableChnMedicineEntity.getNo5Capsule() == null || tableChnMedicineEntity.getNo5Capsule().equals("0")) {
            viewHolder.tv6.setText("-");
        } else {
            viewHolder.tv6.setText(tableChnMedicineEntity.getNo5Capsule());
        }


        // The soup check is written the other way round, showing the value when it is non-null and
        // not "0", but it gives the same result as the capsule checks.
        if (tableChnMedicineEntity.getChineseSoup() != null && !tableChnMedicineEntity.getChineseSoup().equals("0")) {
            viewHolder.tv7.setText(tableChnMedicineEntity.getChineseSoup());
        } else {
            viewHolder.tv7.setText("-");
        }

        return convertView;
    }


    /**
     * tv1 holds the date id view, tv2 to tv6 the five capsule columns in order, and tv7 the soup
     * column.
     */
    static class ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
    }


}
