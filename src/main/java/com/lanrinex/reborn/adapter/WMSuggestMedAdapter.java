/*
 * Builds a two-section list of medication rows from one server result: suggested prescriptions
 * first, then the records of what was taken yesterday. Each section starts with a grey header
 * TextView made in code. Every data row shows the time, the meal period label, and the drug name
 * and dose from the first value of its entry. getCount and getView share one position layout, so
 * changing either one means changing the other.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse.SuggestedUseAndYesterdayUse;
import com.lanrinex.reborn.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class WMSuggestMedAdapter extends BaseAdapter {

    private Context context;
    SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse;
    /**
     * Maps server period codes to the Chinese labels shown in the period column; a code not in the
     * map gives null from get.
     */
    Map<String, String> fastMap = new HashMap<String, String>();

    public WMSuggestMedAdapter(Context context, SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse) {
        this.context = context;
        this.suggestedUseAndYesterdayUse = suggestedUseAndYesterdayUse;
        fastMap.put("BEFORE_BREAKFAST", "早餐前");
        fastMap.put("AFTER_BREAKFAST", "早餐后");
        fastMap.put("BEFORE_LUNCH", "午餐前");
        fastMap.put("AFTER_LUNCH", "午餐后");
        fastMap.put("BEFORE_DINNER", "晚餐前");
        fastMap.put("AFTER_DINNER", "晚餐后");
        fastMap.put("BEFORE_SLEEP", "临睡");
        fastMap.put("NIGHT", "凌晨");
    }

    @Override
    public int getCount() {
        // With P prescriptions and R yesterday records, the count is P+1 when R is 0 (one header
        // plus prescriptions) and P+R+2 otherwise (two headers). Example: P=2, R=3 gives 7; P=0,
        // R=0 gives 1, the header alone.
        int num = suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size();
        if (suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size() == 0) {
            ++num;
        } else {
            num = num + 2;
        }
        return num;
    }

    @Override
    public View getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Position 0 is always the first header. Its text switches to the yesterday title when
        // there are no prescriptions, so even an empty result shows one header.
        if (position == 0) {
                TextView textView = new TextView(context);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(0xffaaaaaa);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setHeight(DensityUtil.dp2px(context, 20));
                if (suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() > 0) {
                    textView.setText("建 议 用 药");
                } else {
                    textView.setText("昨 天 服 用 详 情");
                }
                return textView;
        } else if(position  == suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1) {
                final TextView textView = new TextView(context);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(0xffaaaaaa);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15);
                textView.setHeight(DensityUtil.dp2px(context, 20));
                textView.setText("昨 天 服 用 详 情");
                if (suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0 && suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size() > 0) {
                    textView.setHeight(DensityUtil.dp2px(context, 0));
                    textView.setVisibility(View.GONE);
                }
                return textView;
        } else  {
            final ViewHolder holder;
            // Headers are plain TextViews, so only a LinearLayout convertView is treated as a
            // recycled data row with a ViewHolder tag; any other view triggers a fresh inflation.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.include_wm_input_suggestmed_listview, null);
                holder = new ViewHolder();
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_prebreakfast = (TextView) convertView.findViewById(R.id.tv_prebreakfast);
                holder.tv_usemed = (TextView) convertView.findViewById(R.id.tv_usemed);
                holder.tv_weight = (TextView) convertView.findViewById(R.id.tv_weight);
                convertView.setTag(holder);
            }

            // Positions 1 to P map to prescription index position-1, so position 1 is prescription
            // 0.
            if (position < suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1 && position > 0) {
                // Takes the text after the first space of the stamp and cuts it at the last colon,
                // so a time part of 08:30:00 shows as 08:30.
                String time = suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().get(position - 1).getTime().getStamp().split(" ")[1];
                holder.tv_time.setText(time.subSequence(0, time.lastIndexOf(':')));
                holder.tv_prebreakfast.setText(fastMap.get(suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().get(position - 1).getTime().getPeriod()));
                holder.tv_usemed.setText(suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().get(position - 1).getValues().get(0).getName());
                // The dose text joins value and unit with no separator, so a value of 4 and a unit
                // of mg show as 4mg.
                holder.tv_weight.setText(suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().get(position - 1).getValues().get(0).getValue() + suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().get(position - 1).getValues().get(0).getUnit());
            }

            // Positions after the second header map to record index position-P-2. With P=2,
            // position 4 reads record 0 and position 6 reads record 2.
            if (position > suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1) {
                int prescriptionsNum = suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size();
                String time = suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().get(position - prescriptionsNum - 2).getTime().getStamp().split(" ")[1];
                holder.tv_time.setText(time.subSequence(0, time.lastIndexOf(':')));
                holder.tv_prebreakfast.setText(fastMap.get(suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().get(position - prescriptionsNum - 2).getTime().getPeriod()));
                holder.tv_usemed.setText(suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().get(position - prescriptionsNum - 2).getValues().get(0).getName());
                holder.tv_weight.setText(suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().get(position - prescriptionsNum - 2).getValues().get(0).getValue() + suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().get(position - prescriptionsNum - 2).getValues().get(0).getUnit());
            }
        }

        // Data rows return the reused or newly inflated view; the header branches have already
        // returned.
        return convertView;
    }


    class ViewHolder {
        TextView tv_time;
        TextView tv_prebreakfast;
        TextView tv_usemed;
        TextView tv_weight;
    }


}
