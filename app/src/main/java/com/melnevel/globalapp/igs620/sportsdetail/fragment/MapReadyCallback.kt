/*
 * When the map is ready, stores it on the fragment and filters the view model's GPS points into
 * valid coordinates. The fragment then draws the track within its bounds and places start and
 * finish markers. A delayed runnable marks loading done after one second.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.os.Handler
import com.melnevel.fitwrapper.Point
import com.melnevel.globalapp.R
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

class MapReadyCallback(fragment: SportsSummaryFragment):OnMapReadyCallback {
    val fragment = fragment
    override fun onMapReady(map: MapboxMap?) {
        fragment.mMapboxMap = map
        val points = fragment.sportsDetailViewModel.gpsCoordinatePoints.value!!

        //存储转换后的经纬度坐标
        val llPoints = ArrayList<LatLng>()

        //用于保存经纬度的边界范围
        var maxLat = -90.0
        // The bounds start inverted so that the first valid point sets both min and max; one point
        // at 30,120 gives min = max = 30,120.
        var minLat = 90.0
        var maxLon = -180.0
        var minLon = 180.0
        for (p in points) {
            // Points at exactly 0,0 are skipped, and only latitudes within ±90 and longitudes
            // within ±180 are kept and counted in the bounds.
            if (p[0] == 0.0 && p[1] == 0.0) continue

            if (Math.abs(p[0]) in 0.0..90.0 && Math.abs(p[1]) in 0.0..180.0) {
                llPoints.add(LatLng(p[0], p[1]))
                if (minLat > p[0])
                    minLat = p[0]
                if (minLon > p[1])
                    minLon = p[1]
                if (maxLat < p[0])
                    maxLat = p[0]
                if (maxLon < p[1])
                    maxLon = p[1]
            }
        }
        //轨迹经纬度的边界范围：最小点和最大点
        val minPoint = Point(minLat, minLon)
        val maxPoint = Point(maxLat, maxLon)
        if (llPoints.size > 0) {
            fragment.drawCoordsOnMap(llPoints, minPoint, maxPoint)
            //绘制起点和终点坐标
            fragment.drawMarker(llPoints[0], R.drawable.track_start_marker)
            fragment.drawMarker(llPoints[llPoints.size - 1], R.drawable.track_finish_marker)

            Handler().postDelayed(MapReadyDelayedRunnable(this),1000)
        }
    }

}
