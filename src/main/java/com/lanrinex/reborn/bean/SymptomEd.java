/*
 * Response tree for a filled-in case: caseDetail holds a clinic name, a confirm string, an untyped
 * detailList and an inquiry. The inquiry carries inquiryCId, orderId and an inquiryCDetailList
 * split into patientRemark and patientSymptom lists. The element classes of those two lists share
 * the same four fields. The two list names equal the TYPE_REMARK and TYPE_SYMPTOM strings in
 * SymptomSubmit.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class SymptomEd extends BaseEntity {

    public CaseDetailBean caseDetail;

    public static class CaseDetailBean {
        /**
         * detailList : []
         * inquiry : {"inquiryCDetailList":{"patientRemark":[{"id":1,"symptom":"咳嗽","status":0,"standardSymptomId":12}],"patientSymptom":[{"id":1,"symptom":"大便（正常/不成形/干结）","status":0,"standardSymptomId":12}]},"inquiryCId":"222255552","orderId":"32234"}
         * confirm : 888
         */

        public String clinicName;
        public String confirm;
        public InquiryBean inquiry;
        /**
         * Declared as List<?>, so its elements need a cast before their fields can be read, and
         * only null can be added through this type.
         */
        public List<?> detailList;

        public static class InquiryBean {
            /**
             * inquiryCDetailList : {"patientRemark":[{"id":1,"symptom":"咳嗽","status":0,"standardSymptomId":12}],"patientSymptom":[{"id":1,"symptom":"大便（正常/不成形/干结）","status":0,"standardSymptomId":12}]}
             * inquiryCId : 222255552
             * orderId : 32234
             */

            public InquiryCDetailListBean inquiryCDetailList;
            /**
             * Kept as a String, the same type as inquiryCId in SymptomSubmitResponse.
             */
            public String inquiryCId;
            public String orderId;

            public static class InquiryCDetailListBean {
                public List<PatientRemarkBean> patientRemark;
                public List<PatientSymptomBean> patientSymptom;

                public static class PatientRemarkBean {
                    /**
                     * id : 1
                     * symptom : 咳嗽
                     * status : 0
                     * standardSymptomId : 12
                     */

                    public String id;
                    public String symptom;
                    public int status;
                    public int standardSymptomId;
                }

                /**
                 * Has the same fields and types as PatientRemarkBean but is a separate class, so
                 * an instance of one cannot be put into a list typed for the other.
                 */
                public static class PatientSymptomBean {
                    /**
                     * id : 1
                     * symptom : 大便（正常溏泻不成形/干结）
                     * status : 0
                     * standardSymptomId : 12
                     */

                    public String id;
                    public String symptom;
                    public int status;
                    public int standardSymptomId;
                }
            }
        }

    }

}
