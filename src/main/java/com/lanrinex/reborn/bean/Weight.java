package com.lanrinex.reborn.bean;

/**
 * One weight record; weight_id is null for a record not yet saved.
 */
public class Weight {
    public Long weight_id;
    public Integer weight;
    public String type;
    public String time;
    public String remarks;
}
