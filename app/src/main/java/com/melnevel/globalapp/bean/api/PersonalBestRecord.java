/*
 * One best-value entry: the ride it came from, a type string, a double value and a time string. It
 * has getters, setters and a debug toString.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName PersonalBestRecord
 **/

public class PersonalBestRecord {

    private int RideId;

    /**
     * Type is free text that gives Value its meaning and unit; nothing here checks that the two
     * fit together.
     */
    private String Type;

    private double Value;

    private String Time;

    public int getRideId() {
        return RideId;
    }

    public void setRideId(int rideId) {
        RideId = rideId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    @Override
    public String toString() {
        return "PersonalBestRecord{" +
                "RideId=" + RideId +
                ", Type='" + Type + '\'' +
                ", Value=" + Value +
                ", Time='" + Time + '\'' +
                '}';
    }
}
