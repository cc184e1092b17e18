/*
 * Shows the user's four treatment phases as list rows and lights up a step-by-step progress bar in
 * the same layout. Both come from the phase boundary timestamps on TApplication.userInfo, compared
 * with the current time. onCreate sets the layout and the toolbar. initData then builds one
 * TreatPeriodEntity per phase into data, calling the chained set methods to color the bar, and
 * MyAdapter renders data. Each set method first calls the one below it, so calling a higher step
 * also colors every lower step. Each phase ends at the timestamp where the next one starts.
 */
package com.lanrinex.reborn.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.TreatPeriodEntity;
import com.lanrinex.reborn.util.DateUtil;

import java.util.ArrayList;

public class TreatStateActivity extends AppCompatActivity {

    /**
     * Rows for the list, in display order. initData fills it once and MyAdapter reads it on each
     * getView, so it must be complete before the list draws.
     */
    private ArrayList<TreatPeriodEntity> data = new ArrayList<>();

    private Toolbar toolbar;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setToolbar, initData (through the set methods) and
        // setListView all look up views in it.
        setContentView(R.layout.activity_treat_state);

        setToolbar();

        initData();

        setListView();
    }


    /**
     * Builds the four rows from five timestamps: treatment start, rehab start, monitor start,
     * recover start and recover end, with each phase running from one to the next. For each phase
     * the current time picks one of three cases: before the start gives a gray row, after the end
     * a green row, and otherwise a green row marked as under treatment. Both ends are inclusive,
     * so a time exactly on a boundary marks two rows as under treatment.
     */
    private void initData() {

        //密集治疗期
        TreatPeriodEntity s0_5 = new TreatPeriodEntity();
        s0_5.setTreatPeriod("密集治疗期");

        //状态
        Long state = System.currentTimeMillis();

        // This null treatment start is the only null check. When it holds, all four rows show
        // dashes and gray, and only the first bar segment is lit.
        if (TApplication.userInfo.getTreatmentStart() == null ) {  //  从未做过周期
            s0_5.setStartTime("-");
            s0_5.setEndTime("-");
            s0_5.setSumDay("共 - 天");
            s0_5.setIsUnderTreat(false);
            s0_5.setColorShouldGreen(false);

            set0_5();
        } else {
            s0_5.setStartTime(DateUtil.getTreatTime(TApplication.userInfo.getTreatmentStart()));     //set起始时间
            s0_5.setEndTime(DateUtil.getTreatTime(TApplication.userInfo.getRehabStart()));  //set结束时间
            // The day count comes from DateUtil.getSumTreatTime on this phase's own two
            // boundaries, and every later phase builds its row text the same way.
            s0_5.setSumDay("共" + DateUtil.getSumTreatTime(TApplication.userInfo.getTreatmentStart(), TApplication.userInfo.getRehabStart()) + "天");   //set总时间

            // Before treatment starts, only the first bar segment is lit. After this phase ends,
            // nothing is set here and a later phase's branch lights the bar instead.
            if(state < TApplication.userInfo.getTreatmentStart()) {
                s0_5.setIsUnderTreat(false);   //set是否正在治疗中
                s0_5.setColorShouldGreen(false);

                set0_5();

            } else if (state > TApplication.userInfo.getRehabStart()) {
                s0_5.setIsUnderTreat(false);   //set是否正在治疗中
                s0_5.setColorShouldGreen(true);

            } else {
                s0_5.setIsUnderTreat(true);   //set是否正在治疗中
                s0_5.setColorShouldGreen(true);

                // set1_5 also runs set1_0 and set0_5, so every bar view up to tv23 turns green.
                set1_5();

            }
        }
        data.add(s0_5);



        //稳定期
        TreatPeriodEntity s1_5 = new TreatPeriodEntity();
        s1_5.setTreatPeriod("稳定期");
        if (TApplication.userInfo.getTreatmentStart() == null ) {  //  从未做过周期
            s1_5.setStartTime("-");
            s1_5.setEndTime("-");
            s1_5.setSumDay("共 - 天");
            s1_5.setIsUnderTreat(false);
            s1_5.setColorShouldGreen(false);
        } else {
            s1_5.setStartTime(DateUtil.getTreatTime(TApplication.userInfo.getRehabStart()));     //set起始时间
            s1_5.setEndTime(DateUtil.getTreatTime(TApplication.userInfo.getMonitorStart()));     //set结束时间
            s1_5.setSumDay( "共" + DateUtil.getSumTreatTime(TApplication.userInfo.getRehabStart(), TApplication.userInfo.getMonitorStart()) + "天");   //set总时间

            if(state < TApplication.userInfo.getRehabStart()) {
                s1_5.setIsUnderTreat(false);   //set是否正在治疗中
                s1_5.setColorShouldGreen(false);

            } else if(state > TApplication.userInfo.getMonitorStart()) {
                s1_5.setIsUnderTreat(false);   //set是否正在治疗中
                s1_5.setColorShouldGreen(true);

            } else {
                s1_5.setIsUnderTreat(true);   //set是否正在治疗中
                s1_5.setColorShouldGreen(true);
                // Worked example: the current time lies between rehab start and monitor start. Row
                // one is green but not treating, row two is green and treating, and rows three and
                // four stay gray. set2_5 lights tv12, tv21, iv22, tv24, tv23, tv31, iv32, tv34 and
                // tv33.
                set2_5();
            }
        }
        data.add(s1_5);

        //跟踪期
        TreatPeriodEntity s3_6 = new TreatPeriodEntity();
        s3_6.setTreatPeriod("跟踪期");
        if (TApplication.userInfo.getTreatmentStart() == null ) {  //  从未做过周期
            s3_6.setStartTime("-");
            s3_6.setEndTime("-");
            s3_6.setSumDay("共 - 天");
            s3_6.setIsUnderTreat(false);
            s3_6.setColorShouldGreen(false);
        } else {
            s3_6.setStartTime(DateUtil.getTreatTime(TApplication.userInfo.getMonitorStart()));    //set起始时间
            s3_6.setEndTime(DateUtil.getTreatTime(TApplication.userInfo.getRecoverStart()));    //set结束时间
            s3_6.setSumDay("共" + DateUtil.getSumTreatTime(TApplication.userInfo.getMonitorStart(), TApplication.userInfo.getRecoverStart()) + "天");   //set总时间

            if(state < TApplication.userInfo.getMonitorStart()) {
                s3_6.setIsUnderTreat(false);   //set是否正在治疗中
                s3_6.setColorShouldGreen(false);

            } else if (state > TApplication.userInfo.getRecoverStart()) {
                s3_6.setIsUnderTreat(false);   //set是否正在治疗中
                s3_6.setColorShouldGreen(true);

            } else {
                s3_6.setIsUnderTreat(true);   //set是否正在治疗中
                s3_6.setColorShouldGreen(true);

                set3_5();
            }
        }
        data.add(s3_6);


        //康复期
        TreatPeriodEntity later = new TreatPeriodEntity();
        later.setTreatPeriod("康复期");
        if (TApplication.userInfo.getTreatmentStart() == null ) {  //  从未做过周期
            later.setStartTime("-");
            later.setEndTime("-");
            later.setSumDay("共 - 天");
            later.setIsUnderTreat(false);
            later.setColorShouldGreen(false);
        } else {
            later.setStartTime(DateUtil.getTreatTime(TApplication.userInfo.getRecoverStart()));  //set起始时间
            later.setEndTime(DateUtil.getTreatTime(TApplication.userInfo.getRecoverEnd()));     //set结束时间
            later.setSumDay("共" + DateUtil.getSumTreatTime(TApplication.userInfo.getRecoverStart(), TApplication.userInfo.getRecoverEnd()) + "天");   //set总时间

            if(state < TApplication.userInfo.getRecoverStart()) {
                later.setIsUnderTreat(false);   //set是否正在治疗中
                later.setColorShouldGreen(false);

            } else if(state > TApplication.userInfo.getRecoverEnd()) {
                later.setIsUnderTreat(false);   //set是否正在治疗中
                later.setColorShouldGreen(true);
                // The last phase lights the whole bar both during and after it, because no later
                // row would otherwise do so.
                set4_0();

            } else {
                later.setIsUnderTreat(true);   //set是否正在治疗中
                later.setColorShouldGreen(true);
                set4_0();
            }

        }

        data.add(later);

    }

    /**
     * Configures the shared title bar views in the activity layout: it sets the title, hides the
     * right icon and makes the back icon finish the activity.
     */
    private void setToolbar() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("治疗阶段");

        ImageView iv_right = findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setListView() {
        listView = findViewById(R.id.listview);

        // The adapter reads data directly, so it shows whatever initData added before this point.
        MyAdapter adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Maps each TreatPeriodEntity in data to one row and uses the position as the item id.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(TreatStateActivity.this);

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
            // Recycled rows keep their ViewHolder in the view tag, so the findViewById lookups run
            // only when a row is first inflated.
            ViewHolder holder = null;

            if ( convertView == null) {
                convertView = inflater.inflate(R.layout.item_treat_state_square, null);

                holder = new ViewHolder();
                holder.ll_whole = (LinearLayout) convertView.findViewById(R.id.ll_whole);
                holder.tv_period = (TextView) convertView.findViewById(R.id.tv_period);
                holder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                holder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                holder.tv_is_treating = (TextView) convertView.findViewById(R.id.tv_is_treating);
                holder.tv_sum = (TextView) convertView.findViewById(R.id.tv_sum);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            TreatPeriodEntity entity = data.get(position);

            // Both branches here and in the visibility check below always set a value, which a
            // recycled row needs so it does not keep another row's color or label.
            if(entity.isColorShouldGreen()) {
                // The row green #43CB4F differs from the #30BD32 green that the set methods use
                // for the progress bar.
                holder.ll_whole.setBackgroundColor(Color.parseColor("#43CB4F"));
            } else {
                holder.ll_whole.setBackgroundColor(Color.parseColor("#DADADA"));
            }

            holder.tv_period.setText(entity.getTreatPeriod());
            holder.tv_start.setText(entity.getStartTime());
            holder.tv_end.setText(entity.getEndTime());

            if (entity.isUnderTreat()) {
                holder.tv_is_treating.setVisibility(View.VISIBLE);
            } else {
                holder.tv_is_treating.setVisibility(View.GONE);
            }

            holder.tv_sum.setText(entity.getSumDay());

            return convertView;
        }

        class ViewHolder {
            public LinearLayout ll_whole;
            public TextView tv_period;
            public TextView tv_start;
            public TextView tv_end;
            public TextView tv_is_treating;
            public TextView tv_sum;
        }

    }

    /**
     * Top of the chain: lights every bar view through set3_5, then the fifth marker's tv51, iv52
     * and tv53.
     */
    public void set4_0() {

        set3_5();

        //color the 5th
        TextView tv51 = (TextView) findViewById(R.id.tv51);
        tv51.setBackgroundColor(Color.parseColor("#30BD32"));
        //light dots - 5
        ImageView iv52 = (ImageView) findViewById(R.id.iv52);
        iv52.setImageResource(R.drawable.dot_green);
        //text
        TextView tv53 = (TextView) findViewById(R.id.tv53);
        tv53.setTextColor(Color.parseColor("#30BD32"));

    }

    public void set3_5() {

        set3_0();

        TextView tv43 = (TextView) findViewById(R.id.tv43);  //color the thick line from tv42 to tv44
        tv43.setBackgroundColor(Color.parseColor("#30BD32"));

    }

    /**
     * Whole-number steps such as this one color a marker block, dot and label. Half steps color
     * the line after the previous marker. The call to the lower step always comes first, so the
     * bar fills from its start.
     */
    public void set3_0() {

        set2_5();

        TextView tv41 = (TextView) findViewById(R.id.tv41);
        tv41.setBackgroundColor(Color.parseColor("#30BD32"));
        //light dots - 3
        ImageView iv42 = (ImageView) findViewById(R.id.iv42);
        iv42.setImageResource(R.drawable.dot_green);
        //texts
        TextView tv44 = (TextView) findViewById(R.id.tv44);
        tv44.setTextColor(Color.parseColor("#30BD32"));

    }

    public void set2_5() {

        set2_0();

        TextView tv33 = (TextView) findViewById(R.id.tv33);  //color the thick line from tv32 to tv34
        tv33.setBackgroundColor(Color.parseColor("#30BD32"));

    }

    public void set2_0() {

        set1_5();

        TextView tv31 = (TextView) findViewById(R.id.tv31);
        tv31.setBackgroundColor(Color.parseColor("#30BD32"));
        //light dots - 2
        ImageView iv32 = (ImageView) findViewById(R.id.iv32);
        iv32.setImageResource(R.drawable.dot_green);
        //texts
        TextView tv34 = (TextView) findViewById(R.id.tv34);
        tv34.setTextColor(Color.parseColor("#30BD32"));

    }

    public void set1_5() {

        set1_0();

        TextView tv23 = (TextView) findViewById(R.id.tv23);  //color the thick line from tv22 to tv24
        tv23.setBackgroundColor(Color.parseColor("#30BD32"));

    }

    public void set1_0() {

        set0_5();

        TextView tv21 = (TextView) findViewById(R.id.tv21);
        tv21.setBackgroundColor(Color.parseColor("#30BD32"));
        //light dots - 1
        ImageView iv22 = (ImageView) findViewById(R.id.iv22);
        iv22.setImageResource(R.drawable.dot_green);
        //texts
        TextView tv24 = (TextView) findViewById(R.id.tv24);
        tv24.setTextColor(Color.parseColor("#30BD32"));

    }

    /**
     * Base of the chain and the only set method that calls no other; it lights just the first line
     * segment.
     */
    public void set0_5() {

        TextView tv12 = (TextView) findViewById(R.id.tv12);  //color the thick line from tv11 to tv13
        tv12.setBackgroundColor(Color.parseColor("#30BD32"));

    }

}
