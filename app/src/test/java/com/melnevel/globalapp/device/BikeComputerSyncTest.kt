/*
 * Connects IGPDeviceManager to a FakeBikeComputer holding one generated ride and takes the manager
 * through bonding, firmware, the ride list and the ride download. The callback object records each
 * reply as a string in events and stores the downloaded file's bytes. Requests are issued only
 * after the connection reports ready. The test then waits for the download and compares the whole
 * event sequence and the bytes with the ride it encoded.
 */
package com.melnevel.globalapp.device

import android.bluetooth.BluetoothDevice
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.stubdevice.FakeBikeComputer
import java.util.Collections
import no.nordicsemi.android.ble.data.Data
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BikeComputerSyncTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Synchronized so that the callbacks' appends and the test's final read cannot race if they
     * run on different threads.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Stays null until a file download completes; the test waits on it.
     */
    private var downloaded: ByteArray? = null

    private val callback = object : IGPBleManagerCallback {
        override fun onBondingRequest(device: BluetoothDevice, isSuccess: Boolean) { events += "bond request $isSuccess" }
        override fun onSendBondingStatus(device: BluetoothDevice, isSuccess: Boolean) { events += "bond status $isSuccess" }
        override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) { events += "bonded $bleData" }
        override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
            events += "firmware " + Firmware.firmware_data_message.parseFrom(data.value).mcuFirmwareVer
        }
        override fun onReadActivityReceived(device: BluetoothDevice, activityList: List<HistoryActivity>) {
            events += "rides " + activityList.map { it.localTime }
        }
        override fun onReadActivityFitFileComplete(device: BluetoothDevice, fileID: Long, fitByteArray: ByteArray, fitDecodeResult: FitDecodeResult?) {
            // Records the file id with the number of heart-rate points the decoder found, or null
            // without a decode result.
            events += "ride $fileID ${fitDecodeResult?.waypoints?.heartRate?.size}"
            downloaded = fitByteArray
        }
        override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {}
    }

    /** A ride of 1000 one-second records, long enough to travel in two frames. */
    private fun ride(): ByteArray = BufferEncoder(Fit.ProtocolVersion.V1_0).run {
        // The creation time RIDE is also what the device reports as the ride's local time and what
        // the download asks for as the file id.
        write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(RIDE) })
        (0 until 1000).forEach { write(RecordMesg().apply { timestamp = DateTime(RIDE + it); heartRate = (100 + it % 50).toShort() }) }
        // close() returns the encoded bytes, which become ride()'s result.
        close()
    }

    @Test
    fun theManagerBondsReadsVersionAndRidesAndDownloadsARide() {
        val context = RuntimeEnvironment.getApplication()
        val computer = FakeBikeComputer.install(context, "iGS620", "AA:BB:CC:DD:EE:FF")
        val fit = ride()
        computer.addRide(folder.newFile().apply { writeBytes(fit) })

        val manager = IGPDeviceManager(context)
        manager.setIGPDeviceType(IGS620Version1())
        manager.setGattCallbacks(callback)
        manager.setReceivedCallback(callback)
        // enqueue queues the connect; readiness is awaited before any request is sent.
        manager.connect(computer.device).enqueue()
        FakeBikeComputer.runUntil("ready") { manager.isReady }

        manager.requestBonding()
        // The bonding information read next echoes this status and member id.
        manager.sendBondingStatus(BleData(1, "member-7"))
        manager.readBondingInformation()
        manager.readFirmwareVersion()
        manager.readActivityList()
        manager.readActivityFitFile(RIDE)
        // The download is the last request, so the earlier events are expected to be recorded once
        // it sets downloaded.
        FakeBikeComputer.runUntil("the ride") { downloaded != null }

        assertEquals(listOf("bond request true", "bond status true", "bonded BleData(status=1, memberID=member-7)",
            "firmware 101", "rides [$RIDE]", "ride $RIDE 1000"), events)
        // The downloaded file must match the encoded ride byte for byte.
        assertArrayEquals(fit, downloaded)
    }

    companion object {
        /**
         * Serves as the ride's FIT creation time and as its file id.
         */
        private const val RIDE = 1_000_000_000L
    }
}
