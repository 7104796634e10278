/*
 * Mutable bean for one ride entry: id, title, start time, distance, ascent, recorded time, average
 * moving speed, start and end coordinates and a coordinate string. Each field has a getter and
 * setter and there is no other logic. SingleDayActivityBean repeats these fields and adds Status
 * and toString; the two classes are not linked, so a field added to one does not appear in the
 * other.
 */
package com.melnevel.globalapp.bean.api;

/**
 * 新的骑行活动信息
 */
public class NewRideActivity {

    private int RideID;

    private String Title;

    private String StartTime;

    /**
     * Distance, ascent and record time are int, so a value with a fraction must be rounded or cut
     * before setRideDistance, setTotalAscent or setRecordTime.
     */
    private int RideDistance;

    private int TotalAscent;

    private int RecordTime;

    private double AvgMovingSpeed;

    /**
     * Coordinates default to 0.0 when never set, which cannot be told apart from a real point at
     * latitude or longitude zero.
     */
    private double StartPosLat;

    private double StartPosLon;

    private double EndPosLat;

    private double EndPosLon;

    private String GPSCoords;

    public int getRideID() {
        return RideID;
    }

    public void setRideID(int rideID) {
        RideID = rideID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public void setRideDistance(int rideDistance) {
        RideDistance = rideDistance;
    }

    public int getTotalAscent() {
        return TotalAscent;
    }

    public void setTotalAscent(int totalAscent) {
        TotalAscent = totalAscent;
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int recordTime) {
        RecordTime = recordTime;
    }

    public double getAvgMovingSpeed() {
        return AvgMovingSpeed;
    }

    public void setAvgMovingSpeed(double avgMovingSpeed) {
        AvgMovingSpeed = avgMovingSpeed;
    }

    public double getStartPosLat() {
        return StartPosLat;
    }

    public void setStartPosLat(double startPosLat) {
        StartPosLat = startPosLat;
    }

    public double getStartPosLon() {
        return StartPosLon;
    }

    public void setStartPosLon(double startPosLon) {
        StartPosLon = startPosLon;
    }

    public double getEndPosLat() {
        return EndPosLat;
    }

    public void setEndPosLat(double endPosLat) {
        EndPosLat = endPosLat;
    }

    public double getEndPosLon() {
        return EndPosLon;
    }

    public void setEndPosLon(double endPosLon) {
        EndPosLon = endPosLon;
    }

    public String getGPSCoords() {
        return GPSCoords;
    }

    public void setGPSCoords(String GPSCoords) {
        // The parameter shares the field's name, so this. is needed; without it the assignment
        // would write the parameter back to itself.
        this.GPSCoords = GPSCoords;
    }
}
