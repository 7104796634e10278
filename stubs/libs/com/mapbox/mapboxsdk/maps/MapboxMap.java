// Stand-in for the Mapbox Maps SDK 6.x MapboxMap (com.mapbox.mapboxsdk.maps): keeps markers, lines and camera, draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);

    MapboxMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The camera lands at once on the centre of the bounds. */
    public void easeCamera(CameraUpdate update, int durationMs) {
        cameraTarget = update.getBounds().getCenter();
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Answers with a plain bitmap the size of the map view, after the current message. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap shot = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(shot));
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
