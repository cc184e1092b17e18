/*
 * Coupon entity whose identity is its numeric id alone: equals and hashCode compare only id. Two
 * copies with different prices, dates or clinic groups therefore count as the same coupon in sets,
 * maps and List.contains.
 */
package com.lanrinex.reborn.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouPon extends BaseEntity implements Serializable {
    public int id;
    public String name; // 优惠券名称（用户可见）
    public float price;
    public int itemId;
    public String startDate;
    public Integer amount;
    /**
     * Gson accepts either the endDate or the end_date key.
     */
    @SerializedName(value = "endDate", alternate = {"end_date"})
    public String endDate;
    public List<Clinic> clinicGroup;
    public int discount;
    public int used;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CouPon) {
            CouPon couPon = (CouPon) obj;
            return id == couPon.id;
        }
        // A non-CouPon argument falls back to Object identity, which gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals; an id of 17 hashes to 17.
        return id;
    }
}
