/*
 * Draws a planned road on the activity's map from a Directions result, from line details already
 * held by the view model, or from both. With a non-null result it asks NetSynchronizationHelper
 * for the road's details, adds fixed start and end markers, and starts background threads that
 * decode the first route's overview path and post draggable markers back through a Handler on the
 * main looper. With stored details it writes the distance text and adds the same marker set from
 * the stored coords. The waypoint polyline is always added last and kept in mRoadPolyLine.
 * Background threads touch mMap only through those posts.
 */
package com.melnevel.globalapp.igs620.activity

import android.os.Handler
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.model.DirectionsResult
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.NetSynchronizationHelper
import kotlin.concurrent.thread
import java.lang.Math.rint

/**
 * result may be null; wayPoints are drawn whether or not result or stored details exist.
 */
internal class OnResultRunnable(private val activity: LinePlanningDetailActivity, private val result: DirectionsResult?, private val wayPoints: List<LatLng>) : Runnable {
    override fun run() {
        // With a null result the details request and the Directions markers are skipped, but the
        // stored-details block and the polyline still run.
        if (result != null) {
            // Requests the details for the activity's roadId and passes the reply to a
            // DistanceCallback built on the same activity.
            NetSynchronizationHelper.getDetailsLineVer2(activity, activity.roadId,
                    DistanceCallback(activity)
            )
            // Add marker
            activity.mMap.addMarker(
                    MarkerOptions()
                            .position(result.routes.first().legs.first().startLocation.toAndroidLatLng())
                            .draggable(false)
                            .title("Start")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_marker))
            )
            // The start marker comes from the first leg of the first route and the end marker from
            // the last leg of the last route, so with several routes they can belong to different
            // routes.
            activity.mMap.addMarker(
                    MarkerOptions()
                            .position(result.routes.last().legs.last().endLocation.toAndroidLatLng())
                            .draggable(false)
                            .title("End")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_marker))
            )

            // The decode runs on a new thread; on an empty decoded path, first() throws inside
            // that thread.
            thread {
                val handler = Handler(activity.mainLooper)
                // Only routes[0] is decoded here, unlike the fixed end marker above, which uses
                // the last route.
                com.google.maps.internal.PolylineEncoding.decode(result.routes[0].overviewPolyline.encodedPath).apply {
                    first().apply {
                        // anchor(0f, 1f) pins the icon's bottom-left corner to the point, unlike
                        // the default bottom-centre anchor of the fixed markers; this marker is
                        // also draggable and has no title.
                        val marker = MarkerOptions()
                                .position(
                                        com.google.android.gms.maps.model.LatLng(lat, lng)
                                )
                                .draggable(true)
                                .title("")
                                .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                                activity.resources.getDrawable(R.drawable.start_marker).toBitmap()
                                        )
                                ).anchor(0f, 1f)
                        // The add is queued on the main looper, so if run itself is on that thread
                        // the marker appears only after run returns.
                        handler.post{
                            activity.mMap.addMarker(marker)
                        }
                    }
                }
            }

            // Mirrors the block above for the last decoded point with the end icon; the path is
            // decoded a second time here.
            thread {
                val handler = Handler(activity.mainLooper)
                com.google.maps.internal.PolylineEncoding.decode(result.routes[0].overviewPolyline.encodedPath).apply {
                    last().apply {
                        val marker = MarkerOptions()
                                .position(
                                        com.google.android.gms.maps.model.LatLng(lat, lng)
                                )
                                .draggable(true)
                                .title("")
                                .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                                activity.resources.getDrawable(R.drawable.end_marker).toBitmap()
                                        )
                                ).anchor(0f, 1f)
                        handler.post{
                            activity.mMap.addMarker(marker)
                        }
                    }
                }
            }
        }

        // This read does not depend on result, so one run can add both the Directions markers and
        // the stored-details markers.
        val value = activity.mViewModel.lineDetailsInfo.value

        if (value != null) {
            with(activity.mBinding.distanceTextView) {
                // The decision truncates with toInt, then rint rounds the converted value half to
                // even; for example, 1000.9 truncates to 1000, which is not > 1000, so it is shown
                // in meters, while 1001 goes to the km branch. The unit functions get 0.0 and only
                // supply the label for unitTypeLength.
                text = if (value.detailsLine.summary.distance.toInt() > 1000)
                    (rint(ValueUnitConverter.getDistanceKm(value.detailsLine.summary.distance, activity.unitTypeLength)).toInt().toString() + ValueUnitConverter.getUnitDistanceKm(0.0, activity.unitTypeLength))
                else
                    (rint(ValueUnitConverter.getDistanceMeter(value.detailsLine.summary.distance, activity.unitTypeLength)).toInt().toString() + ValueUnitConverter.getUnitDistanceMeter(0.0, activity.unitTypeLength))
            }

            // Add marker
            activity.mMap.addMarker(
                    MarkerOptions()
                            .position(value.detailsLine.coords!!.first().let {
                                // Each coords entry is read as [0] latitude and [1] longitude; a
                                // null list fails the !! and an empty one makes first() throw.
                                LatLng(it[0], it[1])
                            })
                            .draggable(false)
                            .title("Start")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_marker))
            )
            // The end marker uses the last coords entry, read with the same index order.
            activity.mMap.addMarker(
                    MarkerOptions()
                            .position(value.detailsLine.coords!!.last().let {
                                LatLng(it[0], it[1])
                            })
                            .draggable(false)
                            .title("End")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_marker))
            )

            // Nothing is decoded here; the thread only builds the bitmap icon from the start
            // drawable before posting.
            thread {
                val handler = Handler(activity.mainLooper)
                value.detailsLine.coords!!.first(). let {
                    val marker = MarkerOptions()
                            .position(
                                    com.google.android.gms.maps.model.LatLng(it[0], it[1])
                            )
                            .draggable(true)
                            .title("")
                            .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                            activity.resources.getDrawable(R.drawable.start_marker).toBitmap()
                                    )
                            ).anchor(0f, 1f)
                    // As with the Directions markers, mMap is changed only on the main looper.
                    handler.post{
                        activity.mMap.addMarker(marker)
                    }
                }
            }

            // Same as the block above for the last coords entry with the end icon.
            thread {
                val handler = Handler(activity.mainLooper)
                value.detailsLine.coords!!.last(). let {
                    val marker = MarkerOptions()
                            .position(
                                    com.google.android.gms.maps.model.LatLng(it[0], it[1])
                            )
                            .draggable(true)
                            .title("")
                            .icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                            activity.resources.getDrawable(R.drawable.end_marker).toBitmap()
                                    )
                            ).anchor(0f, 1f)
                    handler.post{
                        activity.mMap.addMarker(marker)
                    }
                }
            }
        }

        // Add polyline
        activity.mRoadPolyLine = activity.mMap.addPolyline(
                PolylineOptions()
                        .addAll(wayPoints)
                        .color(activity.resources.getColor(R.color.colorPrimary))
        )
    }

}
