/*
 * Holder with getters only: status_code and msg give the outcome, and usages lists the DocAdEntity
 * rows.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.DocAdEntity;
import java.util.List;

/**
 * Doctor's advice: the medicine usages of the queried day.
 */
public class DocAdQueryResp {
    private String status_code;
    private String msg;
    private List<DocAdEntity> usages;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DocAdEntity> getUsages() {
        return usages;
    }
}
