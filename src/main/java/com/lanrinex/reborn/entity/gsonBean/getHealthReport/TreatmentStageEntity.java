/*
 * Records five long values named for the starts of treatment, rehab, monitoring and recovery, and
 * for the end of recovery. Each setter stores its value alone, so nothing here checks that the
 * values are in order, and any value left unset reads as 0.
 */
package com.lanrinex.reborn.entity.gsonBean.getHealthReport;

import java.io.Serializable;

public class TreatmentStageEntity implements Serializable {
    private long treatmentStart;
    private long rehabStart;
    private long monitorStart;
    private long recoverStart;
    private long recoverEnd;

    public void setTreatmentStart(long treatmentStart) {
        this.treatmentStart = treatmentStart;
    }

    public void setRehabStart(long rehabStart) {
        this.rehabStart = rehabStart;
    }

    public void setMonitorStart(long monitorStart) {
        this.monitorStart = monitorStart;
    }

    public void setRecoverStart(long recoverStart) {
        this.recoverStart = recoverStart;
    }

    public void setRecoverEnd(long recoverEnd) {
        this.recoverEnd = recoverEnd;
    }

    public long getTreatmentStart() {
        return treatmentStart;
    }

    public long getRehabStart() {
        return rehabStart;
    }

    public long getMonitorStart() {
        return monitorStart;
    }

    public long getRecoverStart() {
        return recoverStart;
    }

    public long getRecoverEnd() {
        return recoverEnd;
    }
}
