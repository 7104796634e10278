/*
 * Read-only summary of one year: int totals, a max value and the per-month MonthRideDistance list.
 * It forms the year-level counterpart of MonthStatistics, and toString prints every field
 * including the month list.
 */
package com.melnevel.globalapp.bean.api.v2.activityStatistics;

import java.util.List;

public class YearStatistics {

    private int Year;
    private int YearNum;
    private int YearDistance;
    private int YearAscent;
    private int YearTime;
    /**
     * Unlike every other field here, max starts with a lowercase letter. Any mapping by field name
     * must use that exact spelling.
     */
    private int max;
    private List<MonthRideDistance> Months;

    public int getYear() {
        return Year;
    }

    public int getYearNum() {
        return YearNum;
    }

    public int getYearDistance() {
        return YearDistance;
    }

    public int getYearAscent() {
        return YearAscent;
    }

    public int getYearTime() {
        return YearTime;
    }

    /**
     * Returns the internal list reference, null until the field is filled.
     */
    public List<MonthRideDistance> getMonths() {
        return Months;
    }

    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "YearStatistics{" +
                "Year=" + Year +
                ", YearNum=" + YearNum +
                ", YearDistance=" + YearDistance +
                ", YearAscent=" + YearAscent +
                ", YearTime=" + YearTime +
                ", Months=" + Months +
                ", max=" + max +
                '}';
    }
}
