/*
 * Feeds a ListView with one row per TableBodyStateEntity: the entity's id followed by weight,
 * blood pressure, BMI and step count. notifyData swaps the backing list and asks the ListView to
 * redraw. getView reuses rows through a tagged ViewHolder. Each stored string that means "no
 * value" is drawn as a dash instead of its raw text.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.TableBodyStateEntity;

import java.util.ArrayList;

public class TableBodyStateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TableBodyStateEntity> data;
    private Context context;

    public void notifyData(ArrayList<TableBodyStateEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public TableBodyStateAdapter(Context context, ArrayList<TableBodyStateEntity> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // New rows are inflated from item_table_body_state_lv and their five TextViews cached in
        // the tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_body_state_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.table_body_state_date);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.table_weight_tv_item);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.table_blood_pressure_tv_item);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.table_bmi_tv_item);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.table_step_count_tv_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every column below is written on both branches, so a recycled row never keeps the
        // previous item's text.
        final TableBodyStateEntity tableBodyStateEntity = data.get(position);
        viewHolder.tv1.setText(tableBodyStateEntity.getId());

        // Weight is blanked only for the exact string "0.0".
        if (tableBodyStateEntity.getWeight().equals("0.0")) {
            viewHolder.tv2.setText("-");
        } else {
            viewHolder.tv2.setText(tableBodyStateEntity.getWeight());
        }

        if (tableBodyStateEntity.getBmi().equals("0.0")) {
            viewHolder.tv4.setText("-");
        } else {
            // Double.valueOf needs a numeric string, and the int cast drops the fraction toward
            // zero, so "23.7" is shown as 23 and "0.9" as 0 rather than as a dash.
            double bmi = Double.valueOf(tableBodyStateEntity.getBmi());
            int bmi1 = (int) bmi;
            viewHolder.tv4.setText("" + bmi1);
        }

        // Blood pressure has two empty forms, "0.0" and "0/0"; any other text, such as "120/80",
        // is shown unchanged.
        if (tableBodyStateEntity.getBloodPressure().equals("0.0") || tableBodyStateEntity.getBloodPressure().equals("0/0")) {
            viewHolder.tv3.setText("-");
        } else {
            viewHolder.tv3.setText(tableBodyStateEntity.getBloodPressure());
        }

        // Step count treats both "0.0" and "0" as empty, so a whole-number zero is blanked too.
        if (tableBodyStateEntity.getStepCount().equals("0.0") || tableBodyStateEntity.getStepCount().equals("0")) {
            viewHolder.tv5.setText("-");
        } else {
            viewHolder.tv5.setText(tableBodyStateEntity.getStepCount());
        }

        return convertView;
    }

    /**
     * Caches a row's five TextViews: tv1 the date id, tv2 weight, tv3 blood pressure, tv4 BMI, tv5
     * step count, matching the lookups in getView.
     */
    static class ViewHolder {
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
    }



}
