/*
 * Carries one disease's detail as plain read-only fields: its name and parent name, its videos as
 * name and url pairs, and its doctors in the same Doctor type that DoctorBean pages use.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * Disease detail: its videos (qaList) and the doctors who treat it (dneList).
 */
public class DiseaseBean extends BaseEntity {
    private String name;
    private String parentName;
    private List<QaListBean> qaList;
    private List<DoctorBean.Doctor> dneList;

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public List<QaListBean> getQaList() {
        return qaList;
    }

    public List<DoctorBean.Doctor> getDneList() {
        return dneList;
    }

    public static class QaListBean extends BaseEntity {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
