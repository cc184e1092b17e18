package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.HerbEntity;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.entity.gsonBean.listHerb.ListHerbBean;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.ui.dialog.HerbInputDialog;
import com.lanrinex.reborn.ui.sortedListview.ListHerbActivity;
import com.lanrinex.reborn.util.BugUtil;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 中药汤药录入界面
 */

public class HerbInputActivity extends AppBaseActivity {

    private TextView tv_time;
    private TextView tv_period;
    private TextView tv_date;
    private TextView tv_commit;

    private MyAdapter1 adapter1;

    /**
     * Read at submit to build the stamp and the period; setupView sets them from the existing
     * record or from DateUtil.getEditTime.
     */
    public static long time;    // 时间戳
    public static int period;   // 时段
    /**
     * The object received in the intent; submit fills in and saves this same instance.
     */
    private TodoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_herb_input);
        setToolbar();

        // setupView must run before setListener, because setListener dereferences tv_commit, which
        // setupView assigns.
        setupView();
        setTimerPicker();
        setListener();
    }

    @Override
    protected void loadData() {
        listHerbBiz();
    }

    private void listHerbBiz() {
        BugUtil.getUserInfo(this);
        Tools.showProgressDialog(this, "正在获取数据");

        // The request carries a single positional parameter, the patient uid from
        // TApplication.userInfo.
        List<Object> params = new ArrayList<>(1);
        params.add(TApplication.userInfo.getpUid());

        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String result) {
                // -1 is the success code on this path; any other code shows a failure toast. Both
                // branches close the progress dialog opened above.
                if (ResultParser.getResultCodeFromOlder(result) == -1) {
                    ListHerbBean listHerbBean = (ListHerbBean) GsonUtil.parseResult(result, "listHerb");
                    // 末尾追加 "+" 项，点击后进入药材列表
                    HerbEntity suppleEntity = new HerbEntity();
                    suppleEntity.setNameCN("+");
                    // The "+" entry is the last element of the grid's list, and MyAdapter2 relies
                    // on this: a tap on index size-1 opens ListHerbActivity instead of the amount
                    // dialog.
                    listHerbBean.getResult().getValue().add(suppleEntity);
                    setRecycleView2(listHerbBean.getResult().getValue());
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                    Tools.closeProgressDialog();
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this, "listHerb", params, callback);
    }

    private void setListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter1 is created by the first addition. So both null and an empty list (for
                // example after every row was deleted) mean nothing has been chosen.
                if (adapter1 == null || adapter1.getChosen().size() == 0) {
                    Tools.showInfo(HerbInputActivity.this, "请录入数据！");
                } else {
                    ArrayList<HerbEntity> lst = adapter1.getChosen();
                    entity.setPatientID(TApplication.userInfo.getpUid());
                    entity.setClassname("PatientFormulaUsage");
                    entity.setType("MEDICINE");
                    Time4TodoEntity time4TodoEntity = new Time4TodoEntity();
                    // Stamp and period come from the static time and period fields, not from the
                    // text shown in tv_time and tv_period.
                    time4TodoEntity.setStamp(new HourMinuteDate(time).toString());
                    time4TodoEntity.setPeriod(Tools.getPeroidByInt(period));
                    entity.setTime(time4TodoEntity);
                    entity.setChecked(true);
                    entity.setEditable(true);
                    entity.setCheckable(true);

                    ArrayList<Type4TodoEntity> values = new ArrayList<>();
                    // Each chosen herb becomes one value holding its uid, its name, the unit "g"
                    // and its amount as text. Because the amount is a floating-point number, 12.5
                    // becomes "12.5" and 10 becomes "10.0".
                    for (int i = 0; i < lst.size(); i++) {
                        Type4TodoEntity type4TodoEntity = new Type4TodoEntity();
                        HerbEntity herbEntity = lst.get(i);
                        type4TodoEntity.setUid(herbEntity.getHerbUid());
                        type4TodoEntity.setUnit("g");
                        type4TodoEntity.setValue(String.valueOf(herbEntity.getAmountAndroid()));
                        type4TodoEntity.setName(herbEntity.getNameCN());
                        values.add(type4TodoEntity);
                    }
                    entity.setValues(values);
                    ArrayList<TodoEntity> todoArray = new ArrayList<>();
                    todoArray.add(entity);
                    HomePageBiz.savePlanItems(HerbInputActivity.this, "HerbInputActivity", todoArray);
                }
            }
        });
    }

    private void setRecycleView2(ArrayList<HerbEntity> list) {
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.rv_herb_list);
        // 设置他的layoutManager
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        recyclerView2.setLayoutManager(mgr);
        // 设置适配器
        MyAdapter2 adapter2 = new MyAdapter2(list);
        recyclerView2.setAdapter(adapter2);
    }

    private void setListView1(ArrayList<HerbEntity> herb) {
        ListView lv_choosed = (ListView) findViewById(R.id.lv_choosed);
        // The adapter keeps the passed list as its backing store, so later additions and deletions
        // change that list.
        adapter1 = new MyAdapter1(herb);
        lv_choosed.setAdapter(adapter1);
        // ALWAYS_SCROLL makes the list jump to its bottom whenever the data changes, so a herb
        // appended by addHerb comes into view.
        lv_choosed.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }

    private void setTimerPicker() {
        LinearLayout ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the time and period text views so that it can display its
                // selection.
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(
                        HerbInputActivity.this, 1);
                dateTimePicKDialog.dateTimePicKDialog(null, null, null, tv_time, tv_period);
            }
        });
    }

    private void setupView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_period = (TextView) findViewById(R.id.tv_period);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");

        // 已有记录时回填时间和药材
        if (entity.getClassname() != null) {
            // Restores the saved stamp through HourMinuteDate and maps the stored English period
            // name to its int code.
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
            period = Tools.getPeriodIntByEn(entity.getTime().getPeriod());

            if (entity.getValues() != null && entity.getValues().size() > 0) {
                ArrayList<Type4TodoEntity> hbList = entity.getValues();
                ArrayList<HerbEntity> list = new ArrayList<>();
                for (int i = 0; i < hbList.size(); i++) {
                    Type4TodoEntity type4TodoEntity = hbList.get(i);
                    HerbEntity herbEntity = new HerbEntity();
                    // Each stored value is turned back into a HerbEntity. Its text must parse as a
                    // number: "10.0" gives 10.0, and anything else makes Double.valueOf throw
                    // NumberFormatException. The unit is set to grams, matching what submit
                    // writes.
                    herbEntity.setHerbUid(type4TodoEntity.getUid());
                    herbEntity.setNameCN(type4TodoEntity.getName());
                    herbEntity.setAmountAndroid(Double.valueOf(type4TodoEntity.getValue()));
                    herbEntity.setUnitAndorid("g");
                    list.add(herbEntity);
                }
                // adapter1 is created here only when the record has values; otherwise it stays
                // null until the first herb is added.
                setListView1(list);
            }
        } else {
            // A new record starts at the edit time from DateUtil, and its period is derived from
            // that timestamp.
            time = DateUtil.getEditTime();
            period = Tools.getPeriodByLong(time);
        }

        initTime();
    }

    private void initTime() {
        Date date = new Date(time);
        // HH gives 24-hour time, e.g. 14:05.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        tv_time.setText(sdf.format(date));

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        tv_period.setText(Tools.getPeroidStringCNByInt(period));
        // Calendar.MONTH is zero-based, so one is added: a March date yields 2 + 1 = 3, shown as
        // 3月.
        tv_date.setText(Tools.$(c.get(Calendar.MONTH) + 1) + "月" + Tools.$(c.get(Calendar.DATE)) + "日");
    }

    private void setToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("中药汤剂");
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;

        // 0 is Activity.RESULT_CANCELED. Backing out of the herb list leaves the chosen list
        // unchanged, and data may be absent in that case.
        if (resultCode == 0) {
            return;
        }

        switch (requestCode) {
            // Request code 1 is the one MyAdapter2 uses to start ListHerbActivity. The picked
            // herbs arrive in a Bundle stored under "bundle", with the key "listAdd".
            case 1:
                bundle = data.getBundleExtra("bundle");
                ArrayList<HerbEntity> listAdd = (ArrayList<HerbEntity>) bundle.get("listAdd");
                // The first herb creates adapter1 if it is still null. Each later herb goes
                // through addHerb, so a herb whose name is already listed replaces that row
                // instead of adding a duplicate.
                for (int i = 0; i < listAdd.size(); i++) {
                    if (adapter1 == null) {
                        ArrayList<HerbEntity> list = new ArrayList<>();
                        list.add(listAdd.get(i));
                        setListView1(list);
                    } else {
                        adapter1.addHerb(listAdd.get(i));
                    }
                }
                break;
        }
    }

    /**
     * Adapter for the catalogue grid; its list ends with the "+" entry appended in listHerbBiz.
     */
    class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {

        ArrayList<HerbEntity> listChosen;

        public MyAdapter2(ArrayList<HerbEntity> list) {
            this.listChosen = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.item_herb_rv, null);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.textView.setText(listChosen.get(i).getNameCN());
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last position is the "+" cell.
                    if (i == listChosen.size() - 1) {
                        Intent intent = new Intent(HerbInputActivity.this, ListHerbActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        // The amount dialog opens with a default of "10". The first element the
                        // callback receives is parsed as a Double, so it must be numeric text.
                        HerbInputDialog util = new HerbInputDialog(HerbInputActivity.this, listChosen.get(i).getNameCN(), "10");
                        util.alertDialog(new MyCallBack() {
                            @Override
                            public void callBack(List<Object> list) {
                                Double l = Double.valueOf(list.get(0).toString());
                                listChosen.get(i).setAmountAndroid(l);
                                listChosen.get(i).setUnitAndorid("g");
                                // The grid's own HerbEntity object is added here. The chosen row
                                // and the grid cell therefore share one instance, and a later
                                // amount edit in the chosen list changes both.
                                if (adapter1 == null) {
                                    ArrayList<HerbEntity> arrayList = new ArrayList<>();
                                    arrayList.add(listChosen.get(i));
                                    setListView1(arrayList);
                                } else {
                                    adapter1.addHerb(listChosen.get(i));
                                }
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listChosen.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

    }

    /**
     * Adapter for the chosen-herbs list; submit reads its list through getChosen.
     */
    class MyAdapter1 extends BaseAdapter {

        private ArrayList<HerbEntity> listChosen;

        /**
         * Wraps a single herb in a new list.
         */
        public MyAdapter1(HerbEntity herb) {
            this.listChosen = new ArrayList<>();
            this.listChosen.add(herb);
        }

        public MyAdapter1(ArrayList<HerbEntity> list) {
            this.listChosen = list;
        }

        /**
         * Merges by Chinese name: each row with the same nameCN is replaced by the new entity, and
         * if none matches the entity is appended. With rows [A 10, B 5], adding A 15 gives [A 15,
         * B 5].
         */
        public void addHerb(HerbEntity herbEntity) {
            boolean flag = true;
            for (int i = 0; i < listChosen.size(); i++) {
                HerbEntity e = listChosen.get(i);
                if (e.getNameCN().equals(herbEntity.getNameCN())) {
                    flag = false;
                    listChosen.set(i, herbEntity);
                }
            }
            if (flag) {
                listChosen.add(herbEntity);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the backing list itself, so callers see later changes.
         */
        public ArrayList<HerbEntity> getChosen() {
            return this.listChosen;
        }

        @Override
        public int getCount() {
            return listChosen.size();
        }

        @Override
        public Object getItem(int position) {
            return listChosen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated only when convertView is null, and its child
            // views are cached in a ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = View.inflate(HerbInputActivity.this, R.layout.item_herb_choosed_lv, null);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                holder.view_divider = convertView.findViewById(R.id.view_divider);
                holder.ll_whole = (LinearLayout) convertView.findViewById(R.id.ll_whole);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HerbEntity entity = listChosen.get(i);
            holder.tv_name.setText(entity.getNameCN());
            holder.tv_amount.setText(String.valueOf(entity.getAmountAndroid()));
            // Removing an entry also removes it from the list submit reads. Once the last row is
            // gone, submit reports that there is no data.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listChosen.remove(i);
                    adapter1.notifyDataSetChanged();
                }
            });

            holder.ll_whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's default is the current amount truncated to an int, e.g. 12.5
                    // shows as "12".
                    HerbInputDialog util = new HerbInputDialog(HerbInputActivity.this, listChosen.get(i).getNameCN(),
                            String.valueOf((int) listChosen.get(i).getAmountAndroid()));
                    util.alertDialog(new MyCallBack() {
                        @Override
                        public void callBack(List<Object> list) {
                            Double d = Double.valueOf(list.get(0).toString());
                            listChosen.get(i).setAmountAndroid(d);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
            public TextView tv_amount;
            public ImageView iv_delete;
            public View view_divider;
            public LinearLayout ll_whole;
        }
    }
}
