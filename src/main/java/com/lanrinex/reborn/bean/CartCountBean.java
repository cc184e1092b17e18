package com.lanrinex.reborn.bean;

/**
 * Number of goods in the shop cart.
 */
public class CartCountBean extends BaseEntity {
    private int data;

    public int getData() {
        return data;
    }
}
