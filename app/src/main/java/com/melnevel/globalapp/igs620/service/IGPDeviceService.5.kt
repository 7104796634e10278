package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.util.Log
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.bean.v3.UploadedFitData
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.util.Utils
import kotlin.concurrent.thread
import no.nordicsemi.android.ble.data.Data

class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {

    private var autoDelete = false
    private var mSameTypeMsgCountWeChat = 0
    private var nameWeChat:String = ""
    private var contentWeChat:String = ""

    private var mSameTypeMsgCountQQ = 0
    private var nameQQ:String = ""
    private var contentQQ:String = ""

    private var mSameTypeMsgCountWhatsApp = 0
    private var nameWhatsApp:String = ""
    private var contentWhatsApp:String = ""

    private var mSameTypeMsgCountLINE = 0
    private var nameLINE:String = ""
    private var contentLINE:String = ""

    /**
     * Sends the buffered sender and content for this type, then resets the count and buffer so the
     * next message starts empty. Any other type does nothing.
     */
    private fun sendMessageIncomingNotification(type:MessageIncomingType) {
        when(type){
            MessageIncomingType.WeChat->{
                manager?.sendMessageIncomingNotification(
                    nameWeChat,
                    "123",
                    contentWeChat,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountWeChat = 0
                nameWeChat = ""
                contentWeChat = ""
            }
            MessageIncomingType.QQ->{
                manager?.sendMessageIncomingNotification(
                    nameQQ,
                    "123",
                    contentQQ,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountQQ = 0
                nameQQ = ""
                contentQQ = ""
            }
            MessageIncomingType.WhatsApp->{
                manager?.sendMessageIncomingNotification(
                    nameWhatsApp,
                    "123",
                    contentWhatsApp,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountWhatsApp = 0
                nameWhatsApp = ""
                contentWhatsApp = ""
            }
            MessageIncomingType.LINE->{
                manager?.sendMessageIncomingNotification(
                    nameLINE,
                    "123",
                    contentLINE,
                    Utils.getCurrentTimeByFormat("yyyy-MM-dd HH:mm")
                )
                mSameTypeMsgCountLINE = 0
                nameLINE = ""
                contentLINE = ""
            }
            else->{}
        }
    }

    /**
     * requestRebind exists only from API 24 (N). On older systems this callback does nothing.
     */
    override fun onListenerDisconnected() {
        // 通知侦听器断开连接 - 告诉系统尝试重新连接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(applicationContext, IGPDeviceService::class.java))
            return
        }
    }

    private fun tryReconnectService() {
        toggleNotificationListenerService()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(ComponentName(applicationContext, IGPDeviceService::class.java))
            return
        }
    }

    /**
     * Disabling and then re-enabling the component makes the system drop the listener and bind it
     * again. DONT_KILL_APP keeps the process alive meanwhile.
     */
    private fun toggleNotificationListenerService() {
        val pm: PackageManager = packageManager
        pm.setComponentEnabledSetting(
            ComponentName(applicationContext, IGPDeviceService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )
        pm.setComponentEnabledSetting(
            ComponentName(applicationContext, IGPDeviceService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
    }

    var mActivityList: MutableList<DeviceActivityHistoryBean> = mutableListOf()
    var mSyncActivityViewModel: ActivityViewModelInterface? = null

    fun setSyncActivityViewModel(viewModel: ActivityViewModelInterface){
        this.mSyncActivityViewModel = viewModel
        // Posts the current list at once, so a newly attached view model shows the state of a sync
        // already under way.
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
    }

    /**
     * An automatic call (the default) needs the user's auto-sync setting. A manual call with false
     * skips that check. Any call is ignored while a sync is running.
     */
    fun startSync(isAutoActive: Boolean = true){
        if(isAutoActive){
            if(!constantConfigData.isAutoSync){
                LogUtils.i("auto sync active,but user closed")
                return
            }
        }
        if(transmissionStatus == TransmissionStatus.Synchronizing){
            return
        }

        transmissionStatus = TransmissionStatus.Synchronizing

        LogUtils.i("startSync go go go")
        // The list is cleared and posted empty before the read, so the view never shows entries
        // from an earlier sync.
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        manager?.readActivityList()
    }

    fun clearLeftTask(){
        for (e in mActivityList) {
            // Only NotStart entries become Cancelled. Entries already downloading, uploading or
            // done keep their status.
            if (e.fileStatus == ActivityFileStatus.NotStart) {
                e.fileStatus = ActivityFileStatus.Cancelled
            }
            manager?.clearLeftTask()
        }
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
    }

    override fun onReadActivityReceived(
        device: BluetoothDevice,
        activityList: List<HistoryActivity>
    ) {
        super.onReadActivityReceived(device, activityList)
        activityList.forEach {
            Log.e("onReadActivityReceived","name"+it.displayTime+" , size = "+it.size)
        }
        // Keeps the first activity for each displayTime, so a duplicate time is checked and
        // downloaded once.
        val activityListFilter = activityList.distinctBy { it.displayTime }

        val syncedActivities = activityListFilter.toMutableList()
        val names = syncedActivities.joinToString (separator = ",") { it.displayTime}

        LogUtils.i("names = ${names}")

        // With no activities, names is empty and the status is Finish, but the server check below
        // still runs.
        if(names.isEmpty()) transmissionStatus = TransmissionStatus.Finish

        startForegroundService(getString(R.string.sync_activity), getString(R.string.uploading_fit))

        NetSynchronizationHelper.checkIfUpload(this, UserIdentity(this).userIdEncrypted, names, object : NetSynchronizationHelper.CheckIfUploadCallback{
            override fun onCheckIfUploadComplete(code: Int, result: UploadedFitData?, error: ErrorBean?) {
                if (code == 0) {
                    if (result!!.errcode == 0) {
                        // 只保留服务器上还没有的活动, 按时间倒序取前20条
                        mActivityList = syncedActivities.filter {
                            // The server returns uploaded filenames, so each localTime is turned
                            // into its filename plus ".fit" for the match. Then empty files are
                            // dropped and the 20 newest kept. For example, 30 new activities with
                            // 2 of size 0 leave 28, of which 20 are downloaded.
                            !result.rs.contains(ValueHelper.convertFitTimeToFilenameString(it.localTime) + ".fit")
                        }.asSequence().filter { it.size > 0 }.sortedByDescending { it.activityTime }.take(20).map { activity->
                            DeviceActivityHistoryBean(activity)
                        }.toMutableList()
                        // Nothing left to download, so the sync ends here and the foreground
                        // notice is stopped.
                        if (mActivityList.isEmpty()) {
                            transmissionStatus = TransmissionStatus.Finish
                            onAllActivitiesSyncCompleted()
                            return
                        }
                        mSyncActivityViewModel?.activities?.postValue(mActivityList)
                        for (bean in mActivityList) {
                            // The size is stored before the read starts, so progress callbacks
                            // (keyed by the same localTime as fileID) can compute a percent.
                            mFileIDToFileSizeMap[bean.activity.localTime] = bean.size
                            manager?.readActivityFitFile(bean.activity.localTime)
                        }
                    } else {
                        // A nonzero errcode ends the sync with nothing downloaded.
                        transmissionStatus = TransmissionStatus.Finish
                        onAllActivitiesSyncCompleted()
                    }
                } else{
                    // A request failure also ends the sync, so the foreground notice does not stay
                    // up.
                    transmissionStatus = TransmissionStatus.NetworkError
                    onAllActivitiesSyncCompleted()
                }
            }
        })
    }

    private var lastPercent: Int = 0
    private val mLock = Any()

    override fun onReadActivityFitFileProgress(
        device: BluetoothDevice,
        fileID: Long,
        size: Int
    ) {
        super.onReadActivityFitFileProgress(device, fileID, size)
        try {
            val totalSize = mFileIDToFileSizeMap[fileID]
            // percent = ceil(size / total * 100), capped at 100. For example, 1500 of 4000 bytes
            // gives 37.5, rounded up to 38. An unknown fileID throws here, and the catch below
            // drops that update.
            var percent = Math.ceil(size.toDouble() / totalSize!! * 100.0).toInt()
            if (percent > 100) percent = 100

            synchronized(mLock) {
                // Only a rising percent is posted, which limits LiveData updates. lastPercent goes
                // back to 0 when a file completes or fails.
                if (percent - lastPercent > 0) {
                    for (bean in mActivityList) {
                        if (bean.activity.localTime == fileID) {
                            bean.percent = (percent)
                            bean.downloadedSize = (size)
                            bean.fileStatus = ActivityFileStatus.Downloading
                            break
                        }
                    }
                    mSyncActivityViewModel?.activities?.postValue(mActivityList)
                    lastPercent = percent
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReadActivityFitFileError(
        device: BluetoothDevice,
        fileID: Long,
        error: ErrorCode.CyclingDataError
    ) {
        super.onReadActivityFitFileError(device, fileID, error)
        Log.e("onReadActivityFitFileError",error.toString())
        synchronized(mLock) {
            for (bean in mActivityList) {
                if (bean.activity.localTime == fileID) {
                    bean.fileStatus = ActivityFileStatus.DownloadError
                    bean.errorType = error
                    lastPercent = 0
                    break
                }
            }
            mSyncActivityViewModel?.activities?.postValue(mActivityList)
        }
        //如果没有读活动文件(fit)的任务了, 代表同步已经完成了
        if (manager!!.getAllTask().none { it == WriteCommand.ReadActivityFitFile }) {
            //如果没有正在上传的活动, 那么代表同步已经完成了
            if (mActivityList.none { it.fileStatus == ActivityFileStatus.Uploading }) {
                transmissionStatus = TransmissionStatus.Finish
                onAllActivitiesSyncCompleted()
            }
        }
    }

    override fun onReadActivityFitFileComplete(
        device: BluetoothDevice,
        fileID: Long,
        fitByteArray: ByteArray,
        fitDecodeResult: FitDecodeResult?
    ) {
        super.onReadActivityFitFileComplete(device, fileID, fitByteArray, fitDecodeResult)
        lastPercent = 0
        var index = -1
        synchronized(mLock) {
            //表示 上传中...
            for (i in mActivityList.indices) {
                val bean = mActivityList[i]
                if (bean.activity.localTime == fileID) {
                    bean.fileStatus = ActivityFileStatus.Uploading
                    index = i
                    break
                }
            }
            // A fileID not in the list returns without posting any change.
            if (index == -1) {
                Log.e("onReadActivityFitFileComplete","未找到该fit文件")
                return
            }
            mSyncActivityViewModel?.activities?.postValue(mActivityList)
        }
        thread {
        }
    }

    override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
        super.onFirmwareVersionDataReceived(device, data)
        // Third-generation devices skip parsing and get a fixed code.
        if (manager?.getIGPDeviceType()?.generation == 3) {
            firmwareCode = 101
            return
        }
        // Other devices send a protobuf firmware_data_message, and its mcuFirmwareVer becomes the
        // code.
        val firmware = Firmware.firmware_data_message.parseFrom(data.value)
        firmwareCode = firmware.mcuFirmwareVer
        Log.e("onFirmwareVersionDataReceived","firmwareCode = $firmwareCode")
    }

    override fun onTimeOut(device: BluetoothDevice) {
        super.onTimeOut(device)
    }

    fun onAllActivitiesSyncCompleted() {
        stopForeground(true)
        // An empty list, or autoDelete off, only stops the foreground notice.
        if(mActivityList.isNotEmpty()){
            if (!autoDelete) {
                return
            }
            //删除已经同步完成的数据
            val fileIDList = mActivityList.filter { it.fileStatus == ActivityFileStatus.Uploaded }.map { it.activity.localTime }
            try {
                // A failed delete is only logged, and the success message below is still written.
                deleteActivity(false, fileIDList)
            } catch (e: Exception) {
                LogUtils.e(e.toString())
            }
            LogUtils.i("同步成功，已自动删除码表上的数据")
        }
    }

    private fun getActivityListTimeout() {
        // A timeout clears the list, posts it empty and drops the connection.
        transmissionStatus = TransmissionStatus.GetActivityListTimeout
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        this.disconnect()
    }

    private fun getActivityTimeout(time: Long, totalTimeInMilliseconds: Long) {
        transmissionStatus = TransmissionStatus.SyncActivityTimeout
        mActivityList.clear()
        mSyncActivityViewModel?.activities?.postValue(mActivityList)
        this.disconnect()
    }

}
