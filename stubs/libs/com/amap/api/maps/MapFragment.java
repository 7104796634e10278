// Stand-in for the AMap 3D map SDK's MapFragment (com.amap.api.maps): a framework Fragment with an empty view holding an AMap.
package com.amap.api.maps;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private final AMap map = new AMap();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public static MapFragment newInstance(AMapOptions options) {
        MapFragment fragment = new MapFragment();
        fragment.map.getUiSettings().setZoomControlsEnabled(options.zoomControlsEnabled);
        return fragment;
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MapsInitializer.remember(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext()) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                // Here the map counts as loaded at its first layout, not when its tiles finish
                // loading as in AMap.
                map.onLaidOut();
            }
        };
        map.attach(view);
        return view;
    }
}
