/*
 * Serializable to-do item for a patient. It holds identifiers, text fields, a list of
 * Type4TodoEntity values, a Time4TodoEntity time and three Boolean state flags, and its toString
 * prints all of them.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TodoEntity implements Serializable{

    private Long patientID;
    private Long rec_id;
    private String classname;
    private String type;
    private String title;
    private ArrayList<Type4TodoEntity> values;
    private Time4TodoEntity time;
    /**
     * These flags are nullable Booleans, so code that tests them with if (getChecked()) throws
     * NullPointerException when a flag is unset.
     */
    private Boolean checked;
    private Boolean checkable;
    private Boolean editable;

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Long getPatientID() {
        return patientID;
    }

    public void setPatientID(Long patientID) {
        this.patientID = patientID;
    }

    public Long getRec_id() {
        return rec_id;
    }

    public void setRec_id(Long rec_id) {
        this.rec_id = rec_id;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Type4TodoEntity> getValues() {
        return values;
    }

    public void setValues(ArrayList<Type4TodoEntity> values) {
        this.values = values;
    }

    public Time4TodoEntity getTime() {
        return time;
    }

    public void setTime(Time4TodoEntity time) {
        this.time = time;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Boolean getCheckable() {
        return checkable;
    }

    public void setCheckable(Boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'. The values
        // list and the time use their own toString.
        return "TodoEntity{" +
                "patientID=" + patientID +
                ", rec_id=" + rec_id +
                ", classname='" + classname + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", values=" + values +
                ", time=" + time +
                ", checked=" + checked +
                ", checkable=" + checkable +
                ", editable=" + editable +
                '}';
    }
}
