/*
 * Returns inquiryCId and orderId as Strings, matching the same-named fields of SymptomEd's
 * InquiryBean.
 */
package com.lanrinex.reborn.bean;

public class SymptomSubmitResponse extends BaseEntity {

    /**
     * inquiryCId : 223
     * orderId : 215323
     */

    public String inquiryCId;
    public String orderId;
}
