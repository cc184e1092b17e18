/*
 * Event holding the position of the chart tab that was selected.
 */
package com.lanrinex.reborn.event;

public class ChartTabSelected {
    public int position;

    public ChartTabSelected(int position) {
        this.position = position;
    }
}
