package com.melnevel.igpsportandroidapp.v4.bean;

import java.util.List;

/**
 * Fields are never assigned in this class, so Months can be null and the yearly totals read 0 when
 * absent.
 */
public class RideYearsBean {
    private int Year;
    private int YearNum;
    private int YearDistance;
    private List<MothsBean> Months;

    public int getYear() {
        return Year;
    }

    public int getYearNum() {
        return YearNum;
    }

    public int getYearDistance() {
        return YearDistance;
    }

    public List<MothsBean> getMonths() {
        return Months;
    }

    @Override
    public String toString() {
        return "RideYearsBean{" +
                "Year=" + Year +
                ", YearNum=" + YearNum +
                ", YearDistance=" + YearDistance +
                ", Months=" + Months +
                '}';
    }
}
