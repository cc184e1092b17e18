/*
 * Binds a day's log entries to timeline rows, one row per LogEntity, choosing text and a
 * background picture by the entry's class name. Each row shows the entry's time as hours and
 * minutes. It lists the entry's titles and values paired by index in up to three text lines, and
 * draws an asset image behind the value view. The caller must hand over the list with setData
 * before the list view asks for rows. Rows are recycled through a ViewHolder, so every bind first
 * resets the parts that differ between kinds of entry.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.LogEntity;
import com.lanrinex.reborn.util.Tools;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 * 每日回顾 日志listview adapter
 */
public class DialyBackListViewAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    /**
     * Set only through setData; getCount and getView read it directly, so it must not be null once
     * the adapter is attached.
     */
    private List<LogEntity> data;
    private BitmapUtils util;  // 用来加载assets下面的图片资源

    public DialyBackListViewAdapter(Context mContext) {
        this.inflater = LayoutInflater.from(mContext);
        // Built once per adapter and reused for every row's background picture.
        util = new BitmapUtils(mContext);
    }

    /**
     * Timestamp.valueOf needs the JDBC form "yyyy-[m]m-[d]d hh:mm:ss[.f...]" and throws
     * IllegalArgumentException for anything else; the result keeps only the clock part, so a time
     * of 08:05:30 becomes "08:05".
     */
    public String transformTime(String time){
        Timestamp ts = Timestamp.valueOf(time);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(ts.getTime()));
    }

    /**
     * Only stores the reference; the caller must still ask the list view to redraw.
     */
    public void setData(List<LogEntity> data) {
        this.data = data;
    }

    public List<LogEntity> getData() {
        return this.data;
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
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: child views are looked up once when a row is inflated, then
        // fetched from the tag on later binds.
        ViewHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_dailyback_log, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_log_item_time);
            holder.tv_value = (TextView)convertView.findViewById(R.id.tv_value);  // 用来里面图片作为背景显示
            holder.tv_tips1 = (TextView)convertView.findViewById(R.id.tv_tips1);  // 第一行文字
            holder.tv_tips2 = (TextView)convertView.findViewById(R.id.tv_tips2);  // 第2行文字
            holder.tv_tips3 = (TextView)convertView.findViewById(R.id.tv_tips3);  // 第3行文字
            holder.iv_white_round = (ImageView)convertView.findViewById(R.id.iv_white_round);  //白色圆
            holder.iv_round_1 = (ImageView)convertView.findViewById(R.id.iv_round_1);
            holder.iv_round_2 = (ImageView)convertView.findViewById(R.id.iv_round_2);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        LogEntity entity = data.get(position);
        //最后一个item不需要虚线
        if(position == data.size()-1){
            holder.iv_round_1.setVisibility(View.GONE);
            holder.iv_round_2.setVisibility(View.GONE);
        }else{
            holder.iv_round_1.setVisibility(View.VISIBLE);
            holder.iv_round_2.setVisibility(View.VISIBLE);
        }
        // A recycled row may still carry the value text and the extra lines of a different entry
        // kind, so these are cleared before each kind fills in what it needs.
        holder.tv_value.setText("");
        holder.tv_tips2.setVisibility(View.GONE);
        holder.tv_tips3.setVisibility(View.GONE);
        switch(entity.getClassName()){
            case "InsulinUsage":  // 胰岛素:
                holder.tv_time.setText(transformTime(entity.getTime()));  //时间
                //需要根据本次用药的个数进行显示(三种胰岛素)
                String tips1Text = "胰岛素: ";
                String tips2Text = "";
                // Titles and values are parallel lists read by the same index. With two entries,
                // line one ends "type-value;" and line two holds the second pair. Three entries
                // put the second and third pairs together on line two. Any other count leaves only
                // the "胰岛素: " prefix.
                switch (entity.getTitleArray().size()){
                    case 1:
                        tips1Text += Tools.getInsulinTypeByEn(entity.getTitleArray().get(0))+"-"+entity.getValueArray().get(0);
                        break;
                    case 2:
                        tips1Text += Tools.getInsulinTypeByEn(entity.getTitleArray().get(0))+"-"+entity.getValueArray().get(0)+";";
                        tips2Text += Tools.getInsulinTypeByEn(entity.getTitleArray().get(1))+"-"+entity.getValueArray().get(1);
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tips1Text += Tools.getInsulinTypeByEn(entity.getTitleArray().get(0))+"-"+entity.getValueArray().get(0)+";";
                        tips2Text += Tools.getInsulinTypeByEn(entity.getTitleArray().get(1))+"-"+entity.getValueArray().get(1)+";"+
                                Tools.getInsulinTypeByEn(entity.getTitleArray().get(2))+"-"+entity.getValueArray().get(2);
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                holder.tv_tips1.setText(tips1Text);
                holder.tv_tips2.setText(tips2Text);
                util.display(holder.tv_value, "assets/ui/log_item_insulin.png");  // 设置背景图
                break;
            case "WesternMedicineUsage":  // 西药
                holder.tv_time.setText(transformTime(entity.getTime()));
                holder.tv_tips1.setText("西药:" + entity.getValueArray().get(0));
                util.display(holder.tv_value,"assets/ui/log_item_wm.png");
                break;
            // Same pairing as insulin but with raw titles, spread over up to three lines: pair 1
            // on line one, pairs 2–3 on line two, pairs 4–5 on line three. Counts above five or
            // zero show only the prefix.
            case "ChineseMedicineUsage":  // 瑞博胶囊: 最多五种
                holder.tv_time.setText(transformTime(entity.getTime()));
                String tips1TextChinese = "瑞博胶囊: ";
                String tips2TextChinese = "";
                String tips3TextChinese = "";
                switch (entity.getTitleArray().size()){
                    case 1:
                        tips1TextChinese += entity.getTitleArray().get(0)+"-"+entity.getValueArray().get(0);
                        break;
                    case 2:
                        tips1TextChinese += entity.getTitleArray().get(0)+"-"+entity.getValueArray().get(0)+";";
                        tips2TextChinese += entity.getTitleArray().get(1)+"-"+entity.getValueArray().get(1);
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tips1TextChinese += entity.getTitleArray().get(0)+"-"+entity.getValueArray().get(0)+"; ";
                        tips2TextChinese += entity.getTitleArray().get(1)+"-"+entity.getValueArray().get(1)+"; "+
                                entity.getTitleArray().get(2)+"-"+entity.getValueArray().get(2);
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tips1TextChinese += entity.getTitleArray().get(0)+"-"+entity.getValueArray().get(0)+"; ";
                        tips2TextChinese += entity.getTitleArray().get(1)+"-"+entity.getValueArray().get(1)+"; "+
                                entity.getTitleArray().get(2)+"-"+entity.getValueArray().get(2)+"; ";
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        tips3TextChinese += entity.getTitleArray().get(3)+"-"+entity.getValueArray().get(3);
                        holder.tv_tips3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        tips1TextChinese += entity.getTitleArray().get(0)+"-"+entity.getValueArray().get(0)+"; ";
                        tips2TextChinese += entity.getTitleArray().get(1)+"-"+entity.getValueArray().get(1)+"; "+
                                entity.getTitleArray().get(2)+"-"+entity.getValueArray().get(2)+"; ";
                        holder.tv_tips2.setVisibility(View.VISIBLE);
                        tips3TextChinese += entity.getTitleArray().get(3)+"-"+entity.getValueArray().get(3)+"; "+
                                entity.getTitleArray().get(4)+"-"+entity.getValueArray().get(4);
                        holder.tv_tips3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                holder.tv_tips1.setText(tips1TextChinese);
                holder.tv_tips2.setText(tips2TextChinese);
                holder.tv_tips3.setText(tips3TextChinese);
                util.display(holder.tv_value, "assets/ui/log_item_reborn.png");
                break;
            case "Glucose":  // 血糖
                holder.tv_time.setText(transformTime(entity.getTime()));
                holder.tv_value.setText(entity.getValueArray().get(0));
                holder.tv_tips1.setText(Tools.getPeroidCNByEn(entity.getDayPeriod())+"血糖");  // 组成血糖字段
                // Double.valueOf throws NumberFormatException if the stored value is not numeric,
                // which would stop the whole row from binding.
                double value = Double.valueOf(entity.getValueArray().get(0));
                // Before-meal, bedtime and night readings use a tighter band, 4.4 to 7.8, than
                // other periods, which use 5 to 10. For example, 8.0 before breakfast is drawn as
                // high, while 8.0 at any other period is normal. The band edges themselves count
                // as normal.
                if(entity.getDayPeriod().equals("BEFORE_BREAKFAST")|| entity.getDayPeriod().equals("BEFORE_LUNCH")||
                   entity.getDayPeriod().equals("BEFORE_DINNER") || entity.getDayPeriod().equals("BEFORE_SLEEP")||
                   entity.getDayPeriod().equals("NIGHT")) { // 餐前、睡前和夜间
                    if(value<4.4) {//血糖偏低
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_low.png");
                    }
                    else if(value>7.8){// 血糖偏高
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_high.png");
                    }
                    else {
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_normal.png");
                    }
                }
                else {  // 其他时段
                    if(value<5) {//血糖偏低
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_low.png");
                    }
                    else if(value>10){// 血糖偏高
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_high.png");
                    }
                    else {
                        util.display(holder.tv_value, "assets/ui/log_item_blood_sugar_normal.png");
                    }
                }
                break;
            case "Vitals":  // 血压和体重
                holder.tv_time.setText(transformTime(entity.getTime()));
                // The first title decides between weight and blood pressure. Any other title sets
                // only the time, leaving the row's other text as it was.
                if(entity.getTitleArray().get(0).equals("体重")){
                    holder.tv_tips1.setText("体重：" + entity.getValueArray().get(0)+" kg");
                    util.display(holder.tv_value, "assets/ui/log_item_weight.png");
                }else if(entity.getTitleArray().get(0).equals("血压")){
                    // valueArray 0：舒张压，1：收缩压
                    if(entity.getValueArray().size() == 2){
                        holder.tv_tips1.setText("收缩压：" + entity.getValueArray().get(1));
                    }else {
                        holder.tv_tips1.setText("血压");
                    }
                    holder.tv_tips2.setText("舒张压：" + entity.getValueArray().get(0));
                    holder.tv_tips2.setVisibility(View.VISIBLE);
                    util.display(holder.tv_value, "assets/ui/log_item_heart_beat.png");
                } else if(entity.getTitleArray().get(0).equals("")){

                }
                break;
            case "SpecialFoodUsage":  // 特殊食物:
                holder.tv_time.setText(transformTime(entity.getTime()));
                // Only titles are shown here. One to three foods use their own branches. Any other
                // count takes the last branch, which shows the first four titles; so five or more
                // foods show four, and zero titles throw on get(0).
                if (entity.getTitleArray().size() == 1){
                    holder.tv_tips1.setText("特殊食物：" + entity.getTitleArray().get(0));
                }else if(entity.getTitleArray().size() == 2){
                    holder.tv_tips1.setText("特殊食物：" + entity.getTitleArray().get(0)+";");
                    holder.tv_tips2.setText(entity.getTitleArray().get(1));
                    holder.tv_tips2.setVisibility(View.VISIBLE);
                }else if(entity.getTitleArray().size()==3){
                    holder.tv_tips1.setText("特殊食物：" + entity.getTitleArray().get(0)+";");
                    holder.tv_tips2.setText(entity.getTitleArray().get(1)+"; "+entity.getTitleArray().get(2));
                    holder.tv_tips2.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_tips1.setText("特殊食物：" + entity.getTitleArray().get(0)+";");
                    holder.tv_tips2.setText(entity.getTitleArray().get(1)+"; "+entity.getTitleArray().get(2)+
                                            "; "+ entity.getTitleArray().get(3));
                    holder.tv_tips2.setVisibility(View.VISIBLE);
                }
                util.display(holder.tv_value, "assets/ui/log_item_sf_food.png");
                break;
            case "Exercise":  // 运动
                holder.tv_time.setText(transformTime(entity.getTime()));
                // The first value is shown as a step count with no unit.
                holder.tv_tips1.setText("步数："+entity.getValueArray().get(0));
                util.display(holder.tv_value, "assets/ui/log_item_step.png");
                break;
            default:
                break;
        }
        return convertView;
    }
    /**
     * Holds one row's child views so getView does not repeat findViewById on recycled rows.
     */
    static class ViewHolder{
        public TextView tv_time;  // 时间
        public TextView tv_value;  // 数值
        public TextView tv_tips1; // 提示1
        public TextView tv_tips2; // 提示2
        public TextView tv_tips3; // 提示3
        public ImageView iv_white_round;  // 白色圆
        public ImageView iv_round_1;  //第一个长虚线
        public ImageView iv_round_2;  //第二个长虚线
    }

}
