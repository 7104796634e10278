/*
 * A read-only record for one route: road id, title, creation time, int distance, coordinate
 * string, XML path and an int source type. Only getters exist, and no code in the class assigns
 * the fields.
 */
package com.melnevel.globalapp.igs620.bean;

public class MyLineInfo {

    private int RoadId;
    private String Title;
    private String CreateTime;
    private int Distance;
    private String Coord;
    private String XmlPath;
    /**
     * SourceType is a plain int, and the class defines no constants for its values.
     */
    private int SourceType;

    public int getRoadId() {
        return RoadId;
    }

    public String getTitle() {
        return Title;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDistance() {
        return Distance;
    }

    public String getCoord() {
        return Coord;
    }

    public String getXmlPath() {
        return XmlPath;
    }

    public int getSourceType() {
        return SourceType;
    }

    @Override
    public String toString() {
        return "MyLineInfo{" +
                "RoadId=" + RoadId +
                ", Title='" + Title + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Distance=" + Distance +
                ", Coord='" + Coord + '\'' +
                ", XmlPath='" + XmlPath + '\'' +
                ", SourceType=" + SourceType +
                '}';
    }
}
