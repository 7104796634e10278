/*
 * Holds a month number and that month's ride distance as ints, read-only; toString prints both.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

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
