/*
 * Shows a table of urine test results with one row per health report entry. It uses the same flow
 * as the blood table: the constructor extracts the entry list, getItemCount sizes the table, the
 * holder caches row views, and onBindViewHolder fills them. A row is hidden when its entry has no
 * urine report or all three results are null. Otherwise it shows the date and each result as text,
 * in a neutral color only when the text exactly equals the literal compared below and in a second
 * color for any other text.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReport;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;

import java.util.List;

public class ReportTableUrinalysisAdapter extends RecyclerView.Adapter<ReportTableUrinalysisAdapter.ListViewHorder> {
    Context context;
    HealthReport healthReport;
    private double value;
    List<HealthReportEntity> healthReportList;
    public ReportTableUrinalysisAdapter(Context context, HealthReport healthReport) {
        this.context = context;
        this.healthReport = healthReport;
        if (healthReport == null) {
            healthReportList = null;
        } else {
            // Assumes a non-null report has a non-null result and value. A null list here is
            // reported by getItemCount as zero rows.
            healthReportList = healthReport.getResult().getValue().getHealthReport();
        }
    }

    @Override
    public ListViewHorder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_urinalysis_report_table, null);
        ListViewHorder listViewHorder = new ListViewHorder(view);
        return listViewHorder;
    }

    @Override
    public void onBindViewHolder(ListViewHorder holder, int position) {
        // The list itself is not null-checked because this method only runs for positions below
        // getItemCount, which is zero whenever the list is null.
        if (healthReportList.get(position).getUrineReport() == null || healthReportList.get(position).getUrineReport().getValue() == null) {
            holder.ll_urinalysis.setVisibility(View.GONE);
            holder.vi_xian.setVisibility(View.GONE);
        } else if (healthReportList.get(position).getUrineReport().getValue().getKetonuria() == null && healthReportList.get(position).getUrineReport().getValue().getUrineGlucose() == null && healthReportList.get(position).getUrineReport().getValue().getUrineProtein() == null) {
            // Results here are strings, so an empty result is null rather than zero as in the
            // blood table. Every branch sets both views' visibility because holders are reused.
            holder.ll_urinalysis.setVisibility(View.GONE);
            holder.vi_xian.setVisibility(View.GONE);
        } else {
            holder.ll_urinalysis.setVisibility(View.VISIBLE);
            holder.vi_xian.setVisibility(View.VISIBLE);
            // Expects at least three dash-separated pieces before the first space, or the indexing
            // throws. A year-month-day value with a time becomes month/day, a line break, then
            // year.
            String[] date = healthReportList.get(position).getDate().split(" ")[0].split("-");
            holder.tv_urinalysis_date.setText(date[1]+"/"+date[2]+"\n"+
                    date[0]);
            String ketonuria = healthReportList.get(position).getUrineReport().getValue().getKetonuria();
            // A null result clears the text and leaves the reused view's color unchanged, which is
            // invisible on empty text.
            if (ketonuria == null) {
                holder.tv_urinalysis_ketonuria.setText("");
            } else {

                holder.tv_urinalysis_ketonuria.setText(ketonuria);
                // Only an exact match with the literal gets the neutral color, and any other
                // wording gets the second color. Putting the literal first in equals means a null
                // would not throw, although null is already handled above.
                if("阴性".equals(ketonuria)){
                    holder.tv_urinalysis_ketonuria.setTextColor(0xFF717171);
                }else{
                    holder.tv_urinalysis_ketonuria.setTextColor(0xFFB56874);
                }
            }

            String urineProtein = healthReportList.get(position).getUrineReport().getValue().getUrineProtein();
            if (urineProtein == null) {
                holder.tv_urinalysis_urineProtein.setText("");
            } else {
                holder.tv_urinalysis_urineProtein.setText(urineProtein);
                // The same exact-match rule as the ketonuria field applies to protein.
                if("阴性".equals(urineProtein)){
                    holder.tv_urinalysis_urineProtein.setTextColor(0xFF717171);
                }else{
                    holder.tv_urinalysis_urineProtein.setTextColor(0xFFB56874);
                }
            }

            String urineGlucose = healthReportList.get(position).getUrineReport().getValue().getUrineGlucose();
            if (urineGlucose == null) {
                holder.tv_urinalysis_urineGlucose.setText("");
            } else {
                holder.tv_urinalysis_urineGlucose.setText(urineGlucose);
                // The same exact-match rule applies to glucose.
                if("阴性".equals(urineGlucose)){
                    holder.tv_urinalysis_urineGlucose.setTextColor(0xFF717171);
                }else{
                    holder.tv_urinalysis_urineGlucose.setTextColor(0xFFB56874);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the report or its list was null.
        return healthReportList == null ? 0 : healthReportList.size();
    }

    /**
     * Caches the row's views once per inflated row, so binding only sets text, color and
     * visibility.
     */
    public class ListViewHorder extends RecyclerView.ViewHolder {
        private TextView tv_urinalysis_date;
        private TextView tv_urinalysis_ketonuria;//酮尿
        private TextView tv_urinalysis_urineProtein;//尿蛋白
        private TextView tv_urinalysis_urineGlucose;//尿糖
        private View vi_xian;
        private LinearLayout ll_urinalysis;


        public ListViewHorder(View itemView) {
            super(itemView);
            tv_urinalysis_date = (TextView) itemView.findViewById(R.id.tv_urinalysis_date);
            tv_urinalysis_ketonuria = (TextView) itemView.findViewById(R.id.tv_urinalysis_ketonuria);
            tv_urinalysis_urineProtein = (TextView) itemView.findViewById(R.id.tv_urinalysis_urineProtein);
            tv_urinalysis_urineGlucose = (TextView) itemView.findViewById(R.id.tv_urinalysis_urineGlucose);
            vi_xian = itemView.findViewById(R.id.vi_xian);
            ll_urinalysis = (LinearLayout) itemView.findViewById(R.id.ll_urinalysis);
        }
    }

}
