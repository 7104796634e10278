/*
 * Draws a recorded track on an AMap map and frames the camera around it. rendeMapByListArray takes
 * [latitude, longitude] pairs and drops the points GpsMath.outOfChina rejects. It tracks the
 * bounding box of the remaining raw values and converts each point with GpsMath.gcj_encrypt, then
 * hands both to rendeMapByLatLngs. That method places start and finish markers, draws a red
 * geodesic polyline, converts and pads the box corners, and passes them to fitMap, which moves the
 * camera only when both corners pass outOfChina. getMapAndViewScreenShot renders a container view
 * into a new bitmap.
 */
package com.melnevel.igpsportandroidapp.v3.uic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.igpsportandroidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图渲染工具
 */
public class AmapRender {

    private static final String TAG = "AmapRender";


    public static void rendeMapByLatLngs(Activity activity, AMap map, List<LatLng> latLngs, double minLat, double minLng, double maxLat, double maxLng) {
        // A null or empty list draws nothing and leaves the camera where it is; a single point
        // gets both markers on the same spot.
        if (latLngs == null || latLngs.size() < 1) {
            return;
        }

        //起点
        addMarker(activity, map, latLngs.get(0), R.drawable.ic_track_start_marker);

        //终点
        addMarker(activity, map, latLngs.get(latLngs.size() - 1), R.drawable.ic_track_finish_marker);


        PolylineOptions polylineOption = new PolylineOptions().addAll(latLngs).geodesic(true).color(Color.RED);
        map.addPolyline(polylineOption);

        //视野缩放
        double[] dmin = GpsMath.gcj_encrypt(minLat, minLng);
        double[] dmax = GpsMath.gcj_encrypt(maxLat, maxLng);
        // The min/max arguments are raw coordinates, so both corners are converted here before
        // measuring, while the points in latLngs are expected to be converted already by the
        // caller.
        double ironDistance = GpsMath.distance(dmin[0], dmin[1], dmax[0], dmax[1]);
        // Padding grows with the track's extent: a fifth of the corner-to-corner distance, scaled
        // by a fixed factor, is subtracted from the south-west corner and added to the north-east
        // corner on both axes.
        double ironCoords = 0.2 * ironDistance * 9.999999974752427e-07 / 0.11131954938173294;
        fitMap(map, dmin[0] - ironCoords, dmin[1] - ironCoords, dmax[0] + ironCoords, dmax[1] + ironCoords);
    }

    public static void addMarker(Activity activity, AMap map, LatLng latLng, int res) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        // Decodes the drawable resource into a new bitmap on every call; the marker lies flat on
        // the map and cannot be dragged.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), res)));
        markerOption.setFlat(true);
        map.addMarker(markerOption);
    }

    /**
     * [纬度,经度]
     */
    public static void rendeMapByListArray(Activity activity, AMap map, List<Double[]> data) {
        if (data == null || data.size() < 1) {
            return;
        }

        double minLat, minLng, maxLat, maxLng;
        // Sentinels far outside any valid coordinate, so the first accepted point replaces both
        // the minimum and the maximum.
        minLat = minLng = 65535f;
        maxLat = maxLng = -65535f;

        double clat, clng;
        List<LatLng> latLngs = new ArrayList<>();

        for (Double[] coordsArr : data) {
            clat = coordsArr[0];
            clng = coordsArr[1];

            // Skipped points affect neither the bounds nor the line; if every point is skipped,
            // latLngs stays empty and rendeMapByLatLngs returns without drawing or moving the
            // camera.
            if (GpsMath.outOfChina(clat, clng)) {
                continue;
            }

            // Bounds are kept on the raw values because rendeMapByLatLngs converts the corners
            // itself.
            if (clat < minLat) {
                minLat = clat;
            }

            if (clat > maxLat) {
                maxLat = clat;
            }

            if (clng < minLng) {
                minLng = clng;
            }

            if (clng > maxLng) {
                maxLng = clng;
            }


            double[] gcj = GpsMath.gcj_encrypt(clat, clng);
            LatLng latLng = new LatLng(gcj[0], gcj[1]);

            latLngs.add(latLng);

        }
        rendeMapByLatLngs(activity, map, latLngs, minLat, minLng, maxLat, maxLng);
    }


    public static void fitMap(AMap map, double minLat, double minLng, double maxLat, double maxLng) {

        Log.e(TAG, "rendeMapByListArray: 西南:(" + minLat + "," + minLng + "),东北:(" + maxLat + "," + maxLng + ")");

        // Either corner failing the check leaves the camera unchanged, though the log line above
        // has already been written.
        if (GpsMath.outOfChina(minLat, minLng)) {
            return;
        }

        if (GpsMath.outOfChina(maxLat, maxLng)) {
            return;
        }


        //需要注意传进去的经纬度必须是gcj后的坐标 事实就是火星坐标
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng)), 12);
        // The trailing 12 passed to newLatLngBounds is the padding AMap keeps between the bounds
        // and the view edges.
        map.moveCamera(cameraUpdate);
    }


    public static Bitmap getMapAndViewScreenShot(ViewGroup viewContainer, MapView mapView) {
        // The bitmap copies the container's current size, so before layout both dimensions are 0
        // and Bitmap.createBitmap throws; View.draw then paints the container and its children
        // onto it.
        int w = viewContainer.getWidth();
        int h = viewContainer.getHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        viewContainer.draw(c);
        return b;
    }


}
