/*
 * Latitude and longitude pair in degrees, set once in the constructor; FitDecoder builds them for
 * record positions and box corners.
 */
package com.melnevel.fitwrapper;

/**
 * A position in degrees.
 */
public class Point {

    private double lat;
    private double lon;

    public Point(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
