/*
 * One selectable group with an int id, a name, an int type and a list of SymptomSub options, each
 * carrying id, name, type, selected and status. The group's toString nests each option's toString
 * through the list, giving one string for logging the whole tree.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class SymptomEpidemic extends BaseEntity {

    /**
     * id : 101
     * name : 重点场所从业、就餐史
     * type : 20
     * data : [{"id":10101,"name":"饭店","type":20,"selected":false},{"id":10102,"name":"医院","type":20,"selected":false},{"id":10103,"name":"公园","type":20,"selected":false},{"id":10104,"name":"商场","type":20,"selected":false},{"id":10105,"name":"电影院","type":20,"selected":false},{"id":10106,"name":"音乐厅","type":20,"selected":false},{"id":10107,"name":"公共交通","type":20,"selected":false},{"id":10108,"name":"大型结婚盛宴场所","type":20,"selected":false},{"id":10109,"name":"健身房","type":20,"selected":false},{"id":10110,"name":"培训班","type":20,"selected":false},{"id":10111,"name":"乡镇计划经济场所（农贸市场、 乡镇大集，私人诊所）等","type":20,"selected":false},{"id":10112,"name":"人流密集场所","type":20,"selected":false},{"id":10113,"name":"封闭场所","type":20,"selected":false},{"id":10114,"name":"密切接触场所（网吧、麻将店、按摩院等）","type":20,"selected":true}]
     */

    public int id;
    public String name;
    public int type;
    /**
     * May be null until assigned. toString then prints "data=null" rather than throwing, because
     * string concatenation renders null as "null".
     */
    public List<SymptomSub> data;

    @Override
    public String toString() {
        return "SymptomEpidemic{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", data=" + data +
                '}';
    }

    /**
     * toString leaves out status, so two options that differ only in status print the same.
     */
    public static class SymptomSub {
        @Override
        public String toString() {
            return "SymptomSub{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", selected=" + selected +
                    '}';
        }

        /**
         * id : 10101
         * name : 饭店
         * type : 20
         */

        public int id;
        public String name;
        public int type;
        /**
         * Plain boolean, false until set, and changed in place when an option is toggled.
         */
        public boolean selected;
        public int status;
    }
}
