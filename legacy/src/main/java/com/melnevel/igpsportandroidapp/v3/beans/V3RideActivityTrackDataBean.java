/*
 * Holds the sampled series of one ride track, one list per measured quantity, plus a list named
 * LapStartIndex. Each field starts as an empty ArrayList, so a new bean returns empty lists rather
 * than null until a setter replaces one. Getters return the stored list itself and setters keep
 * the list they are given, so a change made through either side shows up in the bean. Nothing here
 * ties the lists together. Readers that pair entries by index rely on the lists being filled in
 * step, as the fullscreen chart does when it plots each series against Distance.
 */
package com.melnevel.igpsportandroidapp.v3.beans;

import java.util.ArrayList;
import java.util.List;

public class V3RideActivityTrackDataBean {



    /**
     * Each entry is a boxed Double array rather than a single value, so the array length and
     * element order are set by whoever fills the list.
     */
    private List<Double[]> Coords=new ArrayList<>();
    private List<String> Timestamp=new ArrayList<>();
    private List<Integer> Time=new ArrayList<>();
    private List<Double> Distance=new ArrayList<>();
    private List<Double> Speed =new ArrayList<>();
    private List<Double> VerticalSpeed =new ArrayList<>();
    private List<Double> Altitude =new ArrayList<>();
    private List<Integer> Temperature =new ArrayList<>();
    private List<Double> Gradient=new ArrayList<>();
    private List<Integer> Cadence =new ArrayList<>();
    private List<Integer> Power =new ArrayList<>();
    private List<Integer> HeartRate =new ArrayList<>();
    private List<Integer> Calorie =new ArrayList<>();
    /**
     * Stored and returned like the other lists; the bean never checks its values against the
     * length of any series.
     */
    private List<Integer> LapStartIndex =new ArrayList<>();

    public List<Double[]> getCoords() {
        return Coords;
    }

    /**
     * Passing null replaces the empty default, and the getter then returns null; the same holds
     * for every setter below.
     */
    public void setCoords(List<Double[]> coords) {
        Coords = coords;
    }

    public List<String> getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(List<String> timestamp) {
        Timestamp = timestamp;
    }

    public List<Integer> getTime() {
        return Time;
    }

    public void setTime(List<Integer> time) {
        Time = time;
    }

    public List<Double> getDistance() {
        return Distance;
    }

    public void setDistance(List<Double> distance) {
        Distance = distance;
    }

    public List<Double> getSpeed() {
        return Speed;
    }

    public void setSpeed(List<Double> speed) {
        Speed = speed;
    }

    public List<Double> getVerticalSpeed() {
        return VerticalSpeed;
    }

    public void setVerticalSpeed(List<Double> verticalSpeed) {
        VerticalSpeed = verticalSpeed;
    }

    public List<Double> getAltitude() {
        return Altitude;
    }

    public void setAltitude(List<Double> altitude) {
        Altitude = altitude;
    }

    public List<Integer> getTemperature() {
        return Temperature;
    }

    public void setTemperature(List<Integer> temperature) {
        Temperature = temperature;
    }

    public List<Double> getGradient() {
        return Gradient;
    }

    public void setGradient(List<Double> gradient) {
        Gradient = gradient;
    }

    public List<Integer> getCadence() {
        return Cadence;
    }

    public void setCadence(List<Integer> cadence) {
        Cadence = cadence;
    }

    public List<Integer> getPower() {
        return Power;
    }

    public void setPower(List<Integer> power) {
        Power = power;
    }

    public List<Integer> getHeartRate() {
        return HeartRate;
    }

    public void setHeartRate(List<Integer> heartRate) {
        HeartRate = heartRate;
    }

    public List<Integer> getCalorie() {
        return Calorie;
    }

    public void setCalorie(List<Integer> calorie) {
        Calorie = calorie;
    }

    public List<Integer> getLapStartIndex() {
        return LapStartIndex;
    }

    public void setLapStartIndex(List<Integer> lapStartIndex) {
        LapStartIndex = lapStartIndex;
    }
}
