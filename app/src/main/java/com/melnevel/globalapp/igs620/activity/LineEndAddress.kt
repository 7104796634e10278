/*
 * Reverse-geocodes the last coordinate of a line and shows the returned address in the end address
 * view. As a no-argument function it can be handed to whatever runs it. The blocking network call
 * happens on that caller's thread, and only the view update is posted to the UI thread.
 */
package com.melnevel.globalapp.igs620.activity

import android.util.Log
import android.widget.TextView
import com.google.maps.GeocodingApi
import com.google.maps.model.LatLng
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.bean.LineDetailsInfo
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

class LineEndAddress(
    private val info: LineDetailsInfo,
    private val activity: LinePlanningDetailActivity
) : () -> Unit {
    override fun invoke() {
        try {
            // Each coordinate pair is read as latitude at index 0 and longitude at index 1, and an
            // empty coordinate list makes last() throw.
            val results = GeocodingApi.reverseGeocode(
                activity.geoApiContext,
                LatLng(
                    info.detailsLine.coords!!.last()[0],
                    info.detailsLine.coords!!.last()[1]
                )
            ).await()
            if (results.isNotEmpty()) {
                activity.runOnUiThread {
                    activity.findViewById<TextView>(R.id.endTextView)
                        ?.let {
                            it.text =
                                results.first().formattedAddress
                        }
                }
            }
        } catch (e: SocketTimeoutException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error4 = " + e.toString())
        } catch (e: SSLHandshakeException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error44 = " + e.toString())
        }
    }
}
