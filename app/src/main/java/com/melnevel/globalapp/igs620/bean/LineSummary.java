/*
 * A read-only summary of one route: int RoadId, a title, a creation time string, distance as a
 * double, a waypoint string and a description. No code here assigns the fields, so they hold 0,
 * 0.0 or null unless filled by means outside the class.
 */
package com.melnevel.globalapp.igs620.bean;

public class LineSummary {

    private int RoadId;
    private String Title;
    private String CreateTime;
    /**
     * Distance is a double here, while MyLineInfo and RecommendLineInfo keep it as an int.
     */
    private double Distance;
    private String Waypoint;
    private String Descr;

    public int getRoadId() {
        return RoadId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public double getDistance() {
        return Distance;
    }

    public String getWaypoint() {
        return Waypoint;
    }

    public String getDescr() {
        return Descr;
    }

    @Override
    public String toString() {
        return "LineSummary{" +
                "RoadId=" + RoadId +
                ", Title='" + Title + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Distance=" + Distance +
                ", Waypoint='" + Waypoint + '\'' +
                ", Descr='" + Descr + '\'' +
                '}';
    }
}
