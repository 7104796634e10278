package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * 普通用户查看各月骑行距离 响应内容
 */
public class YearStatistics {
    /**
     * Fields are never assigned here; Months may be null, and totals read 0 when missing.
     */
    private int Year;
    private int YearNum;
    private int YearDistance;
    private int YearAscent;
    private int YearTime;
    /**
     * Not computed from Months here; it holds whatever value the instance was filled with.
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
