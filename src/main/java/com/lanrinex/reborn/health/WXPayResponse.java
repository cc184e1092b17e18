package com.lanrinex.reborn.health;

import com.google.gson.annotations.SerializedName;

/**
 * The signed WeChat pay order the server returns; its fields go into a PayReq as they are.
 */
public class WXPayResponse {

    public String appid;
    public String partnerid;
    public String prepay_id;
    @SerializedName("package")
    public String pack;
    public String noncestr;
    public String timestamp;
    public String sign;
}
