/*
 * Builds a Baidu static map image URL that draws one path from a semicolon-separated coordinate
 * string. Each point is converted with GpsMath before the points are joined again, and the path
 * style depends on the build flavor.
 */
package com.melnevel.globalapp.core

import android.util.Log

import com.melnevel.fitwrapper.GpsMath
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.util.DataHandleUtil

object BaiduMapStaticMapAPI {
    fun getStaticPolylineMapUrl(coordString: String, color: String, lineWidth: Int, mapWidth: Int, mapHeight: Int): String {
        var coordStringConverted = coordString
        if (coordString != "") {
            // Keeps only entries that split into exactly two comma-separated parts, so malformed
            // points are dropped without error.
            val filteredPairStrings = coordString.split(";").filter { it.isNotEmpty() }.asSequence().map { it.split(",") }.filter { it.isNotEmpty() }.filter { it.size == 2 }
            coordStringConverted = DataHandleUtil.compressLatAndLonPoints(
                filteredPairStrings, 200
            ).map { doubleArrayOf(it[0].toDouble(), it[1].toDouble()) }
                .map {  GpsMath.calWGS84toBD09(it[1], it[0]) }
                .map { "${it[1]},${it[0]}" }
                .joinToString(";") { it }
        }
        Log.e("getStaticPolylineMapUrl", "coordStringConverted = " + coordStringConverted)
        // The oem flavor draws the path in 0x3B78FF and every other flavor in 0xff0000. An empty
        // input leaves paths empty.
        return if (BuildConfig.FLAVOR=="oem"){
            "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=$mapWidth&height=$mapHeight&copyright=1&pathStyles=0x3B78FF,2,1&paths=$coordStringConverted"
        }else{
            "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=$mapWidth&height=$mapHeight&copyright=1&pathStyles=0xff0000,2,1&paths=$coordStringConverted"
        }

    }
}
