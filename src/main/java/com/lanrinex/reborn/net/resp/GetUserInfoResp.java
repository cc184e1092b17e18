package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.BaseEntity;

import java.io.Serializable;

/**
 * The user's profile from the server. UserInfoUtil.setUser merges it into UserInfoBean by field
 * name, so the two classes keep the same names for these keys.
 */
public class GetUserInfoResp extends BaseEntity {
    public String uid;
    public String name;
    public String nick_name;
    public String gender;
    public String birthday;
    public String portrait_url;
    public String mobile_phone;
    public String email;
    public String area_code;
    public String country;
    public String province;
    public String city;
    public String region;
    public String address_detail;
    public String location;
    public Integer height;
    public Integer weight;
    public String disease;
    public String allergic_history;
    public String infection;
    public String take_type;
    public VipBean vip;

    public static class VipBean implements Serializable {
        public String vip;
    }
}
