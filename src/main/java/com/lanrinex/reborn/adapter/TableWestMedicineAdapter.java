/*
 * Feeds a ListView with one row per TableWestMedicineEntity: the entity's id, three insulin values
 * (long, medium, short) and four further medicine values. notifyData replaces the backing list and
 * redraws. getView reuses inflated rows via a ViewHolder tag and rewrites all eight columns each
 * time. A null field or the exact string "0.0" shows as a dash, and any other string is displayed
 * unchanged without being parsed.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.TableWestMedicineEntity;

import java.util.ArrayList;

public class TableWestMedicineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TableWestMedicineEntity> data;
    private Context context;

    /**
     * The list is stored by reference, not copied, and must be non-null since getCount and getView
     * index into it.
     */
    public void notifyData(ArrayList<TableWestMedicineEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Builds the inflater from the given context once, so each new row inflation reuses it.
     */
    public TableWestMedicineAdapter(Context context, ArrayList<TableWestMedicineEntity> data) {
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
        // Row ids are positions, so they are not stable across notifyData calls that reorder the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // convertView is null only when no recycled row is available; then
        // item_table_western_medicine_lv is inflated, and its eight TextViews are found once and
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_western_medicine_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.table_western_medicine_date);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.table_long_insulin_tv_item);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.table_medium_insulin_tv_item);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.table_short_insulin_tv_item);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.table_western1_tv_item);
            viewHolder.tv6 = (TextView) convertView.findViewById(R.id.table_western2_tv_item);
            viewHolder.tv7 = (TextView) convertView.findViewById(R.id.table_western3_tv_item);
            viewHolder.tv8 = (TextView) convertView.findViewById(R.id.table_western4_tv_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getId fills the first column. The seven value columns below are each set on both
        // branches, so recycled rows drop the previous item's text.
        final TableWestMedicineEntity tableWestMedicineEntity = data.get(position);
        viewHolder.tv1.setText(tableWestMedicineEntity.getId());

        // The null check short-circuits before equals. The empty marker is exactly "0.0", so "0"
        // or "0.00" would be displayed as written rather than as a dash, unlike the capsule
        // adapter, which blanks "0".
        if (tableWestMedicineEntity.getLongInsulin() == null || tableWestMedicineEntity.getLongInsulin().equals("0.0")) {
            viewHolder.tv2.setText("-");
        } else {
            viewHolder.tv2.setText(tableWestMedicineEntity.getLongInsulin());
        }

        if (tableWestMedicineEntity.getMediumInsulin() == null || tableWestMedicineEntity.getMediumInsulin().equals("0.0")) {
            viewHolder.tv3.setText("-");
        } else {
            viewHolder.tv3.setText(tableWestMedicineEntity.getMediumInsulin());
        }

        if (tableWestMedicineEntity.getShortInsulin() == null || tableWestMedicineEntity.getShortInsulin().equals("0.0")) {
            viewHolder.tv4.setText("-");
        } else {
            viewHolder.tv4.setText(tableWestMedicineEntity.getShortInsulin());
        }

        // The four further medicine columns use the same null-or-"0.0" rule as the insulin
        // columns.
        if (tableWestMedicineEntity.getWestMedicine1() == null || tableWestMedicineEntity.getWestMedicine1().equals("0.0")) {
            viewHolder.tv5.setText("-");
        } else {
            viewHolder.tv5.setText(tableWestMedicineEntity.getWestMedicine1());
        }

        if (tableWestMedicineEntity.getWestMedicine2() == null || tableWestMedicineEntity.getWestMedicine2().equals("0.0")) {
            viewHolder.tv6.setText("-");
        } else {
            viewHolder.tv6.setText(tableWestMedicineEntity.getWestMedicine2());
        }

        if (tableWestMedicineEntity.getWestMedicine3() == null || tableWestMedicineEntity.getWestMedicine3().equals("0.0")) {
            viewHolder.tv7.setText("-");
        } else {
            viewHolder.tv7.setText(tableWestMedicineEntity.getWestMedicine3());
        }

        if (tableWestMedicineEntity.getWestMedicine4() == null || tableWestMedicineEntity.getWestMedicine4().equals("0.0")) {
            viewHolder.tv8.setText("-");
        } else {
            viewHolder.tv8.setText(tableWestMedicineEntity.getWestMedicine4());
        }

        return convertView;
    }

    /**
     * tv1 is the date id view, tv2 to tv4 the long, medium and short insulin columns, and tv5 to
     * tv8 the four further medicine columns.
     */
    static class ViewHolder {

        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public TextView tv6;
        public TextView tv7;
        public TextView tv8;
    }



}
