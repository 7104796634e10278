// Stand-in for the Mapbox Maps SDK 6.x MapView (com.mapbox.mapboxsdk.maps): an empty FrameLayout handing out a MapboxMap.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    /** onMapChanged code sent once the style and map have finished loading. */
    public static final int DID_FINISH_LOADING_MAP = 6;
    private final MapboxMap map = new MapboxMap(this);
    private final List<OnMapChangedListener> mapChangedListeners = new ArrayList<>();
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnMapChangedListener(OnMapChangedListener listener) {
        mapChangedListeners.add(listener);
    }

    /** The map is ready once onCreate has run; the callback comes after the current message. */
    public void getMapAsync(OnMapReadyCallback callback) {
        readyCallbacks.add(callback);
        if (created) deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnMapChangedListener l : new ArrayList<>(mapChangedListeners)) l.onMapChanged(DID_FINISH_LOADING_MAP);
            List<OnMapReadyCallback> pending = new ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (OnMapReadyCallback c : pending) c.onMapReady(map);
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (!readyCallbacks.isEmpty()) deliver();
    }

    // The other lifecycle calls have nothing to start or stop: nothing is rendered.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public interface OnMapChangedListener {
        void onMapChanged(int change);
    }
}
