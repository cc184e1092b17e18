/*
 * One page of CouPon items together with a total count.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class ListCouPonBean {

    public int total;
    public List<CouPon> list;

}
