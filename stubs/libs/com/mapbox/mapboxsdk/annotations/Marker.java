// Stand-in for the Mapbox Maps SDK 6.x Marker (com.mapbox.mapboxsdk.annotations): a marker kept by the map, drawn nowhere.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }
}
