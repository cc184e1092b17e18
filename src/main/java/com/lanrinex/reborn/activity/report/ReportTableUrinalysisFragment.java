/*
 * Displays the urinalysis section of a health report as a vertical list. It takes the report from
 * its arguments under the key healthReport, where ReportTableActivity puts it, and hands it to
 * ReportTableUrinalysisAdapter, which builds the rows.
 */
package com.lanrinex.reborn.activity.report;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.ReportTableUrinalysisAdapter;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReport;

public class ReportTableUrinalysisFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frament_urinalysis_report_table, null);
        RecyclerView rv_blood_table = (RecyclerView)view.findViewById(R.id.rv_urinalysis_table);
        Bundle bundle = getArguments();
        // The arguments must be set before the fragment is shown, because they are read here
        // without a check.
        HealthReport healthReport = (HealthReport) bundle.getSerializable("healthReport");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_blood_table.setLayoutManager(linearLayoutManager);
        // The whole report goes to the adapter, which chooses the urinalysis rows from it.
        ReportTableUrinalysisAdapter reportTableUrinalysisAdapter = new ReportTableUrinalysisAdapter(getActivity(),healthReport);
        rv_blood_table.setAdapter(reportTableUrinalysisAdapter);
        return view;
    }
}
