// Stand-in for Google Play services maps' SupportMapFragment (com.google.android.gms.maps): an androidx Fragment with an empty FrameLayout and a GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        deliver();
        return view;
    }

    /** The callback comes after the current message, once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnMapReadyCallback> ready = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback c : ready) c.onMapReady(map);
        });
    }
}
