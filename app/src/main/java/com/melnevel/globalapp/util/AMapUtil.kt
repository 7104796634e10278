/*
 * Converts a map SDK LatLng into the search SDK's LatLonPoint, copying latitude and longitude
 * unchanged.
 */
package com.melnevel.globalapp.util

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

object AMapUtil {
    /**
     * 地图坐标转为搜索服务使用的坐标
     */
    fun convertToLatLonPoint(latLng: LatLng): LatLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
}
