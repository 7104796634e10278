/*
 * One day's entry in the Days list of MonthStatistics, pairing a day number with a ride distance.
 * The fields are public, so they can be set directly or through the two-argument constructor.
 */
package com.melnevel.globalapp.bean.api.v2.activityStatistics;

public class DayRideDistance {
    /**
     * Declaring the two-argument constructor removes Java's implicit default one. This explicit
     * form keeps creation with no arguments possible, leaving both values at 0.
     */
    public DayRideDistance() {
    }

    public int Day;
    public int RideDistance;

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

    public DayRideDistance(int day, int rideDistance) {
        Day = day;
        RideDistance = rideDistance;
    }
}
