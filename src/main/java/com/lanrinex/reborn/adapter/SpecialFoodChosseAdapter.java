/*
 * Lists the foods that can still be picked, one text item per entry in chooseFoodList. Tapping an
 * item moves that entity from chooseFoodList to the end of todayFoodList, then calls the
 * registered OnItemClick. Both lists are held by reference, so the move changes the caller's
 * lists. The adapter never notifies its own observers, so any refresh has to happen inside
 * click().
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.SpecialFoodEntity;

import java.util.ArrayList;

public class SpecialFoodChosseAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SpecialFoodEntity> chooseFoodList;
    private ArrayList<SpecialFoodEntity> todayFoodList;

    /**
     * Called without a null check on every tap, so setOnItemClick must be called before a row can
     * be tapped.
     */
    public OnItemClick onItemClick;

    public interface OnItemClick {
         void click();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public SpecialFoodChosseAdapter(Context context, ArrayList<SpecialFoodEntity> chooseFoodList, ArrayList<SpecialFoodEntity> todayFoodList) {
        this.context = context;
        this.chooseFoodList = chooseFoodList;
        this.todayFoodList = todayFoodList;
    }

    @Override
    public int getCount() {
        return chooseFoodList.size();
    }

    @Override
    public Object getItem(int i) {
        return chooseFoodList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_special_food_choose, null);
            holder.tv_special_food_item = (TextView) convertView.findViewById(R.id.tv_special_food_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_special_food_item.setText(chooseFoodList.get(i).getSfName());
        // A new listener is attached on every bind, so a recycled view always acts on its current
        // position i rather than on the position it was first bound to.
        holder.tv_special_food_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayFoodList.add(chooseFoodList.get(i));
                // remove(Object) drops the first element equal to the entity, which is the one at
                // i unless an equal entity appears earlier in the list.
                chooseFoodList.remove(chooseFoodList.get(i));
                onItemClick.click();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_special_food_item;
    }
}
