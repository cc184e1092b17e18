/*
 * Holds patient feedback as a total count plus a list of entries. Each entry carries the author's
 * nickname and portrait, the text, a time string and the names of the symptom types it concerns.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * Patients' feedback on a doctor or disease; count is the total number.
 */
public class FeedBackBean extends BaseEntity {
    /**
     * Kept apart from data, so code that shows a total reads this field rather than the list size.
     */
    private int count;
    private List<FeedBack> data;

    public int getCount() {
        return count;
    }

    public List<FeedBack> getData() {
        return data;
    }

    public static class FeedBack extends BaseEntity {
        private String nickName;
        private String portraitUrl;
        private String content;
        /**
         * A plain string, so its date format is whatever was received; nothing here parses it.
         */
        private String time;
        private List<SymptomTypeListBean> symptomTypeList;

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public List<SymptomTypeListBean> getSymptomTypeList() {
            return symptomTypeList;
        }

        public static class SymptomTypeListBean extends BaseEntity {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
