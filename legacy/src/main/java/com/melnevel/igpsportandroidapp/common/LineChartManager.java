package com.melnevel.igpsportandroidapp.common;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart set-up: the program's LineChartManager under this version's name.
 */
public class LineChartManager extends com.melnevel.globalapp.common.LineChartManager {
    public LineChartManager(LineChart lineChart) {
        super(lineChart);
    }
}
