/*
 * Read-only weekly summary of start and end time strings, int totals for distance, time, ascent
 * and count, plus arrDay, arrDis and maxDis. All values come out through getters only, and
 * toString prints every field.
 */
package com.melnevel.globalapp.bean.v3;

public class ActivityWeekBean {

    private String StartTime;
    private String EndTime;
    private int RideDistance;
    private int RideTime;
    private int TotalAscent;
    private int Num;
    /**
     * arrDay and arrDis are single Strings, not lists. Any per-day breakdown has to be parsed from
     * them by the caller.
     */
    private String arrDay;
    private String arrDis;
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
