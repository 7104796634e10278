/*
 * Represents one ride activity posted by a followed member. It joins the member's id, nickname and
 * avatar to the ride's id, title, start time, distance, ascent, record time, average moving speed,
 * start and end coordinates and a GPS coordinate string. It has the same ride fields as
 * RideActivityBean plus the three member fields, but it is a separate type, so code that handles
 * both must map each one explicitly. All fields are read-only through getters.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class AttentionActivityBean {
    /**
     * RideID is an int while MemberId is a String, so the two identifiers cannot be compared or
     * swapped directly.
     */
    private int RideID;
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
     * Start and end positions are stored as separate latitude and longitude doubles, not as a
     * point object.
     */
    private double StartPosLat;
    private double StartPosLon;
    private double EndPosLat;
    private double EndPosLon;
    /**
     * GPSCoords keeps the whole track as one string, and its format is not parsed in this class.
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
        // String fields are wrapped in quotes and numbers printed bare, so a null string shows as
        // 'null' inside quotes.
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
