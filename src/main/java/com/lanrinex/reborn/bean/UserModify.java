/*
 * Request body of profile fields named in snake_case, plus a verification id and code and an
 * access_session.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class UserModify extends BaseEntity {
    public String username;

    public String name;
    public String nick_name;
    public String verification_id;
    public String verification_code;

    public String province;
    public String city;
    public String address;
    public String address_detail;
    public String region;
    public String country;
    public String area_code;
    public String mobile_phone;
    public String portrait_url;

    public String birthday;
    /**
     * height, weight and take_type are boxed Integers, so they stay null rather than 0 until set.
     */
    public Integer height;
    public Integer weight;
    public String gender;

    public String allergic_history;
    public String current_medication;
    /**
     * Holds several Integer entries as a list rather than a single value.
     */
    public List<Integer> disease;
    public String email;
    public Integer take_type;
    public String infection;
    public String access_session;


}
