// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps): keeps markers, lines, camera and listeners, draws nothing.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM);
    private View view;
    private boolean loaded;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;

    void attach(View view) {
        this.view = view;
    }

    /** Called on the map view's first layout: the map counts as loaded from then on. */
    void onLaidOut() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    private int width() {
        return view == null ? 0 : view.getWidth();
    }

    private int height() {
        return view == null ? 0 : view.getHeight();
    }

    public Marker addMarker(MarkerOptions options) {
        // Only the position reaches the marker here; the icon, draggable and flat settings are
        // dropped, whereas AMap draws the icon and applies the settings.
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(polylines, options);
        polylines.add(line);
        return line;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Lists every marker kept, whether on screen or not, whereas AMap lists only the markers
     * inside the visible map.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** The camera moves at once; as on the map, its listener hears of the move after the current message. */
    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, width(), height());
        CameraPosition moved = camera;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraChangeListener == null) return;
            cameraChangeListener.onCameraChange(moved);
            cameraChangeListener.onCameraChangeFinish(moved);
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    /** Answers with a plain bitmap the size of the map view, after the current message. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap shot = Bitmap.createBitmap(Math.max(width(), 1), Math.max(height(), 1), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onMapScreenShot(shot);
            listener.onMapScreenShot(shot, 1);
        });
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
