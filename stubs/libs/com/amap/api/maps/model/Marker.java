// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): a marker kept by the map, drawn nowhere.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The info window is not drawn. */
    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }
}
