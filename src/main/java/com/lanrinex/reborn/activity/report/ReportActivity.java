/*
 * Shows the signed-in user's health reports in a pull-to-refresh list. getDataBiz sends a
 * "getPatientInfo" request with the user's pUid and 3. It parses the reply into the healthReport
 * field and rebuilds the TestReportAdapter from its report list. initViews binds the views, starts
 * the first load and then wires the clicks, while onPostResume leaves delete mode and loads again.
 * The same healthReport object is passed serialized to the table and add-report screens, and the
 * delete button toggles the adapter's delete mode.
 */
package com.lanrinex.reborn.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.adapter.TestReportAdapter;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReport;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

//体检报告
public class ReportActivity extends AppBaseActivity {

    private ImageView iv_back;
    private TextView tv_left, tv_title, tv_right;
    private RecyclerView rv_test_report;
    private Button btn_add_report, btn_delete_report;
    private SwipeRefreshLayout sf_test_report_refresh;//刷新页面
    /**
     * Replaced on each successful load; if parsing returns null it keeps its previous contents.
     */
    private List<HealthReportEntity> healthReportList;
    private TestReportAdapter testReportAdapter;

    /**
     * Set from the last successful response and passed as a Serializable extra under
     * "healthReport", so receivers get null until a load succeeds.
     */
    private HealthReport healthReport;//所有体检报告List

    private boolean flush;//标识是否需要刷新

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        // Defaults to false when the starting intent has no "flush" extra.
        flush = getIntent().getBooleanExtra("flush", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
        // setView must run before getDataBiz and setClick, because both use the views it looks up.
        setView();
        getDataBiz(null);
        setClick();
    }

    @Override
    protected void onPostResume() {
        // Runs each time the activity returns to the foreground, such as after the table or
        // add-report screens close, so the list is requested again and the delete button is reset.
        super.onPostResume();
        flush = true;
        btn_delete_report.setText("- 删除");
        // The adapter is null until the first successful load.
        if (testReportAdapter != null) {
            testReportAdapter.setDelete(false);
            testReportAdapter.notifyDataSetChanged();
        }
        if (flush) {
            getDataBiz(null);
        }
    }

    //获取数据
    private void getDataBiz(final SwipeRefreshLayout sf_test_report_refresh) {
        // A non-null layout means the call came from a pull-to-refresh whose spinner already shows
        // progress; null shows a blocking progress dialog instead.
        if (sf_test_report_refresh == null) {
            Tools.showProgressDialog(ReportActivity.this, "正在获取体检报告...");
        }
        // The request takes the user's pUid followed by the integer 3, in that order.
        List<Object> params = new ArrayList<>(2);
        params.add(TApplication.userInfo.getpUid());
        params.add(3);

        AbstractRequestCallback requestCallback = new AbstractRequestCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    int iResultCode = ResultParser.getResultCodeFromOlder(result);
                    // Result code -1 means success. Any other code shows a toast, closes the
                    // dialog and stops the refresh spinner.
                    if (iResultCode == -1) {
                        //成功
                        healthReport = GsonUtil.json2Bean(result, HealthReport.class);
                        // If parsing yields null, healthReportList keeps its earlier contents and
                        // the adapter below is rebuilt from them.
                        if (healthReport != null) {
                            healthReportList = healthReport.getResult().getValue().getHealthReport();
                        }
                        // A new adapter is created per load, which also drops any delete mode set
                        // on the old one.
                        testReportAdapter = new TestReportAdapter(ReportActivity.this, healthReportList);
                        rv_test_report.setAdapter(testReportAdapter);
                        //隐藏刷新符号
                        if (sf_test_report_refresh != null) {
                            sf_test_report_refresh.setRefreshing(false);
                        }
                        Tools.closeProgressDialog();
                    } else {
                        Tools.showInfo(TApplication.instance, "连接服务器失败！");
                        if (sf_test_report_refresh != null) {
                            sf_test_report_refresh.setRefreshing(false);
                        }
                        Tools.closeProgressDialog();
                    }
                } catch (Exception e) {
                    // A parse error or a null link in getResult().getValue() ends here; the list
                    // stays as it was and only the spinner and dialog are cleared.
                    e.printStackTrace();
                    if (sf_test_report_refresh != null) {
                        sf_test_report_refresh.setRefreshing(false);
                    }
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                // The superclass handles the failure first; this method only stops the refresh
                // spinner.
                super.onFail(ex);
                if (sf_test_report_refresh != null) {
                    sf_test_report_refresh.setRefreshing(false);
                }
            }

        };

        // The call is asynchronous; the callback above runs when the reply or error arrives.
        Xutil3Request.getInstance().doBiz(ReportActivity.this, "getPatientInfo", params, requestCallback);
    }

    private void setClick() {
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_left.setText("");
        tv_title.setText("体检报告");
        tv_right.setText("表格");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, ReportTableActivity.class);
                Bundle bundle = new Bundle();
                // healthReport may still be null here if no load has succeeded yet.
                bundle.putSerializable("healthReport", healthReport);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //设置刷新样式
        sf_test_report_refresh.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        sf_test_report_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Passing the layout makes the load skip the progress dialog and stop this
                        // spinner when it finishes.
                        getDataBiz(sf_test_report_refresh);
                    }
                });

        btn_add_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, CalendarSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("healthReport", healthReport);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        btn_delete_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode can be toggled only when the last response holds at least one
                // report; each null check guards one level of the parsed object.
                if (healthReport != null && healthReport.getResult() != null && healthReport.getResult().getValue() != null
                        && healthReport.getResult().getValue().getHealthReport() != null && healthReport.getResult().getValue().getHealthReport().size() > 0) {
                    if (testReportAdapter != null) {
                        // Each tap flips the mode: turning it on labels the button "完成", turning
                        // it off restores "- 删除".
                        if (testReportAdapter.getDelete()) {
                            testReportAdapter.setDelete(false);
                            btn_delete_report.setText("- 删除");
                        } else {
                            testReportAdapter.setDelete(true);
                            btn_delete_report.setText("完成");
                        }
                        testReportAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no reports to delete, delete mode is forced off.
                    if (testReportAdapter != null) {
                        testReportAdapter.setDelete(false);
                        btn_delete_report.setText("- 删除");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rv_test_report = (RecyclerView) findViewById(R.id.rv_test_report);
        btn_add_report = (Button) findViewById(R.id.btn_add_report);
        btn_delete_report = (Button) findViewById(R.id.btn_delete_report);
        sf_test_report_refresh = (SwipeRefreshLayout) findViewById(R.id.sf_test_report_refresh);
        //设置RecycleView的布局方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A layout manager must be set before an adapter is attached, or the RecyclerView lays out
        // no rows.
        rv_test_report.setLayoutManager(linearLayoutManager);
    }

}
