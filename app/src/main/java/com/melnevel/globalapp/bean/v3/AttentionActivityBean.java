/*
 * Read-only record of one ride: ride id, member id, nickname, avatar, title and start time, int
 * distance, ascent and record time, a double average moving speed, start and end latitude and
 * longitude, and a GPS coordinate string. No setters exist, so values stay at defaults unless set
 * by reflection. toString prints all fifteen fields for logging.
 */
package com.melnevel.globalapp.bean.v3;

public class AttentionActivityBean {

    private int RideID;
    /**
     * MemberId is a String here, while UserId in AttentionBean and FansBean is an int. Matching
     * across them needs a conversion.
     */
    private String MemberId;
    private String NickName;
    private String Avatar;
    private String Title;
    private String StartTime;
    private int RideDistance;
    private int TotalAscent;
    private int RecordTime;
    private double AvgMovingSpeed;
    /**
     * Coordinates are plain doubles with no range check. An unset pair stays 0.0, 0.0, which is
     * still a valid-looking point, so zero cannot be told apart from a real location.
     */
    private double StartPosLat;
    private double StartPosLon;
    private double EndPosLat;
    private double EndPosLon;
    /**
     * Holds the track as one string; this class does not parse or check its format.
     */
    private String GPSCoords;

    public int getRideID() {
        return RideID;
    }

    public String getMemberId() {
        return MemberId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAvatar() {
        return Avatar;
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
        return "AttentionActivityBean{" +
                "RideID=" + RideID +
                ", MemberId='" + MemberId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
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
