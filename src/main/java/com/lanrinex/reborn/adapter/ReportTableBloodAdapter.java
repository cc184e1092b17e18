/*
 * Shows a table of blood test results with one row per health report entry. The constructor pulls
 * the entry list out of the report, and getItemCount sizes the table from that list.
 * onCreateViewHolder inflates a row whose holder caches its views, and onBindViewHolder fills
 * them. A row is hidden when its entry has no blood values or all five values are zero. Otherwise
 * it shows the entry's date and each nonzero value, colored by which of three bands the value
 * falls in; a zero value is treated as absent and shown as empty text.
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

public class ReportTableBloodAdapter extends RecyclerView.Adapter<ReportTableBloodAdapter.ListViewHorder> {
    Context context;
    HealthReport healthReport;
    /**
     * Null when no report was passed in; getItemCount turns null into zero rows, so
     * onBindViewHolder is then never reached.
     */
    List<HealthReportEntity> healthReportList;
    public ReportTableBloodAdapter(Context context, HealthReport healthReport) {
        this.context = context;
        this.healthReport = healthReport;
        if (healthReport == null) {
            healthReportList = null;
        } else {
            // Assumes a non-null report has a non-null result and value. The list returned here
            // may itself be null, which getItemCount treats as an empty table.
            healthReportList = healthReport.getResult().getValue().getHealthReport();
        }
    }

    @Override
    public ListViewHorder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_blood_report_table, null);
        ListViewHorder listViewHorder = new ListViewHorder(view);
        return listViewHorder;
    }

    @Override
    public void onBindViewHolder(ListViewHorder holder, int position) {
        // Rows are hidden rather than dropped, so the row count always equals the list size.
        // Holders are reused across positions, which is why every branch sets both ll_blood and
        // vi_xian explicitly to GONE or VISIBLE.
        if (healthReportList == null
                || healthReportList.get(position).getBloodReport() == null
                || healthReportList.get(position).getBloodReport().getValue() == null) {
            holder.ll_blood.setVisibility(View.GONE);
            holder.vi_xian.setVisibility(View.GONE);
        } else if (healthReportList.get(position).getBloodReport().getValue().getCholesterol() == 0
                && healthReportList.get(position).getBloodReport().getValue().getCPeptide() == 0
                && healthReportList.get(position).getBloodReport().getValue().getHemoglobin() == 0
                && healthReportList.get(position).getBloodReport().getValue().getInsulin() == 0
                && healthReportList.get(position).getBloodReport().getValue().getTriglyceride() == 0) {
            // Reached only when all five values are exactly zero, which the table handles the same
            // way as a missing blood report.
            holder.ll_blood.setVisibility(View.GONE);
            holder.vi_xian.setVisibility(View.GONE);
        } else {
            holder.ll_blood.setVisibility(View.VISIBLE);
            holder.vi_xian.setVisibility(View.VISIBLE);
            // Needs a date string whose first space-separated part has at least three
            // dash-separated pieces, or the indexing below throws. A year-month-day value followed
            // by a time is shown as month/day, then a line break, then year.
            String[] date = healthReportList.get(position).getDate().split(" ")[0].split("-");
            holder.tv_blood_date.setText(date[1] + "/" + date[2] + "\n"
                    + date[0]);
            double cholesterol = healthReportList.get(position).getBloodReport().getValue().getCholesterol();
            // A zero value only clears the text and keeps whatever color the reused view had. No
            // color shows, because the text is empty.
            if (cholesterol == 0) {
                holder.tv_blood_dan.setText("");
            } else {
                // Three bands: below 3.1 gets the first color, 3.1 through 5.95 inclusive gets the
                // second, and above 5.95 gets the third. For example, 6.2 fails both tests and
                // takes the last branch.
                if (cholesterol < 3.1) {
                    holder.tv_blood_dan.setTextColor(0xFF69BE73);
                } else if (cholesterol <= 5.95 && cholesterol >= 3.1) {
                    holder.tv_blood_dan.setTextColor(0xFF717171);
                } else {
                    holder.tv_blood_dan.setTextColor(0xFFB56874);
                }
                // Concatenating with an empty string prints the double in Java's default format,
                // so a value of 5 appears as 5.0.
                holder.tv_blood_dan.setText("" + cholesterol);
            }

            double triglyceride = healthReportList.get(position).getBloodReport().getValue().getTriglyceride();
            if (triglyceride == 0) {
                holder.tv_blood_gan.setText("");
            } else {
                // The bands are split at 0.56 and 1.69, with both bounds inside the middle band.
                // For example, 1.69 takes the second color and 1.7 takes the third.
                if (triglyceride < 0.56) {
                    holder.tv_blood_gan.setTextColor(0xFF69BE73);
                } else if (triglyceride <= 1.69 && triglyceride >= 0.56) {
                    holder.tv_blood_gan.setTextColor(0xFF717171);
                } else {
                    holder.tv_blood_gan.setTextColor(0xFFB56874);
                }
                holder.tv_blood_gan.setText("" + triglyceride);
            }
            double hemoglobin = healthReportList.get(position).getBloodReport().getValue().getHemoglobin();
            if (hemoglobin == 0) {
                holder.tv_blood_tang.setText("");
            } else {
                // The bands are split at 4.5 and 6.3. The same three colors are used for every
                // field in this row.
                if (hemoglobin < 4.5) {
                    holder.tv_blood_tang.setTextColor(0xFF69BE73);
                } else if (hemoglobin <= 6.3 && hemoglobin >= 4.5) {
                    holder.tv_blood_tang.setTextColor(0xFF717171);
                } else {
                    holder.tv_blood_tang.setTextColor(0xFFB56874);
                }
                holder.tv_blood_tang.setText("" + hemoglobin);
            }
            double insulin = healthReportList.get(position).getBloodReport().getValue().getInsulin();
            if (insulin == 0) {
                holder.tv_blood_yi.setText("");
            } else {
                // The bands are split at 4.0 and 25.0. For example, 25.0 is still in the middle
                // band, while 3.9 takes the first color.
                if (insulin < 4.0) {
                    holder.tv_blood_yi.setTextColor(0xFF69BE73);
                } else if (insulin <= 25.0 && insulin >= 4.0) {
                    holder.tv_blood_yi.setTextColor(0xFF717171);
                } else {
                    holder.tv_blood_yi.setTextColor(0xFFB56874);
                }
                holder.tv_blood_yi.setText("" + insulin);
            }
            double cPeptide = healthReportList.get(position).getBloodReport().getValue().getCPeptide();
            if (cPeptide == 0) {
                holder.tv_blood_tai.setText("");
            } else {
                // The bands are split at 1.1 and 4.4, in the same inclusive-middle pattern as the
                // other four fields.
                if (cPeptide < 1.1) {
                    holder.tv_blood_tai.setTextColor(0xFF69BE73);
                } else if (cPeptide <= 4.4 && cPeptide >= 1.1) {
                    holder.tv_blood_tai.setTextColor(0xFF717171);
                } else {
                    holder.tv_blood_tai.setTextColor(0xFFB56874);
                }
                holder.tv_blood_tai.setText("" + cPeptide);
            }
        }

    }

    @Override
    public int getItemCount() {
        return healthReportList == null ? 0 : healthReportList.size();
    }

    /**
     * Holds the row's views, found once per inflated row, so each bind only sets text, color and
     * visibility.
     */
    public class ListViewHorder extends RecyclerView.ViewHolder {
        private TextView tv_blood_date;

        private TextView tv_blood_dan;//胆固醇
        private TextView tv_blood_gan;//甘油三脂
        private TextView tv_blood_tang;//糖化血红蛋白
        private TextView tv_blood_yi;//胰岛素
        private TextView tv_blood_tai;//C-肽
        /**
         * The container that is shown or hidden as a whole for this row; vi_xian is toggled along
         * with it.
         */
        private LinearLayout ll_blood;
        private View vi_xian;


        public ListViewHorder(View itemView) {
            super(itemView);
            tv_blood_date = (TextView) itemView.findViewById(R.id.tv_blood_date);
            tv_blood_dan = (TextView) itemView.findViewById(R.id.tv_blood_dan);
            tv_blood_gan = (TextView) itemView.findViewById(R.id.tv_blood_gan);
            tv_blood_tang = (TextView) itemView.findViewById(R.id.tv_blood_tang);
            tv_blood_yi = (TextView) itemView.findViewById(R.id.tv_blood_yi);
            tv_blood_tai = (TextView) itemView.findViewById(R.id.tv_blood_tai);
            ll_blood = (LinearLayout) itemView.findViewById(R.id.ll_blood);
            vi_xian = itemView.findViewById(R.id.vi_xian);

        }
    }

}
