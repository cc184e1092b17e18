/*
 * Lists health check reports in a RecyclerView, newest first. Each row shows the date part of the
 * report time and opens the report input screen when tapped. One shared delete flag shows or hides
 * a delete button on every row. Pressing that button asks for confirmation, then asks the server
 * to delete the blood and urine records. Only on success does it delete their stored images and
 * remove the row locally. The constructor sorts the caller's list in place and later removals act
 * on that same list, so the caller and the adapter share one list object.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.report.ReportInputActivity;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Upload.UploadFilesUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TestReportAdapter extends RecyclerView.Adapter<TestReportAdapter.ListViewHorder> {

    private Context context;
    private BitmapUtils bitmapUtil;
    List<HealthReportEntity> healthReportList;
    Boolean flag=false;

    public TestReportAdapter(Context context, List<HealthReportEntity> healthReportList) {
        this.context = context;
        this.healthReportList = healthReportList;
        // Sorting here changes the list passed in; a null list throws before the adapter exists.
        Collections.sort(this.healthReportList, new HealthReportEntityComparator());
    }

    @Override
    public ListViewHorder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_report, null);
        return new ListViewHorder(view);
    }
    /**
     * Only stores the flag; the caller must refresh the adapter so that bound rows show or hide
     * their delete button.
     */
    public void setDelete(Boolean flag){
        this.flag = flag;

    }
    public  Boolean getDelete(){
        return flag;
    }
    @Override
    public void onBindViewHolder(final ListViewHorder holder, final int position) {
        if(flag){
            holder.btn_delete.setVisibility(View.VISIBLE);
        }else {
            holder.btn_delete.setVisibility(View.GONE);

        }   holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.showTip(context, true, "确认删除该体检报告么？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // An id stays -123456 when the matching report is absent, so the request
                        // always carries both ids.
                        HealthReportEntity healthReportEntity=healthReportList.get(position);
                        int bloodID = -123456;
                        int urineID = -123456;
                        if (healthReportEntity.getBloodReport() != null){
                            bloodID = healthReportEntity.getBloodReport().getRec_id();
                        }
                        if (healthReportEntity.getUrineReport() != null){
                            urineID = healthReportEntity.getUrineReport().getRec_id();
                        }
                        HomePageBiz.deleteHealthReport(context, bloodID, urineID,  new MyCallBack() {
                            @Override
                            public void onSuccess(List<Object> results) {
                                // Images are removed only after the server confirms the delete,
                                // with one deletepic call per URL, first for the blood report and
                                // then for the urine report. A null report or a null URL list is
                                // skipped.
                                if (healthReportList.get(position).getBloodReport()!=null){
                                    if (healthReportList.get(position).getBloodReport().getUrl() != null){
                                        List<String> urls = healthReportList.get(position).getBloodReport().getUrl();
                                        for (int i=0; i<urls.size(); i++){
                                            UploadFilesUtil.deletepic(context, urls.get(i));
                                        }
                                    }
                                }
                                if (healthReportList.get(position).getUrineReport()!=null){
                                    if (healthReportList.get(position).getUrineReport().getUrl() != null){
                                        List<String> urls = healthReportList.get(position).getUrineReport().getUrl();
                                        for (int i=0; i<urls.size(); i++){
                                            UploadFilesUtil.deletepic(context, urls.get(i));
                                        }
                                    }
                                }
                                // position is the value captured when this row was bound.
                                // notifyDataSetChanged rebinds every row, so each listener picks
                                // up its new position.
                                healthReportList.remove(position);
                                notifyDataSetChanged();
                                Tools.showInfo(context,"删除成功");
                            }
                            @Override
                            public void onFailure(List<Object> results) {
                                Tools.showInfo(context,"网络错误");
                            }
                        });
                        // Dismisses the dialog right after sending the request, without waiting
                        // for the server reply.
                        dialog.dismiss();
                    }
                });
            }
        });
        // Keeps only the text before the first space of the date string; a date with no space is
        // shown whole.
        holder.tv_data.setText(healthReportList.get(position).getDate().split(" ")[0]);

        bitmapUtil = new BitmapUtils(context);
        // With no icon URL, the launcher icon is used as a placeholder.
        if (healthReportList.get(position).getUrl_icon() != null){
            bitmapUtil.display(holder.iv_report_image, healthReportList.get(position).getUrl_icon());
        }else{
            holder.iv_report_image.setImageResource(R.drawable.ic_launcher);
        }
        holder.iv_report_image.setVisibility(View.INVISIBLE);
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HealthReportEntity healthReportEntity = healthReportList.get(position);

                Intent intent = new Intent(context, ReportInputActivity.class);
                Bundle bundle = new Bundle();
                // The whole entity goes to ReportInputActivity as a Serializable extra under the
                // key healthReportEntity.
                bundle.putSerializable("healthReportEntity", healthReportEntity);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return healthReportList.size();
    }


    class HealthReportEntityComparator implements Comparator<HealthReportEntity> {
        @Override
        public int compare(HealthReportEntity lhs, HealthReportEntity rhs) {
            // The arguments are swapped (rhs before lhs), so larger date strings come first. This
            // is plain String order, which matches time order only when every date uses the same
            // fixed-width format.
            int i = rhs.getDate().compareTo(lhs.getDate());

            return i;   //由大到小排序
        }
    }



    public class ListViewHorder extends RecyclerView.ViewHolder {

        private TextView tv_data;
        private ImageView iv_report_image;
        private ImageView iv_show;
        private LinearLayout ll_item;
        private Button btn_delete;

        public ListViewHorder(View itemView) {
            super(itemView);
            // All child views are looked up once per holder and reused across binds.
            btn_delete= (Button)itemView.findViewById(R.id.btn_delete);
            tv_data = (TextView) itemView.findViewById(R.id.tv_data);
            iv_report_image = (ImageView) itemView.findViewById(R.id.iv_report_image);
            iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
