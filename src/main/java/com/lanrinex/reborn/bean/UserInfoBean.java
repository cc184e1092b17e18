/*
 * Keeps the user's session, identity, contact, address, body and health details, plus VIP and
 * login extras, in one Serializable object, mostly through plain getter and setter pairs. Some
 * fields go only one way: photo_url, vip and weChatUnionId have getters but no setters, while
 * vipName and auth_funcs have setters but no getters. hasVip is the only method with logic, and it
 * reads vipName alone.
 */
package com.lanrinex.reborn.bean;

import android.text.TextUtils;

import com.lanrinex.reborn.net.resp.GetUserInfoResp;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as cached by UserInfoUtil. Fields named as in GetUserInfoResp take the
 * server's user info when UserInfoUtil.setUser merges it in; the rest come from login and home.
 */
public class UserInfoBean implements Serializable {
    private String access_session;
    private String uid;
    private String account;
    private String name;
    /**
     * nick_name and name are separate fields; setting one does not change the other.
     */
    private String nick_name;
    private String gender;
    private String birthday;
    private String portrait_url;
    private String photo_url;
    private String mobile_phone;
    private String email;
    private String area_code;
    private String country;
    private String province;
    private String city;
    private String region;
    private String address_detail;
    private String location;
    /**
     * Boxed so that an unset height or weight reads as null, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer height;
    private Integer weight;
    private String disease;
    private String allergic_history;
    private String infection;
    private String take_type;
    /**
     * No setter exists, so this changes only when fields are filled directly, as Java
     * deserialization does. It can be null, and hasVip does not look at it.
     */
    private GetUserInfoResp.VipBean vip;
    /**
     * Primitive int and boolean, so they default to 0 and false until set.
     */
    private int vipId;
    private String vipName;
    private boolean hasFaceId;
    /**
     * The setter stores the list reference as given, not a copy, so later changes to the caller's
     * list show here.
     */
    private List<Integer> auth_funcs;
    private String weChatUnionId;

    public String getAccess_session() {
        return access_session;
    }

    public void setAccess_session(String access_session) {
        this.access_session = access_session;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Camel-case accessors over the snake-case field address_detail, so anything that maps by
     * field name sees address_detail. take_type follows the same pattern.
     */
    public String getAddressDetail() {
        return address_detail;
    }

    public void setAddressDetail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * Takes int and autoboxes it, so once set the height can change but can no longer go back to
     * null. setWeight behaves the same way.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getAllergic_history() {
        return allergic_history;
    }

    public void setAllergic_history(String allergic_history) {
        this.allergic_history = allergic_history;
    }

    public String getInfection() {
        return infection;
    }

    public void setInfection(String infection) {
        this.infection = infection;
    }

    public String getTakeType() {
        return take_type;
    }

    public void setTakeType(String take_type) {
        this.take_type = take_type;
    }

    public GetUserInfoResp.VipBean getVip() {
        return vip;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    /**
     * vipName has no getter; hasVip is its only reader.
     */
    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public boolean isHasFaceId() {
        return hasFaceId;
    }

    public void setHasFaceId(boolean hasFaceId) {
        this.hasFaceId = hasFaceId;
    }

    public void setAuth_funcs(List<Integer> auth_funcs) {
        this.auth_funcs = auth_funcs;
    }

    public String getWeChatUnionId() {
        return weChatUnionId;
    }

    /**
     * VIP as the home query reports it: a VIP name is set.
     */
    public boolean hasVip() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both give false. A
        // name of a single space still counts as VIP.
        return !TextUtils.isEmpty(vipName);
    }
}
