/*
 * A read-only record for one route: int road id, title, creation time, int distance, coordinate
 * string and avatar string. Only getters exist.
 */
package com.melnevel.globalapp.igs620.bean;

public class RecommendLineInfo {

    private int RoadId;
    private String Title;
    private String CreateTime;
    private int Distance;
    private String Coord;
    /**
     * Avatar is kept as a String; the class neither loads it nor checks it.
     */
    private String Avatar;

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

    public String getAvatar() {
        return Avatar;
    }

    @Override
    public String toString() {
        return "RecommendLineInfo{" +
                "RoadId=" + RoadId +
                ", Title='" + Title + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Distance=" + Distance +
                ", Coord='" + Coord + '\'' +
                ", Avatar='" + Avatar + '\'' +
                '}';
    }
}
