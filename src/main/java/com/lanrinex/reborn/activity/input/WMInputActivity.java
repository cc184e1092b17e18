/*
 * Lets the user build a list of western medicines with doses for one time slot, then submits one
 * MEDICINE record per medicine through HomePageBiz.savePlanItems. The "entity" extra decides the
 * mode. If it has a class name, it is an existing record: its first value seeds the static
 * MedicineInputDialog.list and flag is set. Otherwise the time comes from DateUtil.getEditTime.
 * Adding or editing a medicine first fetches the medicine catalogue through Xutil3Request, and
 * MyHandler then opens MedicineInputDialog. The adapter and the commit button both read
 * MedicineInputDialog.list, and onDestroy clears it.
 */
package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.api.DataMap;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.adapter.WMAddWMAdapter;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.OneKindOfMedicine;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse.SuggestedUseAndYesterdayUse;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.CommonQueryParser;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.ui.dialog.MedicineInputDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 录入西药
 */

public class WMInputActivity extends AppBaseActivity {
    private TextView tv_left;
    /**
     * What value MyHandler treats as a parsed catalogue; any other what, including the default 0,
     * falls to its failure case.
     */
    public static final int GET_WM_LIST_SUCCESS = 0x01;
    public static final int GET_suggestedUseAndYesterdayUse_SUCCESS = 0x02;

    /**
     * Static so that the static nested MyHandler can refresh it from the dialog callback;
     * setupView replaces it each time the screen is built.
     */
    public static WMAddWMAdapter wMAddWMAdapter = null;

    private TextView tv_addwestmed;
    public TextView tv_hua;
    public ListView lv_suggest_med;
    private static ListView lv_addwm;
    public static PercentLinearLayout pl_sugessme;
    private LinearLayout llMedicineInput;
    private LinearLayout ll_time;
    private TextView tv_time_insulin;
    private TextView tv_time_quantum_insulin;
    private TextView tv_date;
    private TextView tv_wm_input_commit;
    public static SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse;
    /**
     * Record from the "entity" extra; setupView dereferences it, so it must be set before the
     * views are built.
     */
    TodoEntity entity ;
    public DataMap dataMap =new DataMap();
    /**
     * True when editing an existing record; it decides whether commit carries rec_id and the
     * entity's flags, and whether list items respond to taps.
     */
    boolean flag = false;
    /**
     * Public and static, so code outside this instance can read or set it; commit stamps every
     * record with its value at the moment of the click.
     */
    public static long time;
    public static int period;
    /**
     * Uid of the medicine tapped in edit mode; -1 means none, which makes MyHandler open the add
     * form of the dialog.
     */
    long editUid = -1;
    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        entity = (TodoEntity) intent.getExtras().get("entity");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wminput);
        setupView();
        setonClick();
    }

    private void setonClick() {
        tv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_addwestmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listWesternMedicineBiz();
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 4, with null for the first three view targets and the time and period
                // labels as the last two.
                DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(WMInputActivity.this, 4);
                dateTimePicKDialog.dateTimePicKDialog(null,null,null,tv_time_insulin,tv_time_quantum_insulin);
            }
        });
        tv_wm_input_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty shared list means nothing was added, so no progress dialog opens and
                // nothing is sent.
                if(MedicineInputDialog.list.size() == 0){
                    Toast.makeText(WMInputActivity.this, "请提交数据", Toast.LENGTH_SHORT).show();
                }else {
                    Tools.showProgressDialog(WMInputActivity.this,"正在提交数据");
                    ArrayList<TodoEntity> list = new ArrayList<TodoEntity>();
                    for (OneKindOfMedicine oneKindOfMedicine : MedicineInputDialog.list) {
                        TodoEntity todoEntity = new TodoEntity();
                        todoEntity.setPatientID(TApplication.userInfo.getpUid());
                        // Only in edit mode does the built record carry the original record's
                        // rec_id.
                        if (flag){
                            todoEntity.setRec_id(entity.getRec_id());
                        }
                        todoEntity.setClassname("WesternMedicineUsage");
                        todoEntity.setType("MEDICINE");
                        // Title and name keep only the text before the first space, e.g. "A 5mg"
                        // becomes "A"; a name without spaces is kept whole.
                        todoEntity.setTitle(oneKindOfMedicine.getName().split(" ")[0]);
                        Type4TodoEntity type4TodoEntity = new Type4TodoEntity();
                        type4TodoEntity.setName(oneKindOfMedicine.getName().split(" ")[0]);
                        type4TodoEntity.setValue(oneKindOfMedicine.getAmount());
                        type4TodoEntity.setUid(oneKindOfMedicine.getUid());
                        ArrayList<Type4TodoEntity> values =new ArrayList<Type4TodoEntity>() ;
                        todoEntity.setValues(values);
                        todoEntity.getValues().add(type4TodoEntity);
                        list.add(todoEntity);
                        // This local time shadows the static field, hence the qualified
                        // WMInputActivity.time on the next lines.
                        Time4TodoEntity time = new Time4TodoEntity();
                        todoEntity.setTime(time);
                        todoEntity.getTime().setStamp(new HourMinuteDate(WMInputActivity.time).toString());
                        todoEntity.getTime().setPeriod(Tools.getPeroidByInt(period));
                        // Edit mode keeps the original editable and checkable flags, while new
                        // records get both as true; checked is true either way.
                        if (flag){
                            todoEntity.setChecked(true);
                            todoEntity.setEditable(entity.getEditable());
                            todoEntity.setCheckable(entity.getCheckable());
                        }else {
                            todoEntity.setCheckable(true);
                            todoEntity.setEditable(true);
                            todoEntity.setChecked(true);
                        }
                    }
                    // One request carries every record built above, tagged with this screen's
                    // name.
                    HomePageBiz.savePlanItems(WMInputActivity.this, "WMInputActivity", list);
                }


            }
        });
    }

    private void setupView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        lv_suggest_med = (ListView) findViewById(R.id.lv_suggest_med);
        lv_addwm = (ListView) findViewById(R.id.lv_addwm);
        tv_hua = (TextView) findViewById(R.id.tv_hua);
        tv_addwestmed = (TextView) findViewById(R.id.tv_addwestmed);
        pl_sugessme = (PercentLinearLayout) findViewById(R.id.pl_sugessme);
        llMedicineInput = (LinearLayout) findViewById(R.id.medicine_input_ll);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time_insulin = (TextView) findViewById(R.id.tv_time_insulin);
        tv_time_quantum_insulin = (TextView) findViewById(R.id.tv_time_quantum_insulin);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_wm_input_commit = (TextView) findViewById(R.id.tv_wm_input_commit);
        // An entity with a class name is an existing record being edited
        if (entity.getClassname() != null){
            // Restores the edited record's time and period, and adds only its first value to the
            // shared list.
            time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
            period =Tools.getPeriodIntByEn(entity.getTime().getPeriod());
            OneKindOfMedicine oneKindOfMedicine = new OneKindOfMedicine();
            oneKindOfMedicine.setUid(entity.getValues().get(0).getUid());
            oneKindOfMedicine.setName(entity.getValues().get(0).getName());
            oneKindOfMedicine.setAmount(entity.getValues().get(0).getValue());
            // Hiding the add button leaves item taps as the only way to change medicines in edit
            // mode.
            tv_addwestmed.setVisibility(View.INVISIBLE);
            MedicineInputDialog.list.add(oneKindOfMedicine);
            flag = true;
        }
        else {
            time = DateUtil.getEditTime();
            period = Tools.getPeriodByLong(time);
        }

        initTime();
        HomePageBiz.listPrescriptionsAndLastdayRecords(this, "WMInputActivity",suggestedUseAndYesterdayUse);
        // The adapter wraps the shared static list itself, so changes to that list show once
        // notifyDataSetChanged is called.
        wMAddWMAdapter = new WMAddWMAdapter(this, MedicineInputDialog.list, flag);
        lv_addwm.setAdapter(wMAddWMAdapter);
        // Only edit mode makes items tappable. A tap records the uid and refetches the catalogue,
        // so MyHandler opens the edit form with that uid.
        if (flag){
            lv_addwm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    editUid = MedicineInputDialog.list.get(position).getUid();
                    listWesternMedicineBiz();
                }
            });
        }
    }

    /**
     * Turns catalogue results from the network callback into the medicine dialog. It holds the
     * activity only through a WeakReference, so queued messages do not keep a finished activity
     * reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<WMInputActivity> mActivity;
        MyHandler(WMInputActivity activity) {
            mActivity = new WeakReference<WMInputActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            WMInputActivity theActivity = mActivity.get();
            switch (msg.what) {
                case GET_WM_LIST_SUCCESS:
                    Tools.closeProgressDialog();
                    MedicineInputDialog medicineInputDialog;
                    // Both conditions are needed: edit mode with editUid still -1 falls back to
                    // the add form.
                    if (theActivity.flag && theActivity.editUid != -1) {
                        medicineInputDialog = new MedicineInputDialog(theActivity, null, theActivity.dataMap, theActivity.flag, theActivity.editUid);
                        medicineInputDialog.medicinePickDialog(theActivity.llMedicineInput);
                    } else {
                        medicineInputDialog = new MedicineInputDialog(theActivity, null, theActivity.dataMap);
                        medicineInputDialog.medicinePickDialog( theActivity.llMedicineInput);
                    }
                    // After the dialog's pre button is clicked, the static adapter redraws from
                    // the shared list.
                    medicineInputDialog.setOnpreButtonListener(new MedicineInputDialog.OnpreButtonListener() {
                        @Override
                        public void click() {
                            wMAddWMAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    Tools.closeProgressDialog();
                    Toast.makeText(theActivity, "获取西药列表失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    public MyHandler handler = new MyHandler(this);
    /**
     * Sends a catalogue request with no parameters. On success the parsed list is stored in
     * TApplication.wmList and GET_WM_LIST_SUCCESS is posted to handler; any other outcome posts a
     * what of 0.
     */
    private void listWesternMedicineBiz() {
        Tools.showProgressDialog(this,"正在获取西药列表");
        List<Object> params = new ArrayList<Object>();
        AppBaseActivity.AbstractRequestCallback callback = new AppBaseActivity.AbstractRequestCallback(){
            @Override
            public void onSuccess(String result) {
                try {
                    int resultCode = ResultParser.getResultCodeFromOlder(result);
                    // A result code of -1 from getResultCodeFromOlder is what this code treats as
                    // success.
                    if (resultCode == -1) {
                        TApplication.wmList = CommonQueryParser.wmList(result);
                        android.os.Message message = handler.obtainMessage();
                        message.what = GET_WM_LIST_SUCCESS;
                        handler.sendMessage(message);

                    } else {
                        // This message keeps its default what of 0, which the handler's default
                        // case handles.
                        android.os.Message message = handler.obtainMessage();
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    // Parse failures are printed and reported through the handler's default case.
                    e.printStackTrace();
                    handler.sendMessage(handler.obtainMessage());
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this,"listWesternMedicine", params,callback);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Fills the time, period and date labels from the static time and period. Calendar.MONTH is
     * zero-based, so March (2) is shown as 3月.
     */
    private void initTime() {
        Calendar calendar =Calendar.getInstance();
        calendar.setTimeInMillis(time);
        tv_time_insulin.setText(Tools.$(calendar.get(Calendar.HOUR_OF_DAY))+":"+Tools.$(calendar.get(Calendar.MINUTE)));
        String periodString = Tools.getPeroidStringCNByInt(period);
        tv_time_quantum_insulin.setText(periodString);
        tv_date.setText(Tools.$(calendar.get(Calendar.MONTH)+1) + "月"+Tools.$(calendar.get(Calendar.DAY_OF_MONTH)) + "日");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MedicineInputDialog.list is static and outlives this activity; clearing it keeps the
        // next opening of this screen from starting with these medicines.
        MedicineInputDialog.list.clear();
    }
}
