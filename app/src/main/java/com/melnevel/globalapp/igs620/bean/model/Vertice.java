/*
 * One track vertex: an index, an altitude, a position and a distance value.
 */
package com.melnevel.globalapp.igs620.bean.model;

public class Vertice {
    public int Index;
    public double Alt;
    public double Lat;
    public double Lng;
    public long Distance;

    public Vertice(int index, long distance, double alt, double lat, double lng) {
        this.Index = index;
        this.Distance = distance;
        this.Alt = alt;
        this.Lat = lat;
        this.Lng = lng;
    }
    /**
     * Leaves Distance at its default of 0; use the five-argument constructor when a distance is
     * known.
     */
    public Vertice(int index, double alt, double lat, double lng) {
        this.Index = index;
        this.Alt = alt;
        this.Lat = lat;
        this.Lng = lng;
    }
}
