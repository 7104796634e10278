/*
 * Draws a recorded track on an AMap and frames the camera on it. The list-array entry points take
 * [lat, lon] pairs, work out the min/max latitude and longitude box, and pass the points and box
 * to rendeMapByLatLngs. That method adds start and finish markers and a red geodesic polyline,
 * widens the box by a margin, and hands it to fitMap. The overloads without mapInChina drop points
 * outside China, convert the kept points to GCJ, and move the camera only when both box corners
 * are in China. The other overloads keep points as given and always move the camera. Each
 * successful camera move sets the shared static flag isCnMapLoadingCompleted.
 */
package com.melnevel.globalapp.uic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melnevel.fitwrapper.GpsMath;
import com.melnevel.globalapp.R;

import java.util.ArrayList;
import java.util.List;

public class AmapRender {
    private static final String TAG = "AmapRender";
    /**
     * Set to true by either fitMap once the camera has moved, and never reset to false in this
     * class.
     */
    public static boolean isCnMapLoadingCompleted = false;

    /**
     * Expects pointList already in GCJ coordinates and the corner arguments in WGS. Returns before
     * drawing anything if the list is null or empty.
     */
    public static void rendeMapByLatLngs(Activity activity, AMap aMap, List<LatLng> pointList, double ltp_lat, double ltp_lon, double rbt_lat, double rbt_lon) {
        if (pointList == null)
            return;
        if (pointList.size() < 1)
            return;

        //绘制起始点Marker
        addMarker(activity, aMap, pointList.get(0), R.drawable.ic_track_start_marker);
        //绘制结束点Marker
        addMarker(activity, aMap, pointList.get(pointList.size() - 1), R.drawable.ic_track_finish_marker);
        //绘制航线
        aMap.addPolyline(new PolylineOptions().
                addAll(pointList).geodesic(true).color(0xffff0000));

        // The corners are converted here so the framing box lines up with the GCJ points in
        // pointList.
        double[] ltp_CN = GpsMath.gcj_encrypt(ltp_lat, ltp_lon);
        double[] rbt_CN = GpsMath.gcj_encrypt(rbt_lat, rbt_lon);

        double distance = GpsMath.distance(ltp_CN[0], ltp_CN[1], rbt_CN[0], rbt_CN[1]);
        // 20% of the span, converted from metres to degrees
        double delta = distance * 0.2 * 9.999999974752427e-07 / 0.11131954938173294;

        // The five-argument fitMap gives up without moving the camera if either padded corner
        // falls outside China.
        fitMap(aMap, ltp_CN[0] - delta, ltp_CN[1] - delta, rbt_CN[0] + delta, rbt_CN[1] + delta);
    }

    /**
     * Unlike the overload above, the corners are used as given, with no GCJ conversion.
     */
    public static void rendeMapByLatLngs(Activity activity, AMap aMap, List<LatLng> pointList, double ltp_lat, double ltp_lon, double rbt_lat, double rbt_lon, boolean mapInChina) {
        if (pointList == null)
            return;
        if (pointList.size() < 1)
            return;

        //绘制起始点Marker
        addMarker(activity, aMap, pointList.get(0), R.drawable.ic_track_start_marker);
        //绘制结束点Marker
        addMarker(activity, aMap, pointList.get(pointList.size() - 1), R.drawable.ic_track_finish_marker);
        //绘制航线
        aMap.addPolyline(new PolylineOptions().
                addAll(pointList).geodesic(true).color(0xffff0000));

        double distance = GpsMath.distance(ltp_lat, ltp_lon, rbt_lat, rbt_lon);
        // 20% of the span, converted from metres to degrees
        double delta = distance * 0.2 * 9.999999974752427e-07 / 0.11131954938173294;

        // The six-argument fitMap moves the camera whatever mapInChina holds.
        fitMap(aMap, ltp_lat - delta, ltp_lon - delta, rbt_lat + delta, rbt_lon + delta, mapInChina);
    }

    /**
     * Decodes the drawable resource into a new bitmap on every call. The marker lies flat on the
     * map and cannot be dragged.
     */
    public static void addMarker(Activity activity, AMap aMap, LatLng latLng, int iconResouce) {
        MarkerOptions oo = new MarkerOptions();
        oo.position(latLng);
        oo.draggable(false);
        oo.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(activity.getResources(), iconResouce)
        ));
        oo.setFlat(true);
        aMap.addMarker(oo);
    }


    public static void rendeMapByListArray(Activity activity, AMap aMap, List<Double[]> pointList) {
        if (pointList == null)
            return;
        if (pointList.size() < 1)
            return;

        List<LatLng> l = new ArrayList<>();
        // The ±65535 starting values lie outside any real latitude or longitude, so the first kept
        // point replaces all four.
        double ltp_lat = 65535, ltp_lon = 65535;
        double rbt_lat = -65535, rbt_lon = -65535;

        for (Double[] x : pointList) {
            double lat_WGS = x[0], lon_WGS = x[1];
            // A skipped point counts neither toward the box nor toward the drawn track. If every
            // point is skipped, l stays empty and rendeMapByLatLngs returns without drawing.
            if (GpsMath.outOfChina(lat_WGS, lon_WGS)) {
                continue;
            }

            if (lat_WGS < ltp_lat)
                ltp_lat = lat_WGS;
            if (lat_WGS > rbt_lat)
                rbt_lat = lat_WGS;
            if (lon_WGS < ltp_lon)
                ltp_lon = lon_WGS;
            if (lon_WGS > rbt_lon)
                rbt_lon = lon_WGS;

            double[] NCP = GpsMath.gcj_encrypt(lat_WGS, lon_WGS);
            // CN
            l.add(new LatLng(NCP[0], NCP[1]));
        }

        rendeMapByLatLngs(activity, aMap, l, ltp_lat, ltp_lon, rbt_lat, rbt_lon);
    }

    /**
     * mapInChina is a boxed Boolean; a null value throws a NullPointerException when it is unboxed
     * at the call below.
     */
    public static void rendeMapByListArray(Activity activity, AMap aMap, List<Double[]> pointList, Boolean mapInChina) {
        if (pointList == null)
            return;
        if (pointList.size() < 1)
            return;

        List<LatLng> l = new ArrayList<>();
        double ltp_lat = 65535, ltp_lon = 65535;
        double rbt_lat = -65535, rbt_lon = -65535;

        for (Double[] x : pointList) {
            double lat_WGS = x[0], lon_WGS = x[1];
            if (lat_WGS < ltp_lat)
                ltp_lat = lat_WGS;
            if (lat_WGS > rbt_lat)
                rbt_lat = lat_WGS;
            if (lon_WGS < ltp_lon)
                ltp_lon = lon_WGS;
            if (lon_WGS > rbt_lon)
                rbt_lon = lon_WGS;

            // Points are added unconverted here, unlike the GCJ conversion in the overload above.
            l.add(new LatLng(lat_WGS, lon_WGS));
        }

        rendeMapByLatLngs(activity, aMap, l, ltp_lat, ltp_lon, rbt_lat, rbt_lon, mapInChina);
    }

    /**
     * @param aMap      地图组件
     * @param swLat     西南部纬度
     * @param swLon     西南部经度
     * @param neLat     东北部纬度
     * @param neLon     东北部经度
     * @param mapInCN   表明区域是否位于国内（未使用）
     */
    public static void fitMap(AMap aMap, double swLat, double swLon, double neLat, double neLon, boolean mapInCN) {
        Log.e(TAG, "rendeMapByListArray: 西南:(" + swLat + "," + swLon + "),东北:(" + neLat + "," + neLon + ")");

        // The 12 is the padding argument of newLatLngBounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(
                        new LatLng(swLat, swLon),
                        new LatLng(neLat, neLon))
                , 12));
        isCnMapLoadingCompleted = true;
    }

    /**
     * 仅当两个角点都位于国内时移动地图视角
     */
    public static void fitMap(AMap aMap, double swLat, double swLon, double neLat, double neLon) {
        Log.e(TAG, "rendeMapByListArray: 西南:(" + swLat + "," + swLon + "),东北:(" + neLat + "," + neLon + ")");

        // Checking after padding means a track near the border can fail here even when all of its
        // points passed the filter.
        if (GpsMath.outOfChina(swLat, swLon) || GpsMath.outOfChina(neLat, neLon))
            return;

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(
                        new LatLng(swLat, swLon),
                        new LatLng(neLat, neLon))
                , 12));
        isCnMapLoadingCompleted = true;
    }

    /**
     * 创建与rootView等大的Bitmap，并在mapView的位置上绘制
     */
    public static Bitmap getMapAndViewScreenShot(ViewGroup rootView, MapView mapView) {
        // rootView must already be laid out, because Bitmap.createBitmap throws when the width or
        // height is zero.
        Bitmap mapViewshot = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mapViewshot);
        // Draws the whole view tree of rootView into the bitmap.
        rootView.draw(canvas);

        return mapViewshot;
    }
}
