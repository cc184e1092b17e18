package com.lanrinex.reborn.push;

/**
 * The JSON a push carries in its "customText" extra.
 */
public class PushExtraEntity {

    public Long id;
    public int inquiryId;
    public String pushType;
    public String pushUrl;
    public String recTime;
    public Long relationId;
}
