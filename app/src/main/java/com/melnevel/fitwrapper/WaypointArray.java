/*
 * Per-ride series kept as parallel mutable lists that FitDecoder appends to once per record. Every
 * list but coords gets one entry per record, so index i across them describes one record. coords
 * gets an entry only for records with a position. Getters hand out the live lists and setters
 * replace them, so callers can change the data in place.
 */
package com.melnevel.fitwrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The track of a ride: its positions, and per record (in the same order as times, in ms since
 * 1970) the altitude (m), cadence (rpm), calories, distance (m), heart rate (bpm), power (W),
 * speed (m/s), temperature (°C) and vertical speed (m/s); null where a record has no value.
 */
public class WaypointArray {

    /**
     * Only records with both latitude and longitude add here, so its size can be smaller than
     * times.size().
     */
    private List<Point> coords = new ArrayList<>();
    /**
     * Holds the enhanced altitude where present, else the plain altitude; speed is filled the same
     * way.
     */
    private List<Float> altitudes = new ArrayList<>();
    private List<Short> cadence = new ArrayList<>();
    private List<Integer> calorie = new ArrayList<>();
    private List<Float> distances = new ArrayList<>();
    private List<Short> heartRate = new ArrayList<>();
    private List<Integer> power = new ArrayList<>();
    private List<Float> speed = new ArrayList<>();
    private List<Byte> temperature = new ArrayList<>();
    /**
     * Millisecond epoch times from each record's timestamp; null when a record has none.
     */
    private List<Long> times = new ArrayList<>();
    private List<Float> verticalSpeed = new ArrayList<>();

    public List<Point> getCoords() {
        return coords;
    }

    /**
     * Setters do not check sizes; replacing one list can break the one-entry-per-record alignment
     * the others keep.
     */
    public void setCoords(List<Point> coords) {
        this.coords = coords;
    }

    public List<Float> getAltitudes() {
        return altitudes;
    }

    public void setAltitudes(List<Float> altitudes) {
        this.altitudes = altitudes;
    }

    public List<Short> getCadence() {
        return cadence;
    }

    public void setCadence(List<Short> cadence) {
        this.cadence = cadence;
    }

    public List<Integer> getCalorie() {
        return calorie;
    }

    public void setCalorie(List<Integer> calorie) {
        this.calorie = calorie;
    }

    public List<Float> getDistances() {
        return distances;
    }

    public void setDistances(List<Float> distances) {
        this.distances = distances;
    }

    public List<Short> getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(List<Short> heartRate) {
        this.heartRate = heartRate;
    }

    public List<Integer> getPower() {
        return power;
    }

    public void setPower(List<Integer> power) {
        this.power = power;
    }

    public List<Float> getSpeed() {
        return speed;
    }

    public void setSpeed(List<Float> speed) {
        this.speed = speed;
    }

    public List<Byte> getTemperature() {
        return temperature;
    }

    public void setTemperature(List<Byte> temperature) {
        this.temperature = temperature;
    }

    public List<Long> getTimes() {
        return times;
    }

    public void setTimes(List<Long> times) {
        this.times = times;
    }

    public List<Float> getVerticalSpeed() {
        return verticalSpeed;
    }

    public void setVerticalSpeed(List<Float> verticalSpeed) {
        this.verticalSpeed = verticalSpeed;
    }
}
