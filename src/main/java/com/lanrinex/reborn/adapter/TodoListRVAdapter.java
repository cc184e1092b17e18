package com.lanrinex.reborn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.input.BloodPreInputActivity;
import com.lanrinex.reborn.activity.input.HerbInputActivity;
import com.lanrinex.reborn.activity.input.InsulinActivity;
import com.lanrinex.reborn.activity.input.OnlineMessageActivity;
import com.lanrinex.reborn.activity.input.RebornInputActivity;
import com.lanrinex.reborn.activity.input.SpecialFoodActivity;
import com.lanrinex.reborn.activity.input.StepCountActivity;
import com.lanrinex.reborn.activity.input.WMInputActivity;
import com.lanrinex.reborn.activity.input.WeightInputActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * All rows share one layout and one view type, so the adapter is a single list plus the canBeEdit
 * flag that turns delete buttons on.
 */
public class TodoListRVAdapter extends RecyclerView.Adapter<TodoListRVAdapter.ViewHolder> {

    /**
     * Backing list for every row. setList stores the caller's list by reference, so the caller and
     * the adapter share it, and insertData and deleteData change it in place.
     */
    private ArrayList<TodoEntity> list = new ArrayList<>();
    /**
     * Used to inflate rows and start activities. Check taps also cast it to Activity for the
     * progress dialog, so it must be an Activity whenever a checkable row can be tapped.
     */
    Context context;

    /**
     * 是否可以编辑
     */
    private boolean canBeEdit = false;

    /**
     * Reports the flag that onBindViewHolder tests before showing the delete button.
     */
    public boolean isCanBeEdit() {
        return canBeEdit;
    }

    /**
     * The setter does not call notifyDataSetChanged, so rows already on screen keep their old
     * delete visibility until they are bound again.
     */
    public void setCanBeEdit(boolean canBeEdit) {
        this.canBeEdit = canBeEdit;
    }

    /**
     * Returns the live list, so changes made through it are changes to the adapter's data.
     */
    public ArrayList<TodoEntity> getList() {
        return list;
    }

    /**
     * Stores the list without calling notify, so the caller must refresh the view. A null list
     * throws at the loop below.
     */
    public void setList(ArrayList<TodoEntity> list) {
        this.list = list;

        // If several items share a classname, the last one wins. If none match, the static fields
        // keep whatever they held before. The constant is on the left of equals, so a null
        // classname is skipped here.
        for(TodoEntity todoEntity : list){
            if("SpecialFoodUsage".equals(todoEntity.getClassname())){
                MainActivity.specialFoodPlan = todoEntity;
            }else if("Exercise".equals(todoEntity.getClassname())){
                MainActivity.exercisePlan = todoEntity;
            }
        }
    }

    /**
     * The index must lie from 0 to size; ArrayList.add throws outside that range. For example,
     * index 0 puts the item first and shifts every other row down by one.
     */
    public void insertData(TodoEntity data, int index){
        list.add(index, data);
        // notifyDataSetChanged rebinds every row, which also refreshes the positions captured by
        // the delete listeners.
        notifyDataSetChanged();
    }

    /**
     * pos must lie from 0 to size minus 1. Later items move up one index, and the full refresh
     * below rebinds their listeners with the new positions.
     */
    public void deleteData(int pos){
        list.remove(pos);
        notifyDataSetChanged();
    }


    /**
     * Fills twenty placeholder rows so the list shows blank rows before real data arrives.
     */
    public TodoListRVAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < 20; i++) {
            TodoEntity todoEntity = new TodoEntity();
            todoEntity.setClassname("init");
            todoEntity.setCheckable(false);
            todoEntity.setChecked(false);
            // The placeholders are neither editable nor checkable. The delete test in
            // onBindViewHolder therefore stops before it reads getType, which is never set here.
            todoEntity.setEditable(false);
            todoEntity.setTitle("");
            list.add(todoEntity);
        }
    }

    /**
     * There is only one view type, so viewType is ignored. Passing attachToRoot false lets the
     * RecyclerView attach the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_todolist_rv, viewGroup, false));
        return holder;
    }

    /**
     * Views are recycled, so each branch must set every field it depends on. Any text, color,
     * icon, background or listener a branch leaves alone keeps the value from the item last bound
     * to this holder.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // position is final because the delete listener captures it and passes it on with the
        // delete request.
        final TodoEntity entity = list.get(position);

        // The header area is hidden for every row.
        viewHolder.ll_head.setVisibility(View.GONE);
        // The delete button shows only when all of these hold in order: editing is on, the entity
        // is editable, its type is none of DIET, TIME_SCHEDULE or EXERCISE, and it has a rec_id.
        // The checks short-circuit, so getType is read only after the first two pass, and a null
        // type at that point would throw.
        if (canBeEdit && entity.getEditable() && !entity.getType().equals("DIET") && !entity.getType().equals("TIME_SCHEDULE") && !entity.getType().equals("EXERCISE") && entity.getRec_id() != null) {
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request carries a one-element id list, the row position, the
                    // classname, the time stamp and the current user id. The listener itself
                    // leaves the list unchanged.
                    ArrayList<Long> idList = new ArrayList<>();
                    idList.add(entity.getRec_id());
                    // entity.getTime() is dereferenced here, so a deletable item must carry a
                    // time.
                    HomePageBiz.deleteRecord(context, "homePageDelete", position, entity.getClassname(), idList, entity.getTime().getStamp(), TApplication.userInfo.getpUid());
                }
            });
        } else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the edit icon's space, so the row layout does not shift
        // between editable and read-only items.
        if (!entity.getEditable()) {
            viewHolder.iv_edit.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_edit.setVisibility(View.VISIBLE);
        }

        // Checkable rows show the filled or blank check icon and toggle on tap. Other rows show a
        // dimmed icon and ignore taps.
        if (entity.getCheckable()) {
            if (entity.getChecked()) {
                viewHolder.iv_check.setImageResource(R.drawable.icon_check);
            } else {
                viewHolder.iv_check.setImageResource(R.drawable.icon_check_blank);
            }
            viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked flag is flipped on the entity that is still in the list before
                    // the request is sent. The list already holds the new state, but the icon only
                    // changes when the row is bound again.
                    if (entity.getChecked()) {
                        ArrayList<TodoEntity> items = new ArrayList<>();
                        entity.setChecked(false);
                        items.add(entity);
                        HomePageBiz.savePlanItems(context, "homePageUnCheck", items);
                        // The dialog opens after the request is issued, and the Activity cast
                        // fails if the adapter was built with a non-Activity context.
                        Tools.showProgressDialog((Activity) context, "正在请求数据");
                    } else {
                        ArrayList<TodoEntity> items = new ArrayList<>();
                        // Marks the item checked and sends it in a one-element list, as the
                        // uncheck path does.
                        entity.setChecked(true);

                        items.add(entity);

                        //step count
                        if(entity.getClassname().equals("Exercise")) {
                            if(entity.getValues() == null) {
                                ArrayList<Type4TodoEntity> values = new ArrayList<>();
                                Type4TodoEntity type4TodoEntity = new Type4TodoEntity();
                                type4TodoEntity.setValue("10000");
                                values.add(type4TodoEntity);
                                entity.setValues(values);
                            } else {
                                if (Double.valueOf(entity.getValues().get(0).getValue()) < 10000) {
                                    entity.getValues().get(0).setValue("10000");
                                }
                            }
                        }

                        HomePageBiz.savePlanItems(context, "homePageCheck", items);
                        Tools.showProgressDialog((Activity) context, "正在请求数据");
                    }
                }
            });
        } else {
            // Non-checkable rows use the light icon when checked and the gray icon otherwise. The
            // empty listeners replace any toggle listener a recycled holder still has, so taps do
            // nothing.
            if (entity.getChecked()) {
                viewHolder.iv_check.setImageResource(R.drawable.icon_check_light);
                viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                viewHolder.iv_check.setImageResource(R.drawable.icon_check_gray);
                viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        // The title is set for every classname, including ones that match no branch below.
        viewHolder.tv_name.setText(entity.getTitle());
        // All-day special-food row. Its color value is shared with the exercise row, and the time
        // shows the fixed label "全天" with no period, amount or unit.
        if (entity.getClassname().equals("SpecialFoodUsage")) {
            viewHolder.tv_dao.setText("");
            viewHolder.tv_dao.setTextColor(-11154849);
            viewHolder.tv_time.setTextColor(-11154849);
            viewHolder.tv_period.setTextColor(-11154849);
            viewHolder.icon_name.setImageResource(R.drawable.icon_food_s_green);
            viewHolder.tv_time.setText("全天");
            viewHolder.tv_period.setText("");
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            // The activity receives MainActivity.specialFoodPlan rather than the bound entity. The
            // two are the same object only when this item came in through setList, since that
            // field is written only there.
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpecialFoodActivity.class);
                    intent.putExtra("entity", MainActivity.specialFoodPlan);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("Exercise")) {
            // The edit click and background are set only when values exist. Otherwise the row
            // gets the walk icon, a plain background and no click.
            if (entity.getValues() != null) {
                // Each value is parsed as an integer, and the icon is set on every pass. A value
                // that fails Integer.parseInt, such as "10000.0", is skipped in the catch block.
                for (Type4TodoEntity valueEntity : entity.getValues()) {
                    String value = valueEntity.getValue();
                    if (value != null) {
                        try {
                            if (Integer.parseInt(value) < 10000) {
                                viewHolder.icon_name.setImageResource(R.drawable.icon_walk_s_green);
                            } else {
                                viewHolder.icon_name.setImageResource(R.drawable.icon_walk_s_green);
                            }
                        }catch(Exception e){}
                    }
                }
                viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
                // Tapping opens the step count screen with this row's own entity.
                viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, StepCountActivity.class);
                        intent.putExtra("entity", entity);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.icon_name.setImageResource(R.drawable.icon_walk_s_green);
                // The white background and null listener clear the tappable look and the click a
                // recycled holder may still carry.
                viewHolder.ll_edit.setBackgroundResource(R.color.white);
                viewHolder.ll_edit.setOnClickListener(null);
            }
            viewHolder.tv_dao.setText("");
            viewHolder.tv_dao.setTextColor(-11154849);
            viewHolder.tv_time.setTextColor(-11154849);
            viewHolder.tv_time.setText("全天");
            viewHolder.tv_period.setText("");
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");

        } else if (entity.getClassname().equals("TyScheduleUsage.breakfastOnTime")) {
            viewHolder.tv_dao.setText("-");
            viewHolder.tv_dao.setTextColor(-139941);
            viewHolder.icon_name.setImageResource(R.drawable.icon_clock_s_yellow);

            viewHolder.tv_time.setTextColor(-139941);
            viewHolder.tv_period.setTextColor(-139941);

            viewHolder.tv_time.setText(entity.getTime().getStart());
            viewHolder.tv_period.setText(entity.getTime().getEnd());
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            // The white background and empty listener make schedule rows non-editable and override
            // any listener left by a recycled holder.
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("TyScheduleUsage.lunchOnTime")) {
            viewHolder.tv_dao.setText("-");
            viewHolder.tv_dao.setTextColor(-353966);

            viewHolder.tv_time.setTextColor(-353966);
            viewHolder.tv_period.setTextColor(-353966);
            viewHolder.icon_name.setImageResource(R.drawable.icon_clock_s_orange);

            viewHolder.tv_time.setText(entity.getTime().getStart());
            viewHolder.tv_period.setText(entity.getTime().getEnd());
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("TyScheduleUsage.dinnerOnTime")) {
            viewHolder.tv_dao.setText("-");
            viewHolder.tv_dao.setTextColor(-10376986);

            viewHolder.tv_time.setTextColor(-10376986);
            viewHolder.tv_period.setTextColor(-10376986);

            viewHolder.icon_name.setImageResource(R.drawable.icon_clock_s_blue);
            viewHolder.tv_time.setText(entity.getTime().getStart());
            viewHolder.tv_period.setText(entity.getTime().getEnd());
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("TyScheduleUsage.sleepOnTime")) {
            viewHolder.tv_dao.setText("");
            viewHolder.tv_dao.setTextColor(-10376986);

            viewHolder.tv_time.setTextColor(-10376986);
            viewHolder.tv_period.setTextColor(-10376986);

            viewHolder.icon_name.setImageResource(R.drawable.icon_clock_s_blue);
            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            viewHolder.tv_period.setText("前");
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("TyScheduleUsage.breakfastMeat")) {
            viewHolder.tv_dao.setText("-");
            viewHolder.tv_dao.setTextColor(-139941);
            viewHolder.tv_time.setTextColor(-139941);
            viewHolder.tv_period.setTextColor(-139941);
            viewHolder.icon_name.setImageResource(R.drawable.icon_food_s_yellow);
            viewHolder.tv_time.setText(entity.getTime().getStart());
            viewHolder.tv_period.setText(entity.getTime().getEnd());
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("TyScheduleUsage.dinnerVegetarian")) {
            viewHolder.tv_dao.setText("-");
            viewHolder.tv_dao.setTextColor(-10376986);
            viewHolder.tv_time.setTextColor(-10376986);
            viewHolder.tv_period.setTextColor(-10376986);
            viewHolder.icon_name.setImageResource(R.drawable.icon_food_s_blue);
            viewHolder.tv_time.setText(entity.getTime().getStart());
            viewHolder.tv_period.setText(entity.getTime().getEnd());
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            viewHolder.ll_edit.setBackgroundResource(R.color.white);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (entity.getClassname().equals("InsulinUsage")) {
            viewHolder.tv_dao.setText("");
            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));


            viewHolder.tv_period.setText(Tools.getPeroidCNByEn(entity.getTime().getPeriod()));

            // Debug logging of the hour and the formatted time used by the color choice below.
            LogUtil.i("getHourByLong", "" + DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            LogUtil.i("getHourAndMinute", DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            // The color and icon depend on the stamp's hour: 9 falls in the first band, 15 in the
            // second and 20 in the third. An hour of 24 or more matches no band and leaves the
            // holder's previous color and icon.
            if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                viewHolder.tv_time.setTextColor(-139941);

                viewHolder.tv_period.setTextColor(-139941);

                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_yellow);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                viewHolder.tv_time.setTextColor(-353966);
                viewHolder.tv_period.setTextColor(-353966);
                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_orange);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                viewHolder.tv_time.setTextColor(-10376986);
                viewHolder.tv_period.setTextColor(-10376986);

                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_blue);
            }
            if (entity.getValues() != null) {
                // Each pass overwrites the same two views, so with two values only the second
                // value's amount and unit remain on screen.
                for (Type4TodoEntity valueEntity : entity.getValues()) {
                    viewHolder.tv_amount.setText(valueEntity.getValue());
                    viewHolder.tv_unit.setText(valueEntity.getUnit());
                }
            } else {
                viewHolder.tv_amount.setText("");
                viewHolder.tv_unit.setText("");
            }
            // Insulin rows are editable; a tap opens the insulin input screen with the entity.
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InsulinActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("WesternMedicineUsage")) {
            viewHolder.tv_dao.setText("");

            viewHolder.tv_period.setText(Tools.getPeroidCNByEn(entity.getTime().getPeriod()));


            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));

            if (entity.getValues() != null) {
                for (Type4TodoEntity valueEntity : entity.getValues()) {

                    // The amount shown is value times wm_tablet, multiplied in decimal, so for
                    // example "3" × 0.33 gives exactly 0.99.
                    double value = Double.valueOf(valueEntity.getValue());

                    // wm_tablet goes through its string form into BigDecimal. A null value string
                    // fails in Double.valueOf on the line above.
                    BigDecimal b = BigDecimal.valueOf(value).multiply(new BigDecimal(String.valueOf(valueEntity.getWm_tablet())));
                    // ROUND_UP rounds away from zero at one decimal, so 0.99 shows as 1.0
                    // and 0.5 stays 0.5.
                    BigDecimal bigDecimal = b.setScale(1, BigDecimal.ROUND_UP);

                    // doubleValue turns a whole result into text such as "2.0" rather than "2".
                    viewHolder.tv_amount.setText(String.valueOf(bigDecimal.doubleValue()));
                    // Only the part of the unit before the first "/" is shown, so "tablet/dose"
                    // shows "tablet", and a unit without a slash is shown whole. A null unit
                    // throws here.
                    viewHolder.tv_unit.setText(valueEntity.getUnit().split("/")[0]);
                    // Color and icon follow the same hour bands as the insulin row, but here they
                    // are set inside the loop, so with null values they are left unset.
                    if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                        viewHolder.tv_time.setTextColor(-139941);

                        viewHolder.tv_period.setTextColor(-139941);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_yellow);
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                        viewHolder.tv_time.setTextColor(-353966);

                        viewHolder.tv_period.setTextColor(-353966);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_orange);
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                        viewHolder.tv_time.setTextColor(-10376986);

                        viewHolder.tv_period.setTextColor(-10376986);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_blue);
                    }
                }
            }
            // Tapping opens the western-medicine input screen with the entity.
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WMInputActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("ChineseMedicineUsage")) {
            viewHolder.tv_dao.setText("");

            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            // The period text is set only when a period is present, and cleared otherwise.
            if (entity.getTime().getPeriod() != null)
                viewHolder.tv_period.setText(Tools.getPeroidCNByEn(entity.getTime().getPeriod()));
            else
                viewHolder.tv_period.setText("");
            if (entity.getValues() != null) {
                // The last value wins for amount and unit. With null values, the color, icon,
                // amount and unit are not set.
                for (Type4TodoEntity valueEntity : entity.getValues()) {
                    if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                        viewHolder.tv_time.setTextColor(-139941);

                        viewHolder.tv_period.setTextColor(-139941);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_yellow);

                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                        viewHolder.tv_time.setTextColor(-353966);

                        viewHolder.tv_period.setTextColor(-353966);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_orange);

                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                        viewHolder.tv_time.setTextColor(-10376986);

                        viewHolder.tv_period.setTextColor(-10376986);

                        viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_blue);

                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    }
                }
            }
            // Tapping opens the general input screen with the entity.
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RebornInputActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("Vitals.weight")) {
            viewHolder.tv_dao.setText("");

            // Time, period and amount are set only when values exist, and cleared otherwise.
            if (entity.getValues() != null) {
                viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
                viewHolder.tv_period.setText("");
                for (Type4TodoEntity valueEntity : entity.getValues()) {
                    if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                        viewHolder.tv_time.setTextColor(-139941);
                        viewHolder.tv_period.setTextColor(-139941);
                        viewHolder.icon_name.setImageResource(R.drawable.icon_weight_yellow);
                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                        viewHolder.tv_time.setTextColor(-353966);
                        viewHolder.tv_period.setTextColor(-353966);
                        viewHolder.icon_name.setImageResource(R.drawable.icon_weight_orange);
                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                        viewHolder.tv_time.setTextColor(-10376986);
                        viewHolder.tv_period.setTextColor(-10376986);
                        viewHolder.icon_name.setImageResource(R.drawable.icon_weight_blue);
                        viewHolder.tv_amount.setText(valueEntity.getValue());
                        viewHolder.tv_unit.setText(valueEntity.getUnit());
                    }
                }
            } else {
                viewHolder.tv_time.setText("");
                viewHolder.tv_period.setText("");
                viewHolder.tv_amount.setText("");
                viewHolder.tv_unit.setText("");
                // With no values, the icon is cleared too, so the row is shown blank and still
                // tappable.
                viewHolder.icon_name.setImageDrawable(null);
            }
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the weight input screen, which receives the entity even when it has no
                    // values yet.
                    Intent intent = new Intent(context, WeightInputActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("Vitals.pressure")) {
            viewHolder.tv_dao.setText("");

            if (entity.getTime() != null && entity.getTime().getStamp() != null) {
                viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
                viewHolder.tv_period.setText("");
                if (entity.getValues() != null) {
                    // The loop sets the color and icon by hour band. The amount it writes on each
                    // pass is replaced by the combined text built after the loop.
                    for (Type4TodoEntity valueEntity : entity.getValues()) {
                        if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                            viewHolder.tv_time.setTextColor(-139941);
                            viewHolder.tv_period.setTextColor(-139941);
                            viewHolder.icon_name.setImageResource(R.drawable.icon_blood_yellow);
                            viewHolder.tv_amount.setText(valueEntity.getValue());
                            viewHolder.tv_unit.setText("");
                        } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                            viewHolder.tv_time.setTextColor(-353966);
                            viewHolder.tv_period.setTextColor(-353966);
                            viewHolder.icon_name.setImageResource(R.drawable.icon_blood_orange);
                            viewHolder.tv_amount.setText(valueEntity.getValue());
                            viewHolder.tv_unit.setText("");
                        } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                            viewHolder.tv_time.setTextColor(-10376986);
                            viewHolder.tv_period.setTextColor(-10376986);
                            viewHolder.icon_name.setImageResource(R.drawable.icon_blood_blue);
                            viewHolder.tv_amount.setText(valueEntity.getValue());
                            viewHolder.tv_unit.setText("");
                        }
                    }
                    // Joins the first three values as first/second third, so "120", "80" and "72"
                    // give "120/80 72". This line expects at least three values and throws with
                    // fewer.
                    viewHolder.tv_amount.setText(entity.getValues().get(0).getValue() + "/" + entity.getValues().get(1).getValue() + " " + entity.getValues().get(2).getValue());
                }
            }
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens the blood-pressure input screen with the entity.
                    Intent intent = new Intent(context, BloodPreInputActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("PatientFormulaUsage")) {
            viewHolder.tv_dao.setText("");

            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            viewHolder.tv_period.setText(Tools.getPeroidCNByEn(entity.getTime().getPeriod()));

            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");

            if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                viewHolder.tv_time.setTextColor(-139941);

                viewHolder.tv_period.setTextColor(-139941);

                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_yellow);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                viewHolder.tv_time.setTextColor(-353966);

                viewHolder.tv_period.setTextColor(-353966);

                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_orange);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                viewHolder.tv_time.setTextColor(-10376986);

                viewHolder.tv_period.setTextColor(-10376986);

                viewHolder.icon_name.setImageResource(R.drawable.icon_pill_s_blue);
            }
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HerbInputActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("Vitals.other")) {
            viewHolder.tv_dao.setText("");

            viewHolder.tv_time.setText(DateUtil.getHourAndMinute(new HourMinuteDate(entity.getTime().getStamp()).getTime()));
            viewHolder.tv_period.setText("");

            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
            if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 12) {
                viewHolder.tv_time.setTextColor(-139941);

                viewHolder.tv_period.setTextColor(-139941);

                viewHolder.icon_name.setImageResource(R.drawable.icon_talk_yellow);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 18) {
                viewHolder.tv_time.setTextColor(-353966);

                viewHolder.tv_period.setTextColor(-353966);

                viewHolder.icon_name.setImageResource(R.drawable.icon_talk_orange);
            } else if (DateUtil.getHourByLong(new HourMinuteDate(entity.getTime().getStamp()).getTime()) < 24) {
                viewHolder.tv_time.setTextColor(-10376986);

                viewHolder.tv_period.setTextColor(-10376986);

                viewHolder.icon_name.setImageResource(R.drawable.icon_talk_blue);
            }
            viewHolder.ll_edit.setBackgroundResource(R.drawable.bg_layout);
            viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineMessageActivity.class);
                    intent.putExtra("entity", entity);
                    context.startActivity(intent);
                }
            });
        } else if (entity.getClassname().equals("init")) {
            viewHolder.tv_dao.setText("");
            viewHolder.tv_time.setText("");
            viewHolder.tv_period.setText("");
            viewHolder.tv_amount.setText("");
            viewHolder.tv_unit.setText("");
        }


    }

    /**
     * Counts the placeholders too, so the list has twenty rows until setList or deleteData changes
     * its size.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dao;
        ImageView icon_name;
        ImageView iv_edit;
        ImageView iv_check;
        TextView tv_name;
        TextView tv_time;

        LinearLayout ll_edit;
        TextView tv_period;
        TextView tv_amount;
        TextView tv_unit;

        LinearLayout ll_head;
        TextView tv_delete;

        /**
         * Each id must exist in item_todolist_rv. If one is missing, findViewById returns null and
         * binding throws on first use of that field.
         */
        public ViewHolder(View view) {
            super(view);
            icon_name = view.findViewById(R.id.icon_name);
            iv_edit = view.findViewById(R.id.iv_edit);
            iv_check = view.findViewById(R.id.iv_check);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);

            tv_period = view.findViewById(R.id.tv_period);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_unit = view.findViewById(R.id.tv_unit);
            ll_head = view.findViewById(R.id.ll_head);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_dao = view.findViewById(R.id.tv_dao);
            ll_edit = view.findViewById(R.id.ll_edit);
        }
    }
}
