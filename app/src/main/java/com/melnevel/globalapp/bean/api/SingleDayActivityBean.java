/*
 * Mutable bean for one ride shown for a single day: id, title, start time, distance, ascent,
 * recorded time, average moving speed, start and end coordinates, a coordinate string and an int
 * Status. Each field has a getter and setter, and the class adds a debug toString. It matches
 * NewRideActivity field for field and adds Status and toString. The two classes are not linked, so
 * a field added to one does not appear in the other.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName SingleDayActivityBean
 * Description 新的骑行活动信息
 **/

public class SingleDayActivityBean {

    private int RideID;

    private String Title;

    private String StartTime;

    private int RideDistance;

    private int TotalAscent;

    private int RecordTime;

    /**
     * AvgMovingSpeed and the four coordinates are double, while distance, ascent and record time
     * are int, so only the doubles keep fractions.
     */
    private double AvgMovingSpeed;

    private double StartPosLat;

    private double StartPosLon;

    private double EndPosLat;

    private double EndPosLon;

    private String GPSCoords;

    /**
     * Status defaults to 0 when not set, and the meaning of each value is not defined in this
     * class.
     */
    private int Status;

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
        // this. separates the field from the same-named parameter; without it the field would stay
        // unchanged.
        this.GPSCoords = GPSCoords;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order with the strings quoted. GPSCoords is printed
        // whole, so the text grows with the coordinate string.
        return "SingleDayActivityBean{" +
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
