package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothDevice
import android.service.notification.NotificationListenerService
import android.util.Log
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.Ephemeris
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.UserIdentity
import java.io.IOException
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    @Volatile
    var mIsInitConnection: Boolean = false
    var manager: IGPDeviceManager? = null
    private var mCyclingStatus: CyclingStatus = CyclingStatus.Unknown

    var mLiveTrackThreadIsRunning: Boolean = false
    val mLiveTrackInformation: LiveTrackInformationData =
        LiveTrackInformationData()

    @Throws(IOException::class)
    private fun sendAGPS() {
        val body = ApiService.create()
            .downloadFileWithDynamicUrlAsync("https://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN&gnss=gps&datatype=eph")
            .execute().body()
        body?.byteStream()?.use { stream ->
            val bs = stream.readBytes()
            // Build the ephemeris file name from header bytes of the downloaded data
            var i = bs[10].toInt()
            if (i < 0) {
                i += 256
            }
            i += 1792
            val b = bs[12]
            // Values below 10 are zero-padded to two digits, so 5 becomes "05".
            val s = if (b < 10) "0${b.toInt()}" else b.toString()
            val b1 = bs[13]
            val fileName = "online_$i$s${if (b1 < 10) "0${b1.toInt()}" else b1.toString()}.ubx"
            Log.e("file name", fileName)
            manager?.writeEphemerisData(WeatherData(ephemeris = Ephemeris(fileName, bs)))
        }
    }

    fun sendUserInformation() {
        val timeZone = Calendar.getInstance().timeZone
        Log.e("time zone: ", (timeZone.rawOffset / 1000).toString())
        val service = ApiService.create()
        val bean = service.getUserDetailInformation(UserIdentity(this).userIdEncrypted)
            .execute().body()
        bean?.data?.let { data ->
            manager?.let { manager ->
                val hrm = data.mhr.map { it[0] }.toMutableList()
                hrm.add(data.base.MHR)
                val userData = Config.user_data_msg.newBuilder()
                    .setAge(Util.getAgeByBirthDay(data.base.birthDate + " 00:00:00"))
                    .setHeight(data.base.height.toInt())
                    .setWeight((data.base.weight * 10).toInt())
                    .setMemberId(UserIdentity(this).userIdEncrypted)
                    .setTimeZone(Calendar.getInstance().timeZone.getOffset(Date().time) / 1000)
                    .setSex(data.base.gender)
                    .setSectionData(
                        Config.section_data_msg.newBuilder()
                            .setFTP(data.base.ftp)
                            .addAllPower(data.pow.map { it[0] })
                            .addAllHrm(hrm)
                    ).build()
                manager.writeUserInformation(userData)
            }
        }
    }

    override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
        super.onCyclingStatusChange(device, cyclingStatus)
        // Repeated reports of the same status are dropped, so start and finish actions run once
        // per change.
        if (mCyclingStatus == cyclingStatus) {
            return
        }
        // Going idle from an active or paused ride means the ride has finished
        var realstatus: CyclingStatus = cyclingStatus
        if (cyclingStatus == CyclingStatus.IDLE) {
            if (mCyclingStatus == CyclingStatus.Started || mCyclingStatus == CyclingStatus.Pause) {
                realstatus = CyclingStatus.Finish
            }
        }

        // Finish is stored rather than IDLE, so a following IDLE report is a new change but no
        // longer counts as a finish.
        mCyclingStatus = realstatus

        when (realstatus) {
            CyclingStatus.Started -> {
                startLiveTrack()
            }
            CyclingStatus.Finish -> {
                if (mLiveTrackInformation.isEnableRealTimeTrack == true) {
                    manager?.readRealTimeTrackData()
                }

                this.startSync()
            }
            else -> Unit
        }
    }

    fun startLiveTrack() {
        Log.e("live track thread", "called")

        if (mLiveTrackInformation.isEnableRealTimeTrack != true) {
            return
        }

        val trackURL: String? = mLiveTrackInformation.realTimeTrackURL

        // Polling starts only during an active or paused ride with a non-empty URL, and only one
        // polling thread runs at a time.
        if (mCyclingStatus == CyclingStatus.IDLE || mCyclingStatus == CyclingStatus.Unknown) {
            return
        }
        if (trackURL == null || trackURL.isEmpty()) {
            return
        }

        if (mLiveTrackThreadIsRunning) {
            return
        }

        mLiveTrackThreadIsRunning = true

        // Poll the device for live track data until real time tracking is turned off
        thread {
            // The loop runs while the flag is true or null. Only an explicit false, set by a
            // successful stopLiveTrack, ends it.
            while (mLiveTrackInformation.isEnableRealTimeTrack != false) {
                Log.e("live track thread", "running")

                // The first read happens one gap after the start.
                Thread.sleep(LIVE_TRACK_GAP_TIME)
                // This is checked again after the sleep so that no read is issued once tracking
                // was turned off meanwhile.
                if (mLiveTrackInformation.isEnableRealTimeTrack != false) {
                    manager?.readRealTimeTrackData()
                    manager?.readDeviceStatus()
                }
            }
            mLiveTrackThreadIsRunning = false
        }
    }

    fun stopLiveTrack() {
        NetSynchronizationHelper.updateTrackStatus(
            applicationContext,
            UserIdentity(this).userIdEncrypted,
            mLiveTrackInformation.realTimeTrackID!!.toInt(),
            object : NetSynchronizationHelper.UpdateTrackStatusCallback {
                override fun onUpdateTrackStatusComplete(status: Int, data: ErrorBean) {
                    Log.e("stopLiveTrack", "addTrackData - status = ${data.status} , msg = ${data.msg}")
                    // State is reset only when the server returns 200. Otherwise the flag stays
                    // set and polling continues.
                    if (status == 0) {
                        if (data.status == 200) {
                            // clear live track flag
                            this@IGPDeviceService.mLiveTrackInformation.isEnableRealTimeTrack =
                                false
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackID = 0
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackURL = ""
                            this@IGPDeviceService.mLiveTrackInformation.realTimeTrackSendedIndex = 0
                        }
                    }
                }
            })
    }

    override fun onRealTimeTrackingDataReceived(
        device: BluetoothDevice,
        id: Long,
        fitContent: ByteArray
    ) {
        super.onRealTimeTrackingDataReceived(device, id, fitContent)
        Log.e("onRealTimeTrackingDataReceived", "fitId = $id , fitContentSize = ${fitContent.size}")
        Log.e("mLiveTrackInformation.realTimeTrackID", "fitId = ${mLiveTrackInformation.realTimeTrackID}")
        // Take the id when none is set yet, accept data of the current track, stop otherwise
        if (mLiveTrackInformation.realTimeTrackID == 0L || id == mLiveTrackInformation.realTimeTrackID
        ) {
            mLiveTrackInformation.realTimeTrackID = id
            sendLiveTrackDataToServer(id, fitContent)
        } else {
            stopLiveTrack()
        }
    }

    override fun onRealTimeTrackEnd(device: BluetoothDevice, id: Long, fitContent: ByteArray) {
        super.onRealTimeTrackEnd(device, id, fitContent)
        Log.e("on Live Track End", "fitId = $id , fitContentSize = ${fitContent.size}")
        // The final data is sent before stopping, while the track id is still set.
        sendLiveTrackDataToServer(id, fitContent)
        stopLiveTrack()
    }

    override fun onReadDeviceStatus(device: BluetoothDevice, msg: DevStatus.dev_status_msg) {
        super.onReadDeviceStatus(device, msg)
        // The first status read after connecting clears the init flag.
        if (mIsInitConnection) {
            mIsInitConnection = false
        }

        val devCyclingStatus = msg.devCyclingStatusMsg.devCyclingStatus
        // Device states are mapped onto CyclingStatus, so finish detection and live track start
        // apply here too.
        when (devCyclingStatus) {
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE -> {
                onCyclingStatusChange(device, CyclingStatus.IDLE)
            }
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_PAUSE -> {
                onCyclingStatusChange(device, CyclingStatus.Pause)
            }
            DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING -> {
                onCyclingStatusChange(device, CyclingStatus.Started)
            }
            else -> {
                onCyclingStatusChange(device, CyclingStatus.Unknown)
            }
        }

        if (mLiveTrackInformation.isEnableRealTimeTrack == true) {
            // An id of 0 still passes this check.
            if (this.mLiveTrackInformation.realTimeTrackID != null) {
                this.sendLiveTrackSummaryDataToServer(
                    this.mLiveTrackInformation.realTimeTrackID!!,
                    msg.rtDataMsg
                )
            }
        }
    }

    companion object {
        /**
         * This is the polling interval in milliseconds (5 seconds).
         */
        private var LIVE_TRACK_GAP_TIME:Long = 5 * 1000L

        private var instance: IGPDeviceService? = null
    }


}
