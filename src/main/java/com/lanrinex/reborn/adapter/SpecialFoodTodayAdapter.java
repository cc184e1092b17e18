/*
 * Lists the foods already chosen for today, one styled item per entry in todayFoodList. It
 * inflates the same row layout as the picker, then reveals the delete icon and restyles the text.
 * Tapping the text moves the entity from todayFoodList to the end of chooseFoodList, then calls
 * the registered OnItemClick. Both lists are shared by reference with the caller. The adapter does
 * not notify its observers itself, so refreshing either list is left to click().
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.SpecialFoodEntity;

import java.util.ArrayList;

public class SpecialFoodTodayAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SpecialFoodEntity> todayFoodList;
    ArrayList<SpecialFoodEntity> chooseFoodList;

    /**
     * Invoked on every tap with no null check, so a listener must be registered before rows can be
     * tapped.
     */
    public OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick {
         void click();
    }
    /**
     * Stores only references: the two lists passed here are the ones that every tap moves entities
     * between.
     */
    public SpecialFoodTodayAdapter(Context context,ArrayList<SpecialFoodEntity> chooseFoodList, ArrayList<SpecialFoodEntity> todayFoodList) {
        this.context = context;
        this.todayFoodList = todayFoodList;
        this.chooseFoodList = chooseFoodList;
    }

    @Override
    public int getCount() {
        return todayFoodList.size();
    }

    @Override
    public Object getItem(int i) {
        return todayFoodList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the picker's row layout, so the styling below is what makes a today row look
            // different. Those settings are applied on every bind, not only at inflation.
            convertView = View.inflate(context, R.layout.item_special_food_choose, null);
            holder.tv_special_food_item = (TextView) convertView.findViewById(R.id.tv_special_food_item);
            holder.iv_button_delete = (ImageView) convertView.findViewById(R.id.iv_button_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is only made visible here, with no handler of its own; the tap listener is
        // attached to the text view.
        holder.iv_button_delete.setVisibility(View.VISIBLE);
        holder.tv_special_food_item.setText(todayFoodList.get(i).getSfName());
        holder.tv_special_food_item.setTextColor(0xffffffff);
        holder.tv_special_food_item.setBackgroundResource(R.drawable.button_style_bg_today_sp_food);

        // Reattached on every bind, so a recycled view acts on its current position i.
        holder.tv_special_food_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseFoodList.add(todayFoodList.get(i));
                // remove(Object) deletes the first entity equal to the tapped one, which is the
                // one at i unless an equal entity comes earlier.
                todayFoodList.remove(todayFoodList.get(i));
                onItemClick.click();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_special_food_item;
        ImageView iv_button_delete;
    }
}
