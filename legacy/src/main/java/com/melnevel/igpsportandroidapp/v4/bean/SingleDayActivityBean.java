package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * Unlike the read-only beans beside it, every field has a setter, so instances can be built or
 * changed in app code.
 */
public class SingleDayActivityBean {

    private int RideID;
    private String Title;
    private String StartTime;
    private int RideDistance;
    private int TotalAscent;
    private int RecordTime;
    /**
     * Units differ from RideDistance and RecordTime, which use metres and seconds; convert with
     * m/s × 3.6 = km/h, e.g. 18000 m in 3600 s is 18 km/h.
     */
    private double AvgMovingSpeed;
    /**
     * These optional values are primitive doubles, so an absent one reads 0.0 and cannot be told
     * apart from a real zero coordinate.
     */
    private double StartPosLat;
    private double StartPosLon;
    private double EndPosLat;
    private double EndPosLon;
    private String GPSCoords;

    // 骑行ID
    public int getRideID() {
        return RideID;
    }

    public void setRideID(int rideID) {
        RideID = rideID;
    }

    // 骑行标题
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    // 开始时间
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    // 骑行距离，单位米
    public int getRideDistance() {
        return RideDistance;
    }

    public void setRideDistance(int rideDistance) {
        RideDistance = rideDistance;
    }

    // 总爬升高度，单位米
    public int getTotalAscent() {
        return TotalAscent;
    }

    public void setTotalAscent(int totalAscent) {
        TotalAscent = totalAscent;
    }

    // 骑行时间，单位秒
    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int recordTime) {
        RecordTime = recordTime;
    }
    // 平均不停车速度，单位 千米每小时（非必选）
    public double getAvgMovingSpeed() {
        return AvgMovingSpeed;
    }

    public void setAvgMovingSpeed(double avgMovingSpeed) {
        AvgMovingSpeed = avgMovingSpeed;
    }
    // 出发地纬度（非必选）
    public double getStartPosLat() {
        return StartPosLat;
    }

    public void setStartPosLat(double startPosLat) {
        StartPosLat = startPosLat;
    }
    // 出发地经度（非必选）
    public double getStartPosLon() {
        return StartPosLon;
    }

    public void setStartPosLon(double startPosLon) {
        StartPosLon = startPosLon;
    }
    // 目的地纬度（非必选）
    public double getEndPosLat() {
        return EndPosLat;
    }

    public void setEndPosLat(double endPosLat) {
        EndPosLat = endPosLat;
    }
    // 目的地经度（非必选）
    public double getEndPosLon() {
        return EndPosLon;
    }

    public void setEndPosLon(double endPosLon) {
        EndPosLon = endPosLon;
    }
    //  Gzip 压缩后骑行轨迹 Base64 字符串
    public String getGPSCoords() {
        return GPSCoords;
    }

    /**
     * this. is needed because the parameter has the field's name; without it the parameter would
     * only be assigned to itself.
     */
    public void setGPSCoords(String GPSCoords) {
        this.GPSCoords = GPSCoords;
    }

    @Override
    public String toString() {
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
                '}';
    }
}
