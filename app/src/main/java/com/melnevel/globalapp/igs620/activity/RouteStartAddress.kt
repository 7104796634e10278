/*
 * Reverse-geocodes the point where the first leg of the first directions route starts, and shows
 * the top address in the start address view. The geocoding call blocks the calling thread, and
 * only the text update is posted to the UI thread.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.widget.TextView
import com.google.maps.GeocodingApi
import com.google.maps.model.DirectionsResult
import com.melnevel.globalapp.R
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

class RouteStartAddress(
    private val result: DirectionsResult,
    private val activity: LinePlanningDetailActivity
) : () -> Unit {
    override fun invoke() {
        try {
            val results = GeocodingApi.reverseGeocode(
                activity.geoApiContext, result.routes.first().legs.first().startLocation
            ).await()
            if (results.isNotEmpty()) {
                activity.runOnUiThread {
                    activity.findViewById<TextView>(R.id.startTextView)
                        ?.let {
                            it.text =
                                results.first().formattedAddress
                        }
                }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error1 = " + e.toString())
        } catch (e: SSLHandshakeException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error11 = " + e.toString())
        }
    }
}
