/*
 * Shows a recorded ride on a Mapbox map plus four summary figures, using data that the host
 * RideDetailActivity already holds. onCreateView pulls the FIT result from the host and binds the
 * text views. It then fills them through renderMapPageText and, only when Data, Meta and Summary
 * are all present, asks the MapView for its map. The ready callback filters the coordinate list
 * and tracks the bounding box. It then hands points and corners to drawCoordsOnMap for the
 * polyline and camera, and to drawMarker for the start and finish pins. Each lifecycle callback
 * forwards to the MapView, as the Mapbox SDK needs.
 */
package com.melnevel.globalapp.activity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnevel.fitwrapper.Point;
import com.melnevel.fitwrapper.WaypointArray;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.RideActivityBean;
import com.melnevel.globalapp.bean.api.FitOutputResult;
import com.melnevel.globalapp.common.ValueHelper;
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

import java.util.ArrayList;
import java.util.List;

public class RideMapFragment extends Fragment {
    private View CurrentView;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private RideDetailActivity mRideDetailActivity;
    private FitOutputResult fitOutputResult;
    private RideActivityBean mRideActivity;
    private WaypointArray mWayPointsArray;

    private MapboxMap mMapboxMap;
    private MapView mapView;

    private boolean isFinishedLoad = false;

    @BindView(R.id.tvTotalRideDistance)
    TextView tvTotalRideDistance;//骑行总距离
    @BindView(R.id.tvAvgSpeed)
    TextView tvAvgSpeed;//平均速度
    @BindView(R.id.tvRideTime)
    TextView tvRideTime;//骑行时间
    @BindView(R.id.tvMaxSpeed)
    TextView tvMaxSpeed;//最大速度

    private MapView.OnMapChangedListener mapChangedListener = new MapView.OnMapChangedListener() {
        @Override
        public void onMapChanged(int i) {
        }
    };

    private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(@NonNull MapboxMap mapboxMap) {
            // Kept in a field because drawMarker and drawCoordsOnMap draw through it, so neither
            // may run before this callback.
            mMapboxMap = mapboxMap;

            /* 骑行map */
            List<LatLng> mapPoints = new ArrayList<>();
            // Each extreme starts at the opposite end of its range so the first valid point
            // overwrites all four; e.g. points (30.1, 120.2) and (30.3, 120.0) end as south-west
            // (30.1, 120.0) and north-east (30.3, 120.2).
            double necLatitude = -90;//北-纬度
            double necLongtitude = -180;//北-经度
            double swcLatitude = 90;//南-纬度
            double swcLongtitude = 180;//南-经度

            // An empty list leaves the map blank: no line, markers or camera move.
            if(fitOutputResult.Data.Coords.size() < 1){
                return;
            }

            for (Double[] coordinate : fitOutputResult.Data.Coords) {
                // Each entry is [latitude, longitude]. A point is dropped only when both are
                // exactly 0, so a point with just one zero coordinate is kept.
                if (coordinate[0] != 0 || coordinate[1] != 0) {
                    //只处理有效经纬度
                    //暂未处理 经度180度和-180度相邻的相机位置计算
                    double valLat = Math.abs(coordinate[0]);
                    double valLng = Math.abs(coordinate[1]);
                    //包含经纬度等于0的数据
                    if (valLat <= 90 && valLat >= 0 && valLng >= 0 && valLng <= 180) {
                        mapPoints.add(new LatLng(coordinate[0], coordinate[1]));
                        //计算最南点、最北点
                        if(swcLatitude > coordinate[0]){
                            swcLatitude = coordinate[0];
                        }
                        //计算最西点、最东点
                        if(swcLongtitude > coordinate[1]){
                            swcLongtitude = coordinate[1];
                        }

                        if(necLatitude < coordinate[0]){
                            necLatitude = coordinate[0];
                        }

                        if(necLongtitude < coordinate[1]){
                            necLongtitude = coordinate[1];
                        }
                    }
                }
            }

            Point nec = new Point(necLatitude, necLongtitude);
            Point swc = new Point(swcLatitude, swcLongtitude);
            // The pins go on the first and last accepted points, so points skipped at either end
            // shift where start and finish appear.
            if (mapPoints.size() > 0) {
                drawCoordsOnMap(mapPoints, nec, swc);

                /* 绘制起点、终点 */
                drawMarker(mapPoints.get(0), R.drawable.track_start_marker);
                drawMarker(mapPoints.get(mapPoints.size() - 1), R.drawable.track_finish_marker);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the fragment is hosted by RideDetailActivity; any other host throws
        // ClassCastException here. The application context is kept for the polyline colour lookup.
        mContext = getActivity().getApplicationContext();
        mRideDetailActivity = (RideDetailActivity) getActivity();
        fitOutputResult = mRideDetailActivity.getFitOutputResult();
        mRideActivity = mRideDetailActivity.getRideActivity();

        mWayPointsArray = mRideDetailActivity.getWaypointArray();

        CurrentView = inflater.inflate(R.layout.fragment_detail_map, null);
        mapView = CurrentView.findViewById(com.melnevel.igpsportandroid.R.id.mapView);
        // The MapView must receive onCreate with the saved state before the other forwarded
        // lifecycle calls.
        mapView.onCreate(savedInstanceState);

        //butterknife
        ButterKnife.bind(this, CurrentView);
        // Binding comes first because renderMapPageText writes to the bound views. When any of the
        // four result parts is null, the page stays empty and the map is never requested, so the
        // ready callback can read Data unguarded.
        if (fitOutputResult != null && fitOutputResult.Data != null && fitOutputResult.Meta != null && fitOutputResult.Summary != null) {
            //填充数据
            renderMapPageText();
            mapView.addOnMapChangedListener(mapChangedListener);

            mapView.getMapAsync(mapReadyCallback);
        }

        return CurrentView;
    }

    private void renderMapPageText() {
        // Summary distance is in metres; e.g. 12345 becomes 12.345 km and is shown to one decimal.
        // Values below zero or above 800 km are shown as 0.
        double totalRideDistance = fitOutputResult.Summary.RideDistance / 1000.0;//单位km,精确到小数点后一位,转**km**
        if (totalRideDistance < 0)
            totalRideDistance = 0;
        if (totalRideDistance > 800)
            totalRideDistance = 0;
        tvTotalRideDistance.setText(ValueHelper.getDoubleNumString(totalRideDistance, 1) + " km");//单位km,精确到小数点后一位,转**km**

        // Multiplying by 3.6 turns metres per second into km/h; e.g. 5 m/s gives 18 km/h. Results
        // below 0 or above 220 are shown as 0.
        double avgSpeed = fitOutputResult.Summary.AvgMovingSpeed * 3.6f;
        if (avgSpeed < 0)
            avgSpeed = 0;
        if (avgSpeed > 220)
            avgSpeed = 0;
        tvAvgSpeed.setText(ValueHelper.getDoubleNumString(avgSpeed, 1) + " km/h");//精确到小数点后一位,转**km/h**
        long rideTime = fitOutputResult.Summary.MovingTime;//单位秒
        if (rideTime < 0)
            rideTime = 0;
        // 5 * 24 * 60 * 60 = 432000 seconds, so a moving time over five days is shown as 0.
        if (rideTime > 5 * 24 * 60 * 60)
            rideTime = 0;
        tvRideTime.setText(ValueHelper.getTimeString(rideTime));

        double maxSpeed = fitOutputResult.Summary.MaxSpeed * 3.6f;
        if (maxSpeed > 220)
            maxSpeed = 0;
        tvMaxSpeed.setText(ValueHelper.getDoubleNumString(maxSpeed, 1) + " km/h");//精确到小数点后一位,转**km/h**
    }

    /**
     * 绘制marker
     *
     * @param latLng
     * @param drawableId
     */
    Marker drawMarker(@NonNull LatLng latLng, int drawableId) {
        // The icon is built from the drawable resource through the activity, so the fragment must
        // be attached; the returned Marker is the one added to the map.
        IconFactory iconFactory = IconFactory.getInstance(getActivity());
        Icon icon = iconFactory.fromResource(drawableId);
        return mMapboxMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(icon));
    }

    /**
     * Draws all points as one polyline of width 2 in the app's track colour, then fits the camera
     * to the box given by the two corners.
     */
    private void drawCoordsOnMap(List<LatLng> mapPoints, Point nec, Point swc) {
        mMapboxMap.addPolyline(new PolylineOptions()//绘制路线
                .addAll(mapPoints)
                .color(ContextCompat.getColor(mContext, R.color.map_polyline_color))
                .width(2));

        if (nec != null && swc != null) {
            double nv_swcLatitude = swc.getLat();
            double nv_swcLongtitude = swc.getLon();
            double nv_necLatitude = nec.getLat();
            double nv_necLongtitude = nec.getLon();

            // The camera moves only when all four corner values are nonzero and strictly inside
            // their ranges; otherwise the route is drawn but the view stays where it was.
            if (nv_swcLatitude != 0 && nv_swcLatitude > -90 && nv_swcLatitude < 90
                    && nv_swcLongtitude != 0 && nv_swcLongtitude > -180 && nv_swcLongtitude < 180
                    &&
                    nv_necLatitude != 0 && nv_necLatitude > -90 && nv_necLatitude < 90
                    && nv_necLongtitude != 0 && nv_necLongtitude > -180 && nv_necLongtitude < 180) {
                LatLngBounds latLngBounds = new LatLngBounds.Builder()
                        .include(new LatLng(nv_swcLatitude, nv_swcLongtitude))
                        .include(new LatLng(nv_necLatitude, nv_necLongtitude))
                        .build();

                // 50 is the padding around the box and 5000 the animation time in milliseconds.
                mMapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50), 5000);
            }
        } else {
            // Reached only for a null corner; onMapReady always passes non-null points.
            Log.e(getClass().getName(), "onMapReady: fit数据中,nec或swc有null值，因此无法确定地图视图区域!");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map together with the fragment's view, since onCreateView inflates a fresh
        // MapView whenever the view is rebuilt.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle on so the MapView can save its own state alongside the fragment's.
        mapView.onSaveInstanceState(outState);
    }
}
