/*
 * Value object for one navigation instruction: its position, a numeric type and a text.
 */
package com.melnevel.globalapp.igs620.bean.bbmodel;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Jackson writes the public fields under these exact capitalized names, in this order.
 */
@JsonPropertyOrder({"Lat", "Lng", "Type", "Info"})
public class Nav {
    //纬度
    public double Lat;
    //经度
    public double Lng;
    //导航类型
    public int Type;
    //导航信息
    public String Info;

    public Nav(double Lat, double Lng, int Type, String Info) {
        this.Lat = Lat;
        this.Lng = Lng;
        this.Type = Type;
        this.Info = Info;
    }
}
