/*
 * Read-only month summary with getters only. Nothing in the class assigns the fields, so they stay
 * 0 unless filled from outside, for example by reflection.
 */
package com.melnevel.globalapp.bean;

/**
 * 运动日历数据源 MothsBean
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
        // Labels MonthDistance as MonthRideDistance in the output.
        return "MothsBean{" +
                "Month=" + Month +
                ", MonthNum=" + MonthNum +
                ", MonthRideDistance=" + MonthDistance +
                '}';
    }
}
