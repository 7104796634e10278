package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.service.notification.NotificationListenerService
import android.util.Log
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanSaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorDetailInfo
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import com.melnevel.globalapp.igs620.sensor.util.SensorUtil

/**
 * Bridges the device manager's sensor callbacks into SensorViewModel so the sensor screens see
 * each command's result.
 */
class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    companion object {
        private val TAG: String? = IGPDeviceService::class.java.simpleName
    }

    private var manager: IGPDeviceManager? = null
    private var sensorViewModel: SensorViewModel? = null

    private var userIdentity: UserIdentity? = null
    private var mContext: Context? = null

    override fun onReadSensorList(
        device: BluetoothDevice,
        msg: List<Sensor.sensor_data_message>
    ) {
        super.onReadSensorList(device, msg)

        Log.e("onReadSensorList", "dataSize = ${msg.size}")

        // Both lists are rebuilt from scratch on every read, so a sensor the device no longer
        // reports drops out of the screen.
        sensorViewModel?.sensorBeanListSaved?.value?.clear()
        sensorViewModel?.sensorBeanListUnsaved?.value?.clear()
        for (msgItem in msg) {
            when (msgItem.sensorStatusType) {
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_SAVED,
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED -> {
                    //编码的名字改成自定义的名字
                    val name = userIdentity?.let {
                        if (it.sensorNameInfo == null)
                            SensorUtil.getSensorTypeName(
                                mContext!!,
                                msgItem.sensorType
                            )
                        else {
                            val allSensorNameMap = it.sensorNameInfo?.allSensorNameMap!!
                            if (allSensorNameMap[it.userIdEncrypted] == null)
                                SensorUtil.getSensorTypeName(
                                    mContext!!,
                                    msgItem.sensorType
                                )
                            else
                                allSensorNameMap[it.userIdEncrypted]!!.let { it1 ->
                                    if (it1.get(msgItem.sensorKey) == null)
                                        SensorUtil.getSensorTypeName(
                                            mContext!!,
                                            msgItem.sensorType
                                        )
                                    else
                                        it1.get(msgItem.sensorKey)
                                }
                        }
                    }
                    Log.e("onReadSensorList", "name = $name")
                    val keyList  = sensorViewModel?.sensorBeanListSaved?.value?.map { it.key }
                    keyList?.let {
                        sensorViewModel?.sensorBeanListSaved?.value?.let { it1 ->
                            if (!keyList.contains(msgItem.sensorKey)) {
                                var connectedFlag = false
                                // Only the CONNECTED status counts as connected; SAVED sensors are
                                // shown as saved but not connected.
                                if (msgItem.sensorStatusType.ordinal == Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED.ordinal) connectedFlag = true
                                Log.e(TAG, "batteryPower1---"+msgItem.sensorPwr)
                                // A power reading of 0 or 255 is stored as null and any other
                                // value is kept. Crank length is divided by ten, so 1725 becomes
                                // 172.5.
                                it1.add(
                                    SensorBeanSaved(
                                        name!!,
                                        msgItem.sensorType,
                                        msgItem.sensorRadioType,
                                        msgItem.sensorKey,
                                        msgItem.sensorPwr.takeIf { it != 0 && it != 255 },
                                        connectedFlag,
                                        SensorDetailInfo(
                                            name,
                                            msgItem.sensorType,
                                            msgItem.sensorRadioType,
                                            connectedFlag,
                                            msgItem.crankLength / 10.0,
                                            msgItem.sensorKey
                                            )
                                    )
                                )
                            } else {
                                //已存在则删除后在原位置插入新数据
                                var indexBefore = 0
                                // The key is known to be in the list here, so the filter has at
                                // least one match. Only its first match is removed and refilled at
                                // the same index, so the order on screen is kept.
                                it1.filter { it.key == msgItem.sensorKey }.apply {
                                    indexBefore = it1.indexOf(this.get(0))
                                    it1.removeAt(indexBefore)
                                }
                                var connectedFlag = false
                                if (msgItem.sensorStatusType.ordinal == Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED.ordinal) connectedFlag = true
                                Log.e(TAG, "batteryPower2---"+msgItem.sensorPwr)
                                it1.add(
                                    indexBefore,
                                    SensorBeanSaved(
                                        name!!,
                                        msgItem.sensorType,
                                        msgItem.sensorRadioType,
                                        msgItem.sensorKey,
                                        msgItem.sensorPwr.takeIf { it != 0 && it != 255 },
                                        connectedFlag,
                                        SensorDetailInfo(
                                            name,
                                            msgItem.sensorType,
                                            msgItem.sensorRadioType,
                                            connectedFlag,
                                            msgItem.crankLength / 10.0,
                                            msgItem.sensorKey
                                        )
                                    )
                                )
                            }
                        }
                    }

                }
                // Unsaved sensors keep their RSSI so the list can be ranked by signal below.
                Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_NO_SAVED -> {
                    //未保存的传感器
                    val keyList  = sensorViewModel?.sensorBeanListUnsaved?.value?.map { it.key }
                    keyList?.let {
                        sensorViewModel?.sensorBeanListUnsaved?.value?.let { it1 ->
                            if (!keyList.contains(msgItem.sensorKey)) it1.add(
                                SensorBeanUnsaved(msgItem.sensorType, msgItem.sensorRadioType, msgItem.sensorKey, msgItem.sensorRssi)
                            )
                            else {
                                var indexBefore = 0
                                // Same in-place replacement as for saved sensors: the first match
                                // with this key keeps its position.
                                it1.filter { it.key == msgItem.sensorKey }.apply {
                                    indexBefore = it1.indexOf(this.get(0))
                                    it1.removeAt(indexBefore)
                                }
                                it1.add(
                                    indexBefore,
                                    SensorBeanUnsaved(msgItem.sensorType, msgItem.sensorRadioType, msgItem.sensorKey, msgItem.sensorRssi)
                                )
                            }
                        }
                    }
                }
            }
        }
        sensorViewModel?.let {
            (it.sensorBeanListUnsaved.value?.size ?: 0).takeIf { it > 1 }?.apply {
                it.sensorBeanListUnsaved.value?.sortByDescending { it.rssi }
            }
            // The lists were changed in place, which LiveData does not notice. Posting the same
            // list again is what notifies observers.
            it.sensorBeanListSaved.postValue(it.sensorBeanListSaved.value)
            it.sensorBeanListUnsaved.postValue(it.sensorBeanListUnsaved.value)
            // Marks the read as finished only after both lists have been posted.
            it.setRequestStatus(WriteCommand.ReadSensorList, true)
        }
    }

    fun connectSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting()?.value = true
        // The flag stays false until onConnectSensorResult reports success.
        sensorViewModel?.flag = false
        manager?.connectSensor(msg)

    }

    override fun onConnectSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onConnectSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.ConnectSensor, isSuccess)
        // A failed connect leaves the flag false.
        if (isSuccess) sensorViewModel?.flag = true
    }

    fun setSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting()?.value = true
        manager?.setSensor(msg)

    }

    override fun onSetSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onSetSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.SetSensor, isSuccess)
    }

    fun deleteSensor(msg: Sensor.sensor_data_message) {
        sensorViewModel?.isRequesting()?.value = true

        manager?.deleteSensor(msg)
    }

    override fun onDelSensorResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onDelSensorResult(device, isSuccess)
        sensorViewModel?.setRequestStatus(WriteCommand.DeleteSensor, isSuccess)
        Log.e("onDelSensorResult", "isSuccess = $isSuccess")
        if (isSuccess) {
            // A successful delete triggers a fresh read, and onReadSensorList then rebuilds both
            // lists.
            manager?.readSensorList()
        }
    }


    fun exitSensorPage() {
        manager?.exitSensorPage()
    }

    override fun onExitSensorPageResult(
        device: BluetoothDevice,
        isSuccess: Boolean
    ) {
        super.onExitSensorPageResult(device, isSuccess)
    }

    /**
     * Nothing is sent when no manager is set.
     */
    fun sendWiFiURL(isAutoUpload:Boolean? = null) {
        manager?.let { deviceManager ->
            val cydAMessage =
                CyclingData.cycling_data_auto_upload_message.newBuilder().apply {
                    // Both upload endpoints are built on Constants.APIHOST.
                    setCyclingDataCheckUrl((Constants.APIHOST + "/activity/CheckIfUpload"));
                    setCyclingDataUrl((Constants.APIHOST + "/activity/UploadFile"));
                    // A null argument leaves the status unset, so only the URLs are sent. true
                    // sends 0 and false sends 1.
                    if (isAutoUpload!=null) setStatus(
                        if (isAutoUpload) 0
                        else 1
                    );
                }.build()
            deviceManager.setWiFiUpload(cydAMessage)
        }
    }

}
