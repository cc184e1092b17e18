/*
 * Shows each temporary blood glucose reading as a coloured dot in a RecyclerView. Tapping a dot
 * opens a popup above it with the value and an hour:minute time. Dots and popup use the same
 * colour bands: below 4.4 is yellow, above 10 is red, and anything else is normal. Tapping the
 * popup starts the blood sugar input screen with the reading converted by Tools.tempToGlu, then
 * closes the popup. The adapter keeps the caller's list without copying it, so the next bind sees
 * changes made through getList or setList.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.input.BloodSugarInputActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.TempGluEntity;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class TempGluRVAdapter extends RecyclerView.Adapter<TempGluRVAdapter.ViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    private List<TempGluEntity> list;
    private Context context;

    public TempGluRVAdapter(Context context, List<TempGluEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public List<TempGluEntity> getList() {
        return list;
    }

    /**
     * Only swaps the backing list and does not notify RecyclerView, so the caller must call a
     * notify method for the rows to change. A null list is allowed and counts as zero rows.
     */
    public void setList(List<TempGluEntity> list) {
        this.list = new ArrayList<>();
        this.list = list;
    }

    @Override
    public TempGluRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_temp_glu_rv, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The dot is looked up once per holder, so binding a recycled row skips findViewById.
        viewHolder.mImg = (ImageView) v.findViewById(R.id.iv_dot);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TempGluRVAdapter.ViewHolder viewHolder, final int position) {
        TempGluEntity tempGluEntity = list.get(position);
        // Both bounds are exclusive: 4.4 and 10.0 fall in the normal band, while 4.39 is yellow
        // and 10.01 is red.
        if (tempGluEntity.getGlucoseMmol() < 4.4) {
            viewHolder.mImg.setImageResource(R.drawable.temp_xt_dot_yellow);
        } else if (tempGluEntity.getGlucoseMmol() > 10) {
            viewHolder.mImg.setImageResource(R.drawable.temp_xt_dot_red);
        } else {
            viewHolder.mImg.setImageResource(R.drawable.temp_xt_dot_ok);
        }

        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry again with the position captured when this row was bound.
                showPopupWindow(viewHolder.mImg, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 弹出显示点击的点的详情窗口
     *
     * @param view
     * @param tempGluEntity 所点击的点对应的数据
     */
    private void showPopupWindow(View view, final TempGluEntity tempGluEntity) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_temp_glu, null);
        TextView tv_value = (TextView) contentView.findViewById(R.id.tv_value);
        tv_value.setText(String.valueOf(tempGluEntity.getGlucoseMmol()));
        TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(tempGluEntity.getRecTime()).getTime()));
        LinearLayout ll_bag = (LinearLayout) contentView.findViewById(R.id.ll_bag);
        // Uses the same thresholds as the dots, so the popup background matches the colour of the
        // tapped dot.
        if (tempGluEntity.getGlucoseMmol() < 4.4) {
            ll_bag.setBackgroundResource(R.drawable.temp_glu_yellow);
        } else if (tempGluEntity.getGlucoseMmol() > 10) {
            ll_bag.setBackgroundResource(R.drawable.temp_glu_red);
        } else {
            ll_bag.setBackgroundResource(R.drawable.temp_glu_green);
        }

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("TempGluRVAdapter", "onTouch : ");
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setFocusable(true);
        // Together with focus and the background drawable set below, this lets a tap outside the
        // window dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().
                getDrawable(R.drawable.ic_launcher));

        int[] location = new int[2];
        // Screen coordinates of the dot's top-left corner, used as the anchor for placing the
        // popup.
        view.getLocationOnScreen(location);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The popup is not shown yet, so it is measured with no size limits to get its natural
        // width and height before it is placed.
        contentView.measure(w, h);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The dot is measured the same way to get its width for the horizontal offset.
        view.measure(w, h);
        int width1 = view.getMeasuredWidth();
        // Centres the popup on a point one third into the dot and raises it by its own height plus
        // a ninth. Example: a dot at x=300, y=500, 30 px wide, with a 120x90 popup gives
        // x=300-60+10=250 and y=500-90*10/9=400.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]-width/2+width1/3, location[1] - height * 10 / 9);
        ll_bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The period extra is always the fixed string TEMPORARY, and the popup is
                // dismissed after the start request.
                Intent intent = new Intent(context,
                        BloodSugarInputActivity.class);
                intent.putExtra("period",
                        "TEMPORARY");
                intent.putExtra("glucose",
                        Tools.tempToGlu(tempGluEntity));
                context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }
}
