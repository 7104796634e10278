/*
 * Immutable latitude and longitude pair, stored as given without range checks.
 */
package com.melnevel.gmap;

public class LatLng {
    private final double lat;
    private final double lon;

    public LatLng(double lat, double lon) {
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
