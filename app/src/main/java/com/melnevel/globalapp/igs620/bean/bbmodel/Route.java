/*
 * Route document for Jackson: summary numbers and the raw Tracks text, then Navs and Points
 * wrapper elements holding Nav and Point entries. The constructor copies each argument straight
 * into the matching public field.
 */
package com.melnevel.globalapp.igs620.bean.bbmodel;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import java.util.List;

@JsonPropertyOrder({"Id", "Distance", "Duration", "Ascent", "Descent", "TracksCount", "NavsCount",
        "PointsCount", "Reduce", "Lang", "Tracks", "Nav", "Point"})
public class Route {

    //路线ID
    public int Id;
    //路线总距离
    public int Distance;
    //路线总时长
    public int Duration;
    //海拔爬升
    public int Ascent;
    //海拔下降
    public int Descent;
    //tracks 点的数量
    public int TracksCount;
    //导航指令的个数
    public int NavsCount;
    //途径点的个数
    public int PointsCount;
    //精简因子
    public int Reduce;
    //语言代码
    public int Lang;

    //<Tracks> 数据
    public String Tracks;

    // Each list entry is written as a <Nav> element inside one <Navs> wrapper, and the Point list
    // below follows the same pattern with <Points>.
    @JacksonXmlElementWrapper(localName = "Navs")
    public List<Nav> Nav;

    @JacksonXmlElementWrapper(localName = "Points")
    public List<Point> Point;

    // NavsCount and PointsCount come from the arguments, not from the list sizes, so they match
    // the lists only if the caller passes matching values; nothing here checks this.
    public Route(int id, int Distance, int Duration, int Ascent, int Descent, int TracksCount,
                 int navCount, int pointCount, int Reduce, int Lang, String Tracks,
                 List<Nav> navList, List<Point> pointList) {
        this.Id = id;
        this.Distance = Distance;
        this.Duration = Duration;
        this.Ascent = Ascent;
        this.Descent = Descent;
        this.TracksCount = TracksCount;
        this.NavsCount = navCount;
        this.PointsCount = pointCount;
        this.Reduce = Reduce;
        this.Lang = Lang;
        this.Tracks = Tracks;
        this.Nav = navList;
        this.Point = pointList;
    }
}
