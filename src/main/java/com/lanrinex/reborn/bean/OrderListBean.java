package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * A page of consultation orders. status: 0, 1, 2 or other (see OrderListFragment).
 */
public class OrderListBean extends BaseEntity {
    public List<Order> list;

    public static class Order extends BaseEntity {
        public int id;
        public int status;
        public String create_time;
        public String clinic;
    }
}
