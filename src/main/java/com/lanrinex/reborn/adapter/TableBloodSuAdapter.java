/*
 * Feeds a ListView with one row per TableBloodSuEntity: the entity's id in the first column and
 * eight string readings in the rest. The caller passes an ArrayList at construction and can swap
 * it later through notifyData. getCount, getItem and getView all read whichever list was stored
 * last. getView inflates item_table_blood_sugar_lv only for new rows, caches the nine TextViews in
 * a ViewHolder tag, and on every call rewrites each column's text and colour. A reading of exactly
 * "0.0" is drawn as a grey dash; any other value is parsed as a double and coloured orange,
 * glu_red or green by a range test.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.TableBloodSuEntity;

import java.util.ArrayList;

public class TableBloodSuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<TableBloodSuEntity> data;
    /**
     * Kept so getView can resolve the orange, glu_red and green colour resources.
     */
    private Context context;

    /**
     * Stores the given list by reference rather than copying it, then notifyDataSetChanged makes
     * the ListView ask for the count and rows again. The list must be non-null, since getCount
     * calls size on it directly.
     */
    public void notifyData(ArrayList<TableBloodSuEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The list is kept as passed, so the adapter reads the caller's own list; the inflater is
     * built once here and reused for every new row.
     */
    public TableBloodSuAdapter(Context context, ArrayList<TableBloodSuEntity> data) {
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
        // The row id is just the position, so ids are not stable once notifyData swaps in a list
        // in a different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means the ListView has no recycled row to offer, so a new one is
        // inflated and its views are looked up once. Otherwise the holder saved in the tag is
        // reused and no findViewById runs.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_table_blood_sugar_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.table_blood_su_date);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.table_blood_su_morning);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.table_blood_su_afterbreakfast);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.table_blood_su_beforelunch);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.table_blood_su_afterlunch);
            viewHolder.tv6 = (TextView) convertView.findViewById(R.id.table_blood_su_beforesupper);
            viewHolder.tv7 = (TextView) convertView.findViewById(R.id.table_blood_su_aftersupper);
            viewHolder.tv8 = (TextView) convertView.findViewById(R.id.table_blood_su_beforesleep);
            viewHolder.tv9 = (TextView) convertView.findViewById(R.id.table_blood_su_earlymorning);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets both the text and the colour, because a recycled row still
        // carries the previous item's dash or colour until it is overwritten.
        final TableBloodSuEntity tableBloodSuEntity = data.get(position);
        viewHolder.tv1.setText(tableBloodSuEntity.getId());
        // This is an exact string match, so only "0.0" becomes a dash; "0" or "0.00" fall through,
        // parse to 0 and show in orange. The getter must not return null, and any other value must
        // parse as a double or Double.parseDouble throws NumberFormatException.
        if (tableBloodSuEntity.getMorning().equals("0.0")) {
            viewHolder.tv2.setText("-");
            viewHolder.tv2.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv2.setText(tableBloodSuEntity.getMorning());
            // Morning uses the first of two band sets, shared with beforeLunch, beforeSupper,
            // beforeSleep and earlyMorning: below 4.4 orange, above 7.8 glu_red, and 4.4 through
            // 7.8 inclusive green. For example "7.8" is green and "7.9" is glu_red.
            if (Double.parseDouble(tableBloodSuEntity.getMorning()) < 4.4) {
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getMorning()) > 7.8) {
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getAfterBreakfast().equals("0.0")) {
            viewHolder.tv3.setText("-");
            viewHolder.tv3.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv3.setText(tableBloodSuEntity.getAfterBreakfast());
            // The after-meal columns (afterBreakfast, afterLunch, afterSupper) use the second band
            // set: below 5.0 orange, 10.0 or more glu_red, otherwise green. The upper test is >=
            // here, so "10.0" is glu_red while "9.9" stays green, unlike the strict > 7.8 test of
            // the other set.
            if (Double.parseDouble(tableBloodSuEntity.getAfterBreakfast()) < 5.0) {
                viewHolder.tv3.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getAfterBreakfast()) >= 10.0) {
                viewHolder.tv3.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv3.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getBeforeLunch().equals("0.0")) {
            viewHolder.tv4.setText("-");
            viewHolder.tv4.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv4.setText(tableBloodSuEntity.getBeforeLunch());
            if (Double.parseDouble(tableBloodSuEntity.getBeforeLunch()) < 4.4) {
                viewHolder.tv4.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getBeforeLunch()) > 7.8) {
                viewHolder.tv4.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv4.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getAfterLunch().equals("0.0")) {
            viewHolder.tv5.setText("-");
            viewHolder.tv5.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv5.setText(tableBloodSuEntity.getAfterLunch());
            if (Double.parseDouble(tableBloodSuEntity.getAfterLunch()) < 5.0) {
                viewHolder.tv5.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getAfterLunch()) >= 10.0) {
                viewHolder.tv5.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv5.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getBeforeSupper().equals("0.0")) {
            viewHolder.tv6.setText("-");
            viewHolder.tv6.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv6.setText(tableBloodSuEntity.getBeforeSupper());
            if (Double.parseDouble(tableBloodSuEntity.getBeforeSupper()) < 4.4) {
                viewHolder.tv6.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getBeforeSupper()) > 7.8) {
                viewHolder.tv6.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv6.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getAfterSupper().equals("0.0")) {
            viewHolder.tv7.setText("-");
            viewHolder.tv7.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv7.setText(tableBloodSuEntity.getAfterSupper());
            if (Double.parseDouble(tableBloodSuEntity.getAfterSupper()) < 5.0) {
                viewHolder.tv7.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getAfterSupper()) >= 10.0) {
                viewHolder.tv7.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv7.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        if (tableBloodSuEntity.getBeforeSleep().equals("0.0")) {
            viewHolder.tv8.setText("-");
            viewHolder.tv8.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv8.setText(tableBloodSuEntity.getBeforeSleep());
            if (Double.parseDouble(tableBloodSuEntity.getBeforeSleep()) < 4.4) {
                viewHolder.tv8.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getBeforeSleep()) > 7.8) {
                viewHolder.tv8.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv8.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        // earlyMorning follows the same 4.4 and 7.8 bounds as morning.
        if (tableBloodSuEntity.getEarlyMorning().equals("0.0")) {
            viewHolder.tv9.setText("-");
            viewHolder.tv9.setTextColor(Color.parseColor("#6F6F6F"));
        } else {
            viewHolder.tv9.setText(tableBloodSuEntity.getEarlyMorning());
            if (Double.parseDouble(tableBloodSuEntity.getEarlyMorning()) < 4.4) {
                viewHolder.tv9.setTextColor(context.getResources().getColor(R.color.orange));
            } else if (Double.parseDouble(tableBloodSuEntity.getEarlyMorning()) > 7.8) {
                viewHolder.tv9.setTextColor(context.getResources().getColor(R.color.glu_red));
            } else {
                viewHolder.tv9.setTextColor(context.getResources().getColor(R.color.green));
            }
        }

        return convertView;
    }

    /**
     * Holds the nine TextViews of one inflated row and is attached as that row's tag. tv1 shows
     * getId, and tv2 to tv9 take the columns in the order they are bound in getView.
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
        public TextView tv9;
    }
}
