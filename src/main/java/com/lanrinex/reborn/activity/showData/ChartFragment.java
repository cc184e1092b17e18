/*
 * Shows four tables of one user's records (blood sugar, body state, western medicine with insulin,
 * and capsule-based Chinese medicine), each fetched from a named server action for the date range
 * held in TApplication. Each dataBizN method sends the user id plus start and end time, turns the
 * reply into a list of row entities and hands it to that table's adapter. It then hides every
 * header and list except its own and sets its flag in hasGetArray. Tab clicks fetch a table only
 * when its flag is false. Picking a date stores it in TApplication.tableTime, refetches the table
 * whose header is visible and clears the other three flags, so those tables reload when next
 * opened.
 */
package com.lanrinex.reborn.activity.showData;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.adapter.TableBloodSuAdapter;
import com.lanrinex.reborn.adapter.TableBodyStateAdapter;
import com.lanrinex.reborn.adapter.TableChnMedicineAdapter;
import com.lanrinex.reborn.adapter.TableWestMedicineAdapter;
import com.lanrinex.reborn.entity.TableBloodSuEntity;
import com.lanrinex.reborn.entity.TableBodyStateEntity;
import com.lanrinex.reborn.entity.TableChnMedicineEntity;
import com.lanrinex.reborn.entity.TableWestMedicineEntity;
import com.lanrinex.reborn.entity.TableWmName;
import com.lanrinex.reborn.entity.gsonBean.listTableData.ListTableCapsulePrescript;
import com.lanrinex.reborn.entity.gsonBean.listTableData.ListTableGlucoseBean;
import com.lanrinex.reborn.entity.gsonBean.listTableData.ListTableInsWestMedicine;
import com.lanrinex.reborn.entity.gsonBean.listTableData.ListTableVitals;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.listener.RequestCallback;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Only one of the four tables is on screen at a time: one header LinearLayout and the ListView
 * with the same index are visible together, and the rest are gone. Adapters are kept in fields so
 * that a later fetch refreshes the existing list instead of replacing it.
 */
public class ChartFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; setupView looks up every child widget from it.
     */
    private View view;
    private TableWestMedicineAdapter tableWestMedicineAdapter;
    private TableChnMedicineAdapter tableChnMedicineAdapter;
    private TableBodyStateAdapter tableBodyStateAdapter;
    private TableBloodSuAdapter tableBloodSuAdapter;
    private ListView listView1, listView2, listView3, listView4;
    private ImageView calendar1, calendar2, calendar3, calendar4;
    private TextView tvBloodSugar, tvBodyState, tvWestMedcine, tvChnMedicine;
    private LinearLayout llBloodSugar, llBodyState, llWestMedcine, llChnMedicine;
    private TextView tvWm1, tvWm2, tvWm3, tvWm4;
    /**
     * Holds the western-medicine column count and up to four column names, filled by dataBiz3 and
     * read by setWmTitle; it survives across refetches, so a name left over from an earlier,
     * larger reply stays in it.
     */
    private TableWmName tableWmName = new TableWmName();

    private boolean[] hasGetArray = new boolean[]{false, false, false, false};//标志4种表格是否获取过数据 0:血糖 1:身体状况 2:西药 3:中药

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in onCreateView.
     */
    public ChartFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout is not attached here; the framework attaches the
        // returned view itself.
        view = View.inflate(getActivity(), R.layout.fragment_main_5, null);
        // The blood-sugar request starts before setupView runs, but its success callback reaches
        // listView1 and llBloodSugar, which setupView assigns.
        dataBiz1();
        setupView();
        setListener();
        // Shows the blood-sugar list first, matching the table that dataBiz1 has just requested.
        setListView(0);
        return view;
    }

    /**
     * 获取血糖表格数据
     */
    public void dataBiz1() {
        Tools.showProgressDialog(getActivity(), "正在获取数据");
        // The server action reads its parameters by position: user id, then start time, then end
        // time. The same three-item list is built in each of the four dataBiz methods.
        List<Object> params = new ArrayList<>(3);
        params.add(TApplication.userInfo.getpUid());
        params.add(DateUtil.getStartTimeTb());
        params.add(DateUtil.getEndTimeTb());
        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Each of the four callbacks takes only a result code of -1 as success. Any other
                // code shows a failure toast and leaves the table and its flag as they were.
                if (ResultParser.getResultCodeFromOlder(response) == -1) {
                    ListTableGlucoseBean bean = GsonUtil.json2Bean(response, ListTableGlucoseBean.class);
                    List<List<Double>> list = bean.getResult().getValue();
                    ArrayList<TableBloodSuEntity> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each inner list is one row of readings and must hold at least eight
                        // values, read by fixed position from index 0 to 7. A shorter row throws
                        // on the get call.
                        ArrayList<Double> list2 = (ArrayList<Double>) list.get(i);
                        TableBloodSuEntity entity = new TableBloodSuEntity();
                        // The row id comes from the row's index in the reply, so ids follow server
                        // order before the list is reversed below.
                        entity.setId(DateUtil.getCurrentTimeTb(i));
                        entity.setMorning(String.valueOf(list2.get(0)));
                        entity.setAfterBreakfast(String.valueOf(list2.get(1)));
                        entity.setBeforeLunch(String.valueOf(list2.get(2)));
                        entity.setAfterLunch(String.valueOf(list2.get(3)));
                        entity.setBeforeSupper(String.valueOf(list2.get(4)));
                        entity.setAfterSupper(String.valueOf(list2.get(5)));
                        entity.setBeforeSleep(String.valueOf(list2.get(6)));
                        entity.setEarlyMorning(String.valueOf(list2.get(7)));
                        list1.add(entity);
                    }
                    // Reversing makes the last row of the reply appear first in the list; the same
                    // reversal is done for all four tables.
                    Collections.reverse(list1);
                    // The adapter is null on first load and after onDestroyView, so a fresh
                    // adapter is bound to the new ListView. Otherwise the existing one is given
                    // the new rows.
                    if (tableBloodSuAdapter == null) {
                        tableBloodSuAdapter = new TableBloodSuAdapter(getActivity(), list1);
                        listView1.setAdapter(tableBloodSuAdapter);
                    } else {
                        tableBloodSuAdapter.notifyData(list1);
                    }
                    // The flag is set only after a successful parse, so a failed or errored
                    // request leaves the tab free to retry on its next click.
                    hasGetArray[0] = true;
                    // The success handler resets the headers and list itself, so this table is
                    // shown even if the user switched tabs while the request was pending.
                    setAllHeadGone();
                    llBloodSugar.setVisibility(View.VISIBLE);
                    setListView(0);
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                // A transport failure also closes the progress dialog, so the dialog opened at the
                // start of the method is closed on every path that ends the request.
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };
        Xutil3Request.getInstance().doBiz(getActivity(), "listTableGlucose", params, callback);
    }

    /**
     * 获取身体状况表格数据
     */
    public void dataBiz2() {
        Tools.showProgressDialog(getActivity(), "正在获取数据");
        List<Object> params = new ArrayList<>(3);
        params.add(TApplication.userInfo.getpUid());
        params.add(DateUtil.getStartTimeTb());
        params.add(DateUtil.getEndTimeTb());
        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (ResultParser.getResultCodeFromOlder(response) == -1) {
                    ListTableVitals bean = GsonUtil.json2Bean(response, ListTableVitals.class);
                    List<Double> weight = bean.getResult().getValue().getWeight();
                    List<Double> BMI = bean.getResult().getValue().getBMI();
                    List<Integer> systolic = bean.getResult().getValue().getSystolic();
                    List<Integer> diastolic = bean.getResult().getValue().getDiastolic();
                    List<Integer> steps = bean.getResult().getValue().getSteps();
                    ArrayList<TableBodyStateEntity> list = new ArrayList<>();
                    // The weight list sets the row count, and BMI, systolic, diastolic and steps
                    // are read with the same index. Each of those lists must be at least as long
                    // as the weight list.
                    for (int i = 0; i < weight.size(); i++) {
                        TableBodyStateEntity entity = new TableBodyStateEntity();
                        entity.setId(DateUtil.getCurrentTimeTb(i));
                        entity.setWeight(String.valueOf(weight.get(i)));
                        entity.setBmi(String.valueOf(BMI.get(i)));
                        // Systolic and diastolic are joined with a slash; for example 120 and 80
                        // give "120/80".
                        entity.setBloodPressure(String.valueOf(systolic.get(i)) + "/" + String.valueOf(diastolic.get(i)));
                        entity.setStepCount(String.valueOf(steps.get(i)));
                        list.add(entity);
                    }
                    Collections.reverse(list);
                    if (tableBodyStateAdapter == null) {
                        tableBodyStateAdapter = new TableBodyStateAdapter(getActivity(), list);
                        listView2.setAdapter(tableBodyStateAdapter);
                    } else {
                        tableBodyStateAdapter.notifyData(list);
                    }
                    hasGetArray[1] = true;
                    setAllHeadGone();
                    llBodyState.setVisibility(View.VISIBLE);
                    setListView(1);
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };
        Xutil3Request.getInstance().doBiz(getActivity(), "listTableVitals", params, callback);
    }

    /**
     * 获取西药服用表格数据
     */
    public void dataBiz3() {
        Tools.showProgressDialog(getActivity(), "正在获取数据");
        List<Object> params = new ArrayList<>(3);
        params.add(TApplication.userInfo.getpUid());
        params.add(DateUtil.getStartTimeTb());
        params.add(DateUtil.getEndTimeTb());
        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (ResultParser.getResultCodeFromOlder(response) == -1) {
                    ListTableInsWestMedicine bean = GsonUtil.json2Bean(response, ListTableInsWestMedicine.class);
                    List<Double> insulinL = bean.getResult().getValue().getInsulinL();
                    List<Double> insulinM = bean.getResult().getValue().getInsulinM();
                    List<Double> insulinS = bean.getResult().getValue().getInsulinS();
                    List<ListTableInsWestMedicine.ResultEntity.ValueEntity.WestMedicineEntity> westMedicine = bean.getResult().getValue().getWestMedicine();
                    // Caps the number of named western-medicine columns at four, the number of
                    // title views. For example, 2 entries give "2" and 6 entries give "4", and
                    // entries after the fourth are never shown.
                    if (westMedicine.size() < 4) {
                        tableWmName.setAmount(String.valueOf(westMedicine.size()));
                    } else {
                        tableWmName.setAmount("4");
                    }
                    ArrayList<TableWestMedicineEntity> list = new ArrayList<>();
                    // The long-acting insulin list sets the row count; the medium and short lists
                    // and every shown medicine's value list are read with the same index.
                    for (int i = 0; i < insulinL.size(); i++) {
                        TableWestMedicineEntity entity = new TableWestMedicineEntity();
                        entity.setId(DateUtil.getCurrentTimeTb(i));
                        entity.setLongInsulin(String.valueOf(insulinL.get(i)));
                        entity.setMediumInsulin(String.valueOf(insulinM.get(i)));
                        entity.setShortInsulin(String.valueOf(insulinS.get(i)));
                        // The size checks fill only as many medicine columns as the reply has;
                        // unfilled columns keep the entity's default. Column names are rewritten
                        // on every row with the same values, so they end up as the names of the
                        // first four entries.
                        if (westMedicine.size() >= 1) {
                            tableWmName.setWm1(westMedicine.get(0).getName());
                            entity.setWestMedicine1(String.valueOf(westMedicine.get(0).getValue().get(i)));
                        }
                        if (westMedicine.size() >= 2) {
                            tableWmName.setWm2(westMedicine.get(1).getName());
                            entity.setWestMedicine2(String.valueOf(westMedicine.get(1).getValue().get(i)));
                        }
                        if (westMedicine.size() >= 3) {
                            tableWmName.setWm3(westMedicine.get(2).getName());
                            entity.setWestMedicine3(String.valueOf(westMedicine.get(2).getValue().get(i)));
                        }
                        if (westMedicine.size() >= 4) {
                            tableWmName.setWm4(westMedicine.get(3).getName());
                            entity.setWestMedicine4(String.valueOf(westMedicine.get(3).getValue().get(i)));
                        }
                        list.add(entity);
                    }
                    Collections.reverse(list);
                    if (tableWestMedicineAdapter == null) {
                        tableWestMedicineAdapter = new TableWestMedicineAdapter(getActivity(), list);
                        listView3.setAdapter(tableWestMedicineAdapter);
                    } else {
                        tableWestMedicineAdapter.notifyData(list);
                    }
                    hasGetArray[2] = true;
                    setAllHeadGone();
                    llWestMedcine.setVisibility(View.VISIBLE);
                    setListView(2);
                    // Runs after the loop so the headers use the names and count just stored in
                    // tableWmName. With an empty medicine list the count is "0" and no title is
                    // changed.
                    setWmTitle();
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };
        Xutil3Request.getInstance().doBiz(getActivity(), "listTableInsWestMedicine", params, callback);
    }

    /**
     * 获取中药服用表格数据
     */
    public void dataBiz4() {
        Tools.showProgressDialog(getActivity(), "正在获取数据");
        List<Object> params = new ArrayList<>(3);
        params.add(TApplication.userInfo.getpUid());
        params.add(DateUtil.getStartTimeTb());
        params.add(DateUtil.getEndTimeTb());
        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (ResultParser.getResultCodeFromOlder(response) == -1) {
                    ListTableCapsulePrescript bean = GsonUtil.json2Bean(response, ListTableCapsulePrescript.class);
                    List<ListTableCapsulePrescript.ResultEntity.ValueEntity.CapsuleEntity> capsule = bean.getResult().getValue().getCapsule();
                    ArrayList<TableChnMedicineEntity> list = new ArrayList<>();
                    // The row count comes from the first capsule entry's value list, and the
                    // isEmpty check skips the loop when there are no capsules, which gives an
                    // empty table. Every other capsule entry must have at least that many values.
                    for (int i = 0; !capsule.isEmpty() && i < capsule.get(0).getValue().size(); i++) {
                        TableChnMedicineEntity entity = new TableChnMedicineEntity();
                        entity.setId(DateUtil.getCurrentTimeTb(i));
                        // Capsules are matched to columns by name rather than by position, so
                        // order in the reply does not matter. Names other than capsule_1 to
                        // capsule_5 are ignored, and if a name appears twice the later entry wins.
                        for (int j = 0; j < capsule.size(); j++) {
                            if (capsule.get(j).getName().equals("capsule_1")) {
                                entity.setNo1Capsule(String.valueOf(capsule.get(j).getValue().get(i)));
                            } else if (capsule.get(j).getName().equals("capsule_2")) {
                                entity.setNo2Capsule(String.valueOf(capsule.get(j).getValue().get(i)));
                            } else if (capsule.get(j).getName().equals("capsule_3")) {
                                entity.setNo3Capsule(String.valueOf(capsule.get(j).getValue().get(i)));
                            } else if (capsule.get(j).getName().equals("capsule_4")) {
                                entity.setNo4Capsule(String.valueOf(capsule.get(j).getValue().get(i)));
                            } else if (capsule.get(j).getName().equals("capsule_5")) {
                                entity.setNo5Capsule(String.valueOf(capsule.get(j).getValue().get(i)));
                            }
                        }
                        list.add(entity);
                    }
                    Collections.reverse(list);
                    if (tableChnMedicineAdapter == null) {
                        tableChnMedicineAdapter = new TableChnMedicineAdapter(getActivity(), list);
                        listView4.setAdapter(tableChnMedicineAdapter);
                    } else {
                        tableChnMedicineAdapter.notifyData(list);
                    }
                    hasGetArray[3] = true;
                    setAllHeadGone();
                    llChnMedicine.setVisibility(View.VISIBLE);
                    setListView(3);
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };
        Xutil3Request.getInstance().doBiz(getActivity(), "listTableCapsulePrescript", params, callback);
    }

    /**
     * Opens a date picker set to the current table date. After a pick it refetches only the table
     * whose header is visible and marks the other three stale.
     */
    protected void showDataPickerDialog() {
        // Creates a Date and discards it; nothing reads it.
        new Date(System.currentTimeMillis());
        final Calendar c = Calendar.getInstance();
        // TApplication.tableTime holds the table date in milliseconds, which is why the picker
        // opens on the date last chosen rather than on today.
        c.setTime(new Date(TApplication.tableTime));
        final int mYear = c.get(Calendar.YEAR);// 表格日期的年份
        final int mMonth = c.get(Calendar.MONTH);// 表格日期的月份
        final int mDay = c.get(Calendar.DAY_OF_MONTH);// 表格日期的日期号码
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at zero, so one is added before formatting. Picking the
                // third month gives monthOfYear 2, which becomes 3 in the string.
                String dateString = Tools.$(year) + "-"
                        + Tools.$(monthOfYear + 1) + "-"
                        + Tools.$(dayOfMonth);
                // The pattern must match the string built above. A ParseException is only logged,
                // and tableTime and the tables then stay unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = sdf.parse(dateString);
                    // The new date is stored before the fetch, so the dataBiz call just below
                    // already uses it through the DateUtil start and end times.
                    TApplication.tableTime = d.getTime();
                    // Only one header is visible at a time, so in practice one branch runs. The
                    // visible table's flag is left alone and is set again when its refetch
                    // succeeds; the cleared flags make the other tabs fetch the new date when
                    // opened.
                    if (llBloodSugar.getVisibility() == View.VISIBLE) {
                        dataBiz1();
                        hasGetArray[1] = false;
                        hasGetArray[2] = false;
                        hasGetArray[3] = false;
                    }
                    if (llBodyState.getVisibility() == View.VISIBLE) {
                        dataBiz2();
                        hasGetArray[0] = false;
                        hasGetArray[2] = false;
                        hasGetArray[3] = false;
                    }
                    if (llWestMedcine.getVisibility() == View.VISIBLE) {
                        dataBiz3();
                        hasGetArray[0] = false;
                        hasGetArray[1] = false;
                        hasGetArray[3] = false;
                    }
                    if (llChnMedicine.getVisibility() == View.VISIBLE) {
                        dataBiz4();
                        hasGetArray[0] = false;
                        hasGetArray[1] = false;
                        hasGetArray[2] = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        dialog.show();
    }


    /**
     * Adapters belong to ListViews in the view being destroyed. Nulling them makes the next
     * onCreateView bind new adapters, and clearing the flags makes every tab fetch again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasGetArray[0] = false;
        hasGetArray[1] = false;
        hasGetArray[2] = false;
        hasGetArray[3] = false;
        tableBloodSuAdapter = null;
        tableBodyStateAdapter = null;
        tableWestMedicineAdapter = null;
        tableChnMedicineAdapter = null;
    }

    /**
     * The four calendar icons share one action, the date picker. Each tab click follows the same
     * order: gray out every tab, hide every header, mark itself green, fetch if its flag is false,
     * then show its own header and list.
     */
    private void setListener() {
        calendar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog();
            }
        });
        calendar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog();
            }
        });
        calendar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog();
            }
        });
        calendar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog();
            }
        });
        tvBloodSugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllTabGray();
                setAllHeadGone();
                tvBloodSugar.setTextColor(getActivity().getResources().getColor(R.color.green));
                // With the flag set, cached rows are shown at once and no request is sent. Without
                // it, the same header and list are also set by the success callback when the data
                // arrives.
                if (!hasGetArray[0]) {
                    dataBiz1();
                }
                llBloodSugar.setVisibility(View.VISIBLE);
                setListView(0);
            }
        });
        tvBodyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllTabGray();
                setAllHeadGone();
                tvBodyState.setTextColor(getActivity().getResources().getColor(R.color.green));
                if (!hasGetArray[1]) {
                    dataBiz2();
                }
                llBodyState.setVisibility(View.VISIBLE);
                setListView(1);
            }
        });
        tvWestMedcine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllTabGray();
                setAllHeadGone();
                tvWestMedcine.setTextColor(getActivity().getResources().getColor(R.color.green));
                if (!hasGetArray[2]) {
                    dataBiz3();
                }
                llWestMedcine.setVisibility(View.VISIBLE);
                setListView(2);
            }
        });
        tvChnMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllTabGray();
                setAllHeadGone();
                tvChnMedicine.setTextColor(getActivity().getResources().getColor(R.color.green));
                if (!hasGetArray[3]) {
                    dataBiz4();
                }
                llChnMedicine.setVisibility(View.VISIBLE);
                setListView(3);
            }
        });
    }

    /**
     * Copies the stored western-medicine names into the first N title views, where N is the stored
     * count from 1 to 4. Any other count, 0 included, changes no title.
     */
    private void setWmTitle() {
        // The count is stored as a string and parsed back here. The method is called only from
        // dataBiz3, after that method has set the count.
        switch (Integer.valueOf(tableWmName.getAmount())) {
            case 1:
                tvWm1.setText(tableWmName.getWm1());
                break;
            case 2:
                tvWm1.setText(tableWmName.getWm1());
                tvWm2.setText(tableWmName.getWm2());
                break;
            case 3:
                tvWm1.setText(tableWmName.getWm1());
                tvWm2.setText(tableWmName.getWm2());
                tvWm3.setText(tableWmName.getWm3());
                break;
            case 4:
                tvWm1.setText(tableWmName.getWm1());
                tvWm2.setText(tableWmName.getWm2());
                tvWm3.setText(tableWmName.getWm3());
                tvWm4.setText(tableWmName.getWm4());
                break;
            default:
                break;
        }
    }

    /**
     * Resets every tab's text color so that the tab click handler can mark just one as selected.
     */
    private void setAllTabGray() {
        tvBloodSugar.setTextColor(Color.parseColor("#A9A9A9"));
        tvBodyState.setTextColor(Color.parseColor("#A9A9A9"));
        tvWestMedcine.setTextColor(Color.parseColor("#A9A9A9"));
        tvChnMedicine.setTextColor(Color.parseColor("#A9A9A9"));
    }

    /**
     * Hides every table header; callers then show the single header that belongs to the selected
     * table.
     */
    private void setAllHeadGone() {
        llBloodSugar.setVisibility(View.GONE);
        llBodyState.setVisibility(View.GONE);
        llWestMedcine.setVisibility(View.GONE);
        llChnMedicine.setVisibility(View.GONE);
    }

    /**
     * Hides all four lists, then shows the one at index n: 0 blood sugar, 1 body state, 2 western
     * medicine, 3 Chinese medicine. Any other value leaves all four hidden.
     */
    private void setListView(int n) {
        listView1.setVisibility(View.GONE);
        listView2.setVisibility(View.GONE);
        listView3.setVisibility(View.GONE);
        listView4.setVisibility(View.GONE);
        switch (n) {
            case 0:
                listView1.setVisibility(View.VISIBLE);
                break;
            case 1:
                listView2.setVisibility(View.VISIBLE);
                break;
            case 2:
                listView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                listView4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Must run before setListener and before any dataBiz callback, since both use these fields.
     */
    private void setupView() {
        calendar1 = (ImageView) view.findViewById(R.id.calendar1);
        calendar2 = (ImageView) view.findViewById(R.id.calendar2);
        calendar3 = (ImageView) view.findViewById(R.id.calendar3);
        calendar4 = (ImageView) view.findViewById(R.id.calendar4);
        listView1 = (ListView) view.findViewById(R.id.fragment5_lv1);
        listView2 = (ListView) view.findViewById(R.id.fragment5_lv2);
        listView3 = (ListView) view.findViewById(R.id.fragment5_lv3);
        listView4 = (ListView) view.findViewById(R.id.fragment5_lv4);
        tvBloodSugar = (TextView) view.findViewById(R.id.table_blood_sugar_tv);
        tvBodyState = (TextView) view.findViewById(R.id.table_body_state_tv);
        tvWestMedcine = (TextView) view.findViewById(R.id.table_western_medicines_tv);
        tvChnMedicine = (TextView) view.findViewById(R.id.table_chinese_medicines_tv);
        llBloodSugar = (LinearLayout) view.findViewById(R.id.table_blood_sugar_ll);
        llBodyState = (LinearLayout) view.findViewById(R.id.table_body_state_ll);
        llWestMedcine = (LinearLayout) view.findViewById(R.id.table_western_medicine_ll);
        llChnMedicine = (LinearLayout) view.findViewById(R.id.table_chinese_medicine_ll);
        tvWm1 = (TextView) view.findViewById(R.id.wm_table_title1);
        tvWm2 = (TextView) view.findViewById(R.id.wm_table_title2);
        tvWm3 = (TextView) view.findViewById(R.id.wm_table_title3);
        tvWm4 = (TextView) view.findViewById(R.id.wm_table_title4);
    }
}
