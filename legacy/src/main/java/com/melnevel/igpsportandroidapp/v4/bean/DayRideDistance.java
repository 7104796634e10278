/*
 * Holds one day's ride distance keyed by an int day. MonthStatistics keeps a list of these in
 * Days, and both values are read-only.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class DayRideDistance {
    private int Day;
    private int RideDistance;

    public int getDay() {
        return Day;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    @Override
    public String toString() {
        return "DayRideDistance{" +
                "Day=" + Day +
                ", RideDistance=" + RideDistance +
                '}';
    }
}
