/*
 * Wraps a DataBean holding three PulseFigure.CGC readings, cun, guan and chi, next to the
 * top-level fields w and bg. DataBean.toString prints the three readings through each CGC's own
 * toString, and prints null for any that are unset.
 */
package com.lanrinex.reborn.bean;

import com.weldelio.bean.PulseFigure;

public class ResultData {

    public int w;
    public String bg;
    public DataBean data;


    public static class DataBean {
        @Override
        public String toString() {
            return "SymptomSub{" +
                    "cun=" + cun +
                    ", guan=" + guan +
                    ", chi=" + chi +
                    '}';
        }

        /**
         * chi : {"c":"12","g":"45"}
         * cun : {"c":"12","g":"0"}
         * guan : {"c":"3","g":"0"}
         */
        public PulseFigure.CGC cun;
        public PulseFigure.CGC guan;
        public PulseFigure.CGC chi;


    }

}
