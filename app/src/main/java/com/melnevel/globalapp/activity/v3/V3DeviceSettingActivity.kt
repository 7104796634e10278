/*
 * Shows and edits a rider's profile settings (gender, weight, age, height, wheel diameter, bike
 * weight and time zone) for a bike computer. It loads them either from the cloud member record or
 * from the device over BLE, and saves them back to either. onCreate wires up the views, starts a
 * cloud fetch, and puts a temporary device type and callback on the shared BLE manager, which
 * onDestroy restores. The TextViews hold the shared state: loaders write formatted strings with
 * unit suffixes into them, pickers and edit dialogs rewrite them, and the save methods parse those
 * strings back by stripping the suffix and converting to metric. A "--" text marks a value that
 * has not been loaded and blocks editing it.
 */
package com.melnevel.globalapp.activity.v3

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.manager.UARTManager
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ApiErrorBean
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.UserInfoBean
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.InLineEditDialog
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.ApiHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.util.UnitType
import com.umeng.analytics.MobclickAgent
import com.wang.avi.AVLoadingIndicatorView
import java.util.Locale
import no.nordicsemi.android.ble.BleManagerCallbacks

/**
 * Implements both click and popup-menu listeners itself, so one onClick dispatches on view id and
 * one onMenuItemClick handles the data-source menu; initEvent registers this instance for every
 * clickable row and button.
 */
class V3DeviceSettingActivity : AppCompatActivity(), View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private var popupMenu: PopupMenu? = null
    private var loadingView: AVLoadingIndicatorView? = null
    private var tvTitle: TextView? = null

    private var rlGender: RelativeLayout? = null
    private var rlWeight: RelativeLayout? = null
    private var rlAge: RelativeLayout? = null
    private var rlHeight: RelativeLayout? = null
    private var rlWheelDiameter: RelativeLayout? = null
    private var rlBikeWeight: RelativeLayout? = null
    private var rlTimeZone: RelativeLayout? = null

    private var tvGender: TextView? = null
    private var tvWeight: TextView? = null
    private var tvAge: TextView? = null
    private var tvHeight: TextView? = null
    private var tvWheelDiameter: TextView? = null
    private var tvBikeWeight: TextView? = null
    private var tvTimeZone: TextView? = null

    private var btnSaveToDevice: Button? = null
    private var btnSaveToCloud: Button? = null
    private var tvDataSources: TextView? = null
    private var ivBack: ImageView? = null
    private var ivMenu: ImageView? = null
    private var mUserInfoBean: UserInfoBean? = null
    private var deviceSettings: DeviceSettings? = null

    private var uidEncrypted = ""
    /**
     * Read once when the activity is constructed; when the app's device service is null, every
     * device read, write and callback swap below is skipped through the safe call.
     */
    private val igpDevice = MelnevelApp.igpDeviceService?.manager
    private var devName: String? = null
    private var userIdentity: UserIdentity? = null
    /**
     * Reused for every cloud save and watched by startTimeOut, so the success, error and timeout
     * paths can each dismiss the same instance.
     */
    internal var waitDialog: MaterialDialog? = null
    private var customView: View? = null

    /**
     * Metric defaults, overwritten in init from the user's system setting before the picker ranges
     * are built, so the lists and all later suffix handling use the chosen unit.
     */
    private var unitTypeLength = UnitType.Metric
    private var unitTypeHeight = UnitType.Metric
    private var unitTypeWeight = UnitType.Metric
    /**
     * Option lists filled once in init; a picker's options1 index is used directly as an index
     * into the matching list, so lists must not change while a picker is open.
     */
    private val genderList = ArrayList<String>()
    private val weightList = ArrayList<Int>()
    private val ageList = ArrayList<Int>()
    private val heightList = ArrayList<Int>()

    /**
     * Keys are UTC offsets in seconds and values are display labels, e.g. 19800 = 5.5 × 3600 maps
     * to "+5:30". mapOf keeps insertion order, so the picker lists labels in ascending offset; the
     * save methods search this map in reverse, label to seconds, so labels must stay unique.
     */
    var TIME_ZONE_SECONDS_MAP: Map<Int, String> = mapOf(
            -43200 to "-12:00",
            -39600 to "-11:00",
            -36000 to "-10:00",
            -32400 to "-9:00",
            -28800 to "-8:00",
            -25200 to "-7:00",
            -21600 to "-6:00",
            -18000 to "-5:00",
            -16200 to "-4:30",
            -14400 to "-4:00",
            -12600 to "-3:30",
            -10800 to "-3:00",
            -7200 to "-2:00",
            -3600 to "-1:00",
            0 to "0:00",
            3600 to "+1:00",
            7200 to "+2:00",
            10800 to "+3:00",
            12600 to "+3:30",
            14400 to "+4:00",
            16200 to "+4:30",
            18000 to "+5:00",
            19800 to "+5:30",
            20700 to "+5:45",
            21600 to "+6:00",
            25200 to "+7:00",
            28800 to "+8:00",
            32400 to "+9:00",
            34200 to "+9:30",
            36000 to "+10:00",
            39600 to "+11:00",
            43200 to "+12:00",
            46800 to "+13:00"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_setting_v3)

        // The order matters: init fills units and lists, initView finds the views, initMenu needs
        // ivMenu, and initEvent dereferences all of them with !!, so it has to come last.
        init()
        initView()
        initDialog()
        initMenu()
        initEvent()

        val startTime = System.currentTimeMillis()
        Log.e("V4DeviceSettingActivity", "neededTime = $startTime")
        // The first load always comes from the cloud; the title stays in its loading state until
        // the member-info callback clears it.
        getData(TYPE_FROM_CLOUD)

        igpDevice?.run {
            // Picks the protocol implementation from the devName extra; a null or unrecognised
            // name falls back to the generic IGSDevice.
            val deviceType: IGPDevice = when (devName) {
                "iGS520" -> {
                    IGS520Version1()
                }
                "iGS620" -> {
                    IGS620Version1()
                }
                else -> {
                    IGSDevice()
                }
            }
            this.setIGPDeviceType(deviceType)
            // 接收设备返回的配置并刷新界面
            val deviceCallback = object : IGPBleManagerCallback {
                override fun onDeviceConnecting(device: BluetoothDevice) {
                }

                override fun onDeviceConnected(device: BluetoothDevice) {
                }

                override fun onDeviceDisconnecting(device: BluetoothDevice) {
                }

                override fun onDeviceDisconnected(device: BluetoothDevice) {
                }

                override fun onLinkLossOccurred(device: BluetoothDevice) {
                }

                override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
                }

                override fun onDeviceReady(device: BluetoothDevice) {
                }

                override fun onBondingRequired(device: BluetoothDevice) {
                }

                override fun onBonded(device: BluetoothDevice) {
                }

                override fun onBondingFailed(device: BluetoothDevice) {
                }

                override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
                }

                override fun onDeviceNotSupported(device: BluetoothDevice) {
                }

                // BLE callbacks arrive off the main thread, so the view updates are posted with
                // runOnUiThread; hiding the spinner here also stops the read timeout in getData
                // from firing its toast.
                override fun onReadDeviceInformation(device: BluetoothDevice, settings: DeviceSettings) {
                    runOnUiThread {
                        refreshTitleStatus(false)
                        refreshDataFromDevice(settings)
                    }
                }
            }
            // The same object serves both as GATT and data callbacks and replaces the service's
            // own callbacks until onDestroy puts them back.
            this.setGattCallbacks(deviceCallback)
            this.setReceivedCallback(deviceCallback)
        }
    }

    /**
     * After 10000 ms the wait dialog is dismissed with a timeout toast only if it is still
     * showing; a save that already finished has dismissed it, so nothing happens. Handler() binds
     * to the calling thread's looper, which is the main thread here.
     */
    private fun startTimeOut() {

        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (waitDialog != null && waitDialog!!.isShowing) {
                    waitDialog?.dismiss()

                    Toast.makeText(this@V3DeviceSettingActivity, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show()
                }

            }

        }, 10000)
    }

    private fun init() {
        //intent传参
        intent.run {
            // devName may be absent, which leads to the IGSDevice fallback in onCreate and the
            // non-620 write path in saveToDevice.
            devName = this.getStringExtra("devName")
        }

        userIdentity = UserIdentity(this)

        uidEncrypted = userIdentity!!.userIdEncrypted

        mUserInfoBean = userIdentity!!.userInfo

        val sysSettingVer2 = userIdentity!!.sysSettingVer2

        if (sysSettingVer2 != null) {
            // unitMetric 0 makes every unit metric, 1 makes every unit statute, and 2 chooses per
            // field, where 0 means metric and any other value statute. A null setting or any other
            // unitMetric keeps the metric defaults.
            if (sysSettingVer2.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
                unitTypeHeight = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (sysSettingVer2.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
                unitTypeHeight = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (sysSettingVer2.unitMetric == 2) {
                unitTypeLength = if (sysSettingVer2.unitLength == 0) UnitType.Metric else UnitType.Statute
                unitTypeHeight = if (sysSettingVer2.unitHeight == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight = if (sysSettingVer2.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }

        genderList.add(getString(R.string.male))
        genderList.add(getString(R.string.female))

        // The weight range of 30–200 kg is converted to the display unit and rounded to whole
        // numbers; in metric this gives 30..200, 171 entries, one per unit.
        val weightMin = Math.rint(ValueUnitConverter.getWeight(30.0, unitTypeWeight)).toInt()
        val weightMax = Math.rint(ValueUnitConverter.getWeight(200.0, unitTypeWeight)).toInt()
        var index = weightMin
        while (index <= weightMax) {
            weightList.add(index)
            index++
        }

        // Ages run from 1 to 100 inclusive, 100 entries.
        var index1 = 1
        while (index1 <= 100) {
            ageList.add(index1)
            index1++
        }

        // The height range of 100–250 cm is converted and rounded the same way; in metric this
        // gives 151 entries from 100 to 250.
        val heightMin = Math.rint(ValueUnitConverter.getHeight(100.0, unitTypeHeight)).toInt()
        val heightMax = Math.rint(ValueUnitConverter.getHeight(250.0, unitTypeHeight)).toInt()

        var index2 = heightMin
        while (index2 <= heightMax) {
            heightList.add(index2)
            index2++
        }


    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        loadingView = findViewById(R.id.loading_view)
        tvTitle = findViewById(R.id.tv_title)
        ivMenu = findViewById(R.id.iv_menu)

        tvDataSources = findViewById(R.id.tv_data_sources)

        rlGender = findViewById(R.id.rl_gender)
        tvGender = findViewById(R.id.tv_gender)
        rlWeight = findViewById(R.id.rl_weight)
        tvWeight = findViewById(R.id.tv_weight)
        rlAge = findViewById(R.id.rl_age)
        tvAge = findViewById(R.id.tv_age)
        rlHeight = findViewById(R.id.rl_height)
        tvHeight = findViewById(R.id.tv_height)
        rlWheelDiameter = findViewById(R.id.rl_wheel_diameter)
        tvWheelDiameter = findViewById(R.id.tv_wheel_diameter)
        rlBikeWeight = findViewById(R.id.rl_bike_weight)
        tvBikeWeight = findViewById(R.id.tv_bike_weight)
        rlTimeZone = findViewById(R.id.rl_time_zone)
        tvTimeZone = findViewById(R.id.tv_time_zone)
        btnSaveToDevice = findViewById(R.id.btn_save_to_device)
        btnSaveToCloud = findViewById(R.id.btn_save_to_cloud)
    }

    private fun initDialog() {
        // Built once; saveToCloud changes the content text before each show, so this initial text
        // only lasts until the first save.
        waitDialog = MaterialDialog(this)
                .customView(R.layout.dialog_save_device_config)

        customView = waitDialog!!.getCustomView()

        customView!!.findViewById<TextView>(R.id.tv_content).setText(R.string.save_to_device_please_wait)
    }

    private fun initMenu() {
        // 参数1：上下文  参数2：弹出菜单依附的view
        popupMenu = PopupMenu(this, ivMenu!!)
        // 将R.menu.menu_data_source菜单资源加载到popup菜单中
        popupMenu!!.inflate(R.menu.menu_data_source)

        // Uses reflection on PopupMenu's private "mPopup" field to force menu icons to show; when
        // the field is missing or inaccessible, the exception is only printed and the menu shows
        // without icons.
        try {
            val field = popupMenu!!::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val mHelper = field.get(popupMenu)
            (mHelper as MenuPopupHelper).setForceShowIcon(true)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }

    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(this)
        ivMenu!!.setOnClickListener(this)
        rlGender!!.setOnClickListener(this)
        rlWeight!!.setOnClickListener(this)
        rlAge!!.setOnClickListener(this)
        rlHeight!!.setOnClickListener(this)
        rlWheelDiameter!!.setOnClickListener(this)
        rlBikeWeight!!.setOnClickListener(this)
        rlTimeZone!!.setOnClickListener(this)
        btnSaveToDevice!!.setOnClickListener(this)
        btnSaveToCloud!!.setOnClickListener(this)
        popupMenu!!.setOnMenuItemClickListener(this)
    }

    /**
     * Sets the loading state first; the device path clears it in onReadDeviceInformation or on
     * timeout, and the cloud path clears it in the callback.
     */
    private fun getData(dataSourceType: Int) {
        refreshTitleStatus(true)
        if (TYPE_FROM_DEVICE == dataSourceType) {
            // The reply arrives asynchronously through onReadDeviceInformation rather than as a
            // return value.
            igpDevice?.readDeviceInformation()
            // The spinner's visibility is the only "still waiting" flag: if it is still visible
            // after TIME_OUT (5000 ms), the read counts as failed and a toast is shown.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (loadingView!!.visibility == View.VISIBLE) {
                        refreshTitleStatus(false)
                        Toast.makeText(this@V3DeviceSettingActivity, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show()
                    }

                }

            }, TIME_OUT)
        } else {
            if (TYPE_FROM_CLOUD == dataSourceType) {
                // Result 0 is success, -2 is a server error carried in errorBean, and -1 is a
                // network error; any other result only clears the loading state.
                NetSynchronizationHelper.getMemberInfo(this, uidEncrypted, object : NetSynchronizationHelper.GetMemberInfoCallback {
                    override fun onGetMemberInfoComplete(result: Int, memberInfo: UserInfoBean?, errorBean: ErrorBean?) {
                        refreshTitleStatus(false)
                        if (result == 0) {
                            LogUtils.i("onGetMemberInfoComplete: $memberInfo")
                            // 保存用户信息
                            userIdentity!!.userInfo = memberInfo
                            CacheManager.getInstance().userInfoBean = memberInfo
                            mUserInfoBean = memberInfo
                            refreshDataFromCloud(mUserInfoBean!!)
                        } else if (-2 == result) {
                            // errorBean is dereferenced with !!, so a -2 result depends on the
                            // helper always supplying it.
                            val errcode = errorBean!!.errcode
                            val errmsg = errorBean.errmsg
                            Toast.makeText(this@V3DeviceSettingActivity, errmsg, Toast.LENGTH_SHORT).show()
                        } else if (-1 == result) {
                            Toast.makeText(this@V3DeviceSettingActivity, getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                        }

                    }
                })

            }
        }
    }

    /**
     * Each editable row reads the text currently shown; "--" means the value has not been loaded,
     * so no editor opens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_menu -> {
                popupMenu!!.show()
            }
            R.id.rl_gender -> {
                assert(tvGender != null)
                val genderStr = tvGender!!.text.toString()
                if ("--" == genderStr) {
                    return
                }
                showGenderPickerView(genderStr)
            }
            R.id.rl_weight -> {
                assert(tvWeight != null)
                var weightStr = tvWeight!!.text.toString()
                if ("--" == weightStr) {
                    return
                }
                // getUnitWeight is called with 0.0 only to get the unit label, which is stripped
                // before parsing, e.g. "70kg" becomes "70". A non-integer text throws here, is
                // only printed, and the picker does not open.
                if (weightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                    weightStr = weightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                }
                try {
                    val weight = Integer.parseInt(weightStr)

                    showWeightPickerView(weight)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
            R.id.rl_age -> {
                assert(tvAge != null)
                val ageStr = tvAge!!.text.toString()
                if ("--" == ageStr) {
                    return
                }
                try {
                    val age = Integer.parseInt(ageStr)
                    showAgePickerView(age)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
            R.id.rl_height -> {
                assert(tvHeight != null)
                var heightStr = tvHeight!!.text.toString()
                if ("--" == heightStr) {
                    return
                }
                // Same suffix stripping as weight, using the height unit label; the integer must
                // parse or the picker is skipped.
                if (heightStr.contains(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight))) {
                    heightStr = heightStr.replace(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight), "")
                }
                try {
                    val height = Integer.parseInt(heightStr)
                    showHeightPickerView(height)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
            R.id.rl_wheel_diameter -> {
                assert(tvWheelDiameter != null)
                val wheelDiameterStr = tvWheelDiameter!!.text.toString()
                if ("--" == wheelDiameterStr) {
                    return
                }
                // Strips "mm" so the edit dialog starts from the bare number, e.g. "2096mm"
                // becomes "2096".
                showWheelDiameterDialog(if (wheelDiameterStr.contains("mm")) wheelDiameterStr.replace("mm", "") else wheelDiameterStr)
            }
            R.id.rl_bike_weight -> {
                assert(tvBikeWeight != null)
                var bikeWeightStr = tvBikeWeight!!.text.toString()
                if ("--" == bikeWeightStr) {
                    return
                }
                if (bikeWeightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                    bikeWeightStr = bikeWeightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                }
                // Passed on as a string without parsing, so decimal bike weights are kept for the
                // edit dialog.
                showBikeWeightDialog(bikeWeightStr)
            }
            R.id.rl_time_zone -> {
                assert(tvTimeZone != null)
                val timezoneStr = tvTimeZone!!.text.toString()
                if ("--" == timezoneStr) {
                    return
                }
                showTimeZonePickerView(timezoneStr)
            }
            // Saving to the device also saves the same values to the cloud record.
            R.id.btn_save_to_device -> {
                saveToDevice()
                saveToCloud()
            }
            R.id.btn_save_to_cloud -> {
                saveToCloud()
            }
            else -> {
            }
        }
    }

    private fun showGenderPickerView(gender: String) {
        // Any label other than the male string selects index 1, the female entry in genderList.
        val index = if (gender == getString(R.string.male)) 0 else 1
        val pvGenderPicker = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val genderStr = genderList[options1]
                assert(tvGender != null)
                tvGender!!.text = genderStr
            }
        }).setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.gender))
                .setSubmitText(getString(R.string.sure))
                .setCancelText(getString(R.string.cancel))
                .setTitleColor(Color.BLACK)
                .build<Any>()

        pvGenderPicker.setPicker(genderList)

        pvGenderPicker.setSelectOptions(index)

        pvGenderPicker.show()
    }

    private fun showWeightPickerView(weight: Int) {
        val index = Util.findIndex(weightList, weight)

        val pvWeightPicker = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val weightStr = weightList[options1]
                assert(tvWeight != null)
                // Rebuilds the label with the unit suffix so that onClick and the save methods can
                // strip it again later.
                tvWeight!!.text = weightStr.toString() + ValueUnitConverter.getUnitWeight(weightStr.toDouble(), unitTypeWeight)
            }
        }).setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.weight))
                .setSubmitText(getString(R.string.sure))
                .setCancelText(getString(R.string.cancel))
                .setTitleColor(Color.BLACK)
                .build<Any>()

        pvWeightPicker.setPicker(weightList)

        pvWeightPicker.setSelectOptions(if (index == -1) 0 else index)

        pvWeightPicker.show()
    }

    private fun showAgePickerView(age: Int) {
        val index = Util.findIndex(ageList, age)
        val pvAgePicker = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val ageStr = ageList[options1]
                assert(tvAge != null)
                tvAge!!.text = ageStr.toString()
            }
        }).setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.age))
                .setSubmitText(getString(R.string.sure))
                .setCancelText(getString(R.string.cancel))
                .setTitleColor(Color.BLACK)
                .build<Any>()

        pvAgePicker.setPicker(ageList)
        pvAgePicker.setSelectOptions(if (index == -1) 0 else index)
        pvAgePicker.show()
    }

    private fun showHeightPickerView(height: Int) {
        // Same lookup as weight: a height not in heightList starts the picker at its first entry.
        val index = Util.findIndex(heightList, height)

        val pvHeightPicker = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val heightStr = heightList[options1]
                assert(tvHeight != null)
                tvHeight!!.text = heightStr.toString() + ValueUnitConverter.getUnitHeight(heightStr.toDouble(), unitTypeHeight)
            }
        }).setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.height))
                .setSubmitText(getString(R.string.sure))
                .setCancelText(getString(R.string.cancel))
                .setTitleColor(Color.BLACK)
                .build<Any>()

        pvHeightPicker.setPicker(heightList)
        pvHeightPicker.setSelectOptions(if (index == -1) 0 else index)
        pvHeightPicker.show()
    }

    private fun showWheelDiameterDialog(wheelDiameter: String) {
        val inLineEditDialog = InLineEditDialog(this)
        inLineEditDialog.show(getString(R.string.wheel_size_mm), "", wheelDiameter, "mm", 2, 0, object : InLineEditDialog.EditDialogCallback {
            override fun onEditComplete(type: Int, s: String?) {
                // Starts at 0.0, so input that does not parse fails the range check below instead
                // of being accepted.
                var wheel = 0.0
                try {
                    wheel = java.lang.Double.valueOf(s)!!
                } catch (e: Exception) {
                }


                // Accepts 500–3999 inclusive: 2096 is stored as "2096mm", while 499 or 4000 shows
                // the range toast and leaves the row unchanged.
                if (wheel < 500 || wheel > 3999) {
                    Toast.makeText(applicationContext, getString(R.string.the_wheel_diameter_should_be_between_500mm_and_3999), Toast.LENGTH_SHORT).show()
                    return
                }
                assert(tvWheelDiameter != null)
                tvWheelDiameter!!.text = s + "mm"
            }
        })
    }

    private fun showBikeWeightDialog(bikeWeight: String) {
        val inLineEditDialog = InLineEditDialog(this)
        inLineEditDialog.show(getString(R.string.bike_weight_kg), "", bikeWeight, ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), 2, 0, object : InLineEditDialog.EditDialogCallback {
            override fun onEditComplete(type: Int, s: String?) {
                try {
                    // The parse only checks that the text is numeric; the row then shows the raw
                    // input string with the weight unit label added.
                    val weight = java.lang.Double.valueOf(s)!!
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, R.string.check_parameter_is_right_or_not, Toast.LENGTH_SHORT).show()
                    return
                }

                assert(tvBikeWeight != null)
                tvBikeWeight!!.text = s + ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight)
            }
        })
    }

    private fun showTimeZonePickerView(timezone: String) {
        // Labels come out in the map's insertion order, so index i here lines up with the picker's
        // options1.
        val timezoneList = TIME_ZONE_SECONDS_MAP.values.toTypedArray()
        var index = -1

        for (i in timezoneList.indices) {
            if (timezone == timezoneList[i]) {
                index = i
            }
        }
        // A label not found among the map's values means no picker is shown, because there is no
        // valid start position.
        if (index == -1) {
            return
        }

        val pvTimeZonePicker = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val timezone = timezoneList[options1]
                assert(tvTimeZone != null)
                tvTimeZone!!.text = timezone
            }
        }).setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.time_zone))
                .setSubmitText(getString(R.string.sure))
                .setCancelText(getString(R.string.cancel))
                .setTitleColor(Color.BLACK)
                .build<Any>()

        pvTimeZonePicker.setPicker(timezoneList.toList())
        pvTimeZonePicker.setSelectOptions(index)
        pvTimeZonePicker.show()
    }

    /**
     * Reuses the last settings read from the device, so fields this screen does not edit carry
     * over; a new DeviceSettings is made only when nothing has been read yet.
     */
    private fun saveToDevice() {
        if (deviceSettings == null) {
            deviceSettings = DeviceSettings()
        }

        val genderStr = tvGender!!.text.toString()

        deviceSettings!!.isGendar = genderStr == getString(R.string.male)

        try {


            var weightStr = tvWeight!!.text.toString()
            if (weightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                weightStr = weightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                weightStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setWeightInMetric(weightStr.toDouble(), unitTypeWeight))
                deviceSettings!!.weight = weightStr.toDouble()

            }

            val ageStr = tvAge!!.text.toString()
            // A "--" or otherwise non-integer age throws NumberFormatException, which the catch
            // below turns into a toast and an early return, so nothing is sent to the device.
            deviceSettings!!.age = Integer.parseInt(ageStr)

            var heightStr = tvHeight!!.text.toString()
            if (heightStr.contains(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight))) {
                heightStr = heightStr.replace(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight), "")
                heightStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setHeightInMetric(heightStr.toDouble(), unitTypeHeight))
                deviceSettings!!.height = heightStr.toDouble()
            }

            val wheelDiameterStr = tvWheelDiameter!!.text.toString()
            if (wheelDiameterStr.contains("mm")) {
                // Written as the shown millimetre number, e.g. "2096mm" becomes 2096.0.
                deviceSettings!!.wheelSize = wheelDiameterStr.replace("mm", "").toDouble()
            }

            var bikeWeightStr = tvBikeWeight!!.text.toString()
            if (bikeWeightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                bikeWeightStr = bikeWeightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                bikeWeightStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setWeightInMetric(bikeWeightStr.toDouble(), unitTypeWeight))
                deviceSettings!!.bikeWeight = bikeWeightStr.toDouble()
            }

        } catch (e: NumberFormatException) {
            Log.e("saveToDevice", "msg = $e")
            Toast.makeText(this, R.string.check_parameter_is_right_or_not, Toast.LENGTH_SHORT).show()
            return
        }

        // Reverse lookup from the shown label to seconds; if no label matches, timezone keeps its
        // previous value.
        for (entry in TIME_ZONE_SECONDS_MAP.entries) {
            if (entry.value == tvTimeZone!!.text.toString()) {
                deviceSettings!!.timezone = entry.key
            }
        }

        // Only the iGS620 path also passes the encrypted user id along with the settings.
        if ("iGS620" == devName) {
            igpDevice?.writeDeviceInformation(deviceSettings!!, uidEncrypted)
        } else {
            igpDevice?.writeDeviceInformation(deviceSettings!!)
        }

    }

    private fun saveToCloud() {
        // Requires a cloud record to update, so it stops with a toast until a cloud load has
        // succeeded.
        if (mUserInfoBean == null) {
            Toast.makeText(this, R.string.please_get_config_first, Toast.LENGTH_SHORT).show()
            return
        }
        val genderStr = tvGender!!.text.toString()
        if ("--" == genderStr) {
            Toast.makeText(this, R.string.please_get_config_first, Toast.LENGTH_SHORT).show()
            return
        }
        if (genderStr == getString(R.string.male)) {
            // Sex uses 1 for male and 0 for female, the same coding refreshDataFromCloud reads.
            mUserInfoBean!!.Sex = 1
        } else {
            mUserInfoBean!!.Sex = 0
        }

        try {
            var weightStr = tvWeight!!.text.toString()
            if (weightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                weightStr = weightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                weightStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setWeightInMetric(weightStr.toDouble(), unitTypeWeight))
                mUserInfoBean!!.Weight = weightStr.toDouble()
            }

            // Age is not stored directly: it is turned into a birth date through
            // Util.getCurrentBirthDay, using the existing birth date. When that birth date is null
            // or shorter than 4 characters, the age edit is not applied. A non-numeric age aborts
            // the whole save through the catch.
            val ageStr = tvAge!!.text.toString().toInt()
            val birthDay = mUserInfoBean!!.BirthDate
            if (birthDay != null && birthDay.length >= 4) {
                mUserInfoBean!!.BirthDate = Util.getCurrentBirthDay(ageStr, birthDay)
            }

            var heightStr = tvHeight!!.text.toString()
            if (heightStr.contains(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight))) {
                heightStr = heightStr.replace(ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight), "")
                val heightMetricStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setHeightInMetric(heightStr.toDouble(), unitTypeHeight))
                Log.e("savaHeight", "value = " + heightMetricStr.toDouble().toString())
                // Recomputes the same metric value that was logged just above and stores it with
                // one decimal place.
                mUserInfoBean!!.Height = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setHeightInMetric(heightStr.toDouble(), unitTypeHeight)).toDouble()
            }

            val wheelDiameterStr = tvWheelDiameter!!.text.toString()
            if (wheelDiameterStr.contains("mm")) {
                // The wheel diameter is stored as a float in millimetres, e.g. "2096.0mm" becomes
                // 2096.0f.
                mUserInfoBean!!.BikeWheelSize = wheelDiameterStr.replace("mm", "").toFloat()
            }

            var bikeWeightStr = tvBikeWeight!!.text.toString()
            if (bikeWeightStr.contains(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight))) {
                bikeWeightStr = bikeWeightStr.replace(ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight), "")
                bikeWeightStr = String.format(Locale.ENGLISH, "%.1f", ValueUnitConverter.setWeightInMetric(bikeWeightStr.toDouble(), unitTypeWeight))
                mUserInfoBean!!.BikeWeight = bikeWeightStr.toFloat()
            }

        } catch (e: NumberFormatException) {
            Log.e("saveToCloud", "msg = $e")
            Toast.makeText(this, R.string.check_parameter_is_right_or_not, Toast.LENGTH_SHORT).show()
            return
        }

        // Same label-to-seconds lookup as saveToDevice; an unmatched label leaves TimeZone
        // unchanged.
        for (entry in TIME_ZONE_SECONDS_MAP.entries) {
            if (entry.value == tvTimeZone!!.text.toString()) {
                mUserInfoBean!!.TimeZone = entry.key
            }
        }

        if (waitDialog != null) {
            // Changes the shared dialog text to the saving message before showing it, since the
            // dialog was built with the device-wait text.
            customView!!.findViewById<TextView>(R.id.tv_content).setText(R.string.saving_wait)
            waitDialog!!.show()
        }

        // The timeout runs alongside the request; whichever finishes first dismisses the dialog,
        // and the other then finds it no longer showing.
        startTimeOut()

        ApiHelper.updateUserInfo(applicationContext, uidEncrypted, mUserInfoBean!!, object : ApiHelper.ApiCallback<ApiErrorBean> {

            // Only errcode 0 commits the edited record to the identity and the cache. -1 shows a
            // generic server error, other codes show the server's message, and null data only
            // dismisses the dialog.
            override fun onCallSuccess(data: ApiErrorBean?) {
                waitDialog?.dismiss()
                if (data != null) {
                    if (data.errcode == 0) {
                        userIdentity!!.userInfo = mUserInfoBean
                        CacheManager.getInstance().userInfoBean = mUserInfoBean
                    } else {
                        if (data.errcode == -1) {
                            Toast.makeText(applicationContext, R.string.server_error, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(applicationContext, data.errmsg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // A null throwable dismisses the dialog without any toast.
            override fun onError(throwable: Throwable?) {
                waitDialog?.dismiss()

                if (throwable != null) {
                    Toast.makeText(applicationContext, R.string.save_fail, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Updates the source label first, then reloads every field from the chosen source through
     * getData.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.from_device -> {
                assert(tvDataSources != null)
                tvDataSources!!.setText(R.string.data_from_device)
                getData(TYPE_FROM_DEVICE)
            }
            R.id.from_cloud -> {
                assert(tvDataSources != null)
                tvDataSources!!.setText(R.string.data_from_cloud)
                getData(TYPE_FROM_CLOUD)
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Besides the visuals, the spinner's visibility is the pending-request flag that the
     * device-read timeout in getData checks.
     */
    internal fun refreshTitleStatus(isLoading: Boolean) {
        if (isLoading) {
            assert(loadingView != null)
            loadingView!!.visibility = View.VISIBLE
            assert(tvTitle != null)
            tvTitle!!.text = getString(R.string.loading)
        } else {
            assert(loadingView != null)
            loadingView!!.visibility = View.INVISIBLE
            assert(tvTitle != null)
            tvTitle!!.text = getString(R.string.device_setting)
        }
    }

    internal fun refreshDataFromDevice(settings: DeviceSettings) {
        // Keeps the device's own settings object, so a later saveToDevice edits and writes back
        // this same instance.
        deviceSettings = settings
        Log.e("deviceType", deviceSettings!!.deviceType.toString())
        Log.e("manufacturer", deviceSettings!!.manufacturer.toString())
        Log.e("serialNumber", deviceSettings!!.serialNumber.toString())
        Log.e("hardWareVersion", deviceSettings!!.hardWareVersion.toString())
        Log.e("softwareVersion", deviceSettings!!.softwareVersion.toString())
        Log.e("age", deviceSettings!!.age.toString())
        Log.e("timezone", deviceSettings!!.timezone.toString())
        Log.e("isGendar", deviceSettings!!.isGendar.toString())
        Log.e("bikeWeight", deviceSettings!!.bikeWeight.toString())
        Log.e("wheelSize", deviceSettings!!.wheelSize.toString())
        Log.e("height", deviceSettings!!.height.toString())
        Log.e("weight", deviceSettings!!.weight.toString())

        //gender
        val tvGender = findViewById<View>(R.id.tv_gender) as TextView
        // Device values use fixed units, whatever the user's unit setting. Weight and bike weight
        // are shown as "kg", height is multiplied by 100 and shown as "cm", and wheel size is
        // multiplied by 1000 and rounded to whole "mm". For example, a wheelSize of 2.096 becomes
        // "2096mm" and a height of 1.75 becomes "175cm".
        tvGender.text = if (deviceSettings!!.isGendar) getString(R.string.male) else getString(R.string.female)
        //weight
        val tvWeight = findViewById<View>(R.id.tv_weight) as TextView
        tvWeight.text = Util.format(deviceSettings!!.weight) + "kg"
        //age
        val tvAge = findViewById<View>(R.id.tv_age) as TextView
        tvAge.text = deviceSettings!!.age.toString()
        //height
        val tvHeight = findViewById<View>(R.id.tv_height) as TextView
        tvHeight.text = Util.format(deviceSettings!!.height * 100) + "cm"

        val tvWheelDiameter = findViewById<View>(R.id.tv_wheel_diameter) as TextView
        tvWheelDiameter.text = Math.round(deviceSettings!!.wheelSize * 1000).toString() + "mm"

        val tvBikeWeight = findViewById<View>(R.id.tv_bike_weight) as TextView
        tvBikeWeight.text = Util.format(deviceSettings!!.bikeWeight) + "kg"

        val tvTimezone = findViewById<View>(R.id.tv_time_zone) as TextView
        // An offset of seconds that is not in the map shows "--", which then blocks opening the
        // time zone picker.
        val timeZone = TIME_ZONE_SECONDS_MAP[deviceSettings!!.timezone]
        tvTimezone.text = timeZone ?: "--"
    }

    /**
     * Converts the metric values stored in the cloud to display units. Weight and height are
     * rounded to whole numbers so they match entries in weightList and heightList when a picker
     * opens, e.g. a metric Weight of 70.4 shows as "70" plus the unit label.
     */
    private fun refreshDataFromCloud(userInfoBean: UserInfoBean) {
        assert(tvGender != null)
        tvGender!!.text = if (userInfoBean.Sex == 1) getString(R.string.male) else getString(R.string.female)
        assert(tvWeight != null)
        tvWeight!!.text = Math.rint(ValueUnitConverter.getWeight(userInfoBean.Weight, unitTypeWeight)).toInt().toString() + ValueUnitConverter.getUnitWeight(userInfoBean.Weight, unitTypeWeight)

        val birthDate = userInfoBean.BirthDate
        // With a null BirthDate, the age row keeps whatever it showed before.
        if (birthDate != null) {
            tvAge!!.text = Util.getAgeByBirthDay(birthDate).toString()
        }
        tvHeight!!.text = Math.rint(ValueUnitConverter.getHeight(userInfoBean.Height, unitTypeHeight)).toInt().toString() + ValueUnitConverter.getUnitHeight(userInfoBean.Height, unitTypeHeight)

        // The float is printed as is, e.g. 2096.0 becomes "2096.0mm", which the save methods parse
        // back after stripping "mm".
        tvWheelDiameter!!.text = userInfoBean.BikeWheelSize.toString() + "mm"

        tvBikeWeight!!.text = ValueUnitConverter.getWeightWithUnit(userInfoBean.BikeWeight.toDouble(), unitTypeWeight)

        // Looks up the label through the parallel Constants arrays rather than
        // TIME_ZONE_SECONDS_MAP; an index below zero shows "--".
        val index = ValueHelper.findIndex(Constants.TIME_ZONE_SECONDS_ARRAY, userInfoBean.TimeZone)
        if (index >= 0) {
            assert(tvTimeZone != null)
            tvTimeZone!!.text = Constants.TIME_ZONE_ARRAY[index]
        } else {
            assert(tvTimeZone != null)
            tvTimeZone!!.text = "--"
        }
    }

    /**
     * The analytics agent's resume and pause calls are paired so that each visible period of this
     * screen is tracked as one page session.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Undoes what onCreate installed: iGS620 keeps the IGS620Version1 type and everything else
     * goes back to IGSDevice, and the app service becomes the callback target again. The service
     * is dereferenced with !!, so it must still exist whenever igpDevice is non-null.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 恢复设备类型和服务回调
        igpDevice?.run {
            this.setIGPDeviceType(if ("iGS620" == devName) IGS620Version1() else IGSDevice())
            val igpDeviceService = MelnevelApp.igpDeviceService!!
            this.setGattCallbacks(igpDeviceService)
            this.setReceivedCallback(igpDeviceService)
        }
    }

    /**
     * Runs before onCreate, so the locale-wrapped context is in place before any string resource
     * is loaded.
     */
    override fun attachBaseContext(newBase: Context) {
        var language = 0

        try {
            // Reads the private "langConfig" preferences, defaulting langValue to 1, and maps the
            // stored value to its position in LANG_VALUE_LIST; no match or any exception leaves
            // index 0.
            val sharedPreferences = newBase.getSharedPreferences("langConfig", 0)
            val langValue = sharedPreferences.getInt("langValue", 1)

            // 提取对应的索引
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    language = i
                    break
                }
            }

        } catch (e: Exception) {
        }

        if (language >= 0) {

            val userLang = "cn"
            if (userLang == "cn") {
                language = 5
            }

            // The chosen index selects the locale entry in Constants.LANG_LIST that
            // MyContextWrapper applies to the base context.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.LANG_LIST[language]))
        } else {
            super.attachBaseContext(newBase)
        }

    }

    /**
     * TYPE_FROM_DEVICE and TYPE_FROM_CLOUD select the source in getData; TIME_OUT is the 5000 ms
     * wait for a device read, separate from the 10000 ms save timeout in startTimeOut.
     */
    companion object {
        private val TYPE_FROM_DEVICE = 0
        private var TYPE_FROM_CLOUD = 1
        private val TAG = V3DeviceSettingActivity::class.java.simpleName
        private var TIME_OUT = 5000L
    }
}
