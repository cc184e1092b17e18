/*
 * Request body submitting chosen items for a registerId with an access_session. Each SubmitItem's
 * type takes TYPE_SYMPTOM or TYPE_REMARK, the same names as the two lists in SymptomEd.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class SymptomSubmit extends BaseEntity {

    public static final String TYPE_SYMPTOM = "patientSymptom";
    public static final String TYPE_REMARK = "patientRemark";
    /**
     * registerId : 3949185
     * inquiryCDetailList : [{"id":1,"type":"patientSymptom"}]
     *
     */
    public String access_session;
    public String registerId;
    public List<SubmitItem> inquiryCDetailList;

    public static class SubmitItem {
        /**
         * id : 1
         * type : patientSymptom
         */

        public int id;
        public String name;
        public String type;

    }
}
