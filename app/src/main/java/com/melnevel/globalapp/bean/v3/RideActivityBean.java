/*
 * Holds one ride record: an int id, a title and a start time as Strings, int totals for calories,
 * distance, ascent and record time, a double average moving speed, double start and end
 * coordinates, GPSCoords as one String, and an int Status. setCalorie is the only mutator. Every
 * other field is read-only here and stays 0, 0.0 or null unless written from outside the class.
 */
package com.melnevel.globalapp.bean.v3;

/**
 * 骑行活动记录实体类
 */
public class RideActivityBean {

    private int RideID;

    private String Title;

    private String StartTime;

    private int Calorie;

    private int RideDistance;

    private int TotalAscent;

    private int RecordTime;

    /**
     * Speed and the four coordinates are doubles, so toString prints them through Java's default
     * conversion; an unset value shows as 0.0.
     */
    private double AvgMovingSpeed;

    private double StartPosLat;

    private double StartPosLon;

    private double EndPosLat;

    private double EndPosLon;

    /**
     * The whole coordinate track is one String, and nothing in this class parses, splits or
     * validates it.
     */
    private String GPSCoords;

    private int Status;

    public int getCalorie() {
        return Calorie;
    }

    /**
     * This is the only value a caller can change after the object exists without reaching the
     * field from outside.
     */
    public void setCalorie(int calorie) {
        Calorie = calorie;
    }

    public int getRideID() {
        return RideID;
    }

    public String getTitle() {
        return Title;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public int getTotalAscent() {
        return TotalAscent;
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public double getAvgMovingSpeed() {
        return AvgMovingSpeed;
    }

    public double getStartPosLat() {
        return StartPosLat;
    }

    public double getStartPosLon() {
        return StartPosLon;
    }

    public double getEndPosLat() {
        return EndPosLat;
    }

    public double getEndPosLon() {
        return EndPosLon;
    }

    public String getGPSCoords() {
        return GPSCoords;
    }

    public int getStatus() {
        return Status;
    }

    @Override
    public String toString() {
        // String fields are quoted, so an unset Title prints as Title='null', while numeric fields
        // print bare.
        return "RideActivityBean{" +
                "RideID=" + RideID +
                ", Title='" + Title + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", RideDistance=" + RideDistance +
                ", TotalAscent=" + TotalAscent +
                ", RecordTime=" + RecordTime +
                ", AvgMovingSpeed=" + AvgMovingSpeed +
                ", StartPosLat=" + StartPosLat +
                ", StartPosLon=" + StartPosLon +
                ", EndPosLat=" + EndPosLat +
                ", EndPosLon=" + EndPosLon +
                ", GPSCoords='" + GPSCoords + '\'' +
                ", Status=" + Status +
                '}';
    }

}
