/*
 * Serializable questionnaire item whose identity rests on its id alone.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;

public class Question implements Serializable {
    /**
     * 问卷题目，有type类型，category类型，还有答案的选择，和选择后的状态赋值
     */



    public int category;
    public int type;
    public String name;
    public int id;
    public String typeName;
    public boolean selected;
//    待选择,已选择,隐藏
    public ShowStatus showStatus = ShowStatus.GONE;
    public int answer;
    public int status;

    /**
     * Compares only id, so two questions with id 3 but different names are equal. hashCode returns
     * id so that it matches equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Question && id==((Question) obj).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public enum ShowStatus{
        CHOSEN,NORMAL,GONE
    }

    @Override
    public String toString() {
        return "Question{" +
               "id=" + id +
               ", name='" + name + '\'' +
               ", type=" + type +
               '}';
    }
}
