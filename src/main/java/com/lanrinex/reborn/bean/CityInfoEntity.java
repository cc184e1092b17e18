/*
 * Three-level region tree: a named top level holds cities, and each city holds counties that carry
 * only a name.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class CityInfoEntity {

    public String name;
    public List<CityBean> city;

    public static class CityBean {
        public String name;
        public List<CountyBean> county;

        public static class CountyBean {
            public String name;
        }
    }
}
