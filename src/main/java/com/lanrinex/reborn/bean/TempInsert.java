/*
 * Holds one int, LAST_INSERT_ID, with its upper-case name kept as the field name.
 */
package com.lanrinex.reborn.bean;

public class TempInsert {

    /**
     * LAST_INSERT_ID : 37856
     */

    public int LAST_INSERT_ID;
}
