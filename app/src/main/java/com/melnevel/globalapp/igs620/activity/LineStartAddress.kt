/*
 * Reverse-geocodes the first coordinate of a line and writes the top result's formatted address
 * into the start address view. The await() call blocks whichever thread runs this function, while
 * runOnUiThread moves the text change onto the UI thread.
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

class LineStartAddress(
    private val info: LineDetailsInfo,
    private val activity: LinePlanningDetailActivity
) : () -> Unit {
    override fun invoke() {
        try {
            val results = GeocodingApi.reverseGeocode(
                activity.geoApiContext, LatLng(
                    info.detailsLine.coords!!.first()[0],
                    info.detailsLine.coords!!.first()[1]
                )
            ).await()
            // With no results, or if the view is not found, the text stays as it was.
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
            // Only timeouts and TLS handshake failures are caught and logged here; any other
            // exception leaves this function.
            Log.e(LinePlanningDetailActivity.TAG, "onResult error3 = " + e.toString())
        } catch (e: SSLHandshakeException) {
            Log.e(LinePlanningDetailActivity.TAG, "onResult error33 = " + e.toString())
        }
    }
}
