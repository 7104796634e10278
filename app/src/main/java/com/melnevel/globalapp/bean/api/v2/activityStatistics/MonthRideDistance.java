/*
 * Read-only pair of a month number and its distance, used as the element type of the Months list
 * in YearStatistics. toString prints both values.
 */
package com.melnevel.globalapp.bean.api.v2.activityStatistics;

public class MonthRideDistance {

    private int Month;
    private int MonthDistance;

    public int getMonth() {
        return Month;
    }

    public int getMonthDistance() {
        return MonthDistance;
    }

    @Override
    public String toString() {
        return "MonthRideDistance{" +
                "Month=" + Month +
                ", MonthDistance=" + MonthDistance +
                '}';
    }
}
