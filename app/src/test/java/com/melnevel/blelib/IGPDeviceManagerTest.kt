/*
 * Drives an IGPDeviceManager against Robolectric's Bluetooth shadows. The @Before step registers
 * fake GATT services, connects, and waits until the manager is ready. Each test then starts a
 * manager request, waits for its command frame, plays the computer's notifications with reply or
 * notify, and checks the confirmations written back. Each manager callback here, except heart
 * data, is recorded as a string in events, so assertions compare event text and order. Only the
 * latest write is visible, so each wait looks for one exact frame before the test plays the next
 * reply.
 */
package com.melnevel.blelib

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Looper
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.Fit
import com.garmin.fit.FileIdMesg
import com.garmin.fit.RecordMesg
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.utils.CRC8
import com.melnevel.blelib.utils.StringUtils
import com.google.protobuf.ByteString
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An IGS620 on Robolectric's GATT shadows: the test plays the computer's notifications and reads
 * the replies the manager writes to the control channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IGPDeviceManagerTest {

    /**
     * Filled by the callback below. JUnit builds a new instance for each test, so every test
     * starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private lateinit var manager: IGPDeviceManager
    private lateinit var gatt: BluetoothGatt
    /**
     * Notify characteristics of the two services: tx carries reply protobuf bytes, and controlTx
     * carries headers and status frames.
     */
    private lateinit var tx: BluetoothGattCharacteristic
    private lateinit var controlTx: BluetoothGattCharacteristic

    /**
     * Turns each callback into a short string. The completion entry holds the file byte count and
     * the decoded heart rates, or null without a decode result. Heart data is not recorded.
     */
    private val callback = object : IGPBleManagerCallback {
        override fun onReadActivityFitFileProgress(device: BluetoothDevice, fileID: Long, rate: Int) { events += "progress $fileID $rate" }
        override fun onReadActivityFitFileComplete(device: BluetoothDevice, fileID: Long, fitByteArray: ByteArray, fitDecodeResult: FitDecodeResult?) {
            events += "complete $fileID ${fitByteArray.size} ${fitDecodeResult?.waypoints?.heartRate}"
        }
        override fun onParsingPBException(device: BluetoothDevice, method: String) { events += "pb exception" }
        override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) { events += "status ${msg.opType}" }
        override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) { events += "cycling $cyclingStatus" }
        override fun onHeartDataReceived(device: BluetoothDevice, data: no.nordicsemi.android.ble.data.Data) {}
    }

    private fun uuid(s: String) = UUID.fromString(s)

    /**
     * Builds primary service 6e400001-base with a writable 02 characteristic and a notifying 03
     * characteristic. The 03 characteristic carries a 0x2902 client configuration descriptor so
     * notifications can be enabled.
     */
    private fun service(base: String): BluetoothGattService =
        BluetoothGattService(uuid("6e400001-$base"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(uuid("6e400002-$base"),
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE))
            addCharacteristic(BluetoothGattCharacteristic(uuid("6e400003-$base"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
                addDescriptor(BluetoothGattDescriptor(uuid("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }

    /**
     * Advances the main looper 50 ms at a time and sleeps 5 ms between rounds so work on other
     * threads can post back. After 400 rounds, 20 s of looper time, it fails and lists the
     * recorded events.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what; events $events")
    }

    @Before
    fun connect() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        manager = IGPDeviceManager(context)
        manager.setIGPDeviceType(IGS620Version1())
        manager.setGattCallbacks(callback)
        manager.setReceivedCallback(callback)
        // The connect request is queued. The wait holds until the shadow device has a gatt, which
        // the lines below need.
        manager.connect(device).enqueue()
        idleUntil("connectGatt") { shadowOf(device).bluetoothGatts.isNotEmpty() }
        gatt = shadowOf(device).bluetoothGatts[0]
        val uart = service("b5a3-f393-e0a9-e50e24dcca9e")
        val control = service("b5a3-f393-e0a9-e50e24dcca8e")
        tx = uart.getCharacteristic(uuid("6e400003-b5a3-f393-e0a9-e50e24dcca9e"))
        controlTx = control.getCharacteristic(uuid("6e400003-b5a3-f393-e0a9-e50e24dcca8e"))
        val access = BluetoothGattService(uuid("00001800-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        access.addCharacteristic(BluetoothGattCharacteristic(uuid("00002a00-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ))
        // Services and notification permission are set before the connection is simulated, so the
        // manager's discovery and notification setup find them. Generic Access with its Device
        // Name characteristic is included too.
        listOf(access, uart, control).forEach { shadowOf(gatt).addDiscoverableService(it) }
        listOf(tx, controlTx).forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idleUntil("ready") { manager.isReady }
    }

    /**
     * This is only the most recent write on any characteristic, since later frames overwrite
     * earlier ones.
     */
    private fun written(): ByteArray? = shadowOf(gatt).latestWrittenBytes

    /** Waits until the manager has written a control frame for this service and operation. */
    private fun awaitCommand(service: service_type_index, operation: Int) = idleUntil("command $service $operation") {
        // A command frame is 20 bytes with 1 in byte 0, the service ordinal in byte 1 and the
        // operation in byte 4, the same places header fills.
        written()?.let { it.size == 20 && it[0] == 1.toByte() && it[1] == service.ordinal.toByte() && it[4] == operation.toByte() } == true
    }

    /** Plays the computer's reply: the protobuf bytes on the data channel in 20-byte packets, then its header. */
    private fun reply(payload: ByteArray, header: ByteArray, dropPacket: Int = -1) {
        // Chunks go out in order: a 45-byte payload is sent as 20, 20 and 5 bytes, and dropPacket
        // 1 leaves out the second chunk.
        payload.toList().chunked(20).forEachIndexed { index, packet ->
            if (index != dropPacket) notify(tx, packet.toByteArray())
        }
        notify(controlTx, header)
    }

    private fun notify(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        // The value is set first because the two-argument callback reads it from the
        // characteristic. Idling afterwards lets the manager handle each packet before the next
        // one.
        characteristic.value = value
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The confirmation the manager writes back for a reply. */
    private fun awaitAck(service: service_type_index, operation: Int, status: Int) {
        // The expected confirmation has 0xFF as its second and fourth arguments and the status
        // last. The wait ends when the latest write equals it byte for byte.
        val ack = ConfirmCommand(service.ordinal.toByte(), 0xFF.toByte(), operation.toByte(), 0xFF.toByte(), status.toByte()).byte
        idleUntil("ack ${StringUtils.bytesToHexString(ack)}") { written()?.contentEquals(ack) == true }
    }

    private fun fitFile(): ByteArray {
        val encoder = BufferEncoder(Fit.ProtocolVersion.V1_0)
        // An activity file created at FILE_ID with 20 records one second apart and heart rates 100
        // to 119, which the completion event must list in that order.
        encoder.write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(FILE_ID) })
        (0 until 20).forEach { second ->
            encoder.write(RecordMesg().apply { timestamp = DateTime(FILE_ID + second); heartRate = (100 + second).toShort() })
        }
        return encoder.close()
    }

    @Test
    fun fitFileFramesAreAcknowledgedALostPacketIsAskedAgainAndTheFileIsDecoded() {
        manager.readActivityFitFile(FILE_ID)
        val fileGet = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET.number
        awaitCommand(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileGet)

        val fit = fitFile()
        val halves = listOf(fit.copyOfRange(0, fit.size / 2), fit.copyOfRange(fit.size / 2, fit.size))
        val fileSend = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND
        // Each half becomes a FILE_SEND message whose file flag timestamp is FILE_ID. Its header
        // carries end type 2 for the first half and 3 for the last.
        val frames = halves.mapIndexed { index, content ->
            val message = CyclingData.cycling_data_msg.newBuilder()
                .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA).setCyclingDataOperateType(fileSend)
                .addCyclingDataFileFlagMsg(CyclingData.cycling_data_file_flag_message.newBuilder().setTimestamp(FILE_ID.toInt()))
                .setFileContent(ByteString.copyFrom(content)).build().toByteArray()
            message to header(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, message, endType = if (index == 0) 2 else 3)
        }

        reply(frames[0].first, frames[0].second)
        awaitAck(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, 0)
        // Progress reports the size of the protobuf frame received, not of the FIT half inside it.
        assertTrue(events.contains("progress $FILE_ID ${frames[0].first.size}"))

        // With its second packet dropped, the frame is answered with status 1, and no completion
        // follows.
        reply(frames[1].first, frames[1].second, dropPacket = 1)
        awaitAck(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, 1)
        assertTrue(events.none { it.startsWith("complete") })

        // Resending the whole frame is acknowledged with 0 and completes the file with all its
        // bytes and decoded heart rates.
        reply(frames[1].first, frames[1].second)
        awaitAck(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, 0)
        assertEquals("complete $FILE_ID ${fit.size} ${(100 until 120).toList()}", events.last())
    }

    @Test
    fun aLastFrameOfAnotherFileAsksForTheFileAgainAndItThenCompletes() {
        manager.readActivityFitFile(FILE_ID)
        val fileGet = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET.number
        awaitCommand(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileGet)

        val fit = fitFile()
        val fileSend = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_SEND
        val frame = { id: Long -> CyclingData.cycling_data_msg.newBuilder()
            .setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA).setCyclingDataOperateType(fileSend)
            .addCyclingDataFileFlagMsg(CyclingData.cycling_data_file_flag_message.newBuilder().setTimestamp(id.toInt()))
            .setFileContent(ByteString.copyFrom(fit)).build().toByteArray() }

        // A final frame whose file flag names FILE_ID + 1 is still acknowledged with 0. The
        // manager then writes a new file request instead of completing.
        val other = frame(FILE_ID + 1)
        reply(other, header(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, other, endType = 3))
        awaitAck(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, 0)
        awaitCommand(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileGet)
        assertTrue(events.none { it.startsWith("complete") })

        val asked = frame(FILE_ID)
        // The frame for the requested ID then completes the file with the full FIT content.
        reply(asked, header(service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, fileSend.number, asked, endType = 3))
        idleUntil("complete") { events.any { it.startsWith("complete") } }
        assertEquals("complete $FILE_ID ${fit.size} ${(100 until 120).toList()}", events.last())
    }

    @Test
    fun aMalformedReplyIsReportedAndTheNextCommandRuns() {
        // Two requests are queued, and only the WiFi list request is written until its reply is
        // handled.
        manager.readWiFiList()
        manager.readDeviceStatus()
        val listSend = com.melnevel.blelib.bean.Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_SEND
        awaitCommand(service_type_index.enum_SERVICE_TYPE_INDEX_WIFI, com.melnevel.blelib.bean.Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_GET.number)

        // These bytes do not form a complete protobuf message, so parsing the reply fails.
        val truncated = byteArrayOf(0x1A, 0x09, 0x0A, 0x04, 'h'.code.toByte())
        reply(truncated, header(service_type_index.enum_SERVICE_TYPE_INDEX_WIFI, listSend.number, truncated))
        // The failure is reported once, with no other callback, and the queue goes on to the
        // status request.
        awaitCommand(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS, DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_GET.number)
        assertEquals(listOf("pb exception"), events)

        val status = DevStatus.dev_status_msg.newBuilder().setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS)
            .setOpType(DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_SEND).build().toByteArray()
        // A well-formed status reply reaches onReadDeviceStatus, which records its operation type.
        reply(status, header(service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS, DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_SEND.number, status))
        idleUntil("device status") { events.size == 2 }
        assertEquals("status enum_DEV_STATUS_OPERATE_TYPE_SEND", events[1])

        // An unsolicited control frame with 3 in byte 0 instead of the 1 of reply headers, the
        // status service in byte 1 and the cycling status in byte 7. No data packets come before
        // it, and DOING reaches the callback as Started.
        val started = ByteArray(20) { 0xFF.toByte() }.apply {
            this[0] = 3; this[1] = service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS.ordinal.toByte()
            this[7] = DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING.number.toByte()
        }
        notify(controlTx, started)
        idleUntil("cycling status") { events.size == 3 }
        assertEquals("cycling Started", events[2])
    }

    /** The header the computer sends after a reply's protobuf bytes: their size and CRC, and whether more frames follow. */
    private fun header(service: service_type_index, operation: Int, payload: ByteArray, endType: Int = 1) = ByteArray(20) { 0xFF.toByte() }.apply {
        // Bytes 7 and 8 hold the payload size as unsignedShortToByte2 produces it, byte 9 the
        // payload CRC8 and byte 10 the end type. All other bytes stay 0xFF.
        this[0] = 1; this[1] = service.ordinal.toByte(); this[4] = operation.toByte()
        StringUtils.unsignedShortToByte2(payload.size).copyInto(this, 7)
        this[9] = CRC8.calcCrc8(payload); this[10] = endType.toByte()
        // This is set last so the header CRC covers bytes 0 to 18, including the size and payload
        // CRC.
        this[19] = CRC8.calcCrc8(copyOf(19))
    }

    companion object {
        /**
         * Used as the file ID, as the FIT creation time, and through toInt as the protobuf
         * timestamp, where it fits because it is below 2,147,483,647.
         */
        private const val FILE_ID = 1_000_000_000L
    }
}
