/*
 * An indexed latitude/longitude pair; the constructor copies its three arguments into the public
 * fields.
 */
package com.melnevel.globalapp.igs620.bean.model;

public class Point {
    public int Index;
    public double Lat;
    public double Lng;

    public Point(int index, double lat, double lng) {
        this.Index = index;
        this.Lat = lat;
        this.Lng = lng;
    }
}
