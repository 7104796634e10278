/*
 * Shows the selected device and its feature rows, decides which rows appear and which labels are
 * enabled from the device name, connection state and firmware code, and opens the matching screen
 * when a row is tapped. onCreate first fills the fields from the view model's igsDevice and binds
 * the views. It then observes the init, connection and firmware LiveData, and each firmware
 * emission re-checks the feature labels against per-device thresholds. Most rows pass through
 * checkFirmwareVersion and then checkProgress, which runs the action only when the link is in the
 * required state and the device manager's task queue is idle; otherwise it shows a sync progress
 * dialog or a busy toast. The smart-notification switch is kept in step with a server-side
 * personality setting and a local SharedPreferences flag.
 */
package com.melnevel.globalapp.activity.v3

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.DeviceConnectHelpActivity
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.FirmwareDetectionActivity
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.bean.PersonalitySetting
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingActivity
import com.melnevel.globalapp.igs620.pagesetting.activity.PageSettingActivity
import com.melnevel.globalapp.igs620.sensor.activity.SensorActivity
import com.melnevel.globalapp.igs620.sync.SyncActivityViewModel
import com.melnevel.globalapp.igs620.weather.WeatherTestActivity
import com.melnevel.globalapp.igs620.workout.WorkoutActivity
import com.suke.widget.SwitchButton
import com.umeng.analytics.MobclickAgent

import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.thread

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * Serves as the click listener for every row registered in initEvent and as the checked-change
 * listener for the smart-notification switch, so one onClick dispatches on view id.
 */
class DeviceConnectActivity : BaseActivity<SyncActivityViewModel>(),
    View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    companion object {
        val TAG = DeviceConnectActivity::class.java.simpleName
        /**
         * Request code for the system notification-listener settings screen; onActivityResult
         * matches it.
         */
        private val REQUEST_CODE_NOTIFICATION_LISTENER_SETTINGS = 0
        /**
         * With RESULT_CODE_SELECT and RESULT_CODE_CANCEL, this is matched in onActivityResult. A
         * select result replaces devName and address with the returned extras.
         */
        private val REQUEST_CODE_CONNECTED_DEVICE = 1
        private val RESULT_CODE_CANCEL = 2
        private val RESULT_CODE_SELECT = 3
        /**
         * Set in onCreate and cleared in onDestroy, so getInstance returns null once this activity
         * is destroyed.
         */
        private var instance: DeviceConnectActivity? = null

        fun getInstance(): DeviceConnectActivity? {
            return instance
        }

        fun setInstance(instance: DeviceConnectActivity?) {
            DeviceConnectActivity.instance = instance
        }
    }

    private var userIdentity: UserIdentity? = null // 用来管理userId的类

    /**
     * Device name from the view model's igsDevice, or from a selection result. refreshUI compares
     * it against exact strings such as iGS620 and iGS520, and it is the key into
     * deviceFeaturesMap.
     */
    internal var devName: String? = null
    private var address: String? = null
    private var firmwareVersion: String? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    internal var ivSwitch: ImageView? = null
    private var ivDevice: ImageView? = null
    private var tvDeviceName: TextView? = null
    internal var tvConnectStatus: TextView? = null

    private var rlSmartNotification: RelativeLayout? = null
    private var sbSmartNotification: SwitchButton? = null
    private var rlNavigationMap: RelativeLayout? = null
    private var rlLineNavigation: RelativeLayout? = null
    private var rlRealTimeTracking: RelativeLayout? = null
    private var rlDeviceSetting: RelativeLayout? = null
    private var rlSyncActivity: RelativeLayout? = null
    private var rlFirmwareDetection: RelativeLayout? = null
    private var rlClearData: RelativeLayout? = null
    private var rlWifi: RelativeLayout? = null
    private var rlRescan: RelativeLayout? = null
    private var rlWeatherTest: RelativeLayout? = null

    private var mPersonalitySetting: PersonalitySetting? = null
    /**
     * Encrypted user id from UserIdentity, sent with both the personality-setting read and write;
     * empty until initData runs.
     */
    internal var uidEncrypted = ""
    private var isJumped = false
    /**
     * Last notification state known to be saved. onCheckedChanged compares the switch with it to
     * skip repeated saves and network calls, and updates it only after a save has been started.
     */
    private var isNotificationOpened = false
    internal var dialog: MaterialDialog? = null
    internal var customView: View? = null
    /**
     * SharedPreferences file where the isNotificationOpened flag is mirrored after each server
     * read or local toggle.
     */
    val spName = "ProjectConfig"
    private var isActivity = false // 标识当前activity是否存在
    /**
     * Filled on a worker thread in onCreate. The connect-status tap opens the help page only when
     * this is non-empty.
     */
    private var deviceConnectHelpUrl = "" // 手机连不上设备帮助文档网址
    /**
     * Largest task-queue size that checkProgress has seen. checkProgress only ever raises it; for
     * example, sizes 3, 5, 2 leave it at 5.
     */
    var initTaskSize = 0
    /**
     * Percentage shown when the progress dialog opens. checkProgress resets it to 0 after running
     * an action with the queue idle.
     */
    var lastProgress = 0

    /**
     * Keys for the firmware threshold maps. Every constant must appear in every map in
     * deviceFeaturesMap, because the lookups use getValue, which throws when a key is missing.
     */
    enum class Features {
        Notification, NavigationMap, LineNavigation, RealTimeTracking, Sensor, Wifi, Bike, PageSetting, Training, WeatherTest
    }

    /**
     * Minimum firmwareCode for each feature on an iGS620. A feature is allowed when firmwareCode
     * is at least the value; for example, firmwareCode 110 allows Wifi (101) but not Sensor (117).
     */
    private val featureFirmwareVersionMap: Map<Features, Int> = mapOf(
        Features.Notification to 101,
        Features.NavigationMap to 101,
        Features.LineNavigation to 101,
        Features.RealTimeTracking to 117,
        Features.Sensor to 117,
        Features.Wifi to 101,
        Features.Bike to 117,
        Features.PageSetting to 117,
        Features.Training to 117,
        Features.WeatherTest to 117,
    )
    /**
     * iGS520 thresholds are all 100, so a firmwareCode of 100 or more allows every feature.
     */
    private val featureFirmwareVersionMap520: Map<Features, Int> = mapOf(
        Features.Notification to 100,
        Features.NavigationMap to 100,
        Features.LineNavigation to 100,
        Features.RealTimeTracking to 100,
        Features.Sensor to 100,
        Features.Wifi to 100,
        Features.Bike to 100,
        Features.PageSetting to 100,
        Features.Training to 100,
        Features.WeatherTest to 100,
    )

    /**
     * Picks the threshold map by exact devName. Any other name has no entry, so the lookups fall
     * back to a default: 0 in refreshTextViewStatus and 1 in checkFirmwareVersion.
     */
    private val deviceFeaturesMap: Map<String, Map<Features, Int>> = mapOf(
        "iGS620" to featureFirmwareVersionMap,
        "iGS520" to featureFirmwareVersionMap520,
    )

    /**
     * Builds SyncActivityViewModel through BaseViewModelFactory with the app-wide device service
     * and a new ApiService. The !! requires the device service to exist before this screen starts,
     * and ViewModelProviders hands back the same instance across configuration changes.
     */
    override fun initViewModel(): SyncActivityViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(SyncActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_connect)

        // The oem flavor skips the fetch, so the URL stays empty and the help link stays inactive.
        // Otherwise the call runs on a worker thread so it can return its value directly without
        // holding up onCreate. The first argument is 1 for the cn flavor and 0 for the others.
        if (BuildConfig.FLAVOR != "oem") {
            thread {
                deviceConnectHelpUrl = viewModel.getDeviceConnectHelpUrl(
                    if (BuildConfig.FLAVOR == "cn") 1 else 0, 0
                )
            }
        }

        DeviceConnectActivity.setInstance(this)

        // 初始化数据
        initData()
        // 初始化弹窗
        initDialog()
        // 初始化视图
        initView()
        // 初始化事件
        initEvent()

        // Order matters here. initData sets devName before initView calls refreshUI. initEvent
        // needs the views that initView bound, since it dereferences them with !!. showDeviceInfo
        // writes to those same views.
        showDeviceInfo()

        viewModel.apply {
            // Both observers are tied to this activity's lifecycle, so they stop receiving values
            // once it is destroyed.
            isInitConnection.observe(this@DeviceConnectActivity, DevNameObserver(this@DeviceConnectActivity))
            connectStatus.observe(this@DeviceConnectActivity, ConnectStatusObserver(this@DeviceConnectActivity))
            firmwareVersion.observe(this@DeviceConnectActivity, Observer {
                // An emitted 100 is skipped. Any other value re-evaluates each label's enabled
                // state, and the comparison uses the device service's firmwareCode rather than the
                // emitted value.
                if (it != 100) {
                    Log.e(TAG, "firmwareCode = $it")
                    // 通知
                    findViewById<TextView>(R.id.tv_notification).refreshTextViewStatus(
                        Features.Notification
                    )
                    // 导航
                    findViewById<TextView>(R.id.tv_navigation_map).refreshTextViewStatus(
                        Features.NavigationMap
                    )
                    // 路线导航
                    findViewById<TextView>(R.id.tv_line_navigation).refreshTextViewStatus(
                        Features.LineNavigation
                    )
                    // 实时追踪
                    findViewById<TextView>(R.id.tv_real_time_tracking).refreshTextViewStatus(
                        Features.RealTimeTracking
                    )
                    // 传感器
                    findViewById<TextView>(R.id.tv_sensor).refreshTextViewStatus(Features.Sensor)
                    // wifi
                    findViewById<TextView>(R.id.tv_wifi).refreshTextViewStatus(Features.Wifi)
                    // 自行车
                    findViewById<TextView>(R.id.tv_bike).refreshTextViewStatus(Features.Bike)
                    // 页面
                    findViewById<TextView>(R.id.tv_page_setting).refreshTextViewStatus(
                        Features.PageSetting
                    )
                    // 天气
                    findViewById<TextView>(R.id.tv_weather_test).refreshTextViewStatus(
                        Features.WeatherTest
                    )
                    // 训练
                    findViewById<TextView>(R.id.tv_training).refreshTextViewStatus(
                        Features.Training
                    )
                }
            })
        }

        // The reply arrives by callback and sets the switch and isNotificationOpened; until then
        // mPersonalitySetting is null.
        getPersonalitySetting() // 请求网络同步

        // 训练
        findViewById<RelativeLayout>(R.id.rl_training).setOnClickListener {
            // The training row is wired here instead of in onClick. It does nothing on the cn
            // flavor and needs an iGS620 or iGS520; other names only get a toast.
            var isFlavorMatch = when (BuildConfig.FLAVOR) {
                "cn" -> {
                    false
                }
                else -> {
                    true
                }
            }
            if (isFlavorMatch) {
                if ("iGS620" == devName || "iGS520" == devName) {
                    checkFirmwareVersion(Features.Training) {
                            val intent = Intent(
                                this@DeviceConnectActivity,
                                WorkoutActivity::class.java
                            )
                            checkProgress(intent)
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(
                            this@DeviceConnectActivity,
                            "先连接设备", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Fallback timeout. Fifteen seconds after onCreate, a loading dialog that is still showing
        // is dismissed and both request flags are cleared. postValue is used because TimerTask
        // runs on a background thread, where setValue is not allowed.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                    viewModel.isRequesting.postValue(false)
                    viewModel.isInitConnection.postValue(false)
                }
            }
        }, 15000)
    }


    // 初始化视图
    private fun initView() {
        // Binds every view field. The rest of the class dereferences these fields with !!, so this
        // must run before initEvent, showDeviceInfo or a later refreshUI.
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)

        ivSwitch = findViewById(R.id.iv_switch)

        ivDevice = findViewById(R.id.iv_device)
        tvDeviceName = findViewById(R.id.tv_device_name)
        tvConnectStatus = findViewById(R.id.tv_connect_status)

        rlSmartNotification = findViewById(R.id.rl_smart_notification)
        sbSmartNotification = findViewById(R.id.sb_smart_notification)
        rlNavigationMap = findViewById(R.id.rl_navigation_map)
        rlLineNavigation = findViewById(R.id.rl_line_navigation)
        rlRealTimeTracking = findViewById(R.id.rl_real_time_tracking)
        rlDeviceSetting = findViewById(R.id.rl_device_setting)
        rlSyncActivity = findViewById(R.id.rl_sync_activity)
        rlFirmwareDetection = findViewById(R.id.rl_firmware_detection)
        rlClearData = findViewById(R.id.rl_clear_data)
        rlWifi = findViewById(R.id.rl_wifi)
        rlRescan = findViewById(R.id.rl_rescan)
        rlWeatherTest = findViewById(R.id.rl_weather_test)

        // refreshUI reads devName, so initData has to have run before this.
        refreshUI()
    }

    /**
     * For iGS620 it shows the notification, navigation, line navigation, tracking, wifi, bike,
     * firmware and page rows. For iGS520 it shows the notification, sensor, firmware, page,
     * personal-info and disconnect rows. Any other name hides the feature rows. Weather test and
     * training stay hidden in every branch, and the personal-info and disconnect rows are only
     * ever made visible here, never hidden.
     */
    private fun refreshUI() {
        if ("iGS620" == devName || "iGS520" == devName) {
            rlSmartNotification!!.visibility = View.VISIBLE
            rlNavigationMap!!.visibility = if ("iGS620" == devName) View.VISIBLE else View.GONE
            rlLineNavigation!!.visibility = if ("iGS620" == devName) View.VISIBLE else View.GONE
            rlRealTimeTracking!!.visibility = if ("iGS620" == devName) View.VISIBLE else View.GONE
            findViewById<RelativeLayout>(R.id.rl_sensor).visibility =
                if ("iGS520" == devName) View.VISIBLE else View.GONE
            rlWifi!!.visibility = if ("iGS620" == devName) View.VISIBLE else View.GONE
            rlFirmwareDetection!!.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bike).visibility =
                if ("iGS620" == devName) View.VISIBLE else View.GONE
            findViewById<RelativeLayout>(R.id.rl_page_setting).visibility = View.VISIBLE
            rlWeatherTest!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_training).visibility = View.GONE
            rlDeviceSetting!!.visibility = View.GONE

            // 520展示断开连接和用户信息
            if (devName == "iGS520") {
                findViewById<RelativeLayout>(R.id.personSettingLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.disconnectLayout).visibility = View.VISIBLE
            }
        } else {
            rlSmartNotification!!.visibility = View.GONE
            rlNavigationMap!!.visibility = View.GONE
            rlLineNavigation!!.visibility = View.GONE
            rlRealTimeTracking!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sensor).visibility = View.GONE
            rlWifi!!.visibility = View.GONE
            rlFirmwareDetection!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bike).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_page_setting).visibility = View.GONE
            rlWeatherTest!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_training).visibility = View.GONE
        }
    }

    private fun View.refreshTextViewStatus(feature: Features) {
        // With no device service, the view's enabled state is left as it was.
        val igpDeviceService = MelnevelApp.igpDeviceService ?: return
        // The threshold comes from the current devName's map, with an unknown name using 0. For
        // example, on an iGS620 with firmwareCode 110, Notification (101) is enabled and Sensor
        // (117) is disabled.
        this.isEnabled = igpDeviceService.firmwareCode >= (deviceFeaturesMap[this@DeviceConnectActivity.devName]?.getValue(feature) ?: 0)
    }

    // 初始化事件
    private fun initEvent() {
        // Rows bound to this go through onClick. Training, personal info and disconnect get their
        // own lambdas.
        ivBack!!.setOnClickListener(this)
        ivSwitch!!.setOnClickListener(this)
        tvConnectStatus!!.setOnClickListener(this)
        sbSmartNotification!!.setOnCheckedChangeListener(this)
        rlNavigationMap!!.setOnClickListener(this)
        rlLineNavigation!!.setOnClickListener(this)
        rlRealTimeTracking!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_sensor).setOnClickListener(this)
        rlDeviceSetting!!.setOnClickListener(this)
        rlSyncActivity!!.setOnClickListener(this)
        rlFirmwareDetection!!.setOnClickListener(this)
        rlClearData!!.setOnClickListener(this)
        rlWifi!!.setOnClickListener(this)
        rlRescan!!.setOnClickListener(this)
        rlWeatherTest!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_bike).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_page_setting).setOnClickListener(this)

        // 个人信息设置
        findViewById<RelativeLayout>(R.id.personSettingLayout).setOnClickListener {
            UserInfoActivity.jump(this)
        }

        // 断开连接
        findViewById<RelativeLayout>(R.id.disconnectLayout).setOnClickListener {
            runOnUiThread {
                AlertDialog.Builder(this).apply {
                    setMessage(R.string.disconnect_bluetooth)
                    setNegativeButton(R.string.string_cancel) { _, _ -> }
                    // On confirmation, the manager is detached from the sync view model, the
                    // progress handler and the external-device callbacks. The device service then
                    // disconnects and the screen closes. With no manager, only the disconnect and
                    // finish run.
                    setPositiveButton(R.string.string_ok) { _, _ ->
                        var mIGPDeviceManager = MelnevelApp.igpDeviceService?.manager
                        mIGPDeviceManager?.apply {
                            syncActivityViewModel = null
                            setProgressHandler(null)
                            igsExternalDeviceViewModel?.apply {
                                processExternalNotification = null
                                connectStatus = null
                            }
                            igsExternalDeviceViewModel = null
                        }
                        MelnevelApp.igpDeviceService?.disconnectDevice()
                        finish()
                    }
                    val alert = show()
                    // Buttons are recolored after show(), because getButton returns null until the
                    // dialog has been shown.
                    alert.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(resources.getColor(R.color.black))
                    alert.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(resources.getColor(R.color.black))
                }
            }
        }
    }

    // 控件的点击事件
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // Also closes the device chooser and history screens if they are alive. onKeyDown
                // does the same for the hardware back key.
                ChooseDeviceActivity.instance?.finish()
                if (V3DeviceConnectedHistoryListActivity.instance != null) {
                    V3DeviceConnectedHistoryListActivity.instance!!.finish()
                }
                finish()
            }

            R.id.iv_switch -> { // 点击切换设备到这里
                // Reconnects to the device held by the view model. The toast shows even when that
                // device or the device service is null and nothing else happens.
                toast(getString(R.string.reconnecting))
                viewModel.igsDevice.value?.let {
                    MelnevelApp.igpDeviceService
                        ?.connectDevice(it)
                }
            }

            R.id.tv_connect_status -> {
                // The help page opens only while the status label reads cant_connect and the fetch
                // in onCreate has returned a non-empty URL.
                if (tvConnectStatus!!.text == getString(R.string.cant_connect) && deviceConnectHelpUrl.isNotEmpty()) {
                    DeviceConnectHelpActivity.jump(this, deviceConnectHelpUrl)
                }
            }

            // The second argument is the action that runs once the firmware check passes. These
            // action objects receive the activity.
            R.id.rl_navigation_map -> checkFirmwareVersion(Features.NavigationMap, NavigationMapAction(this))
            R.id.rl_line_navigation -> checkFirmwareVersion(Features.LineNavigation, LinePlanningAction(this))
            R.id.rl_real_time_tracking -> checkFirmwareVersion(Features.RealTimeTracking, SyncShareAction(this))
            // Lambda rows wrap their target in checkProgress, so the firmware check runs first and
            // the connection and busy check second.
            R.id.rl_sensor -> checkFirmwareVersion(Features.Sensor) {
                checkProgress(Intent(this, SensorActivity::class.java))
            }
            R.id.rl_bike -> checkFirmwareVersion(Features.Bike) {
                checkProgress(Intent(this, BikeSettingActivity::class.java))
            }
            R.id.rl_page_setting -> checkFirmwareVersion(Features.PageSetting) {
                checkProgress(Intent(this, PageSettingActivity::class.java))
            }
            R.id.rl_wifi -> checkFirmwareVersion(Features.Wifi, CheckProgressAction(this))
            R.id.rl_weather_test -> checkFirmwareVersion(Features.WeatherTest) {
                checkProgress(Intent(this, WeatherTestActivity::class.java))
            }
            // Device settings and clear data skip the firmware check and only go through
            // checkProgress; sync activity skips both.
            R.id.rl_device_setting -> {
                val intent = Intent(this, V3DeviceSettingActivity::class.java)
                intent.putExtra("devName", devName)
                checkProgress(intent)
            }
            R.id.rl_firmware_detection -> {
                val intent = Intent(this, FirmwareDetectionActivity::class.java)
                intent.putExtra("devName", devName)
                // DeviceStatusAction wraps the intent and serves as the action passed to
                // checkProgress.
                checkProgress(DeviceStatusAction(this, intent))
            }
            R.id.rl_clear_data -> {
                checkProgress(Intent(this, V3ClearDeviceDataActivity::class.java))
            }
            R.id.rl_sync_activity -> {
                jumpActivity(V3DeviceSyncActivity::class.java)
            }
            R.id.rl_rescan -> {
                // The row is disabled and isRequesting set while the two-second removal below is
                // pending.
                rlRescan?.isEnabled = false
                viewModel.isRequesting.value = true

                // 如果是 iGS520/620, 取消连接
                val mIGPDeviceManager = MelnevelApp.igpDeviceService?.manager
                mIGPDeviceManager?.also {
                    MelnevelApp.igpDeviceService?.mIGSDevice = null
                    // An iGS620 or iGS520 with an empty task queue and a connected status has its
                    // saved device cleared and is asked to cancel bonding. Any other case,
                    // including pending tasks, disconnects straight away. With no manager, neither
                    // branch runs.
                    if ((it.getIGPDeviceType() is IGS620Version1 || it.getIGPDeviceType() is IGS520Version1) && it.getTaskSize() == 0 && viewModel.isConnectStatusConnected()) {
                        Util.saveIgsDevice(applicationContext, null)
                        it.sendCancelBonding()
                    } else {
                        MelnevelApp.igpDeviceService?.disconnectDevice()
                    }
                }
                // After two seconds, on the timer's thread, the device reference and saved device
                // are cleared again, the bond removal and disconnect are queued, and the screen
                // finishes whatever happens. finally repeats saveIgsDevice(null) so the saved
                // device ends up cleared even if a step throws.
                Timer("Remove Device", false).schedule(object : TimerTask() {
                    override fun run() {
                        try {
                            MelnevelApp.igpDeviceService?.mIGSDevice = null
                            Util.saveIgsDevice(applicationContext, null)
                            MelnevelApp.igpDeviceService?.disconnectDevice()
                            MelnevelApp.igpDeviceService?.manager?.removeBond()?.enqueue()
                            MelnevelApp.igpDeviceService?.manager?.disconnect()?.enqueue()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            Util.saveIgsDevice(applicationContext, null)
                            viewModel.isRequesting.postValue(false)
                            finish()
                        }
                    }
                }, 2000)
            }

            else -> {}
        }
    }

    /**
     * Posts the toast to the UI thread, so callers on background threads can use it.
     */
    fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    // 监听智能通知滑块
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        // Turning the switch on first requests notification access or the phone permissions. The
        // save below proceeds while those requests are still pending, and a later denial sets the
        // switch back off, which re-enters this method.
        try {
            Log.e(
                "onCheckedChanged",
                "isNotificationOpened = $isNotificationOpened , isChecked = $isChecked"
            )
            if (isChecked) { // 当切换到开启智能通知的时候, 需要判断其它 app 是否开启通知使用权限
                if (!Util.isNotificationListenerEnabled(this@DeviceConnectActivity)) { // notification 还未获得授权
                    openNotificationAccess()
                } else { // notification 已经获得授权
                    checkPermission()
                }
            }

            // 智能通知状态未改变则返回
            if (isNotificationOpened && isChecked || !isNotificationOpened && !isChecked) {
                LogUtils.i("Notification---智能通知状态未改变")
                return
            }
            // 设置手机端的值
            mPersonalitySetting!!.intelligentNotice = if (isChecked) 0 else 1 // 0 表示开启
            // 本地保存
            getSharedPreferences(spName, MODE_PRIVATE).edit()
                .putBoolean("isNotificationOpened", isChecked).apply()

            // 网络同步
            editPersonalitySetting()

            // Updated last, so an exception above keeps the old state and the next toggle tries
            // the save again.
            isNotificationOpened = isChecked
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            Toast.makeText(
                this,
                R.string.network_anomalies_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun checkPermission() {
        // Request code 100 ties the results to the @PermissionSuccess and @PermissionFail handlers
        // below. Those handlers fire only because onRequestPermissionsResult forwards to
        // PermissionGen.
        PermissionGen.with(this)
            .addRequestCode(100) //请求码
            .permissions(
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CALL_LOG",
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.RECEIVE_SMS",
                "android.permission.READ_SMS"
            ) // 可以设置多个权限
            .request()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //在activity中将结果回传
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun requestPermissionsSuccess() {
        Log.e(TAG, "requestPermissionsSuccess")
    }

    @PermissionFail(requestCode = 100)
    fun requestPermissionsFail() {
        Log.e(TAG, "requestPermissionsFail")
        // Unchecking the switch calls onCheckedChanged with false, which saves notifications as
        // off if they were on.
        sbSmartNotification?.isChecked = false
    }

    private fun openNotificationAccess() {
        // Opens the system screen by its action string. onActivityResult re-checks access on
        // return rather than trusting resultCode.
        startActivityForResult(
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),
            REQUEST_CODE_NOTIFICATION_LISTENER_SETTINGS
        )
    }

    // 显示获取到的设备信息
    private fun showDeviceInfo() {
        // Title and name show devName as it is. The icon is picked by exact name match, with a
        // generic icon for unknown or null names.
        tvTitle!!.text = devName
        tvDeviceName!!.text = devName

        // 根据不同的设备显示不同的图标
        if (devName != null) {
            when (devName) {
                "iGS20" -> ivDevice!!.setImageResource(R.mipmap.ic_igs20_large)
                "iGS50" -> {
                    // assert only runs when JVM assertions are enabled, so the !! on the next line
                    // is what requires a bound view.
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs50_large)
                }
                "iGS60" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs60_large)
                }
                "iGS618" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs618_large)
                }
                "iGS620" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs620_large)
                }
                "iGS520" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.c520)
                }
                "iGS20P" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs20p_large)
                }
                "iGS216" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs216_large)
                }
                else -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_other_device_large)
                }
            }
        } else {
            assert(ivDevice != null)
            ivDevice!!.setImageResource(R.mipmap.ic_other_device_large)
        }
    }

    // 初始化数据
    private fun initData() {
        Log.e("Service", "needTime = " + System.currentTimeMillis())
        // The name and address come from the view model's current igsDevice. If there is none,
        // devName stays null and refreshUI hides the feature rows.
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted
        viewModel.igsDevice.value?.let {
            devName = it.name
            address = it.address
            firmwareVersion = ""
        }

        if (devName != null && address != null && firmwareVersion != null)
            Log.i(
                TAG,
                "initData: devName = $devName , address = $address , firmwareVersion = $firmwareVersion"
            )
    }

    // 初始化弹窗
    private fun initDialog() {
        // Builds the device-exception dialog once and keeps its inflated view in customView; it is
        // not shown here.
        dialog = MaterialDialog(this)
            .customView(R.layout.dialog_device_exception)
        customView = dialog!!.getCustomView()
    }

    // 获取个性化设置
    private fun getPersonalitySetting() {
        NetSynchronizationHelper.getPersonalitySetting(this, uidEncrypted, object :NetSynchronizationHelper.GetPersonalitySettingCallback {
            override fun onGetPersonalitySettingComplete(errcode: Int, personalitySetting: PersonalitySetting?, errorBean: ErrorBean?) {
                // Only errcode 0 is applied. Any other result leaves the switch and the saved flag
                // untouched.
                if (errcode == 0) {
                    mPersonalitySetting = personalitySetting
                    val intelligentNotice = personalitySetting!!.getIntelligentNotice()
                    //   0  是打开状态  1  是关闭状态
                    isNotificationOpened = !(intelligentNotice != 0)
                    // isNotificationOpened is set before the switch. If the switch reports this
                    // change to onCheckedChanged, the state check there finds nothing new and
                    // skips saving, though a checked value still triggers the access or permission
                    // request.
                    sbSmartNotification!!.isChecked = intelligentNotice == 0
                    getSharedPreferences(spName, MODE_PRIVATE).edit()
                        .putBoolean("isNotificationOpened", isNotificationOpened).apply()
                }
            }
        })
    }

    // 编辑个性化设置
    private fun editPersonalitySetting() {
        // Sends every field of the setting. Only intelligentNotice is changed by onCheckedChanged,
        // so the others keep the values last read from the server. The reply goes to
        // PersonalitySettingResultCallback.
        NetSynchronizationHelper.editPersonalitySetting(
            this@DeviceConnectActivity,
            uidEncrypted,
            mPersonalitySetting!!.getMapOrientation(),
            mPersonalitySetting!!.getIntelligentNotice(),
            mPersonalitySetting!!.getRealtimeTracking(),
            mPersonalitySetting!!.getEmailShare(),
            mPersonalitySetting!!.getFriendShare(),
            mPersonalitySetting!!.getWifiUpload(),
            mPersonalitySetting!!.getWifi(),
            PersonalitySettingResultCallback
        )
    }

    fun jumpActivity(cls: Class<*>) {
        // Starts the screen directly, with no firmware, connection or busy check.
        startActivity(Intent(this, cls))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult: requestCode = $requestCode , resultCode = $resultCode")

        when (requestCode) { // 请求码
            REQUEST_CODE_NOTIFICATION_LISTENER_SETTINGS ->
                if (Util.isNotificationListenerEnabled(this)) {
                    checkPermission()
                } else { // notification not enabled
                    sbSmartNotification?.isChecked = false
                }
            REQUEST_CODE_CONNECTED_DEVICE ->
                if (resultCode == RESULT_CODE_SELECT) { // 选择了一个新的设备, 需要更新界面
                    // data must be non-null for a select result. The header and rows are rebuilt
                    // for the new name, and the status shows connecting.
                    devName = data!!.getStringExtra("name")
                    address = data.getStringExtra("address")
                    showDeviceInfo()
                    refreshUI()
                    tvConnectStatus!!.setText(R.string.connecting)
                } else if (resultCode == RESULT_CODE_CANCEL) { // 取消了重新连接
                    tvConnectStatus!!.setText(R.string.connecting)
                }
            else -> {}
        }
    }

    fun showTipDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.prompt))
        builder.setMessage(getString(R.string.data_transmission))
        // The only button dismisses through TipDialogDismissListener.
        builder.setPositiveButton(
            getString(R.string.string_ok),
            TipDialogDismissListener
        )
        val alert = builder.create()
        alert.show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.black))
    }

    private fun showRescanTipDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.logout))
        builder.setMessage(getString(R.string.rescan_will_cause_the_transmission_to_terminate))
        builder.setNegativeButton(
            getString(R.string.string_cancel),
            TipDialogDismissListener
        )
        // OK forces a disconnect and closes the screen. Cancel uses the same dismiss listener as
        // showTipDialog.
        builder.setPositiveButton(R.string.string_ok, DialogInterface.OnClickListener { di, i ->
            // 强制断开连接, 结束上一次的数据传输
            MelnevelApp.igpDeviceService?.disconnectDevice()
            finish()
        })
        val alert = builder.create()
        alert.show()
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.black))
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.black))
    }

    internal fun checkProgress(pendingActivityIntent: Intent) {
        // Wraps startActivity in the action overload so that intents get the same connection and
        // busy checks.
        checkProgress {
            startActivity(pendingActivityIntent)
        }
    }

    internal fun checkFirmwareVersion(feature: Features, action: () -> Unit) {
        MelnevelApp.igpDeviceService?.apply {
            // The action runs only when firmwareCode reaches the feature's threshold for devName,
            // with an unknown name using 1, so firmwareCode 0 prompts an upgrade. With no device
            // service, nothing happens. For example, an iGS620 at 101 opens Wifi, while Sensor
            // (117) leads to the upgrade prompt.
            if (firmwareCode < (deviceFeaturesMap[this@DeviceConnectActivity.devName]?.getValue(feature) ?: 1)) {
                promptFirmwareUpgrade()
            } else {
                action()
            }
        }
    }

    private fun promptFirmwareUpgrade() {
        val str = getString(R.string.please_upgrade_firmware)
        showToast(str)
        val intent = Intent(this@DeviceConnectActivity, FirmwareDetectionActivity::class.java)
        intent.putExtra("devName", devName)
        // The upgrade screen also goes through checkProgress, so it opens only when the device is
        // connected and idle.
        checkProgress(PromptFirmwareUpgradeAction(this, intent))
    }


    @Synchronized
    internal fun checkProgress(action: () -> Unit) {
        devName?.run {
            // Names without 620 or 520 need DeviceReady. Names containing either need
            // DeviceConnected or Bonded. A null devName skips this gate completely.
            if (!contains("620") && !contains("520")) {
                if (viewModel.connectStatus.value != ConnectStatus.DeviceReady) {
                    toast(getString(R.string.please_connect_the_device_first))
                    return
                }
            } else {
                if (viewModel.connectStatus.value != ConnectStatus.DeviceConnected && viewModel.connectStatus.value != ConnectStatus.Bonded) {
                    toast(getString(R.string.please_connect_the_device_first))
                    return
                }
            }
        }
        // Generation-3 device types skip the queue check and run the action immediately.
        if (viewModel.igpDeviceService.manager?.getIGPDeviceType()?.generation == 3) {
            action()
            return
        }
        // With no manager, no action runs and no message is shown.
        MelnevelApp.igpDeviceService?.manager?.apply {
            val taskSize = getTaskSize()
            if (taskSize > initTaskSize) {
                initTaskSize = taskSize
            }
            Log.e("check Progress init:", initTaskSize.toString())
            Log.e("currentTaskStatus", getCurrentTaskStatus().name)
            // An idle queue runs the action and resets lastProgress. A running fit-file read shows
            // the progress dialog, and any other busy task only shows a toast.
            if (getCurrentTaskStatus() != WriteCommand.IDLE) {
                if (getCurrentTaskStatus() == WriteCommand.ReadActivityFitFile) {

                    // Each call builds a new dialog that starts at lastProgress. The action is not
                    // run here; it is handed to ActivityListObserver and ProgressListener along
                    // with the dialog and progress bar.
                    val view =
                        layoutInflater.inflate(R.layout.progress_layout, null)

                    val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                    progressBar.max = 100
                    progressBar.progress = lastProgress

                    val progressTextView = view.findViewById<TextView>(R.id.progressTextView)
                    progressTextView.text = lastProgress.toString() + "%"
                    val dialog = Dialog(this@DeviceConnectActivity, R.style.loadingDialog)
                    dialog.setContentView(view)
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    if (!dialog.isShowing)
                        dialog.show()
                    view.findViewById<Button>(R.id.clearTaskButton)
                        .setOnClickListener(FinishClickListener(view))
                    view.findViewById<Button>(R.id.cancelButton)
                        .setOnClickListener(CancelProgressClickListener(this, dialog))
                    // The view model is attached to the device service before observing
                    // activities, and each call adds another observer.
                    MelnevelApp.igpDeviceService?.setSyncActivityViewModel(viewModel)
                    viewModel.activities.observe(
                        this@DeviceConnectActivity,
                        ActivityListObserver<Unit>(dialog, progressBar, view, this@DeviceConnectActivity, action)
                    )
                    setIGPDeviceProgressListener(ProgressListener(dialog, progressBar, view, this@DeviceConnectActivity, action))
                    return
                }
                toast(getString(R.string.bluetooth_is_busy_please_wait))
            } else {
                action()
                lastProgress = 0
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key closes this screen and the chooser and history screens, like the back
        // arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回键
            finish()
            ChooseDeviceActivity.instance?.finish()
            if (V3DeviceConnectedHistoryListActivity.instance != null) {
                V3DeviceConnectedHistoryListActivity.instance!!.finish()
            }
        }
        // Only the back key is consumed; every other key reaches default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The analytics agent is notified on every resume and pause of this screen.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        isActivity = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference, so getInstance returns null after destruction.
        instance = null
    }


    override fun attachBaseContext(newBase: Context) {
        // The saved langValue (default 1) is looked up in LANG_VALUE_LIST, and its index selects
        // the LANG_LIST entry. An unmatched value or a read failure leaves index 0.
        var index = 0
        try {
            val sp: SharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val mLangValue = sp.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (mLangValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i
                    break
                }
            }
        } catch (e: java.lang.Exception) {
        }
        if (index >= 0) {
            val context = MyContextWrapper.wrap(
                newBase,
                if (BuildConfig.FLAVOR != "cn") Constants.LANG_LIST[index] else Constants.LANG_LIST[5]
            )
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Both of these overrides return false for this screen.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }


}
