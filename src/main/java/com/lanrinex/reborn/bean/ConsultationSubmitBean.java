package com.lanrinex.reborn.bean;

/**
 * One step of a consultation: the doctor's name and portrait and the related content id.
 */
public class ConsultationSubmitBean extends BaseEntity {
    private String name;
    private String url;
    private Long contentRelationId;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Long getContentRelationId() {
        return contentRelationId;
    }
}
