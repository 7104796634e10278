/*
 * Callbacks a host implements to receive item clicks, ignore requests and back presses from sensor
 * lists; SensorActivity implements all four.
 */
package com.melnevel.globalapp.igs620.sensor.activity

import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorDetailInfo

interface OnListFragmentInteractionListener {

    fun onSensorDeviceListSavedItemClick(sensorDetailInfo: SensorDetailInfo)

    fun onSensorDeviceListUnsavedItemClick(sensorBeanUnsaved: SensorBeanUnsaved)

    fun onIgnoreSensorDevice(sensorDetailInfo: SensorDetailInfo)

    fun onBackClicked()
}
