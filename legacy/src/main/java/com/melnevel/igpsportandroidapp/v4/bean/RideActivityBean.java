/*
 * Holds one ride activity record: id, title, start time, distance, ascent, record time, average
 * moving speed, start and end coordinates and a GPS coordinate string. ActivitySummaryLists groups
 * these under a type, and all fields are read-only through getters.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 骑行活动历史数据 list 列表bean
 */
public class RideActivityBean {
    private int RideID;
    private String Title;
    private String StartTime;
    /**
     * Distance, ascent and record time are ints while speed and coordinates are doubles, so
     * averages computed from the int fields need a cast to avoid integer division.
     */
    private int RideDistance;
    private int TotalAscent;
    private int RecordTime;
    private double AvgMovingSpeed;
    private double StartPosLat;
    private double StartPosLon;
    private double EndPosLat;
    private double EndPosLon;
    /**
     * GPSCoords is one string, and nothing here splits it into points.
     */
    private String GPSCoords;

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

    @Override
    public String toString() {
        // Prints every field, so a long GPSCoords string makes the output just as long.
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
                '}';
    }
}
