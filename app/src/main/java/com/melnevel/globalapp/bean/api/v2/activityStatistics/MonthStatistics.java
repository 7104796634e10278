/*
 * Summary of one month: a date string, int count and totals, the per-day DayRideDistance list and
 * a MaxDistance value. Every field is public, and setDays also swaps in a new day list after the
 * object exists. toString embeds the whole list, calling each element's own toString.
 */
package com.melnevel.globalapp.bean.api.v2.activityStatistics;

import java.util.List;

public class MonthStatistics {

    public String Date;
    public int MonthNum;
    public int MonthDistance;
    public int MonthAscent;
    public int MonthTime;
    public List<DayRideDistance> Days;
    public int MaxDistance;

    public String getDate() {
        return Date;
    }

    public int getMonthNum() {
        return MonthNum;
    }

    public int getMonthDistance() {
        return MonthDistance;
    }

    public int getMonthAscent() {
        return MonthAscent;
    }

    public int getMonthTime() {
        return MonthTime;
    }

    public List<DayRideDistance> getDays() {
        return Days;
    }

    public int getMaxDistance() {
        return MaxDistance;
    }

    @Override
    public String toString() {
        return "MonthStatistics{" +
                "Date='" + Date + '\'' +
                ", MonthNum=" + MonthNum +
                ", MonthDistance=" + MonthDistance +
                ", MonthAscent=" + MonthAscent +
                ", MonthTime=" + MonthTime +
                ", Days=" + Days +
                ", MaxDistance=" + MaxDistance +
                '}';
    }

    /**
     * Stores the given list by reference without copying it. Passing null makes getDays return
     * null.
     */
    public void setDays(List<DayRideDistance> days) {
        Days = days;
    }
}
