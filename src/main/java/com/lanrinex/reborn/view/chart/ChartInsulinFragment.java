package com.lanrinex.reborn.view.chart;

/**
 * Insulin now shows in ChartWestMedFragment (TYPE_INSULIN); only the refresh flag is left here.
 */
public class ChartInsulinFragment {

    public static boolean needToRefresh;
}
