/*
 * Holder for a pulse report page: status_code and msg give the outcome, and reports lists the
 * entries.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * A page of pulse reports.
 */
public class RepoPulseQueryResp {
    private String status_code;
    private String msg;
    private List<ReportsEntity> reports;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReportsEntity> getReports() {
        return reports;
    }

    /**
     * Only the report id is kept for each entry, as a boxed Long that may be null.
     */
    public static class ReportsEntity {
        private Long id;

        public Long getId() {
            return id;
        }
    }
}
