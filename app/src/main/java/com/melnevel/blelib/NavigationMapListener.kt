/*
 * Receives the results of map commands: map lists, lists of downloading or in-progress maps,
 * single status bytes for download, update and delete requests, rotation-config success, and
 * timeouts.
 */
package com.melnevel.blelib

import com.melnevel.blelib.bean.MapData

/**
 * 地图命令结果
 */
interface NavigationMapListener {
    /**
     * Every callback has an empty default body, so an implementer overrides only the ones it
     * needs.
     */
    fun onMapListReceived(mapList: List<MapData>) {}
    fun onMapDownloadReceived(downloadingMapInfoList: List<MapData>) {}
    fun onMapDownloadStatus(errorCode: Byte) {}
    fun onMapUpdateStatus(errorCode: Byte) {}
    fun onMapProgressReceived(mapList: List<MapData>) {}
    fun onMapDeleteReceived(errorCode: Byte) {}
    fun onAllMapInSpecifiedIslandDeleteReceived(errorCode: Byte) {}
    fun onConfigMapRotation(isSuccess: Boolean) {}
    fun onTimeOut() {}
}
