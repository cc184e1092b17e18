package com.weldelio.bean;

import java.util.List;

/**
 * Overall pulse types with their level and value, in the order shu, chi, hua, xi, xian, ruan, fu,
 * chen and, when the device measures solid/empty, shi and kong.
 */
public class TotalPulse {
    public boolean withShiKong;
    public List<Mai> mMais;

    /**
     * @param withShiKong true for the 10-type result, false for the 8-type one
     */
    public TotalPulse(boolean withShiKong) {
        this.withShiKong = withShiKong;
    }

    /**
     * Each type as [level, value]; a type the result lacks stays null.
     */
    public PulseToServer toServerData() {
        PulseToServer data = new PulseToServer();
        data.shu = get(0);
        data.chi = get(1);
        data.hua = get(2);
        data.xi = get(3);
        data.xian = get(4);
        data.ruan = get(5);
        data.fu = get(6);
        data.chen = get(7);
        data.shi = get(8);
        data.kong = get(9);
        return data;
    }

    private Object[] get(int index) {
        if (mMais == null || index >= mMais.size()) {
            return null;
        }
        Mai mai = mMais.get(index);
        return new Object[]{mai.level, mai.value};
    }

    public static class Mai {
        public int level;
        public int value;
    }

    public static class PulseToServer {
        public Object[] shu;
        public Object[] chi;
        public Object[] hua;
        public Object[] xi;
        public Object[] xian;
        public Object[] ruan;
        public Object[] fu;
        public Object[] chen;
        public Object[] shi;
        public Object[] kong;
    }
}
