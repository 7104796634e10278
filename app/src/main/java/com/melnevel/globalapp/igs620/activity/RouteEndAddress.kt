/*
 * Reverse-geocodes the end point of a directions result and shows the first matching address in
 * the activity's end text view. When invoked, await blocks the calling thread until the geocoding
 * call finishes, and the view update is then posted to the UI thread.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.widget.TextView
import com.google.maps.GeocodingApi
import com.google.maps.model.DirectionsResult
import com.melnevel.globalapp.R
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

class RouteEndAddress(
    private val result: DirectionsResult,
    private val activity: LinePlanningDetailActivity
) : () -> Unit {
    override fun invoke() {
        //可能走多条线过去，只获取其中一条的结束地址
        try {
            // Reads the end of the last leg of the last route. An empty routes or legs array
            // throws NoSuchElementException, which is not caught.
            val results = GeocodingApi.reverseGeocode(
                activity.geoApiContext,
                result.routes.last().legs.last().endLocation
            ).await()
            // With no geocoding results, the end text is left unchanged.
            if (results.isNotEmpty()) {
                activity.runOnUiThread {
                    // If the layout has no endTextView, the safe call skips the update.
                    activity.findViewById<TextView>(R.id.endTextView)
                        ?.let {
                            it.text =
                                results.first().formattedAddress
                        }
                }
            }
        } catch (e: SocketTimeoutException) {
            // Only timeouts and SSL handshake failures are caught. Other exceptions propagate.
            Log.e(LinePlanningDetailActivity.TAG, "onResult error2 = " + e.toString())
        } catch (e: SSLHandshakeException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error22 = " + e.toString())
        }
    }
}
