package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 普通用户查看活动记录 响应内容
 */
public class RideActivityRecord {
    /**
     * Nothing in this class assigns the fields, so any value absent from the source stays 0 or
     * null; check Title, GPSCoords and StartTime for null before use.
     */
    private int RideId;
    private String Title;
    private int RideDistance;
    private int Time;//时间 单位秒
    private int Ascent;// 爬升米
    private String GPSCoords;// 轨迹文件
    private String StartTime;// 开始时间
    private int Status;// 活动状态

    public int getRideId() {
        return RideId;
    }

    public String getTitle() {
        return Title;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    public int getTime() {
        return Time;
    }

    public int getAscent() {
        return Ascent;
    }

    public String getGPSCoords() {
        return GPSCoords;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    @Override
    public String toString() {
        return "RideActivityRecord{" +
                "RideId=" + RideId +
                ", Title='" + Title + '\'' +
                ", RideDistance=" + RideDistance +
                ", Time=" + Time +
                ", Ascent=" + Ascent +
                ", GPSCoords='" + GPSCoords + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", Status=" + Status +
                '}';
    }
}
