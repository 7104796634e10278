/*
 * Timeline entry. Coords holds ';'-separated "lng,lat" pairs, which TimelineDataAdapter parses to
 * draw the route.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class TimelineBean
{
    public int RideID;
    public String StartTime;
    public int RideDistance; // 里程
    public int TotalAscent;// 爬升
    public String Title;
    public String RecordTime;// 时长
    public String Coords;// 坐标点
    public String MemberName;// 姓名
    public int MemberID;
    public String MemberImg;
}
