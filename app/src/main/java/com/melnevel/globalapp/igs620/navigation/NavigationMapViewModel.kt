/*
 * Exposes blocking API calls for personality settings and the offline map list, plus map commands
 * that are passed straight to igpDeviceService. The API methods call execute() synchronously, so
 * callers must run them off the main thread. On an exception they report an error bean through
 * fail and return null. Only getPersonalitySetting updates the isRequesting flag.
 */
package com.melnevel.globalapp.igs620.navigation

import com.melnevel.blelib.NavigationMapListener
import com.melnevel.blelib.bean.MapData
import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiExceptionOld
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.ErrorBeanOld
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.bean.MapInfo
import com.melnevel.globalapp.igs620.bean.PersonalitySetting
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class NavigationMapViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService) : BaseViewModel(igpDeviceService, apiService) {

    /**
     * 用户获取用户个性化设置
     */
    fun getPersonalitySetting(memberId: String, fail: (ErrorBeanOld) -> Unit): PersonalitySetting? {
        // postValue lets this be called from a background thread. The finally block resets the
        // flag whether the call succeeds or fails.
        isRequesting().postValue(true)
        return try {
            // A response without a body returns null without calling fail.
            apiService.getPersonalitySetting(memberId).execute().body()
        } catch (e: Exception) {
            when(e) {
                is ApiExceptionOld -> {
                    // Passes the server's own error data on. Any other exception becomes code -2
                    // with an empty message.
                    fail.invoke(e.errorData)
                    null
                }
                else -> {
                    fail.invoke(ErrorBeanOld(-2, ""))
                    null
                }
            }
        } finally {
            isRequesting().postValue(false)
        }
    }

    /**
     * 用于编辑用户个性化设置
     */
    fun editPersonalitySetting(memberId: String, map: Int, notice: Int, track: Int, email: Int, friend: Int, upload: Int, wifi: Int, fail: (ErrorBeanOld) -> Unit): ErrorBeanOld? {
        return try {
            // Does not touch isRequesting. Every exception, whatever its type, is reported as code
            // -2.
            apiService.editPersonalitySetting(memberId, map, notice, track, email, friend, upload, wifi).execute().body()
        } catch (e: Exception) {
            fail.invoke(ErrorBeanOld(-2, ""))
            null
        }
    }

    /**
     * 获取离线地图列表
     */
    fun getMapList(fail: (ErrorBean) -> Unit): List<MapInfo>? {
        try {
            // Returns null without calling fail when the body or its data is null.
            return apiService.getMapList().execute().body()?.data
        } catch (e: Exception) {
            when (e) {
                is ApiException -> {
                    fail.invoke(e.errorData)
                }
                else -> {
                    fail.invoke(ErrorBean(-2, "", ""))
                }
            }
        }
        // Reached only after the catch branch has reported the error.
        return null
    }

    /**
     * 读取已有地图
     */
    fun readMapList(navigationMapListener: NavigationMapListener? = null) {
        igpDeviceService.readMapList(navigationMapListener)
    }

    /**
     * 配置地图方向
     */
    fun configMapRotation(isAutoRotation: Boolean) {
        igpDeviceService.configMapRotation(isAutoRotation)
    }

    /**
     * 读取地图更新进度
     */
    fun readMapUpdateProgress() {
        igpDeviceService.readMapUpdateProgress()
    }

    /**
     * 删除地图
     */
    fun deleteMap(mapData: MapData) {
        igpDeviceService.deleteMap(mapData)
    }

    /**
     * 删除选定地区中所有的地图
     */
    fun deleteAllMapInSpecifiedIsland(areaType: Int) {
        igpDeviceService.deleteAllMapInSpecifiedIsland(areaType)
    }

    /**
     * 更新地图
     */
    fun sendUpdateMap(vararg mapData: MapData) {
        // The spread operator forwards the vararg array as separate arguments, so zero maps are
        // passed through as an empty call.
        igpDeviceService.sendUpdateMap(*mapData)
    }

    /**
     * 下载地图
     */
    fun sendDownloadMap(vararg mapData: MapData) {
        igpDeviceService.sendDownloadMap(*mapData)
    }

}
