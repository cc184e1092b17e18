/*
 * Serializable questionnaire with an id, a date, a status flag and its list of questions.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.List;

public class Questionnaire implements Serializable {

    public String id;
    public String date;
    public boolean status;

    public List<Question> questions;

    /**
     * Each question prints through Question.toString, which shows only its id, name and type.
     */
    @Override
    public String toString() {
        return "Questionnaire{" +
                "id='" + id + '\'' +
                ", date='" + date + '\'' +
                ", status=" + status +
                ", questions=" + questions +
                '}';
    }
}
