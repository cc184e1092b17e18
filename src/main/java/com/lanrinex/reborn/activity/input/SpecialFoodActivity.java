package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.adapter.SpecialFoodChosseAdapter;
import com.lanrinex.reborn.adapter.SpecialFoodTodayAdapter;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.SpecialFoodEntity;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.CommonQueryParser;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SpecialFoodActivity extends AppBaseActivity {


    private TextView tv_left, tv_title, tv_right;
    private TextView tv_special_food_input_commit, tv_special_foodActivity_time;
    private GridView pll_gv_choose_special_food, pll_gv_today_special_food;
    /**
     * Message codes posted by the request callback to handler: 0x01 when the food list was loaded
     * and parsed, 0x02 on any failure.
     */
    public static final int GET_SF_LIST_SUCCESS = 0x01;
    public static final int GET_SF_LIST_FILE = 0x02;
    ArrayList<SpecialFoodEntity> chooseFoodList, todayFoodList;
    private SpecialFoodChosseAdapter specialFoodChosseAdapter;
    private SpecialFoodTodayAdapter specialFoodTodayAdapter;
    private TodoEntity entity;
    /**
     * True when editing an existing record (the entity had a classname); it turns on duplicate
     * filtering in handler and copying of rec_id and editable on commit.
     */
    boolean flag = false;
    /**
     * Selected day in milliseconds, set in initAndSetView and read by initTime and by the commit
     * listener; it is static, so it is shared by every instance of this class.
     */
    public static long time;

    //定义一个hander
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // handler was created on the thread that built the activity, so these grid and dialog
            // updates run there rather than on the network callback's thread.
            switch (msg.what) {
                case GET_SF_LIST_SUCCESS:
                    // When editing, a server food is skipped if its name matches a food already in
                    // todayFoodList, so one food never shows in both grids; e.g. server A,B,C with
                    // today B leaves A,C choosable. Matching is by name, not uid.
                    if (flag) {
                        for (SpecialFoodEntity sf : TApplication.sfList) {
                            boolean con = false;
                            for (SpecialFoodEntity tsf : todayFoodList) {
                                if (tsf.getSfName().equals(sf.getSfName())) {
                                    con = true;
                                }
                            }
                            if (!con) {
                                chooseFoodList.add(sf);
                            }
                        }
                    } else {
                        // New record: nothing is chosen yet, so every server food is choosable.
                        chooseFoodList.addAll(TApplication.sfList);
                    }

                    // Both adapters receive the same two list instances, so a change made through
                    // one adapter is seen by the other once both are notified.
                    specialFoodChosseAdapter = new SpecialFoodChosseAdapter(SpecialFoodActivity.this, chooseFoodList, todayFoodList);
                    specialFoodTodayAdapter = new SpecialFoodTodayAdapter(SpecialFoodActivity.this, chooseFoodList, todayFoodList);
                    pll_gv_choose_special_food.setAdapter(specialFoodChosseAdapter);
                    pll_gv_today_special_food.setAdapter(specialFoodTodayAdapter);
                    Tools.closeProgressDialog();
                    //点击食物条目进行进行食物筛选
                    intclick();
                    break;
                case GET_SF_LIST_FILE:
                    Tools.closeProgressDialog();
                    Toast.makeText(SpecialFoodActivity.this, "加载食物列表失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });


    /**
     * Whichever grid is clicked, both grids are refreshed, since a click may change both shared
     * lists.
     */
    public void intclick() {
        specialFoodChosseAdapter.setOnItemClick(new SpecialFoodChosseAdapter.OnItemClick() {
            @Override
            public void click() {
                specialFoodTodayAdapter.notifyDataSetChanged();
                specialFoodChosseAdapter.notifyDataSetChanged();
            }
        });

        specialFoodTodayAdapter.setOnItemClick(new SpecialFoodTodayAdapter.OnItemClick() {
            @Override
            public void click() {
                    specialFoodTodayAdapter.notifyDataSetChanged();
                    specialFoodChosseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initVariables() {
        //首先接受传递过来的参数
        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_special_food);

        // Both lists are created before initAndSetView, which adds the entity's saved foods to
        // todayFoodList.
        chooseFoodList = new ArrayList<SpecialFoodEntity>();
        todayFoodList = new ArrayList<SpecialFoodEntity>();
        //得到控件
        initAndSetView();
        setListener();

    }

    private void setListener() {
        tv_special_food_input_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Tools.showProgressDialog(SpecialFoodActivity.this, "正在提交数据");
                ArrayList<TodoEntity> list1 = new ArrayList<TodoEntity>();
                TodoEntity todoEntity1 = new TodoEntity();
                todoEntity1.setPatientID(TApplication.userInfo.getpUid());
                todoEntity1.setClassname("SpecialFoodUsage");
                todoEntity1.setType("DIET");
                todoEntity1.setTitle("没有吃甜品等其它禁食");

                ArrayList<Type4TodoEntity> values = new ArrayList<Type4TodoEntity>();
                todoEntity1.setValues(values);
                //获取用户在该日期下所食用的食物
                for (SpecialFoodEntity spFood : todayFoodList) {
                    Type4TodoEntity type = new Type4TodoEntity();
                    // The uid must parse as a long. Foods seeded from the entity were stored as ""
                    // + uid, so they convert back unchanged.
                    type.setUid(Long.parseLong(spFood.getSfUid()));
                    type.setName(spFood.getSfName());
                    todoEntity1.getValues().add(type);
                }
                Time4TodoEntity time1 = new Time4TodoEntity();
                todoEntity1.setTime(time1);
                todoEntity1.getTime().setStamp(new HourMinuteDate(time).toString());
                todoEntity1.getTime().setPeriod("全天");
                // Editing keeps the existing record's rec_id and editable value in the submitted
                // item.
                if (flag) {
                    todoEntity1.setEditable(entity.getEditable());
                    todoEntity1.setRec_id(entity.getRec_id());
                }
                // The item is checkable only when no special food was chosen; checked is false in
                // both cases.
                if (values.size() == 0) {
                    todoEntity1.setCheckable(true);
                    todoEntity1.setChecked(false);
                } else {
                    todoEntity1.setCheckable(false);
                    todoEntity1.setChecked(false);
                }
                list1.add(todoEntity1);

                HomePageBiz.savePlanItems(SpecialFoodActivity.this, "SpecialFoodActivity", list1);

            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initAndSetView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_special_food_input_commit = (TextView) findViewById(R.id.tv_special_food_input_commit);
        tv_special_foodActivity_time = (TextView) findViewById(R.id.tv_special_foodActivity_time);
        pll_gv_today_special_food = (GridView) findViewById(R.id.pll_gv_today_special_food);
        pll_gv_choose_special_food = (GridView) findViewById(R.id.pll_gv_choose_special_food);

        tv_title.setText("特殊食物");
        tv_right.setVisibility(View.GONE);

        // A non-null classname is what marks the entity as an existing record.
        if (entity.getClassname() != null) {
            if (entity.getValues() != null) {
                for (Type4TodoEntity type : entity.getValues()) {
                    SpecialFoodEntity f = new SpecialFoodEntity();
                    f.setSfUid("" + type.getUid());
                    f.setSfName(type.getName());
                    todayFoodList.add(f);
                }
            }
            flag = true;
            // The stored stamp is converted back to milliseconds through HourMinuteDate, the same
            // class that formats it on commit.
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
        } else {
            LogUtil.i("SpecialFoodActivity-false", "==");
            time = DateUtil.getEditTime();
        }
        //初始化时间
        initTime();
    }

    private void initTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Calendar months start at 0, hence the +1; e.g. 5 March shows "3月5日".
        tv_special_foodActivity_time.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
    }

    @Override
    protected void loadData() {
        listSpecialFoodBiz();
    }

    private void listSpecialFoodBiz() {
        // The dialog is closed by handler on both the success and the failure message.
        Tools.showProgressDialog(this, "正在加载食物列表...");
        List<Object> params = new ArrayList<Object>();
        //返回的也是获取食物列表
        com.lanrinex.reborn.activity.base.AppBaseActivity.AbstractRequestCallback callback = new com.lanrinex.reborn.activity.base.AppBaseActivity.AbstractRequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A result code of -1 is the only case treated as success; any other code goes
                    // to GET_SF_LIST_FILE.
                    if (ResultParser.getResultCodeFromOlder(result) == -1) {
                        //处理服务端传递来的数据
                        //给TApplication中的用户的食物list赋值
                        TApplication.sfList = CommonQueryParser.sfList(result);
                        Message msg = handler.obtainMessage();
                        msg.what = GET_SF_LIST_SUCCESS;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = GET_SF_LIST_FILE;
                        handler.sendMessage(msg);

                    }
                } catch (Exception e) {
                    // A parsing exception is reported the same way as a failure code.
                    handler.sendEmptyMessage(GET_SF_LIST_FILE);
                }

            }
        };

        // The request carries no parameters; the reply arrives in the callback above.
        Xutil3Request.getInstance().doBiz(this, "listSpecialFood", params, callback);
    }


}
