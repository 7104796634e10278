package com.melnevel.globalapp.igs620.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.service.notification.NotificationListenerService
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.NavigationMapListener
import com.melnevel.blelib.SendWorkoutProgressListener
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.parser.FitDecoder
import com.melnevel.blelib.utils.FitUtil
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ErrorBean
import com.melnevel.globalapp.core.GsonHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.bean.NewLiveTrackSummaryData
import com.melnevel.globalapp.igs620.bean.RealTimeTrackingInfo
import com.melnevel.globalapp.igs620.bean.RealTimeTrackingRecord
import com.melnevel.globalapp.igs620.navigation.NavigationMapViewModel
import com.melnevel.globalapp.igs620.workout.WorkoutViewModel
import com.melnevel.globalapp.util.Utils

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    val mLiveTrackInformation = LiveTrackInformationData()
    private var mCyclingStatus: CyclingStatus? = null
    private var manager: IGPDeviceManager? = null

    private var workoutViewModel: WorkoutViewModel? = null
    private var navigationMapViewModel: NavigationMapViewModel? = null

    private fun sendLiveTrackDataToServer(id: Long, fitContent: ByteArray) {
        val fitDecoder = FitDecoder(fitContent)
        // A failed decode returns without sending anything and leaves the sent index unchanged.
        try {
            fitDecoder.startDecode()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val decodeResult = fitDecoder.decodeResult
        val coords = decodeResult.waypoints.coords
        val times = decodeResult.waypoints.times
        val distances = decodeResult.waypoints.distances
        val altitudes = decodeResult.waypoints.altitudes
        val temperature = decodeResult.waypoints.temperature
        val cadence = decodeResult.waypoints.cadence //踏频
        val power = decodeResult.waypoints.power
        val heartRate = decodeResult.waypoints.heartRate
        val speed = decodeResult.waypoints.speed
        val verticalSpeed = decodeResult.waypoints.verticalSpeed
        val calorie = decodeResult.waypoints.calorie
        // times, altitudes, speed, cadence, heartRate and power are read at each coords index, so
        // every one of them must be non-null and at least as long as coords.
        val dataList: List<RealTimeTrackingRecord>? = coords?.mapIndexed { index, point ->
            Log.e("position", "${point.lat},,,,${point.lon}")
            RealTimeTrackingRecord(
                    FitUtil.convertFitTimeToString(times!![index] - 28800, "yyyy-MM-dd HH:mm:ss"),
                    point.lat,
                    point.lon,
                    "%.2f".format(altitudes!![index]).replace(",", ".").toDouble(),
                    "%.2f".format(speed!![index]),
                    cadence!![index].toInt().toString(),
                    heartRate!![index].toInt().toString(),
                    power!![index].toString()
            )
        }?.filter {
            // Points at 0.0 latitude or longitude are dropped only after mapping, so the other
            // arrays are still indexed in step with coords.
            it.lat != 0.0
                    && it.lng != 0.0
        }
        // Decoding must yield coords; a null list stops here with an exception before anything is
        // sent.
        dataList!!
        val size = dataList.size
        // Only records not yet acknowledged are uploaded; with a sent index of 40 and 55 records,
        // records 40 to 54 go out.
        val subList = dataList.subList(mLiveTrackInformation.realTimeTrackSendedIndex ?: 0, size)
        NetSynchronizationHelper.addTrackData(
                applicationContext,
                UserIdentity(this).userIdEncrypted,
                GsonHelper.toString(RealTimeTrackingInfo(subList)),
                id.toInt(),
                object : NetSynchronizationHelper.AddTrackDataCallback {
                    override fun onAddTrackDataComplete(id: Int, resultMsg: ErrorBean) {
                        Log.e("onLiveDataReceived", "addTrackData - status = ${resultMsg.status} , msg = ${resultMsg.msg}")
                        if (id == 0) {
                            // This id is the callback's own and hides the outer one. Only 0
                            // advances the index, and it advances to the size taken before the
                            // upload, so records that arrive later are sent on the next call.
                            mLiveTrackInformation.realTimeTrackSendedIndex = size
                        }
                    }
                })
    }

    private fun sendLiveTrackSummaryDataToServer(sportId: Long, summaryData: DevStatus.rt_data_message) {
        val sportTime = FitUtil.convertFitTimeToString(sportId, "yyyy-MM-dd HH:mm:ss")
        // Raw device fields are divided by 100 or 1000 before being turned into strings; the other
        // fields are sent unscaled.
        val sportDistance = (summaryData.ridingDistance / 100).toString()
        //骑行时间
        val sportDurationTotal = (summaryData.ridingTime / 1000).toString()
        //累计爬升
        val totalElevation = summaryData.totalHeight.toString()
        //当前坡度
        val realTimeSlope = (summaryData.curSlope / 100).toString()
        //实时速度
        val realTimeSpeed = (summaryData.realTimeSpeed / 1000).toString()
        //平均速度
        val averageSpeed = (summaryData.avgSpeed / 1000).toString()
        //最大速度
        val maxSpeed = (summaryData.maxSpeed / 1000).toString()
        //实时心率
        val realTimeHeart = summaryData.realTimeHrm.toString()
        //平均心率
        val averageHeart = summaryData.avgHrm.toString()
        //最大心率
        val maxHeart = summaryData.maxHrm.toString()
        //实时踏频
        val realTimePedaling = summaryData.realTimeCad.toString()
        //平均踏频
        val averagePedaling = summaryData.avgCad.toString()
        //最大踏频
        val maxPedaling = summaryData.maxCad.toString()
        //实时功率
        val realTimePower = summaryData.realTimePower.toString()
        //平均功率
        val averagePower = summaryData.avgPower.toString()
        //最大功率
        val maxPower = summaryData.maxPower.toString()
        //前台地址时间
        val localTime = Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm:ss")
        //骑行状态 骑行状态： 0-未骑行 1-进行中 2-暂停 3-骑行结束
        val mNewLiveTrackSummaryData = NewLiveTrackSummaryData(
                averagePedaling, averageHeart, averagePower, averageSpeed,
                realTimePedaling, realTimeHeart, realTimePower, realTimeSlope,
                realTimeSpeed, maxPedaling, maxHeart, maxPower, maxSpeed,
                sportTime, when (mCyclingStatus) {
            // A null status falls through to "-1", outside the 0 to 3 range described above.
            CyclingStatus.IDLE -> "0"
            CyclingStatus.Started -> "1"
            CyclingStatus.Pause -> "2"
            CyclingStatus.Finish -> "3"
            else -> "-1"
        },
                totalElevation, sportDistance, sportDurationTotal, localTime
        )
        // The result of the summary upload is ignored, so nothing here tracks whether it arrived.
        NetSynchronizationHelper.addTrackSummaryData(
                applicationContext,
                UserIdentity(this).userIdEncrypted,
                GsonHelper.toString(mNewLiveTrackSummaryData),
                sportId.toInt(),
                NetSynchronizationHelper.AddTrackSummaryDataCallback { _, _ -> }
        )
    }

    fun setWorkoutViewModel(viewModel: WorkoutViewModel) {
        this.workoutViewModel = viewModel
    }

    fun sendWorkout(id: Long, name: String, type: String = "fit", fileContent: ByteArray, progressListener: SendWorkoutProgressListener) {
        // The listener is registered before the send so that progress from the start of the
        // transfer reaches it. With no manager, neither call does anything.
        manager?.setSendWorkoutProgressListener(progressListener)
        manager?.sendWorkout(id, name, type, fileContent)
    }

    fun setNavigationMapViewModel(viewModel: NavigationMapViewModel) {
        this.navigationMapViewModel = viewModel
    }

    fun readMapList(navigationMapListener: NavigationMapListener?) {
        // postValue lets these calls set the requesting flag from any thread; the flag is set even
        // when there is no manager to send the command.
        navigationMapViewModel?.isRequesting()?.postValue(true)
        navigationMapListener?.let { manager?.setNavigationMapListener(it) }
        manager?.readMapList()
    }

    fun configMapRotation(isAutoRotation: Boolean) {
        navigationMapViewModel?.isRequesting()?.postValue(true)
        manager?.configMapRotation(isAutoRotation)
    }

    fun readMapUpdateProgress() {
        manager?.readMapUpdateProgress()
    }

    fun deleteMap(mapData: MapData) {
        navigationMapViewModel?.isRequesting()?.postValue(true)
        manager?.deleteMap(mapData)
    }

    fun deleteAllMapInSpecifiedIsland(areaType: Int) {
        navigationMapViewModel?.isRequesting()?.postValue(true)
        manager?.deleteAllMapInSpecifiedIsland(areaType)
    }

    fun sendUpdateMap(vararg mapData: MapData) {
        navigationMapViewModel?.isRequesting()?.postValue(true)
        manager?.sendUpdateMap(* mapData)
    }

    fun sendDownloadMap(vararg mapData: MapData) {
        navigationMapViewModel?.isRequesting()?.postValue(true)
        manager?.sendDownloadMap(* mapData)
    }

    fun startForegroundService(title: String, content: String) {
        // Notification channels exist only from Android O; on earlier versions NotificationCompat
        // ignores the empty channel id.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            // If earlier version channel ID is not used
            ""
        }
        val startForegroundNotification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentTitle(title)
                .setContentText(content)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        // Android requires a non-zero id for a foreground notification.
        startForeground(1, startForegroundNotification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "MelneVel"
        val channelName = "MelneVel 同步服务"
        val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    interface OnRequestWeatherProgressListener {
        fun onLocation(location: Location)
        fun onLocationPermissionError()
        fun onLocationFailed()
        fun onEnvironmentInformationSuccess(weatherData: WeatherData)
        fun onNetworkException(exception: Exception)
    }

    companion object {
        var instance: IGPDeviceService? = null
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var SMS_MESSAGE_URI: Uri
    }

    enum class DeviceStatus {
        unknow,
        commanding,
        transferring,
        transcompleted,
        hanging,
    }
}
