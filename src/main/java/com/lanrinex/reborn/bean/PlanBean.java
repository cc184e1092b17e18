/*
 * Plan with disease, name, projectStart and projectEnd strings, and a list of dated entries.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class PlanBean {
    /**
     * Prints data through DataBean.toString for each entry in the list, or prints null when the
     * list is unset.
     */
    @Override
    public String toString() {
        return "PlanBean{" +
               "disease='" + disease + '\'' +
               ", name='" + name + '\'' +
               ", projectEnd='" + projectEnd + '\'' +
               ", projectStart='" + projectStart + '\'' +
               ", data=" + data +
               '}';
    }

    public String disease;
    public String name;
    public String projectEnd;
    public String projectStart;
    public List<DataBean> data;

    /**
     * One dated entry. mai, biochemical and bloodTestMorning are boxed Booleans and feedback is a
     * boxed Integer, so each of them can be null. bloodPressure, bloodTestNight and medicine
     * default to false, and step defaults to 0.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "SymptomSub{" +
                   "date='" + date + '\'' +
                   ", mai=" + mai +
                   ", remark=" + feedback +
                   ", biochemical=" + biochemical +
                   ", bloodPressure=" + bloodPressure +
                   ", bloodTestNight=" + bloodTestNight +
                   ", medicine=" + medicine +
                   ", step=" + step +
                   ", bloodTestMorning=" + bloodTestMorning +
                   '}';
        }

        public String date;
        public Boolean mai;
        public Integer feedback;
        public Boolean biochemical;
        public Boolean bloodTestMorning;
        public boolean bloodPressure;
        public boolean bloodTestNight;
        public boolean medicine;
        public int step;


    }
}
