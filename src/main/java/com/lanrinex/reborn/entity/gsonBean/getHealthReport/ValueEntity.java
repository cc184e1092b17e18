/*
 * Bundles a health report payload: a list of HealthReportEntity entries, one MedicalRecordEntity
 * and one TreatmentStageEntity. ResultEntity refers to this class, while BloodReportEntity and
 * UrineReportEntity each declare their own nested class of the same name, which hides this one
 * inside them.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;
import java.util.List;

public class ValueEntity implements Serializable {
    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<HealthReportEntity> healthReport;
    private MedicalRecordEntity medicalRecord;
    private TreatmentStageEntity treatmentStage;

    public void setMedicalRecord(MedicalRecordEntity medicalRecord) {
        this.medicalRecord = medicalRecord;
    }

    public void setTreatmentStage(TreatmentStageEntity treatmentStage) {
        this.treatmentStage = treatmentStage;
    }

    public void setHealthReport(List<HealthReportEntity> healthReport) {
        this.healthReport = healthReport;
    }

    public MedicalRecordEntity getMedicalRecord() {
        return medicalRecord;
    }

    public TreatmentStageEntity getTreatmentStage() {
        return treatmentStage;
    }

    public List<HealthReportEntity> getHealthReport() {
        return healthReport;
    }
}
