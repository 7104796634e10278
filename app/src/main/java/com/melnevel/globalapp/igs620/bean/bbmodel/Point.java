/*
 * One route waypoint: a position plus a description.
 */
package com.melnevel.globalapp.igs620.bean.bbmodel;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Jackson emits the fields in this order and uses the capitalized field names as element names.
 */
@JsonPropertyOrder({"Lat", "Lng", "Descr"})
public class Point {
    //纬度
    public double Lat;
    //经度
    public double Lng;
    //点信息
    public String Descr;

    public Point(double Lat, double Lng, String Descr) {
        this.Lat = Lat;
        this.Lng = Lng;
        this.Descr = Descr;
    }
}
