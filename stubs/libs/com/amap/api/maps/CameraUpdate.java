// Stand-in for the AMap 3D map SDK's CameraUpdate (com.amap.api.maps): a camera move, applied against the map's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom);
        double[] sw = Projection.toWorld(bounds.southwest, 0);
        double[] ne = Projection.toWorld(bounds.northeast, 0);
        LatLng centre = Projection.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
        if (width <= 2 * padding || height <= 2 * padding) return new CameraPosition(centre, current.zoom);
        double zx = Math.log((width - 2.0 * padding) / Math.max(ne[0] - sw[0], 1e-9)) / Math.log(2);
        double zy = Math.log((height - 2.0 * padding) / Math.max(sw[1] - ne[1], 1e-9)) / Math.log(2);
        float z = (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.min(zx, zy)));
        return new CameraPosition(centre, z);
    }
}
