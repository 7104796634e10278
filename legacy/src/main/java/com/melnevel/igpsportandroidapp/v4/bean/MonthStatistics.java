/*
 * Summarises one month of riding: a date string, ride count, total distance, ascent and time, a
 * per-day distance list and a maximum distance, all read-only. Days holds DayRideDistance entries,
 * and MaxDistance is stored alongside them rather than computed from them here.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * 月骑行统计
 */
public class MonthStatistics {
    /**
     * The declaration is split over two lines but is still one private String field named Date.
     */
    private
    String Date;
    private int MonthNum;
    private int MonthDistance;
    private int MonthAscent;
    private int MonthTime;
    /**
     * Nothing here initialises Days, so it can be null, and callers must check it before
     * iterating.
     */
    private List<DayRideDistance> Days;
    private int MaxDistance;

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
}
