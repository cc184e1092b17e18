/*
 * Backs the screen for entering or editing one glucose reading. setGluLocal decides add or edit
 * from the entity's bloodglucose_id and seeds period, time, value and remarks, and the click
 * handlers then change the bound fields. On commit, a value above 13.0 or below 3.5 first opens a
 * dialog whose checkboxes and text box build the remarks sent by addGlucose, while in-range values
 * go straight to addGlucoseNormal with the remarks field. Saves and delete send a map to
 * RequestMain and, on the success code, flag refreshes or post a PlanEvent and finish the hosting
 * Activity. setGluLocal must run first.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.GluEntity;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.math.GluUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GluInputVM extends AppBaseViewModel {
    private Context context;

    public ObservableField<String> gluMMol = new ObservableField<>("0");//through setGluMMol() to change
    /**
     * Derived from gluMMol inside setGluMMol together with gluColor, so the three stay in step
     * only when the value goes through that method.
     */
    public ObservableField<String> gluMg = new ObservableField<>("0");
    /**
     * Placeholder colour until setGluMMol replaces it with the colour Period4App picks for the
     * value.
     */
    public ObservableInt gluColor = new ObservableInt(App.instance.getResources().getColor(R.color.text_black));
    public ObservableField<String> remarks = new ObservableField<>("");

    /**
     * Created in setGluLocal from the entity's type; its toServerStr supplies the "type" request
     * parameter and getGluColor the display colour.
     */
    public Period4App period4App;
    public Time4App time4App;
    /**
     * When true, a successful save or delete posts a PlanEvent and also finishes GluListActivity,
     * not just this screen.
     */
    private boolean plan;
    private GluEntity gluLocal;//gluLocal.getBloodglucose_id()==null  -->  add glu ;  gluLocal.getBloodglucose_id()!=null   -->   edit glu
    /**
     * Appended to each checkbox label in the constructor, so labels inside a remarks string stay
     * delimited and showGluVisitTip can find them again.
     */
    private String separator="；";

    /**
     * The label strings are built once here; both the remarks sent by addGlucose and the parsing
     * in showGluVisitTip depend on these exact texts.
     */
    public GluInputVM(Context context, boolean plan) {
        this.context = context;
        this.plan = plan;
        strCb1=context.getString(R.string.glucose_input_tip_cb_1)+separator;
        strCb2=context.getString(R.string.glucose_input_tip_cb_2)+separator;
        strCb3=context.getString(R.string.glucose_input_tip_cb_3)+separator;
        strCb4=context.getString(R.string.glucose_input_tip_cb_4)+separator;
    }

    public void setGluLocal(GluEntity gluLocal) {
        this.gluLocal = gluLocal;

        // A new reading takes its time from Period4App.getInputTime for glucose, then hands the
        // static GluListVM.time4App to setYMD, so a GluListVM must have been constructed before
        // this runs or that field is null.
        if (gluLocal.getBloodglucose_id() == null) {
            period4App = new Period4App(gluLocal.getType());
            long recentTime = period4App.getInputTime(Period4App.TYPE_GLU);
            time4App = new Time4App(recentTime);
            time4App.setYMD(GluListVM.time4App);
            setGluMMol("0");
        } else {//edit glucose
            // Editing loads the server time string and converts the stored value with
            // GluUtil.toLocalMMol before setGluMMol derives mg and colour; remarks are only
            // replaced when the entity has some.
            period4App = new Period4App(gluLocal.getType());
            time4App = new Time4App();
            time4App.setTimeStampByServerStr(gluLocal.getTime());
            setGluMMol(GluUtil.toLocalMMol(String.valueOf(gluLocal.getValue())));
            if (!TextUtils.isEmpty(gluLocal.getRemarks())) {
                remarks.set(gluLocal.getRemarks());
            }
        }

        // Needed after both branches because period4App and time4App are plain fields, not
        // observables, so the page would not rebind them otherwise.
        notifyPageDataChanged();
    }

    /**
     * The text must parse as a double or parseDouble throws, and period4App must already be set
     * for the colour lookup. Example: "5.5" gives 5.5 × 18 = 99.0, which GluUtil.numFormat formats
     * into gluMg.
     */
    public void setGluMMol(String gluMMol) {
        this.gluMMol.set(gluMMol);
        double glu = Double.parseDouble(gluMMol);
        double mg = glu * 18;
        this.gluMg.set(GluUtil.numFormat(mg));
        gluColor.set(period4App.getGluColor(gluMMol));
    }

    public void onCommitClick(View view) {
        // Compares the text exactly, so only the strings "0" and "0.0" count as no reading and are
        // ignored.
        if (gluMMol.get().equals("0") || gluMMol.get().equals("0.0")) return;
        addGlucoseBiz();
    }

    /**
     * 输入备注
     *
     * @param view
     */
    public void onClickRemarks(View view) {
        // The box opens with the current remarks; the callback only updates the field, and nothing
        // is sent until commit.
        DialogTipUtil.showInputBox(context, 100, remarks.get(), new CommonCallback_I() {
            @Override
            public void onSuccess(String remark) {
                remarks.set(remark);
            }
        });
    }

    /**
     * 点击删除按钮
     *
     * @param view
     */
    public void onDeleteClick(View view) {
        delGlucoseBiz();
    }

    /**
     * 修改测量时间
     *
     * @param view
     */
    public void onTimeEditClick(View view) {
        // The picker starts from the current time4App and its result replaces it; the notify call
        // is required because time4App is not observable.
        TimePickUtil.timePick(context, time4App, new TimePickUtil.TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App time4App) {
                GluInputVM.this.time4App = time4App;
                notifyPageDataChanged();
            }
        });
    }

    /**
     * 过滤输入的血糖，血糖高于13.0，或血糖低于3.5，提示建议就诊
     */
    private void addGlucoseBiz() {
        // The tests are strict: 13.5 opens the high-style dialog and 3.2 the low-style one, while
        // exactly 13.0 or 3.5 is saved directly.
        if (Double.parseDouble(gluMMol.get()) > 13.0) {//高血糖预警
            showGluVisitTip(true);
        } else if (Double.parseDouble(gluMMol.get()) < 3.5) {
            showGluVisitTip(false);
        } else {
            addGlucoseNormal();
        }
    }

    /**
     * Sends the remarks field as it is and leaves the remarks key out when it is empty; the
     * request becomes editGlucose, with the id added, when gluLocal already has one.
     */
    private void addGlucoseNormal() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("type", period4App.toServerStr());
        map.put("time", time4App.toServerStr());
        map.put("value", GluUtil.toServerStr(gluMMol.get()));
        if (!TextUtils.isEmpty(remarks.get())) map.put("remarks", remarks.get());
        map.put("timeZone", TimeZoneUtil.getZoneStr());
        map.put("isPush", 1);

        String reqName;
        if (gluLocal.getBloodglucose_id() != null) {//edit glucose
            reqName = "editGlucose";
            map.put("bloodglucose_id", gluLocal.getBloodglucose_id());
        } else {//add glucose
            reqName = "addGlucose";
        }
        RequestMain.getInstance().doBiz(context, reqName, map, new ReqCallback() {
            @Override
            public void onSuccess(String resp_str) {
                super.onSuccess(resp_str);
                Map<String, String> map = GsonUtil.jsonToMap(resp_str);
                String status = map.get("status_code");
                // On the success code both list screens are flagged to reload; context is cast to
                // Activity, so this view model must be built with an Activity context.
                if (status.equals("000000")) {
                    //成功后刷新列表并关闭页面
                    GluListActivity.needToRefresh = true;
                    Fragment1st.needToRefresh = true;
                    if (plan) {
                        EventBus.getDefault().post(new PlanEvent());//刷新计划页面
                        AppManager.finishActivity(GluListActivity.class);
                        ((Activity) context).finish();
                    } else {
                        GluListActivity.needToRefresh = true;
                        Fragment1st.needToRefresh = true;
                        ((Activity) context).finish();
                    }
                } else {
                    // 200006 gets its own message about future input; every other failure code
                    // goes to StatusCodeHandler with the server's msg.
                    if (status.equals("200006")) {
                        ToastUtil.show(R.string.glucose_input_can_not_input_future);
                    } else {
                        StatusCodeHandler.deal(status, map.get("msg"));
                    }
                }
            }
        });
    }

    /**
     * Called only from the range dialog. Remarks are rebuilt from the dialog, not from the remarks
     * field: checked labels in cb1 to cb4 order, then the trimmed typed text. Example: cb2 and cb4
     * checked with "tired" typed gives strCb2 + strCb4 + "tired"; nothing checked and a blank box
     * leaves remarks out.
     */
    private void addGlucose() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("type", period4App.toServerStr());
        map.put("time", time4App.toServerStr());
        map.put("value", GluUtil.toServerStr(gluMMol.get()));
        String remarksStr = "";
        if (cb1 != null && cb1.isChecked()) {
            remarksStr += strCb1;
        }
        if (cb2 != null && cb2.isChecked()) {
            remarksStr += strCb2;
        }
        if (cb3 != null && cb3.isChecked()) {
            remarksStr += strCb3;
        }
        if (cb4 != null && cb4.isChecked()) {
            remarksStr += strCb4;
        }
        if (et_input != null && !TextUtils.isEmpty(et_input.getText().toString().trim())) {
            remarksStr += et_input.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(remarksStr)) {
            map.put("remarks", remarksStr);
        }
        map.put("timeZone", TimeZoneUtil.getZoneStr());
        map.put("isPush", 1);

        String reqName;
        if (gluLocal.getBloodglucose_id() != null) {//edit glucose
            reqName = "editGlucose";
            map.put("bloodglucose_id", gluLocal.getBloodglucose_id());
        } else {//add glucose
            reqName = "addGlucose";
        }
        RequestMain.getInstance().doBiz(context, reqName, map, new ReqCallback() {
            @Override
            public void onSuccess(String resp_str) {
                super.onSuccess(resp_str);
                Map<String, String> map = GsonUtil.jsonToMap(resp_str);
                String status = map.get("status_code");
                if (status.equals("000000")) {
                    //成功后刷新列表并关闭页面
                    GluListActivity.needToRefresh = true;
                    Fragment1st.needToRefresh = true;
                    if (plan) {
                        EventBus.getDefault().post(new PlanEvent());//刷新计划页面
                        AppManager.finishActivity(GluListActivity.class);
                        ((Activity) context).finish();
                    } else {
                        GluListActivity.needToRefresh = true;
                        Fragment1st.needToRefresh = true;
                        ((Activity) context).finish();
                    }
                } else {
                    if (status.equals("200006")) {
                        ToastUtil.show(R.string.glucose_input_can_not_input_future);
                    } else {
                        StatusCodeHandler.deal(status, map.get("msg"));
                    }
                }
            }
        });
    }

    /**
     * Assigned each time showGluVisitTip inflates its dialog and read later by addGlucose, so they
     * always point at the most recently shown dialog's views.
     */
    private CheckBox cb1, cb2, cb3, cb4;
    private EditText et_input;
    private String strCb1,strCb2,strCb3,strCb4;

    /**
     * Builds a full-screen dialog whose image and commit background depend on higher, prefills it
     * from the current remarks, and on commit dismisses it and calls addGlucose.
     */
    private void showGluVisitTip(boolean higher) {
        Dialog dialog = new Dialog(context, R.style.simpleDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_glu_visit_tip, null);

        ImageView imageView = view.findViewById(R.id.imageView);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_cancel.setColorFilter(ContextCompat.getColor(context, R.color.white));
        TextView tv_commit = view.findViewById(R.id.tv_commit);
        cb1 = view.findViewById(R.id.cb_1);
        cb2 = view.findViewById(R.id.cb_2);
        cb3 = view.findViewById(R.id.cb_3);
        cb4 = view.findViewById(R.id.cb_4);
        TextView tv_count = view.findViewById(R.id.tv_count);
        et_input = view.findViewById(R.id.et_input);
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String c = s.toString();
                if (!TextUtils.isEmpty(c)) {
                    // Shows how many of 80 characters remain: typing 15 characters shows 65, and
                    // clearing the box shows 80.
                    int num = 80 - c.length();
                    tv_count.setText("" + num);
                } else {
                    tv_count.setText("80");
                }
            }
        });
        // Splits stored remarks back into dialog state: each label found with its separator checks
        // its box and is removed, and whatever is left goes into the text box. Example: strCb1 +
        // "tired" checks cb1 and leaves "tired".
        String content = remarks.get();
        Log.w("GluInputVM","content:"+content);
        if (!TextUtils.isEmpty(content)) {
            Log.w("GluInputVM","content.contains(strCb1):"+content.contains(strCb1));
            if(content.contains(strCb1)) {
                cb1.setChecked(true);
                content = content.replace(strCb1,"");Log.w("GluInputVM","content:"+content);
            }
            if(content.contains(strCb2)) {
                cb2.setChecked(true);
                content = content.replace(strCb2,"");Log.w("GluInputVM","content:"+content);
            }
            if(content.contains(strCb3)) {
                cb3.setChecked(true);
                content = content.replace(strCb3,"");
            }
            if(content.contains(strCb4)) {
                cb4.setChecked(true);
                content = content.replace(strCb4,"");
            }
            et_input.setText(content);
        }

        if (higher) {
            imageView.setImageResource(R.drawable.dialog_glu_visit_high);
        } else {
            imageView.setImageResource(R.drawable.dialog_glu_visit_low);
        }
        // Ripple drawables are used from Lollipop on; older versions get a flat colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (higher) {
                tv_commit.setBackgroundResource(R.drawable.btn_visit_ripple_bg_high);
            } else {
                tv_commit.setBackgroundResource(R.drawable.btn_visit_ripple_bg_low);
            }
        } else {
            if (higher) {
                tv_commit.setBackgroundColor(Color.parseColor("#FD929F"));
            } else {
                tv_commit.setBackgroundColor(Color.parseColor("#FECC5A"));
            }
        }

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addGlucose();
            }
        });
        dialog.setContentView(view, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        // Back presses and outside taps do nothing, so only the cancel icon, which saves nothing,
        // or the commit button closes it.
        dialog.setCancelable(false);
        dialog.show();

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deleting needs a server id; for a reading that was never saved it returns before any request
     * is made.
     */
    private void delGlucoseBiz() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (gluLocal.getBloodglucose_id() != null) {//edit glucose
            map.put("bloodglucose_id", gluLocal.getBloodglucose_id());
        } else {//add glucose
            return;
        }

        RequestMain.getInstance().doBiz(context, "delGlucose", map, new ReqCallback() {
            @Override
            public void onSuccess(String resp_str) {
                super.onSuccess(resp_str);
                Map<String, String> map = GsonUtil.jsonToMap(resp_str);
                String status = map.get("status_code");
                if (status.equals("000000")) {
                    // Unlike the save paths, a plan-mode delete sets no needToRefresh flags; it
                    // only posts the PlanEvent and closes GluListActivity with this screen.
                    if (plan) {
                        EventBus.getDefault().post(new PlanEvent());//刷新计划页面
                        AppManager.finishActivity(GluListActivity.class);
                        ((Activity) context).finish();
                    } else {
                        GluListActivity.needToRefresh = true;
                        Fragment1st.needToRefresh = true;
                        ((Activity) context).finish();
                    }
                } else {
                    StatusCodeHandler.deal(status, map.get("msg"));
                }
            }
        });
    }
}
