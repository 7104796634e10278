// Stand-in for Google Play services maps' CameraUpdate (com.google.android.gms.maps): a camera move, applied with Web Mercator against the map's size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;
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
        double[] sw = world(bounds.southwest), ne = world(bounds.northeast);
        double cy = (sw[1] + ne[1]) / 2;
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * cy)))), (sw[0] + ne[0]) / 2 * 360 - 180);
        // A map with no size keeps the current zoom, while Google Maps throws
        // IllegalStateException if newLatLngBounds is applied before layout.
        if (width <= 2 * padding || height <= 2 * padding) return new CameraPosition(centre, current.zoom);
        double zx = Math.log((width - 2.0 * padding) / (256 * Math.max(ne[0] - sw[0], 1e-12))) / Math.log(2);
        double zy = Math.log((height - 2.0 * padding) / (256 * Math.max(sw[1] - ne[1], 1e-12))) / Math.log(2);
        return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zx, zy))));
    }

    /** Position on the unit Web Mercator square (x east, y south). */
    private static double[] world(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude))));
        return new double[]{(p.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }
}
