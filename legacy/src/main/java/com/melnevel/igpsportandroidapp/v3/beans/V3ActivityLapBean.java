package com.melnevel.igpsportandroidapp.v3.beans;

/**
 * One lap of a ride as /app/getActivityLap returns it: number, time (s), distance (m), speed and
 * the time difference (s) to the lap before.
 */
public class V3ActivityLapBean {
    private int lap;
    private int times;
    private int distance;
    private double speed;
    private int differ;

    public int getLap() {
        return lap;
    }

    public void setLap(int lap) {
        this.lap = lap;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getDiffer() {
        return differ;
    }

    public void setDiffer(int differ) {
        this.differ = differ;
    }
}
