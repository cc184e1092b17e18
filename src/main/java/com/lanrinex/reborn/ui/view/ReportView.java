/*
 * Callbacks delivering OSS keys from uploads and parsed blood or urine report entities, with no
 * loading hooks.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportUrine;

import java.util.List;

public interface ReportView extends NoLoadingView {

    void onUploadToOSS(List<String> ossKeys);

    void onBloodData(ReportBlood.BloodReportEntity data);

    void onUrineData(ReportUrine.UrineReportEntity data);
}
