/*
 * One month's activity summary in five int fields: count, ride distance, moving time, total ascent
 * and a target value. It has getters, setters and a debug toString.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName MonthSummary
 * Description 月内活动记录，按天记录
 **/

public class MonthSummary {
    private int Num;

    private int RideDistance;

    private int MovingTime;

    private int TotalAscent;

    /**
     * Aims is stored next to the totals but is not compared with them anywhere in this class.
     */
    private int Aims;

    public MonthSummary() {
    }

    /**
     * All five parameters are int and run in the order num, rideDistance, movingTime, totalAscent,
     * aims. Swapped arguments still compile and show up only as wrong values.
     */
    public MonthSummary(int num, int rideDistance, int movingTime, int totalAscent, int aims) {
        Num = num;
        RideDistance = rideDistance;
        MovingTime = movingTime;
        TotalAscent = totalAscent;
        Aims = aims;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public void setRideDistance(int rideDistance) {
        RideDistance = rideDistance;
    }

    public int getMovingTime() {
        return MovingTime;
    }

    public void setMovingTime(int movingTime) {
        MovingTime = movingTime;
    }

    public int getTotalAscent() {
        return TotalAscent;
    }

    public void setTotalAscent(int totalAscent) {
        TotalAscent = totalAscent;
    }

    public int getAims() {
        return Aims;
    }

    public void setAims(int aims) {
        Aims = aims;
    }

    @Override
    public String toString() {
        return "MonthSummary{" +
                "Num=" + Num +
                ", RideDistance=" + RideDistance +
                ", MovingTime=" + MovingTime +
                ", TotalAscent=" + TotalAscent +
                ", Aims=" + Aims +
                '}';
    }
}
