/*
 * Turns one RidePath into map objects. addToMap collects the points, adds the step markers and
 * draws the polyline. zoomToSpan fits the camera to those same points, and removeFromMap takes the
 * drawn objects off again. setNodeIconVisibility only takes effect if it is called before
 * addToMap. With a null map, no calls here draw or move anything.
 */
package com.melnevel.globalapp.igs620.overlay

import android.content.Context
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RidePath
import com.melnevel.globalapp.R

/**
 * Draws one planned ride leg on the map: a line from start through every step's points to the
 * target, and (unless hidden) a node marker at the start of each step.
 */
class RideRouteOverlay(
    private val context: Context,
    private val aMap: AMap?,
    private val ridePath: RidePath,
    private val startPoint: LatLonPoint,
    private val targetPoint: LatLonPoint
) {
    private var nodeIconVisible = true
    private var polyline: Polyline? = null
    private val nodeMarkers = ArrayList<Marker>()
    private val points = ArrayList<LatLng>()

    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    fun addToMap() {
        val map = aMap ?: return
        // Clearing first lets a second call rebuild the list instead of appending to it.
        points.clear()
        // Start and target are always the first and last points. For example, two steps with 3 and
        // 4 points give 9 points and 2 markers.
        points.add(startPoint.toLatLng())
        for (step in ridePath.steps) {
            step.polyline?.forEach { points.add(it.toLatLng()) }
            // A step with a null or empty polyline adds no points and no marker.
            if (nodeIconVisible && !step.polyline.isNullOrEmpty()) {
                nodeMarkers.add(map.addMarker(MarkerOptions().position(step.polyline[0].toLatLng())))
            }
        }
        points.add(targetPoint.toLatLng())
        polyline = map.addPolyline(
            PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, R.color.map_polyline_color))
                .width(ROUTE_WIDTH)
        )
    }

    /** Moves the camera so the whole leg is in view. */
    fun zoomToSpan() {
        val map = aMap ?: return
        // There is nothing to fit before addToMap has collected points.
        if (points.isEmpty()) return
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING))
    }

    fun removeFromMap() {
        polyline?.remove()
        // Nulling the field makes a repeated call skip it.
        polyline = null
        nodeMarkers.forEach { it.remove() }
        nodeMarkers.clear()
    }

    /**
     * Converts the route service's LatLonPoint into the map's LatLng.
     */
    private fun LatLonPoint.toLatLng() = LatLng(latitude, longitude)

    companion object {
        private const val ROUTE_WIDTH = 12f
        private const val SPAN_PADDING = 100
    }
}
