/*
 * Event holding the position of the report tab that was selected.
 */
package com.lanrinex.reborn.event;

public class ReportTabSelected {
    public int position;

    public ReportTabSelected(int position) {
        this.position = position;
    }
}
