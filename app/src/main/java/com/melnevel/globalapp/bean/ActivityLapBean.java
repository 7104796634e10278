/*
 * Plain holder for one lap's figures, filled through setters and read back through getters, with
 * no derived values or checks.
 */
package com.melnevel.globalapp.bean;

/**
 * 单圈数据：用时（秒）、距离、速度、与上一圈的用时差（秒）
 */
public class ActivityLapBean {
    private int lap;
    private int times;
    private double distance;
    private double speed;
    /**
     * Set independently of times, so nothing here keeps it consistent with the previous lap's
     * time.
     */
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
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
