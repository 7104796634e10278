/*
 * Map change listener that ignores every change code.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import com.mapbox.mapboxsdk.maps.MapView

object MapChangedListener : MapView.OnMapChangedListener {
    override fun onMapChanged(change: Int) {
    }

}
