/*
 * Holds a month's ride count, distance, moving time, ascent and an aims value as ints, all
 * changeable through setters. The full constructor takes them in the order num, rideDistance,
 * movingTime, totalAscent, aims, and the empty one leaves every field at 0.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 月小结 view Model
 */
public class MonthSummary {
    private int Num;
    private int RideDistance;
    private int MovingTime;
    private int TotalAscent;
    private int Aims;

    public MonthSummary() {
    }

    /**
     * All five parameters are ints, so swapping two arguments still compiles. For example, passing
     * (3, 120, ...) sets Num to 3 and RideDistance to 120, and reversing the first two silently
     * gives Num 120.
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

    /**
     * Prints the fields in the same order as the constructor parameters.
     */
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
