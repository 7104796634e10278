package com.melnevel.blelib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.manager.LoggerCallBack
import com.melnevel.blelib.pbfactory.FirmwareUpgradeServiceFactory
import com.melnevel.blelib.pbfactory.MapManagementServiceFactory
import com.melnevel.blelib.pbfactory.PairBondServiceFactory
import java.util.LinkedList
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.RssiCallback
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {
    private var iGPDeviceProgressListener: IGPDeviceProgressListener? = null
    private var isAllDataChannelReady: Boolean = false
    private var isControlChannelEnable: Boolean = false
    internal var isStrictMode: Boolean = false

    private var mCurrentFitFileID: Long = 0

    private var mCurrentReceivedID: Long = 0
    private var receivedIDIndex: Long = 0

    /**
     * LinkedHashMap keeps characteristics in insertion order, which fixes the order seen by
     * getAllTask and the clear loops.
     */
    internal val mTaskMap: MutableMap<BluetoothGattCharacteristic, TaskContainer> = LinkedHashMap()

    private val mProtoBufFitFileList: LinkedList<Byte> = LinkedList()

    private var isDecodeFit: Boolean = true

    fun deleteMap(vararg mapData: MapData) {
        writeUART(WriteCommand.DeleteMap, mapData) { _, datas, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_DEL, *datas!!), pbID)
        }
    }

    fun deleteAllMapInSpecifiedIsland(areaType: Int) {
        // Only the area type is set, so the device gets no specific map entries to delete.
        val mapData = MapData(null, null, null, null, null, areaType, null, null)
        writeUART(WriteCommand.DeleteAllMapInInSpecifiedIsland, mapData) { _, data, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ALL_DEL, data!!), pbID)
        }
    }

    fun readMapUpdateProgress() {
        writeUART<Any>(WriteCommand.MapUpdateProgress) { _, _, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_GET), pbID)
        }
    }

    fun cancelDownloadMap() {
        writeUART<Any>(WriteCommand.CancelDownloadMap) { _, _, pbID ->
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD), pbID)
        }
    }

    fun configMapRotation(isAutoRotation: Boolean) {
        writeUART(WriteCommand.ConfigMapRotation, isAutoRotation) { _, autoRotation, pbID ->
            // The device expects 0 for auto rotation and 1 for a fixed map
            val mapData = MapData(null, null, null, null, null, null, null, if (autoRotation!!) 0 else 1)
            writeProtoBufWithControlCommand(MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_CONFIG_CMD, mapData), pbID)
        }
    }

    fun sendReadRssi() {
        // The value is passed only to mReceivedCallback; with no callback set, the reading is
        // dropped.
        readRssi().with(object : RssiCallback {
            override fun onRssiRead(device: BluetoothDevice, rssi: Int) {
                mReceivedCallback?.onReadRssi(device, rssi)
            }
        }).enqueue()
    }

    fun readFirmwareUpdateProgress() {
        writeUART<Any>(WriteCommand.UpdateFirmwareProgress) { _, _, pbID ->
            writeProtoBufWithControlCommand(FirmwareUpgradeServiceFactory().getMessage(Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_PROGRESS), pbID)
        }
    }

    /**
     * Passing null, the default, does nothing.
     */
    fun unregisterProgressListener(dfuProgressListener: DfuProgressListener? = null) {
        dfuProgressListener?.apply {
            DfuServiceListenerHelper.unregisterProgressListener(context, this)
        }
    }

    /**
     * Queues, the receive ID counters, partial byte buffers and the fit byte list are all reset
     * before any container is driven again, so continueDrive(true) runs against emptied state.
     */
    fun clearAllTask() {
        mTaskMap.asIterable().forEach { entry ->
            entry.value.containerQueue.clear()
        }
        mCurrentReceivedID = 0
        receivedIDIndex = 0
        mCurrentFitFileID = 0
        mTaskMap.asIterable().forEach {
            it.value.containerByteArrayOutputStream.reset()

        }
        mProtoBufFitFileList.clear()
        mTaskMap.asIterable().forEach { entry ->
            entry.value.continueDrive(true)
        }
    }

    /**
     * Only queued operations are dropped; each container's current operation stays in place. The
     * listener then gets that current command (null if none) and the receive queue's commands,
     * which are empty at that point.
     */
    fun clearLeftTask() {
        mTaskMap.asIterable().forEach { it.value.containerQueue.clear() }
        if (iGPDeviceProgressListener != null) {
            val command = mTaskMap[mRxCharacteristic]?.containerCurrentOperation?.command
            // Requires a container for mRxCharacteristic whenever a listener is set.
            iGPDeviceProgressListener!!.onProgressChange(command, mTaskMap[mRxCharacteristic]!!.containerQueue.map { it.command })
        }
    }

    /**
     * Counts only waiting operations across all containers, not the one in progress; an empty map
     * gives 0.
     */
    fun getTaskSize(): Int {
        return mTaskMap.asIterable().map { entry -> entry.value.containerQueue.size }.sum()
    }

    /**
     * The order follows the insertion order of mTaskMap, then each queue's own order.
     */
    fun getAllTask(): List<WriteCommand> {
        return mTaskMap.asIterable().map { entry -> entry.value.containerQueue }.map { it.map { operation -> operation.command } }.flatten()
    }

    /**
     * Only the readiness flags are reset; queued operations are kept.
     */
    fun clearStatus() {
        mTaskMap.asIterable().forEach { it.value.containerReady = false }
        isAllDataChannelReady = false
        isControlChannelEnable = false
    }

    /**
     * Reports IDLE when the receive container has no current operation; throws if
     * mRxCharacteristic has no container.
     */
    fun getCurrentTaskStatus(): WriteCommand {
           return mTaskMap[mRxCharacteristic]!!.containerCurrentOperation.run {
               if (this==null) {
                   WriteCommand.IDLE
               } else {
                   mTaskMap[mRxCharacteristic]!!.containerCurrentOperation!!.command
               }
        }
    }

    fun enableStrictMode() {
        isStrictMode = true
    }

    fun disableStrictMode() {
        isStrictMode = false
    }

    fun readBondingInformation() {
        writeUART<Any>(WriteCommand.ReadBondingInformation) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_INFO), pbID)
        }
    }

    fun sendCancelBonding() {
        writeUART<Any>(WriteCommand.SendCancelBonding) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND), pbID)
        }
    }

    fun requestBonding() {
        writeUART<Any>(WriteCommand.RequestBonding) { _, _, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_REQ), pbID)
        }
    }

    fun sendBondingStatus(bleData: BleData) {
        writeUART(WriteCommand.SendBondingStatus, bleData) { _, data, pbID ->
            writeProtoBufWithControlCommand(PairBondServiceFactory().getMessage(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS, data), pbID)
        }
    }

    /**
     * Widens the inherited member to public so callers outside the manager can use it.
     */
    public override fun refreshDeviceCache(): Request {
        return super.refreshDeviceCache()
    }

    fun setLoggerCallBack(logger: LoggerCallBack) {
        mLoggerCallBack = logger
    }

    public override fun removeBond(): Request {
        return super.removeBond()
    }

    fun setIsDecodeFitDefault(isDecode: Boolean) {
        isDecodeFit = isDecode
    }
}
