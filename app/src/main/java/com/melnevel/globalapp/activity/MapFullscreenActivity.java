/*
 * Shows a ride track full screen on a Mapbox map. onCreate loads a RideActivityTrackDataBean
 * cached under "ride-track" and asks the MapView for its map only when that bean exists and has at
 * least one coordinate. When the map is ready, onMapReady filters the coordinates and builds a
 * bounding box. It then passes the points and the two corner Points to drawCoordsOnMap, and uses
 * drawMarker for the start and finish. Each activity lifecycle callback is forwarded to mapView,
 * and the zoom-out button closes the screen.
 */
package com.melnevel.globalapp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gigamole.library.ShadowLayout;
import com.melnevel.fitwrapper.Point;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityTrackDataBean;
import com.melnevel.globalapp.common.Constants;
import com.melnevel.globalapp.common.GsonFileCacher;
import com.melnevel.globalapp.core.MyContextWrapper;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MapFullscreenActivity extends AppCompatActivity {

    private MapView mapView;
    /**
     * Loaded in onCreate. mapReadyCallback reads it without a null check, which holds because
     * getMapAsync is only called after the null and empty-list checks pass.
     */
    private RideActivityTrackDataBean rideActivityTrackDataBean;
    /**
     * Set only inside onMapReady. drawMarker and drawCoordsOnMap dereference it, so they must not
     * run before the map callback has fired.
     */
    private MapboxMap mMapboxMap;
    private ShadowLayout slZoomOut;
    private ImageView ivZoomOut;

    private MapView.OnMapChangedListener mapChangedListener = new MapView.OnMapChangedListener() {
        @Override
        public void onMapChanged(int change) {

        }
    };
    private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(MapboxMap mapboxMap) {
            mMapboxMap = mapboxMap;
            List<Double[]> coords = rideActivityTrackDataBean.getCoords();
            List<LatLng> latLngList = new ArrayList<LatLng>();
            // The bounds start inverted, with the south-west at the maxima and the north-east at
            // the minima, so the first kept coordinate replaces all four. For example, a single
            // point (31.2, 121.5) ends with both corners equal to it.
            double swcLat = 90;
            double swcLng = 180;
            double necLat = -90;
            double necLng = -180;
            for (Double[] coord : coords) {
                // coord[0] is read as latitude and coord[1] as longitude. A pair where both are
                // exactly 0 is dropped and never reaches the line or the bounds.
                if (coord[0] == 0 && coord[1] == 0)
                    continue;
                // Only pairs with |lat| <= 90 and |lng| <= 180 are kept. Each kept pair goes into
                // latLngList and may widen the running min/max corners.
                if (Math.abs(coord[0]) >= 0 && Math.abs(coord[0]) <= 90 && Math.abs(coord[1]) >= 0 && Math.abs(coord[1]) <= 180) {
                    LatLng latLng = new LatLng(coord[0], coord[1]);
                    latLngList.add(latLng);
                    if (swcLat > coord[0])
                        swcLat = coord[0];
                    if (swcLng > coord[1])
                        swcLng = coord[1];
                    if (necLat < coord[0])
                        necLat = coord[0];
                    if (necLng < coord[1])
                        necLng = coord[1];
                }
            }
            // If no coordinate survived the filter, these Points still hold the inverted start
            // values; the size check below keeps them from being used.
            Point Lat_Lng_lowPoint = new Point(swcLat, swcLng);
            Point Lat_Lng_highPoint = new Point(necLat, necLng);

            // Nothing is drawn when every coordinate was filtered out. The first kept point gets
            // the start marker and the last kept point gets the finish marker, so with one point
            // both markers sit on the same spot.
            if (latLngList.size() > 0) {
                drawCoordsOnMap(latLngList, Lat_Lng_lowPoint, Lat_Lng_highPoint); // 绘制轨迹
                drawMarker(latLngList.get(0), R.drawable.track_start_marker); // 绘制起始点
                drawMarker(latLngList.get(latLngList.size() - 1), R.drawable.track_finish_marker); // 绘制终点
            }
        }
    };

    /**
     * Must run after setContentView. initShadow needs slZoomOut to be found first.
     */
    private void initUIViews() {
        mapView = findViewById(com.melnevel.igpsportandroid.R.id.mapView);
        slZoomOut = findViewById(R.id.sl_zoom_out);
        initShadow();
        ivZoomOut = findViewById(R.id.iv_zoom_out);
    }

    private void initShadow() {
        slZoomOut.setIsShadowed(true);
        slZoomOut.setShadowAngle(45f);
        slZoomOut.setShadowRadius(10f);
        slZoomOut.setShadowDistance(10f);
        slZoomOut.setShadowColor(Color.parseColor("#32000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_fullscreen);
        initUIViews();
        // The MapView receives onCreate before the early returns below, so its lifecycle stays in
        // step with the forwarded onStart, onResume and the rest even when no track is shown.
        mapView.onCreate(savedInstanceState);

        rideActivityTrackDataBean =
                GsonFileCacher.getObject(this, "ride-track", RideActivityTrackDataBean.class);
        // With no cached data, or an empty coordinate list, the map is never requested and the
        // zoom-out listener is never attached.
        if (rideActivityTrackDataBean == null) return;
        if (rideActivityTrackDataBean.getCoords().size() < 1) return;
        mapView.addOnMapChangedListener(mapChangedListener);
        mapView.getMapAsync(mapReadyCallback);
        ivZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds an Icon from the drawable resource and adds a marker at the given position, returning
     * the Marker the map created. Requires mMapboxMap to be set.
     */
    Marker drawMarker(LatLng marker, int resId) {
        // 获取图标工厂的实例
        IconFactory iconFactory = IconFactory.getInstance(this);
        // 使用图标工厂创建一个 Icon
        Icon icon = iconFactory.fromResource(resId);
        return mMapboxMap.addMarker(new MarkerOptions()
                .position(marker)
                .icon(icon));
    }

    /**
     * Adds every point as a single polyline of width 2, then eases the camera over 500 ms to fit
     * the two corners with padding 50. If any bound is 0 or lies on or beyond its range limit, the
     * camera move is skipped, so the line is still drawn but the view stays where it was.
     */
    private void drawCoordsOnMap(List<LatLng> latLngList, Point Lat_Lng_lowPoint, Point Lat_Lng_highPoint) {
        // Then we add the polyline to the map.
        mMapboxMap.addPolyline(new PolylineOptions()
                .addAll(latLngList)
                .color(ContextCompat.getColor(MapFullscreenActivity.this, R.color.map_polyline_color))
                .width(2));

        if (Lat_Lng_lowPoint != null && Lat_Lng_highPoint != null) {
            double swcLat = Lat_Lng_lowPoint.getLat();
            double swcLng = Lat_Lng_lowPoint.getLon();
            double necLat = Lat_Lng_highPoint.getLat();
            double necLng = Lat_Lng_highPoint.getLon();
            // Skip the camera move when a bound is zero or out of range
            if (swcLat == 0 || swcLat <= -90 || swcLat >= 90 || swcLng == 0 || swcLng <= -180 || swcLng >= 180
                    || necLat == 0 || necLat <= -90 || necLat >= 90 || necLng == 0 || necLng <= -180 || necLng >= 180) {
                return;
            }
            // Example: corners (30.1, 120.2) and (30.4, 120.6) give bounds spanning 0.3 degrees of
            // latitude and 0.4 degrees of longitude, which the camera then fits with padding 50.
            LatLngBounds latLngBounds = new LatLngBounds.Builder()
                    .include(new LatLng(swcLat, swcLng)) // Southwest
                    .include(new LatLng(necLat, necLng)) // Northeast
                    .build();

            mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    50), 500);
            return;
        }
        // Reached only when one of the Points is null. onMapReady always builds both Points, so
        // calls from there never land here.
        Log.e(getClass().getName(), "onMapReady: fit数据中,nec或swc有null值，因此无法确定地图视图区域!");
    }

    /**
     * Each lifecycle override from here down forwards the matching call to mapView after super,
     * keeping the map's rendering state tied to the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Both onSaveInstanceState overloads store the map's state into outState, the ordinary bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Reads the stored "langValue" preference (default 1) and looks it up in
     * Constants.LANG_VALUE_LIST. Any exception during the read is swallowed and leaves configLang
     * at 0; the base context is then wrapped by MyContextWrapper before being attached.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        int configLang = 0;
        try {
            SharedPreferences sharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE);
            int lang_value = sharedPreferences.getInt("langValue", 1);
            for (int idx = 0; idx < Constants.LANG_VALUE_LIST.length; idx++) {
                if (lang_value == Constants.LANG_VALUE_LIST[idx]) {
                    configLang = idx;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (configLang >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[5]));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
