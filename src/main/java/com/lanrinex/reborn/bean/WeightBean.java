package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * The weight records of the queried time.
 */
public class WeightBean extends BaseBean {
    public List<Weight> weight;
}
