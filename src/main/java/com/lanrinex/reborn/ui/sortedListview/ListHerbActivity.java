/*
 * Lists the herbs from the listHerb request, sorted by pinyin, and builds a selection from them.
 * Tapping a row asks for an amount and stores it on that herb; tapping the header returns the
 * selection as the activity result. loadData replaces herbList and fills the adapter from it in
 * the same order, and the click handler relies on that order when it maps a row back to a herb.
 */
package com.lanrinex.reborn.ui.sortedListview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.entity.HerbEntity;
import com.lanrinex.reborn.entity.gsonBean.listHerb.ListHerbBean;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.HerbInputDialog;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部中药按拼音排序的列表。点一味药输入用量，加入已选；点顶部的"完成"把已选的药
 * 以 bundle 里的 "listAdd" 返回给中药录入页
 */
public class ListHerbActivity extends AppBaseActivity {

    private ListView listView;
    private ArrayList<HerbEntity> herbList = new ArrayList<>();
    /**
     * Holds herbs given an amount. These are the same objects held in herbList, so entering a new
     * amount for a herb already chosen changes it in place.
     */
    private ArrayList<HerbEntity> listAdd = new ArrayList<>();

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        listView = new ListView(this);
        TextView tv_done = new TextView(this);
        tv_done.setText("完成");
        tv_done.setGravity(Gravity.CENTER);
        tv_done.setTextSize(18);
        tv_done.setPadding(0, 30, 0, 30);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sent as a Serializable ArrayList under "listAdd" inside a nested bundle extra
                // named "bundle", so the receiving page must read it from that nested bundle.
                bundle.putSerializable("listAdd", listAdd);
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The header takes adapter position 0, which is why the item click handler subtracts one.
        listView.addHeaderView(tv_done);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0行是"完成"
                final HerbEntity herb = herbList.get(position - 1);
                HerbInputDialog dialog = new HerbInputDialog(ListHerbActivity.this, herb.getNameCN(), "10");
                dialog.alertDialog(new MyCallBack() {
                    @Override
                    public void callBack(List<Object> list) {
                        // Takes the first callback element as text and parses it as a double; the
                        // unit is then fixed to grams.
                        herb.setAmountAndroid(Double.valueOf(list.get(0).toString()));
                        herb.setUnitAndorid("g");
                        // Keeps the same herb from being listed twice when its amount is entered
                        // again.
                        if (!listAdd.contains(herb)) {
                            listAdd.add(herb);
                        }
                    }
                });
            }
        });
        setContentView(listView);
    }

    @Override
    protected void loadData() {
        Tools.showProgressDialog(this, "正在获取数据");
        List<Object> params = new ArrayList<>(1);
        params.add(TApplication.userInfo.getpUid());
        AbstractRequestCallback callback = new AbstractRequestCallback() {
            @Override
            public void onSuccess(String result) {
                Tools.closeProgressDialog();
                // Only an OPERATION_SUCCEED code parses the body; any other code shows a toast and
                // leaves the list unfilled.
                if (ResultParser.getResultCodeFromOlder(result) == ErrorCode.OPERATION_SUCCEED) {
                    ListHerbBean bean = (ListHerbBean) GsonUtil.parseResult(result, "listHerb");
                    herbList = bean.getResult().getValue();
                    // 没有拼音的按中文名排
                    for (HerbEntity herb : herbList) {
                        // Falls back to the Chinese name so the comparator gets a pinyin value for
                        // every herb.
                        if (herb.getPinYin() == null) {
                            herb.setPinYin(herb.getNameCN());
                        }
                    }
                    // Sorted before the names are copied, so adapter row i shows herbList.get(i).
                    Collections.sort(herbList, new HerbPinYinComparator());
                    List<String> names = new ArrayList<>();
                    for (HerbEntity herb : herbList) {
                        names.add(herb.getNameCN());
                    }
                    listView.setAdapter(new ArrayAdapter<>(ListHerbActivity.this, android.R.layout.simple_list_item_1, names));
                } else {
                    Tools.showInfo(TApplication.instance, "获取失败");
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this, "listHerb", params, callback);
    }
}
