/*
 * Holder for the disease list reply: status_code and msg give the outcome, and diseases holds the
 * choices.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * The disease types the user can choose from.
 */
public class DiseaseFindResp {
    private String status_code;
    private String msg;
    private List<DiseasesBean> diseases;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DiseasesBean> getDiseases() {
        return diseases;
    }

    /**
     * One choice; id is a boxed Integer and may be null, so unboxing it needs a check.
     */
    public static class DiseasesBean {
        private Integer id;
        private String nameCn;
        private String nameEn;

        public Integer getId() {
            return id;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
