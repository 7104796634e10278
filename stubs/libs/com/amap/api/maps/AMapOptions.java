// Stand-in for the AMap 3D map SDK's AMapOptions (com.amap.api.maps): options handed to MapFragment.newInstance.
package com.amap.api.maps;

public class AMapOptions {
    boolean zoomControlsEnabled = true;

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
