// Stand-in for the Mapbox Maps SDK 6.x CameraUpdate (com.mapbox.mapboxsdk.camera): a camera move to fit bounds.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class CameraUpdate {
    private final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
