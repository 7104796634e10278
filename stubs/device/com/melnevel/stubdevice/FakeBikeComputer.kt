// Stands in for the GPS bike computer reached over Bluetooth LE, played through Robolectric's Bluetooth shadows.
package com.melnevel.stubdevice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.garmin.fit.ActivityMesg
import com.garmin.fit.BikeProfileMesg
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.Decode
import com.garmin.fit.DeviceSettingsMesg
import com.garmin.fit.Event
import com.garmin.fit.EventMesg
import com.garmin.fit.EventType
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.Gender
import com.garmin.fit.Mesg
import com.garmin.fit.MesgNum
import com.garmin.fit.UserProfileMesg
import com.google.protobuf.ByteString
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.CyclingData.CYCLING_DATA_OPERATE_TYPE
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DevVerInfo
import com.melnevel.blelib.bean.Factory
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.RealTimeTrace
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.TeamInfo
import com.melnevel.blelib.bean.Training
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.utils.CRC8
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.function.BooleanSupplier
import org.robolectric.Shadows.shadowOf

/**
 * A bike computer that answers each blelib command from its own state. The name picks the model:
 * one with "520" speaks protobuf over four UART channels (generation 3), one with "620" protobuf over
 * UART and control channels (generation 2), any other the FIT command files of the older models.
 */
class FakeBikeComputer private constructor(name: String, val address: String, adapter: BluetoothAdapter) {

    var name: String = name
        private set
    val generation = when { "520" in name -> 3; "620" in name -> 2; else -> 1 }
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    /** Rides kept as FIT files, by their FIT creation time (the id the program asks for) */
    val rides = sortedMapOf<Long, ByteArray>()
    var mcuVersion = 101
    var bleVersion = 101
    var firmwareRevision = "1.0.1"
    var serialNumber = "SN$address".replace(":", "")
    var manufacturerName = "Melnevel"
    var manufacturerId = 1
    var batteryLevel = 80
    var userConfig: UserConfig.user_config_data_msg = UserConfig.user_config_data_msg.newBuilder()
        .setSex(1).setWeight(700).setAge(30).setHeight(175).setWheelDia(2096).setBikeWeight(90).setTimeZone(28800).build()
    var user: Config.user_data_msg = Config.user_data_msg.getDefaultInstance()
    val bikes = mutableListOf<Config.bike_msg>()
    val pages = mutableListOf<Config.page_msg>()
    val sensors = mutableListOf<Sensor.sensor_data_message>()
    val wifiNetworks = mutableListOf<Wifi.wifi_data_message>()
    var wifiOn = false
    var wifiAutoUpload = false
    var autoUpload: CyclingData.cycling_data_auto_upload_message? = null
    /** Routes and workouts received, by "id.type" and by file name */
    val routes = linkedMapOf<String, ByteArray>()
    var routeInUse: String? = null
    var routeCapacity = Int.MAX_VALUE
    val workouts = linkedMapOf<String, ByteArray>()
    val maps = mutableListOf<Map.map_data_message>()
    var firmwareUpdate: Firmware.firmware_data_message? = null
    var inDfu = false
    var acceptsBonding = true
    var bondStatus = 0
    var bondMemberId = ""
    var notificationsOn = false
    var cyclingStatus = DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE
    var wifiStatus = DevStatus.DEV_WIFI_STATUS.DEV_WIFI_STATUS_IDLE
    /** Every command read, in order: protobuf messages, FIT command files, plain confirmations */
    val received: MutableList<Any> = java.util.concurrent.CopyOnWriteArrayList()
    /** When false the device reads commands but sends nothing back */
    var answering = true

    private val handler = Handler(Looper.getMainLooper())
    private val channels = when (generation) { 3 -> listOf("9e", "7e", "6e"); else -> listOf("9e") }
    private val buffers = channels.associateWith { ByteArrayOutputStream() }
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private var transfer: Transfer? = null

    private class Transfer(val channel: String, val frames: List<ByteArray>, var index: Int = 0)

    companion object {
        private val CCCD = uuid16(0x2902)
        private val DEVICE_NAME = uuid16(0x2a00)
        private val FIRMWARE_REVISION = uuid16(0x2a26)
        private val MANUFACTURER_NAME = uuid16(0x2a29)
        private val BATTERY_LEVEL = uuid16(0x2a19)
        private const val FRAME_CONTENT = 4096

        private fun uuid16(n: Int) = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", n))
        private fun uart(kind: Int, channel: String) = UUID.fromString("6e40000$kind-b5a3-f393-e0a9-e50e24dcca$channel")

        /** Makes the device seen by scans and connectable; turns the phone's Bluetooth on. */
        @JvmStatic
        fun install(context: Context, name: String, address: String): FakeBikeComputer {
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            shadowOf(adapter).setEnabled(true)
            return FakeBikeComputer(name, address, adapter).also { it.advertise(adapter) }
        }

        /** Runs the main looper (50 ms a step) and lets the program's threads run until the condition holds. */
        @JvmStatic
        fun runUntil(what: String, condition: BooleanSupplier) {
            val end = System.currentTimeMillis() + 45_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition.asBoolean) return
                Thread.sleep(5)
            }
            throw AssertionError("timed out waiting for $what")
        }
    }

    fun addRide(fit: File) {
        val bytes = fit.readBytes()
        var created: Long? = null
        Decode().read(ByteArrayInputStream(bytes)) { if (it.num == MesgNum.FILE_ID) created = FileIdMesg(it).timeCreated?.timestamp }
        synchronized(this) { rides[created ?: error("$fit has no creation time")] = bytes }
    }

    /** Tells the program the ride state changed (a standalone status notification). */
    fun changeCyclingStatus(status: DevStatus.DEV_CYCLING_STATUS) {
        cyclingStatus = status
        post { notify(uart(3, "8e"), standalone(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS, status.number)) }
    }

    /** Asks the program for weather and ephemeris, as the device does when it wants them. */
    fun requestEnvironment() = post { notify(uart(3, "8e"), standalone(service_type_index.enum_SERVICE_TYPE_INDEX_BACK, 0xFF)) }

    /** Sends its settings unasked, as the device does when it wants the rider's body and bike data. */
    fun offerSettings() = reply("9e", service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG.number,
        UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_GET.number, UserConfig.user_config_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG)
            .setUserConfigOperateType(UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_GET)
            .setUserConfigDataMessage(userConfig).build().toByteArray())

    /** The rider rejects the ringing call on the device: its INS message, with its header on the control channel. */
    fun rejectCall() = reply("9e", service_type_index.enum_SERVICE_TYPE_INDEX_INS.number, Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL.number,
        Ins.ins_msg.newBuilder().setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_INS).setInsServiceType(Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL)
            .setInsOperateType(Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL).build().toByteArray(), Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL.number)

    /** The link drops, as when the device is switched off or goes out of range. */
    fun linkLoss() {
        val g = gatt ?: return
        gatt = null
        handler.post { app?.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED) }
    }

    private fun advertise(adapter: BluetoothAdapter) {
        shadowOf(device).setName(name)
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        shadowOf(device).setGattConnectionInterceptor { onConnect(it) }
        val id = address.split(":").map { it.toInt(16).toByte() }.toByteArray()
        val advert = byteArrayOf(2, 1, 6, 3, 3, 0x0a, 0x18, (id.size + 3).toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()) + id +
            byteArrayOf((name.length + 1).toByte(), 9) + name.toByteArray()
        val result = ScanResult(device, ScanRecord.parseFromBytes(advert), -50, SystemClock.elapsedRealtimeNanos())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        scanner.addScanResult(result)
        scanner.activeScans.filter { p -> p.scanFilters().isEmpty() || p.scanFilters().any { it.matches(result) } }
            .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        shadowOf(adapter).leScanCallbacks.forEach { it.onLeScan(device, -50, advert) }
    }

    private fun onConnect(newGatt: BluetoothGatt) {
        val shadow = shadowOf(newGatt)
        services().forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                .forEach { shadow.allowCharacteristicNotification(it) }
        }
        val callback = shadow.gattCallback
        shadow.setGattCallback(Link(callback))
        synchronized(this) { buffers.values.forEach { it.reset() }; transfer = null; gatt = newGatt; app = callback }
        handler.post { shadow.notifyConnection(address) } // the link up, so the phone's disconnect() reaches the program too
    }

    private fun services(): List<BluetoothGattService> {
        fun service(uuid: UUID, vararg chars: BluetoothGattCharacteristic) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { chars.forEach { addCharacteristic(it) } }
        fun readable(uuid: UUID, value: ByteArray, extra: Int = 0) = BluetoothGattCharacteristic(uuid,
            BluetoothGattCharacteristic.PROPERTY_READ or extra, BluetoothGattCharacteristic.PERMISSION_READ).apply { this.value = value }
        fun notifying(uuid: UUID) = BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }
        fun uartService(channel: String) = service(uart(1, channel), notifying(uart(3, channel)), BluetoothGattCharacteristic(uart(2, channel),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        // The name, firmware revision, manufacturer name and battery level are copied into these
        // characteristics only when a link comes up, so changing those fields later does not
        // update the characteristics until the next connection. A device's Battery Service, by
        // contrast, reports its present level.
        val list = mutableListOf(
            service(uuid16(0x1800), readable(DEVICE_NAME, name.toByteArray(), BluetoothGattCharacteristic.PROPERTY_WRITE)),
            service(uuid16(0x180a), readable(MANUFACTURER_NAME, manufacturerName.toByteArray()), readable(uuid16(0x2a28), firmwareRevision.toByteArray()),
                readable(uuid16(0x2a27), "1.0".toByteArray()), readable(FIRMWARE_REVISION, firmwareRevision.toByteArray())),
            service(uuid16(0x180f), readable(BATTERY_LEVEL, byteArrayOf(batteryLevel.toByte()), BluetoothGattCharacteristic.PROPERTY_NOTIFY).apply {
                addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            }),
            service(uuid16(0x1816), notifying(uuid16(0x2a5b))),
            service(uuid16(0x180d), notifying(uuid16(0x2a37))))
        channels.forEach { list += uartService(it) }
        if (generation >= 2) list += uartService("8e")
        return list
    }

    /** The program's GATT callback with the device listening to what is written. */
    private inner class Link(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            onWrite(characteristic.uuid, characteristic.value.copyOf())
            app.onCharacteristicWrite(gatt, characteristic, status)
        }
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // the phone reconnecting the same link (gatt.connect()): the device answers on it again
            if (newState == BluetoothProfile.STATE_CONNECTED) synchronized(this@FakeBikeComputer) { buffers.values.forEach { it.reset() }; transfer = null; this@FakeBikeComputer.gatt = gatt }
            app.onConnectionStateChange(gatt, status, newState)
        }
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
        @Deprecated("") override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)
        @Deprecated("") override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) =
            app.onCharacteristicChanged(gatt, characteristic)
        @Deprecated("") override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorRead(gatt, descriptor, status)
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(gatt, descriptor, status)
        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) = app.onReliableWriteCompleted(gatt, status)
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(gatt, txPhy, rxPhy, status)
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyRead(gatt, txPhy, rxPhy, status)
        override fun onServiceChanged(gatt: BluetoothGatt) = app.onServiceChanged(gatt)
    }

    @Synchronized
    private fun onWrite(uuid: UUID, value: ByteArray) {
        val channel = uuid.toString().takeLast(2)
        when {
            uuid == DEVICE_NAME -> { name = String(value); shadowOf(device).setName(name) }
            uuid == uart(2, "8e") -> onControl(value)
            uuid == uart(2, channel) -> {
                val buffer = buffers.getValue(channel)
                if (buffer.size() == 0 && value.size == 20 && value[0] == 0xAA.toByte()) onPlainFrame(value)
                else {
                    buffer.write(value)
                    if (generation == 1) onFitCommandBytes(buffer)
                }
            }
        }
    }

    // ---------------------------------------------------------------- protobuf models

    private fun onControl(value: ByteArray) {
        if (value[0] == 2.toByte()) {
            received += ConfirmCommand(value)
            val t = transfer ?: return
            if (value[1].toInt() == service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.number &&
                value[4].toInt() == CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND.number) {
                if (value[7] == 0.toByte()) t.index++
                if (t.index < t.frames.size) sendFrame(t) else transfer = null
            }
            return
        }
        val size = (value[7].toInt() and 0xFF) * 256 + (value[8].toInt() and 0xFF)
        val channel = buffers.entries.firstOrNull { it.value.size() == size && CRC8.calcCrc8(it.value.toByteArray()) == value[9] }?.key
        if (channel == null) {
            buffers.values.forEach { it.reset() }
            confirm(value[1].toInt(), value[4].toInt(), 1, value[2].toInt())
            return
        }
        val payload = buffers.getValue(channel).toByteArray()
        buffers.getValue(channel).reset()
        answer(channel, value[1].toInt(), value[4].toInt(), value[10].toInt(), payload)
    }

    private fun answer(channel: String, service: Int, op: Int, endType: Int, payload: ByteArray) {
        when (service_type_index.forNumber(service)) {
            service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA -> cyclingData(channel, CyclingData.cycling_data_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_WIFI -> wifi(channel, Wifi.wifi_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN -> routePlan(channel, endType, RoutePlan.route_plan_data_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_MAP -> map(channel, Map.map_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE -> firmware(channel, Firmware.firmware_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO -> {
                received += DevVerInfo.dev_ver_info_msg.parseFrom(payload)
                reply(channel, service, DevVerInfo.OPERATE_TYPE.enum_OPERATE_TYPE_SEND.number, DevVerInfo.dev_ver_info_msg.newBuilder()
                    .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO).setOperateType(DevVerInfo.OPERATE_TYPE.enum_OPERATE_TYPE_SEND)
                    .setVersionMessage(DevVerInfo.version_msg.newBuilder().setMainAppVer(mcuVersion).setBleAppVer(bleVersion)).build().toByteArray())
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG -> {
                val m = UserConfig.user_config_msg.parseFrom(payload).also { received += it }
                if (m.userConfigOperateType == UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET) {
                    userConfig = m.userConfigDataMessage
                    confirm(service, op, 0)
                } else reply(channel, service, op, m.toBuilder().setUserConfigDataMessage(userConfig).build().toByteArray())
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_BLE -> ble(channel, Ble.ble_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_FACTORY -> {
                val m = Factory.factory_msg.parseFrom(payload).also { received += it }
                if (m.factoryOperateType == Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET) {
                    serialNumber = m.getFactoryDataMsg(0).sn
                    confirm(service, op, 0)
                } else reply(channel, service, Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SEND.number, m.toBuilder()
                    .setFactoryOperateType(Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SEND).clearFactoryDataMsg()
                    .addFactoryDataMsg(Factory.factory_data_message.newBuilder().setSn(serialNumber)).build().toByteArray())
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG -> config(channel, Config.config_msg.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS -> {
                received += DevStatus.dev_status_msg.parseFrom(payload)
                reply(channel, service, DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_SEND.number, DevStatus.dev_status_msg.newBuilder()
                    .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS).setOpType(DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_SEND)
                    .setWifiStatus(wifiStatus).setDevCyclingStatusMsg(DevStatus.dev_cycling_status_massage.newBuilder().setDevCyclingStatus(cyclingStatus))
                    .build().toByteArray())
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR -> sensor(channel, Sensor.sensor_message.parseFrom(payload).also { received += it })
            service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING -> {
                val data = Training.training_message.parseFrom(payload).also { received += it }.trainingDataMsg
                val key = "${data.fileName}.${data.fileType}"
                val file = append(key, data.fileContent, endType)
                if (endType == 3) workouts[key] = file
                confirm(service, op, 0)
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_TEAM_INFO -> { received += TeamInfo.team_info_msg.parseFrom(payload); confirm(service, op, 0) }
            service_type_index.enum_SERVICE_TYPE_INDEX_BACK -> { received += Back.back_msg.parseFrom(payload); confirm(service, op, 0) }
            service_type_index.enum_SERVICE_TYPE_INDEX_INS -> {
                val m = Ins.ins_msg.parseFrom(payload).also { received += it }
                if (m.insOperateType == Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CTRL) notificationsOn = m.config == 1
                confirm(service, op, 0, m.insServiceType.number)
            }
            service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE -> { received += RealTimeTrace.real_time_trace_msg.parseFrom(payload); confirm(service, op, 0) }
            else -> confirm(service, op, 1)
        }
    }

    /** Route and workout files come in frames; endType 2 says more follow, 3 that this is the last. */
    private val partial = mutableMapOf<String, ByteArrayOutputStream>()

    private fun append(key: String, content: ByteString, endType: Int): ByteArray {
        val buffer = partial.getOrPut(key) { ByteArrayOutputStream() }
        content.writeTo(buffer)
        if (endType == 3) partial.remove(key)
        return buffer.toByteArray()
    }

    private fun cyclingData(channel: String, m: CyclingData.cycling_data_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.number
        val op = m.cyclingDataOperateType
        fun flag(id: Long) = CyclingData.cycling_data_file_flag_message.newBuilder().setTimestamp(id.toInt())
        fun message(type: CYCLING_DATA_OPERATE_TYPE) = CyclingData.cycling_data_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA).setCyclingDataOperateType(type)
        when (op) {
            CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_GET -> reply(channel, service, CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND.number,
                message(CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_LIST_SEND)
                    .addAllCyclingDataFileFlagMsg(rides.map { (id, fit) -> flag(id).setFileSize(fit.size).build() }).build().toByteArray())
            CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET -> {
                val id = m.cyclingDataFileFlagMsgList.firstOrNull()?.timestamp?.toLong()
                val fit = rides[id] ?: return confirm(service, op.number, 1)
                val chunks = fit.toList().chunked(FRAME_CONTENT)
                transfer = Transfer(channel, chunks.map {
                    message(CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND).addCyclingDataFileFlagMsg(flag(id!!))
                        .setFileContent(ByteString.copyFrom(it.toByteArray())).build().toByteArray()
                }).also { sendFrame(it) }
            }
            CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL -> {
                m.cyclingDataFileFlagMsgList.forEach { rides.remove(it.timestamp.toLong()) }
                confirm(service, op.number, 0)
            }
            CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_ALL_DEL -> { rides.clear(); confirm(service, op.number, 0) }
            CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD -> { autoUpload = m.cyclingDataAutoUploadMsg; confirm(service, op.number, 0) }
            else -> confirm(service, op.number, 1)
        }
    }

    private fun sendFrame(t: Transfer) {
        val fileSend = CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND.number
        val frame = t.frames[t.index]
        send(t.channel, frame, header(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA.number, fileSend, frame,
            if (t.index == t.frames.size - 1) 3 else 2))
    }

    private fun wifi(channel: String, m: Wifi.wifi_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_WIFI.number
        fun message(type: Wifi.WIFI_OPERATE_TYPE) = Wifi.wifi_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_WIFI).setWifiOperateType(type)
        fun status(on: Boolean) = Wifi.wifi_data_message.newBuilder().setStatus(if (on) 1 else 0)
        val op = m.wifiOperateType
        val data = m.wifiDataMsgList.firstOrNull()
        when (op) {
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_GET -> reply(channel, service, Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_SEND.number,
                message(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_STATUS_SEND).addWifiDataMsg(status(wifiOn)).build().toByteArray())
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL -> { wifiOn = data?.status == 0; confirm(service, op.number, 0) }
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_GET -> reply(channel, service, Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_SEND.number,
                message(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_SEND).addAllWifiDataMsg(wifiNetworks).build().toByteArray())
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID -> {
                val known = wifiNetworks.indexOfFirst { it.ssid == data?.ssid }
                // the codes the program reads: 0x10 connected, 0x11 wrong password, 0x13 not connected, 0x14 enter a password
                val status = when {
                    known < 0 -> 0x13
                    wifiNetworks[known].key.isNotEmpty() && data!!.key.isEmpty() -> 0x14
                    wifiNetworks[known].key.isNotEmpty() && wifiNetworks[known].key != data!!.key -> 0x11
                    else -> 0x10
                }
                if (status == 0x10) wifiNetworks[known] = wifiNetworks[known].toBuilder().setKey(data!!.key).setStatus(1).build()
                confirm(service, op.number, status)
            }
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_GET -> reply(channel, service, Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND.number,
                message(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND).addWifiDataMsg(status(wifiAutoUpload)).build().toByteArray())
            Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_AUTO_STATUS_SEND -> { wifiAutoUpload = data?.openStatus == 0; confirm(service, op.number, 0) }
            else -> confirm(service, op.number, 1)
        }
    }

    private fun routePlan(channel: String, endType: Int, m: RoutePlan.route_plan_data_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN.number
        val op = m.routePlanOperateType
        when (op) {
            RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_GET -> reply(channel, service, RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND.number,
                RoutePlan.route_plan_data_msg.newBuilder().setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN)
                    .setRoutePlanOperateType(RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_LIST_SEND).addAllLineId(routes.keys).build().toByteArray())
            RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_DEL, RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL -> {
                m.lineIdList.forEach { routes.remove(it); if (it == routeInUse) routeInUse = null }
                confirm(service, op.number, 0)
            }
            RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND -> {
                val key = m.getLineId(0)
                // 0x04: not enough storage
                if (key !in routes && key !in partial && routes.size >= routeCapacity) return confirm(service, op.number, 4)
                val file = append(key, m.fileContent, endType)
                if (endType == 3) routes[key] = file
                confirm(service, op.number, 0)
            }
            RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE -> {
                val key = m.lineIdList.firstOrNull()
                if (key in routes) routeInUse = key
                // 0x42: no such route on the device
                confirm(service, op.number, if (key in routes) 0 else 0x42)
            }
            else -> confirm(service, op.number, 1)
        }
    }

    private fun map(channel: String, m: Map.map_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_MAP.number
        fun list(type: Map.MAP_OPERATE_TYPE, items: List<Map.map_data_message>) = Map.map_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_MAP).setMapOperateType(type).addAllMapDataMsg(items).build().toByteArray()
        val op = m.mapOperateType
        when (op) {
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_GET ->
                reply(channel, service, Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_SEND.number, list(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_SEND, maps))
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_GET ->
                reply(channel, service, Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD.number, list(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_UPLOAD, maps))
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_DOWNLOAD -> {
                val got = m.mapDataMsgList.map { it.toBuilder().setProgress(100).build() }
                maps.removeAll { old -> got.any { it.mapId == old.mapId } }
                maps += got
                reply(channel, service, op.number, list(op, got))
            }
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_UPDATE -> {
                m.mapDataMsgList.forEach { new -> maps.replaceAll { if (it.mapId == new.mapId) it.toBuilder().setVersion(new.version).build() else it } }
                confirm(service, op.number, 0)
            }
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ASSIGN_DEL -> { maps.removeAll { old -> m.mapDataMsgList.any { it.mapId == old.mapId } }; confirm(service, op.number, 0) }
            Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_ALL_DEL -> { maps.removeAll { old -> m.mapDataMsgList.any { it.areaType == old.areaType } }; confirm(service, op.number, 0) }
            else -> confirm(service, op.number, 0)
        }
    }

    private fun firmware(channel: String, m: Firmware.firmware_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE.number
        fun message(type: Firmware.FIRMWARE_OPERATE_TYPE, data: Firmware.firmware_data_message.Builder) = Firmware.firmware_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE).setFirmwareOperateType(type).setFirmwareDataMsg(data).build().toByteArray()
        val op = m.firmwareOperateType
        when (op) {
            Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_GET_VERSION -> reply(channel, service, Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION.number,
                message(Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_SEND_VERSION,
                    Firmware.firmware_data_message.newBuilder().setMcuFirmwareVer(mcuVersion).setBleFirmwareVer(bleVersion)))
            Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE -> { firmwareUpdate = m.firmwareDataMsg; confirm(service, op.number, 0) }
            Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_PROGRESS -> reply(channel, service, op.number,
                message(op, Firmware.firmware_data_message.newBuilder().setProcess(if (firmwareUpdate != null) 100 else 0)))
            Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_BLE_UPDATE -> { inDfu = true; confirm(service, op.number, 0) }
            else -> confirm(service, op.number, 1)
        }
    }

    private fun ble(channel: String, m: Ble.ble_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_BLE.number
        val op = m.bleOperateType
        when (op) {
            Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_INFO -> reply(channel, service, op.number, m.toBuilder().clearBleDataMsg()
                .addBleDataMsg(Ble.ble_data_message.newBuilder().setStatus(bondStatus).setMemberId(bondMemberId)).build().toByteArray())
            Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_REQ -> confirm(service, op.number, if (acceptsBonding) 0 else 1)
            Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS -> {
                m.bleDataMsgList.firstOrNull()?.let { bondStatus = it.status; bondMemberId = it.memberId }
                confirm(service, op.number, 0)
            }
            Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND -> { bondStatus = 0; bondMemberId = ""; confirm(service, op.number, 0) }
            else -> confirm(service, op.number, 1)
        }
    }

    private fun config(channel: String, m: Config.config_msg) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG.number
        val second = m.configSeviceType.number
        val op = m.configOperateType
        val set = op == Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET || op == Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_ADD
        when (m.configSeviceType) {
            Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER -> if (set) user = m.userDataMessage
            Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE -> {
                bikes.removeAll { old -> m.bikeMessageList.any { it.bikeIndex == old.bikeIndex } }
                if (set) { bikes += m.bikeMessageList; bikes.sortBy { it.bikeIndex } }
            }
            Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE -> if (set) {
                pages.removeAll { old -> m.pageMessageList.any { it.pageIndex == old.pageIndex } }
                pages += m.pageMessageList
                pages.sortBy { it.pageIndex }
            }
            else -> return confirm(service, op.number, 1, second)
        }
        if (op != Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET) return confirm(service, op.number, 0, second)
        val send = Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SEND
        reply(channel, service, send.number, m.toBuilder().setConfigOperateType(send).setUserDataMessage(user)
            .clearBikeMessage().addAllBikeMessage(bikes).clearPageMessage().addAllPageMessage(pages).build().toByteArray(), second)
    }

    private fun sensor(channel: String, m: Sensor.sensor_message) {
        val service = service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR.number
        val op = m.sensorOperateType
        val given = m.sensorDataMsgList
        if (op == Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_GET) {
            val send = Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SEND
            return reply(channel, service, send.number, m.toBuilder().setSensorOperateType(send).addAllSensorDataMsg(sensors).build().toByteArray())
        }
        if (op != Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_EXIT) sensors.removeAll { old -> given.any { it.sensorKey == old.sensorKey } }
        when (op) {
            Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SET -> sensors += given
            Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_CONNECT ->
                sensors += given.map { it.toBuilder().setSensorStatusType(Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED).build() }
            else -> {}
        }
        confirm(service, op.number, 0)
    }

    /** A reply: the protobuf bytes on the data channel in 20-byte packets, then their header on the control channel. */
    private fun reply(channel: String, service: Int, op: Int, payload: ByteArray, second: Int = 0xFF) =
        send(channel, payload, header(service, op, payload, 1, second))

    private fun confirm(service: Int, op: Int, status: Int, second: Int = 0xFF) =
        send("9e", ByteArray(0), ConfirmCommand(service.toByte(), second.toByte(), op.toByte(), 0xFF.toByte(), status.toByte()).byte)

    private fun header(service: Int, op: Int, payload: ByteArray, endType: Int, second: Int = 0xFF) = ByteArray(20) { 0xFF.toByte() }.apply {
        this[0] = 1; this[1] = service.toByte(); this[2] = second.toByte(); this[4] = op.toByte()
        this[7] = (payload.size shr 8).toByte(); this[8] = payload.size.toByte()
        this[9] = CRC8.calcCrc8(payload); this[10] = endType.toByte()
        this[19] = CRC8.calcCrc8(copyOf(19))
    }

    private fun standalone(service: service_type_index, status: Int) = ByteArray(20) { 0xFF.toByte() }.apply {
        this[0] = 3; this[1] = service.number.toByte(); this[7] = status.toByte()
        this[19] = CRC8.calcCrc8(copyOf(19))
    }

    // ---------------------------------------------------------------- the older models

    /** 0xAA frames: manufacturer id and name, reset, DFU. The id read is answered with the id in byte 4; the others are echoed. */
    private fun onPlainFrame(frame: ByteArray) {
        received += frame
        val reply = frame.copyOf()
        when (frame[1].toInt() and 0xFF) {
            0x20 -> if (frame[2] == 0x02.toByte()) reply[4] = manufacturerId.toByte()
                else if (frame[3].toInt() shr 4 == 1) manufacturerName = String(frame, 4, frame[3].toInt() and 0x0F)
                else manufacturerId = frame[4].toInt() and 0xFF
            0x18 -> if (frame[2] == 0.toByte()) inDfu = true
        }
        reply[19] = CRC8.calcCrc8(reply.copyOf(19))
        send("9e", reply, null)
    }

    /** A FIT command file is answered once it is whole (header, data, CRC), with a FIT file of its own. */
    private fun onFitCommandBytes(buffer: ByteArrayOutputStream) {
        val bytes = buffer.toByteArray()
        if (bytes.size < 12) return
        val size = (bytes[0].toInt() and 0xFF) + (bytes[4].toLong() and 0xFF or ((bytes[5].toLong() and 0xFF) shl 8) or
            ((bytes[6].toLong() and 0xFF) shl 16) or ((bytes[7].toLong() and 0xFF) shl 24)).toInt() + 2
        if (bytes.size < size) return
        buffer.reset()
        received += bytes
        val mesgs = mutableListOf<Mesg>()
        try { Decode().read(ByteArrayInputStream(bytes)) { mesgs += it } } catch (e: RuntimeException) { return }
        val fileType = mesgs.firstOrNull { it.num == MesgNum.FILE_ID }?.let { FileIdMesg(it).type }
        val events = mesgs.filter { it.num == MesgNum.EVENT }.map { EventMesg(it) }.filter { it.event == Event.USER_MARKER }
        val ids = mesgs.filter { it.num == MesgNum.ACTIVITY }.mapNotNull { ActivityMesg(it).timestamp?.timestamp } +
            events.mapNotNull { it.timestamp?.timestamp }.filter { it != 0L }
        val answer = when (events.firstOrNull()?.eventType) {
            EventType.STOP -> historyFile()
            EventType.CONSECUTIVE_DEPRECIATED -> ids.firstNotNullOfOrNull { rides[it] } ?: historyFile()
            EventType.BEGIN_DEPRECIATED -> if (fileType == com.garmin.fit.File.ACTIVITY) ids.firstNotNullOfOrNull { rides[it] } ?: historyFile() else settingsFile()
            EventType.STOP_ALL, EventType.STOP_DISABLE -> { ids.forEach { rides.remove(it) }; historyFile() }
            else -> { readSettings(mesgs); settingsFile() }
        }
        send("9e", answer, null)
    }

    private fun historyFile(): ByteArray = fitFile(com.garmin.fit.File.ACTIVITY_SUMMARY, rides.map { (id, fit) ->
        EventMesg().apply { timestamp = DateTime(id); event = Event.USER_MARKER; eventType = EventType.MARKER; data = fit.size.toLong() }
    })

    /** Settings travel in the units the FIT command files use: metres, kilograms, seconds east of UTC. */
    private fun settingsFile(): ByteArray = userConfig.let { c ->
        fitFile(com.garmin.fit.File.SETTINGS, listOf(
            UserProfileMesg().apply { gender = if (c.sex == 1) Gender.MALE else Gender.FEMALE; age = c.age.toShort(); height = c.height / 100f; weight = c.weight / 10f },
            BikeProfileMesg().apply { customWheelsize = c.wheelDia / 1000f; autoWheelsize = c.wheelDia / 1000f; bikeWeight = c.bikeWeight / 10f },
            DeviceSettingsMesg().apply { utcOffset = c.timeZone.toLong(); setTimeZoneOffset(0, c.timeZone / 3600f) }))
    }

    private fun readSettings(mesgs: List<Mesg>) {
        val c = userConfig.toBuilder()
        mesgs.forEach {
            when (it.num) {
                MesgNum.USER_PROFILE -> UserProfileMesg(it).run {
                    gender?.let { g -> c.sex = if (g == Gender.MALE) 1 else 0 }
                    age?.let { a -> c.age = a.toInt() }
                    height?.let { h -> c.height = Math.round(h * 100) }
                    weight?.let { w -> c.weight = Math.round(w * 10) }
                }
                MesgNum.BIKE_PROFILE -> BikeProfileMesg(it).run {
                    customWheelsize?.let { w -> c.wheelDia = Math.round(w * 1000) }
                    bikeWeight?.let { w -> c.bikeWeight = Math.round(w * 10) }
                }
                MesgNum.DEVICE_SETTINGS -> DeviceSettingsMesg(it).run {
                    (utcOffset ?: getTimeZoneOffset(0)?.let { h -> (h * 3600).toLong() })?.let { s -> c.timeZone = s.toInt() }
                }
            }
        }
        userConfig = c.build()
    }

    private fun fitFile(type: com.garmin.fit.File, mesgs: List<Mesg>): ByteArray = BufferEncoder(Fit.ProtocolVersion.V1_0).run {
        write(FileIdMesg().apply { this.type = type; timeCreated = DateTime(0); serialNumber = 1 })
        mesgs.forEach { write(it) }
        close()
    }

    // ---------------------------------------------------------------- the link

    private fun send(channel: String, payload: ByteArray, header: ByteArray?) {
        if (!answering) return
        post {
            payload.toList().chunked(20).forEach { notify(uart(3, channel), it.toByteArray()) }
            header?.let { notify(uart(3, "8e"), it) }
        }
    }

    private fun post(block: () -> Unit) {
        handler.post { if (gatt != null) block() }
    }

    /**
     * The value goes straight to the program's callback, with no check that the program enabled
     * notifications for this characteristic or wrote its CCCD descriptor. Under the Bluetooth
     * standard, a GATT server sends notifications only after the client has enabled them in that
     * descriptor. The call also runs on the main looper, whereas Android delivers GATT callbacks
     * on a binder thread unless connectGatt was given a Handler.
     */
    private fun notify(uuid: UUID, value: ByteArray) {
        val g = gatt ?: return
        val characteristic = g.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return
        characteristic.value = value
        app?.onCharacteristicChanged(g, characteristic)
    }
}
