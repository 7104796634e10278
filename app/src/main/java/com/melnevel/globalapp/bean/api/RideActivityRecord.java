/*
 * Read-only ride row with getters and a debug toString. With no setters or constructor, its fields
 * are set only by code inside the class or by reflection, and otherwise keep their defaults of 0
 * and null.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName RideActivityRecord
 **/

public class RideActivityRecord {

    private int RideId;

    private String Title;

    private int RideDistance;

    private int Time;

    private int Ascent;

    private String GPSCoords;

    private String StartTime;

    private int OpenStatus;

    private int Status;

    public int getRideId() {
        return RideId;
    }

    public String getTitle() {
        return Title;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public int getTime() {
        return Time;
    }

    public int getAscent() {
        return Ascent;
    }

    public String getGPSCoords() {
        return GPSCoords;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getOpenStatus() {
        return OpenStatus;
    }

    public int getStatus() {
        return Status;
    }

    @Override
    public String toString() {
        // Prints GPSCoords in full, so the output grows with the coordinate string.
        return "RideActivityRecord{" +
                "RideId=" + RideId +
                ", Title='" + Title + '\'' +
                ", RideDistance=" + RideDistance +
                ", Time=" + Time +
                ", Ascent=" + Ascent +
                ", GPSCoords='" + GPSCoords + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", OpenStatus=" + OpenStatus +
                ", Status=" + Status +
                '}';
    }
}
