/*
 * Holds the saved and unsaved sensor lists as LiveData seeded with empty mutable lists, plus a
 * flag that the polling fragment checks before each read. Every operation forwards directly to the
 * device service, and nothing shown here writes either list.
 */
package com.melnevel.globalapp.igs620.sensor.model

import androidx.lifecycle.MutableLiveData

import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanSaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.service.IGPDeviceService

class SensorViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService
) : BaseViewModel(igpDeviceService, apiService) {
    // 已保存
    val sensorBeanListSaved = MutableLiveData(mutableListOf<SensorBeanSaved>())
    // 未保存
    val sensorBeanListUnsaved = MutableLiveData(mutableListOf<SensorBeanUnsaved>())
    // 读取传感器列表标志
    var flag = true

    /**
     * isFirstRead is passed through unchanged; the fragment sends true only for its first issued
     * read.
     */
    fun readSensorList(isFirstRead: Boolean){
        igpDeviceService.readSensorList(isFirstRead)
    }

    fun connectSensor(msg: Sensor.sensor_data_message){
        igpDeviceService.connectSensor(msg)
    }

    fun setSensor(msg: Sensor.sensor_data_message){
        igpDeviceService.setSensor(msg)
    }

    fun delSensor(msg: Sensor.sensor_data_message){
        igpDeviceService.deleteSensor(msg)
    }

    fun exitSensorPage(){
        igpDeviceService.exitSensorPage()
    }
}
