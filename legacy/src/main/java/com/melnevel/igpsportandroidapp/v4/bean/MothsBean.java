/*
 * Holds one month's number, ride count and distance as ints, all read-only.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 某个月份数据
 */
public class MothsBean {

    private int Month;
    private int MonthNum;
    private int MonthDistance;

    public int getMonth() {
        return Month;
    }

    public int getMonthNum() {
        return MonthNum;
    }

    public int getMonthDistance() {
        return MonthDistance;
    }

    @Override
    public String toString() {
        // Labels MonthDistance as MonthRideDistance, so the text in this output differs from the
        // field name.
        return "MothsBean{" +
                "Month=" + Month +
                ", MonthNum=" + MonthNum +
                ", MonthRideDistance=" + MonthDistance +
                '}';
    }
}
