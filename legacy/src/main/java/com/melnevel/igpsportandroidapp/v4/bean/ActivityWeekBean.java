/*
 * Carries one week's ride summary: start and end time strings, int totals for distance, ride time,
 * ascent and ride count, plus arrDay and arrDis strings and a maxDis value. There are no setters
 * or constructors, so instances are filled outside these members and only read through the
 * getters. toString prints every field.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class ActivityWeekBean {
    private String StartTime;
    private String EndTime;
    private int RideDistance;
    private int RideTime;
    private int TotalAscent;
    private int Num;
    /**
     * arrDay and arrDis are single strings, not lists, so any per-day structure they hold has to
     * be parsed by the caller.
     */
    private String arrDay;
    private String arrDis;
    /**
     * maxDis is stored as its own field and is not derived from arrDis here.
     */
    private int maxDis;

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public int getRideTime() {
        return RideTime;
    }

    public int getTotalAscent() {
        return TotalAscent;
    }

    public int getNum() {
        return Num;
    }

    public String getArrDay() {
        return arrDay;
    }

    public String getArrDis() {
        return arrDis;
    }

    public int getMaxDis() {
        return maxDis;
    }

    @Override
    public String toString() {
        return "ActivityWeekBean{" +
                "StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", RideDistance=" + RideDistance +
                ", RideTime=" + RideTime +
                ", TotalAscent=" + TotalAscent +
                ", Num=" + Num +
                ", arrDay='" + arrDay + '\'' +
                ", arrDis='" + arrDis + '\'' +
                ", maxDis=" + maxDis +
                '}';
    }
}
