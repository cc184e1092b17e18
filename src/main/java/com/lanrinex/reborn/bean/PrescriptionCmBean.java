/*
 * One page of PrescriptionCm records with a total count.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class PrescriptionCmBean extends BaseEntity {
    public int total;
    public List<PrescriptionCm> list;
}
