/*
 * Order model that combines clinic info, prescription and acupuncture lists, one inquiry entry, an
 * address, payment info and a take_type number.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail extends BaseEntity {

    public Clinic clinic;  //机构信息
    public List<OrderSub> prescription;  //处方信息
    public List<OrderSub> acupuncture;  //针灸信息
    public OrderSub inquiry;  //问诊信息
    public AddressBean.Address address; //地址信息
    public PaymentInfo payment_info;
    public int take_type;


    /**
     * One charge line. Amounts and prices are ints that default to 0, while coupon is boxed and
     * can be null.
     */
    public static class OrderSub implements Serializable {
        public int id;
        public int status;
        public Integer coupon;
        public String desc;
        public int amount;
        public int unit_price;
        public int discount;
        public int price;
        public String create_time;
    }

    public static class PaymentInfo {
        public String oper;
        public int type;
        public String create_time;
    }
}
