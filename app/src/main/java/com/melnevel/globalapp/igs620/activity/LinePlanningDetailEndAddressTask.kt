/*
 * Looks up the address of the route's last point within 500 metres, working off the UI thread. It
 * then writes the formatted address into the end-address view on the UI thread.
 */
package com.melnevel.globalapp.igs620.activity

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.melnevel.fitwrapper.GpsMath
import com.melnevel.globalapp.util.AMapUtil

internal class LinePlanningDetailEndAddressTask(private val owner: LinePlanningDetailRenderTask) : () -> Unit {
    override fun invoke() {
        // Final coordinate pair, read as index 0 then index 1; throws if coords is null or empty.
        val coord=owner.detailLineBean.coords!!.last()
        GpsMath.gcj_encrypt(coord[0],coord[1])
       val latLonPoint= AMapUtil.convertToLatLonPoint(LatLng(coord[0],coord[1]))
        val query = RegeocodeQuery(latLonPoint, 500f,
            GeocodeSearch.AMAP)// 第一个参数表示经纬度点,第二参数标识范围多少米，第三个 表示是火星坐标系还是GPS原生坐标系
        val geocodeSearch=owner.activity.geocodeSearch!!
        // A lookup failure ends the task silently and leaves the end-address text unchanged.
        val regeocodeAddress=try { geocodeSearch.getFromLocation(query) } catch (e: AMapException) { return }
        owner.activity.runOnUiThread {
            owner.activity.tvEndAddress!!.text=regeocodeAddress!!.formatAddress

        }
    }
}
