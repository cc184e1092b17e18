/*
 * Holds one symptom's inquiry form as a name plus sub entries. Each entry has its content and
 * content type, a related id with a relation type, and a status.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * An inquiry form: the symptom and its entries. An entry with status 1 is the one in use.
 */
public class InquiryForm extends BaseEntity {
    private String symptomName;
    private List<SubListBean> subList;

    public String getSymptomName() {
        return symptomName;
    }

    public List<SubListBean> getSubList() {
        return subList;
    }

    public static class SubListBean extends BaseEntity {
        private Long id;
        private String content;
        private String contentType;
        /**
         * relationId is a boxed Long and relationType an int, so a missing relation reads as a
         * null id but a type of 0.
         */
        private Long relationId;
        private int relationType;
        private int status;

        public Long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public Long getRelationId() {
            return relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public int getStatus() {
            return status;
        }
    }
}
