/*
 * Shows and edits the user's account settings: active status, language, notification switches,
 * unit system and two local-only switches. In `onCreate`, `init` loads cached settings and builds
 * the picker lists, `initView` fills the views from the cache, and `getSysSetting` then fetches
 * the server copy and redraws the views only when it differs. The views themselves hold the edited
 * state; `editSysSetting` reads the label texts and switch states back into `mSysSettingVer2` and
 * sends it. On success it either restarts `MainActivity` with the new language or just closes.
 * `currentUnit` and `isFirstClickCustomLayout` are shared by the unit-row listeners and the save
 * step, so they decide which unit values are written.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.SysSettingVer2
import com.melnevel.globalapp.cache.bean.SystemSettings
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.suke.widget.SwitchButton
import com.umeng.analytics.MobclickAgent
import java.util.Locale

/**
 * Serves as the click listener for the back, save, active-status and language views registered in
 * `initEvent`; the unit rows use their own anonymous listeners instead.
 */
class SettingsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Used only after a successful save outside the cn flavor, to store the chosen language value.
     */
    private var melnevelApp: MelnevelApp? = null

    private var ivBack: ImageView? = null
    private var tvSave: TextView? = null
    private var sbPowerFtp: SwitchButton? = null
    private var sbMaxOxygenUptake: SwitchButton? = null
    private var rlActiveStatus: RelativeLayout? = null
    private var tvActiveStatus: TextView? = null
    private var rlSwitchLanguage: RelativeLayout? = null
    private var tvLanguage: TextView? = null
    private var sbSystemNotification: SwitchButton? = null
    private var sbFriendsMessage: SwitchButton? = null

    private var userIdentity: UserIdentity? = null
    /**
     * Filled in `init` and passed to both the fetch and the edit requests.
     */
    private var uidEncrypted = ""
    /**
     * Holds the power FTP and max oxygen uptake switches; it is only read into the switches and
     * written back through `saveSystemSettingCache`, never sent with `mSysSettingVer2`.
     */
    private var systemSettings: SystemSettings? = null
    /**
     * Starts as the cached server settings from `userIdentity` and may be null; `getSysSetting`
     * replaces it with the fetched copy, and `editSysSetting` creates an empty one if it is still
     * null before filling it from the views.
     */
    private var mSysSettingVer2: SysSettingVer2? = null

    /**
     * Index i of this list corresponds to active status code i (0 open, 1 secret, 2 friends only),
     * matching the branches in `initView` and `editSysSetting`.
     */
    private val activeStatusList = ArrayList<String>() //主动状态列表
    private val languageList = ArrayList<String>() //语言列表
    /**
     * Maps each display label to its language value; display is found by scanning the values,
     * while saving looks up the label as a key.
     */
    private val languageMap = HashMap<String, Int>() //语言缓存

    private var loadingDialog: LoadingDialog? = null //加载对话框

    /**
     * Holds one of the MODE_ constants once cached or fetched settings arrive; -1 means no mode
     * has been applied yet. `editSysSetting` writes it unchanged into `unitMetric`.
     */
    private var currentUnit = -1 //当前单位

    /**
     * While true, the next switch into mixed mode fills the four per-dimension labels from
     * `mSysSettingVer2`; afterwards the labels keep whatever the user toggled.
     */
    private var isFirstClickCustomLayout = true //是否是第一次点击自定义布局的标志位

    /**
     * The call order matters: `init` must fill `mSysSettingVer2` and `languageMap` before
     * `initView` reads them. `initDialog` must run before `getSysSetting`, which calls
     * `loadingDialog!!.show()`. `initEvent` must follow `initView`, because it dereferences the
     * view fields with `!!`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        init()
        initView()
        initDialog()
        refreshPowerFtpAndMaxOxygenUptakeStatus()
        initEvent()
        getSysSetting()
    }

    private fun init() {
        melnevelApp = application as MelnevelApp
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.getUserIdEncrypted()
        systemSettings = userIdentity!!.systemSettings
        mSysSettingVer2 = userIdentity!!.sysSettingVer2

        //主动状态列表
        activeStatusList.add(getString(R.string.open))
        activeStatusList.add(getString(R.string.secret))
        activeStatusList.add(getString(R.string.friends_only))

        //语言列表
        try {
            // The display and value lists are paired by index, so entry i of one belongs with
            // entry i of the other; if reading either fails, the catch logs it and keeps the
            // entries added so far.
            languageList.addAll(Constants.LANG_DISPLAY_LIST.toList()) //获得语言选择列表
            val ctLangDisplayList = Constants.LANG_DISPLAY_LIST
            val ctLangValueList = Constants.LANG_VALUE_LIST
            for (i in ctLangDisplayList.indices) {
                val language = ctLangDisplayList[i]
                languageMap[language] = ctLangValueList[i]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initView() {
        // The back and save views are resolved through a different R class, and `onClick` compares
        // against ids from that same class so the branches match.
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back)
        tvSave = findViewById(com.melnevel.igpsportandroid.R.id.tv_save)
        sbPowerFtp = findViewById(R.id.sb_power_ftp)
        sbMaxOxygenUptake = findViewById(R.id.sb_max_oxygen_uptake)
        rlActiveStatus = findViewById(R.id.rl_active_status)
        tvActiveStatus = findViewById(R.id.tv_active_status)
        rlSwitchLanguage = findViewById(R.id.rl_switch_language)
        // The cn flavor hides the language row and the unit section; `attachBaseContext` also
        // fixes that flavor's locale.
        if (BuildConfig.FLAVOR == "cn")
            rlSwitchLanguage!!.visibility = View.GONE
        tvLanguage = findViewById(R.id.tv_language)
        sbSystemNotification = findViewById(R.id.sb_system_notification)
        sbFriendsMessage = findViewById(R.id.sb_friends_message)
        if (BuildConfig.FLAVOR == "cn")
            findViewById<LinearLayout>(R.id.ll_unit_setting).visibility = View.GONE

        // With no cached settings, the views keep their layout defaults until `getSysSetting`
        // supplies data.
        if (mSysSettingVer2 != null) {
            //主动状态
            val activeyStatus = mSysSettingVer2!!.activeyStatus
            // A status outside 0..2 leaves the text unchanged.
            if (activeyStatus == 0)
                tvActiveStatus!!.text = getString(R.string.open)
            else if (1 == activeyStatus)
                tvActiveStatus!!.text = getString(R.string.secret)
            else if (2 == activeyStatus)
                tvActiveStatus!!.text = getString(R.string.friends_only)

            //语言
            val language = mSysSettingVer2!!.language
            // Finds the label by scanning every entry for the stored value; nothing is set when no
            // value matches, and if two labels shared a value, whichever the HashMap iterates last
            // would win.
            for ((key, value) in languageMap) {
                if (language == value) {
                    assert(tvLanguage != null)
                    tvLanguage!!.text = key
                }
            }

            //系统通知
            sbSystemNotification!!.isChecked = mSysSettingVer2!!.systemNotice == 0

            //朋友消息
            sbFriendsMessage!!.isChecked = mSysSettingVer2!!.privateLetter == 0

            // 单位设置控制
            val unitMetric = mSysSettingVer2!!.unitMetric
            val unitTemperature = mSysSettingVer2!!.unitTemperature
            val unitWeight = mSysSettingVer2!!.unitWeight
            val unitHeight = mSysSettingVer2!!.unitHeight
            val unitLength = mSysSettingVer2!!.unitLength
            // Passing true fills the mixed-mode detail labels; when `unitMetric` is 0 or 1 the
            // detail arguments are ignored.
            refreshUnitSettingStatus(
                    unitMetric,
                    true,
                    unitTemperature,
                    unitWeight,
                    unitHeight,
                    unitLength
            )
            currentUnit = mSysSettingVer2!!.unitMetric
        }
    }

    private fun initDialog() {
        // The one dialog is shared by both network calls, each of which shows it before its
        // request and dismisses it in the callback.
        loadingDialog = LoadingDialog.showDialog(this)
    }

    /**
     * These two switches come from the local settings object, not the server one; when it is null
     * they keep their layout state.
     */
    private fun refreshPowerFtpAndMaxOxygenUptakeStatus() {
        if (systemSettings != null) {
            sbPowerFtp!!.isChecked = systemSettings!!.isPowerFtpOpened
            sbMaxOxygenUptake!!.isChecked = systemSettings!!.isMaxOxygenUptakeOpened
        }
    }

    /**
     * Marks exactly one of the metric, imperial and customize rows as selected and shows the
     * detail section only for mixed mode. A `status` outside 0..2 changes nothing. In the detail
     * labels, any value other than `MODE_METRIC`, including null, is shown as imperial: for
     * example, `unitLength` = null gives the imperial label and the mi/ft text.
     */
    private fun refreshUnitSettingStatus(
            status: Int,
            isNeedRefreshMixedSystem: Boolean,//是否需要重新刷新混合单位的细节单位控制部分，使用场景为首次进入以及在混合单位下切换单位选择控制器
            unitTemperature: Int? = null,//0 代表摄氏度，1 代表华氏度
            unitWeight: Int? = null,//0 代表公制， 1 代表英制
            unitHeight: Int? = null,//0 代表公制，1 代表英制
            unitLength: Int? = null//0 代表公制，1 代表英制
    ) {
        when (status) {
            0 -> {//公制
                findViewById<RelativeLayout>(R.id.rl_metric).isSelected = true
                findViewById<TextView>(R.id.tv_metric).isSelected = true
                findViewById<RelativeLayout>(R.id.rl_imperial).isSelected = false
                findViewById<TextView>(R.id.tv_imperial).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_customize).isSelected = false
                findViewById<TextView>(R.id.tv_customize).isSelected = false
                findViewById<LinearLayout>(R.id.ll_customize_controller).visibility = View.GONE
            }

            1 -> {//英制
                findViewById<RelativeLayout>(R.id.rl_metric).isSelected = false
                findViewById<TextView>(R.id.tv_metric).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_imperial).isSelected = true
                findViewById<TextView>(R.id.tv_imperial).isSelected = true
                findViewById<RelativeLayout>(R.id.rl_customize).isSelected = false
                findViewById<TextView>(R.id.tv_customize).isSelected = false
                findViewById<LinearLayout>(R.id.ll_customize_controller).visibility = View.GONE
            }

            2 -> {//混合
                findViewById<RelativeLayout>(R.id.rl_metric).isSelected = false
                findViewById<TextView>(R.id.tv_metric).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_imperial).isSelected = false
                findViewById<TextView>(R.id.tv_imperial).isSelected = false
                findViewById<RelativeLayout>(R.id.rl_customize).isSelected = true
                findViewById<TextView>(R.id.tv_customize).isSelected = true
                findViewById<LinearLayout>(R.id.ll_customize_controller).visibility = View.VISIBLE

                // When false, the four detail labels keep their current texts, so switching back
                // to mixed mode preserves earlier toggles.
                if(isNeedRefreshMixedSystem){
                    //距离
                    findViewById<TextView>(R.id.tv_distance_unit).setText(
                            if (unitLength == MODE_METRIC)
                                R.string.metric else R.string.imperial
                    )
                    findViewById<TextView>(R.id.tv_distance_display).setText(
                            if (unitLength == MODE_METRIC)
                                R.string.dist_km_m else R.string.dist_mi_ft
                    )
                    //海拔
                    findViewById<TextView>(R.id.tv_altitude_unit).setText(
                            if (unitHeight == MODE_METRIC)
                                R.string.metric else R.string.imperial
                    )
                    findViewById<TextView>(R.id.tv_altitude_display).setText(
                            if (unitHeight == MODE_METRIC)
                                R.string.elevation_km_m else R.string.elevation_mi_ft
                    )
                    //体重
                    findViewById<TextView>(R.id.tv_weight_unit).setText(
                            if (unitWeight == MODE_METRIC)
                                R.string.metric else R.string.imperial
                    )
                    findViewById<TextView>(R.id.tv_weight_display).setText(
                            if (unitWeight == MODE_METRIC)
                                R.string.weight_kg_g else R.string.weight_lb_oz
                    )
                    //温度
                    findViewById<TextView>(R.id.tv_temperature_unit).setText(
                            if (unitTemperature == MODE_METRIC)
                                R.string.metric else R.string.imperial
                    )
                    findViewById<TextView>(R.id.tv_temperature_display).setText(
                            if (unitTemperature == MODE_METRIC)
                                R.string.temperature_celsius else R.string.temperature_fahrenheit
                    )
                }
            }
        }
    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(this)
        tvSave!!.setOnClickListener(this)
        rlActiveStatus!!.setOnClickListener(this)
        rlSwitchLanguage!!.setOnClickListener(this)

        //单位相关
        findViewById<RelativeLayout>(R.id.rl_metric).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (currentUnit == MODE_METRIC) return
                refreshUnitSettingStatus(MODE_METRIC, false)
                currentUnit = MODE_METRIC
            }
        })
        findViewById<RelativeLayout>(R.id.rl_imperial).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (currentUnit == MODE_IMPERIAL) return
                refreshUnitSettingStatus(MODE_IMPERIAL, false)
                currentUnit = MODE_IMPERIAL
            }
        })
        findViewById<RelativeLayout>(R.id.rl_customize).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (currentUnit == MODE_MIXED_SYSTEM) return
                // The first entry into mixed mode fills the labels from the cached settings, where
                // null fields show as imperial; later entries reuse the labels as left.
                if (isFirstClickCustomLayout) {
                    refreshUnitSettingStatus(
                            MODE_MIXED_SYSTEM,
                            true,
                            mSysSettingVer2?.unitTemperature,
                            mSysSettingVer2?.unitWeight,
                            mSysSettingVer2?.unitHeight,
                            mSysSettingVer2?.unitLength
                    )
                    isFirstClickCustomLayout = false
                } else {
                    refreshUnitSettingStatus(MODE_MIXED_SYSTEM, false)
                }
                currentUnit = MODE_MIXED_SYSTEM
            }
        })
        // Each detail row flips its two labels by comparing their current text with the localized
        // strings. For example, a unit label reading the metric string becomes imperial, and any
        // other text becomes metric. These TextViews are the only place the choice is kept;
        // `editSysSetting` reads the unit label back.
        findViewById<RelativeLayout>(R.id.rl_distance_unit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_distance_unit).setText(
                        if (findViewById<TextView>(R.id.tv_distance_unit).text == getString(R.string.metric))
                            R.string.imperial else R.string.metric
                )
                findViewById<TextView>(R.id.tv_distance_display).setText(
                        if (findViewById<TextView>(R.id.tv_distance_display).text == getString(R.string.dist_km_m))
                            R.string.dist_mi_ft else R.string.dist_km_m
                )
            }
        })
        findViewById<RelativeLayout>(R.id.rl_altitude_unit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_altitude_unit).setText(
                        if (findViewById<TextView>(R.id.tv_altitude_unit).text == getString(R.string.metric))
                            R.string.imperial else R.string.metric
                )
                findViewById<TextView>(R.id.tv_altitude_display).setText(
                        if (findViewById<TextView>(R.id.tv_altitude_display).text == getString(R.string.elevation_km_m))
                            R.string.elevation_mi_ft else R.string.elevation_km_m
                )
            }
        })
        findViewById<RelativeLayout>(R.id.rl_weight_unit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_weight_unit).setText(
                        if (findViewById<TextView>(R.id.tv_weight_unit).text == getString(R.string.metric))
                            R.string.imperial else R.string.metric
                )
                findViewById<TextView>(R.id.tv_weight_display).setText(
                        if (findViewById<TextView>(R.id.tv_weight_display).text == getString(R.string.weight_kg_g))
                            R.string.weight_lb_oz else R.string.weight_kg_g
                )
            }
        })
        findViewById<RelativeLayout>(R.id.rl_temperature_unit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.tv_temperature_unit).setText(
                        if (findViewById<TextView>(R.id.tv_temperature_unit).text == getString(R.string.metric))
                            R.string.imperial else R.string.metric
                )
                findViewById<TextView>(R.id.tv_temperature_display).setText(
                        if (findViewById<TextView>(R.id.tv_temperature_display).text == getString(R.string.temperature_celsius))
                            R.string.temperature_fahrenheit else R.string.temperature_celsius
                )
            }
        })
    }

    /**
     * Handles only the four views registered in `initEvent`; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.melnevel.igpsportandroid.R.id.iv_back -> finish()
            R.id.rl_active_status -> {
                assert(tvActiveStatus != null)
                // The current label is passed so the picker opens on the matching entry.
                showActiveStatusPickerView(tvActiveStatus!!.text.toString())
            }
            R.id.rl_switch_language -> {
                assert(tvLanguage != null)
                showLanguagePickerView(tvLanguage!!.text.toString())
            }
            com.melnevel.igpsportandroid.R.id.tv_save -> editSysSetting()
        }
    }

    /**
     * Fetches the server settings. On result 0 with no cache, it adopts the fetched object, stores
     * it in `userIdentity` and redraws the views. With a cache, it redraws only when `!=` (that
     * is, `equals`) reports a difference. Result -2 reports by `errcode`, and -1 shows a network
     * message.
     */
    private fun getSysSetting() {
        loadingDialog!!.show()
        NetSynchronizationHelper.getSysSettingVer2(this, uidEncrypted, object : NetSynchronizationHelper.GetSysSettingCallbackVer2 {
            override fun onGetSysSettingComplete(result: Int, sysSettingVer2: SysSettingVer2?, errorBean: ErrorBean?) {
                if (loadingDialog!!.isShowing) loadingDialog!!.dismiss()
                if (result == 0) {
                    if (mSysSettingVer2 == null) {
                        // On success the fetched object is dereferenced with `!!`, so a null one
                        // here throws.
                        mSysSettingVer2 = sysSettingVer2
                        userIdentity!!.sysSettingVer2 = mSysSettingVer2

                        //主动状态
                        val activeyStatus = sysSettingVer2!!.activeyStatus
                        if (activeyStatus == 0)
                            tvActiveStatus!!.setText(R.string.open)
                        else if (1 == activeyStatus)
                            tvActiveStatus!!.setText(R.string.secret)
                        else if (2 == activeyStatus)
                            tvActiveStatus!!.setText(R.string.friends_only)

                        //语言
                        val language = sysSettingVer2.language
                        for ((key, value) in languageMap) {
                            if (language == value) {
                                assert(tvLanguage != null)
                                tvLanguage!!.setText(key)
                            }
                        }

                        //系统通知
                        sbSystemNotification!!.isChecked = sysSettingVer2.systemNotice == 0

                        //朋友消息
                        sbFriendsMessage!!.isChecked = sysSettingVer2.privateLetter == 0

                        // 单位设置控制
                        val unitMetric = sysSettingVer2.unitMetric
                        val unitTemperature = sysSettingVer2.unitTemperature
                        val unitWeight = sysSettingVer2.unitWeight
                        val unitHeight = sysSettingVer2.unitHeight
                        val unitLength = sysSettingVer2.unitLength
                        refreshUnitSettingStatus(
                                unitMetric,
                                true,
                                unitTemperature,
                                unitWeight,
                                unitHeight,
                                unitLength
                        )
                        currentUnit = sysSettingVer2.unitMetric
                    } else {
                        LogUtils.i("Cloud == ${sysSettingVer2!!.toString()} , Cache == ${mSysSettingVer2!!.toString()} , isEquals == ${sysSettingVer2 == mSysSettingVer2}")
                        // When both copies are equal, the views keep showing what `initView` drew
                        // from the cache.
                        if (sysSettingVer2 != mSysSettingVer2) {
                            mSysSettingVer2 = sysSettingVer2
                            userIdentity!!.sysSettingVer2 = mSysSettingVer2
                            //主动状态
                            val activeyStatus = sysSettingVer2.activeyStatus
                            if (activeyStatus == 0)
                                tvActiveStatus!!.setText(R.string.open)
                            else if (1 == activeyStatus)
                                tvActiveStatus!!.setText(R.string.secret)
                            else if (2 == activeyStatus)
                                tvActiveStatus!!.setText(R.string.friends_only)

                            //语言
                            val language = sysSettingVer2.language
                            for ((key, value) in languageMap) {
                                if (language == value) {
                                    tvLanguage!!.setText(key)
                                }
                            }

                            //系统通知
                            sbSystemNotification!!.isChecked = sysSettingVer2.systemNotice == 0

                            //朋友消息
                            sbFriendsMessage!!.isChecked = sysSettingVer2.privateLetter == 0

                            // 单位设置控制
                            val unitMetric = sysSettingVer2.unitMetric
                            val unitTemperature = sysSettingVer2.unitTemperature
                            val unitWeight = sysSettingVer2.unitWeight
                            val unitHeight = sysSettingVer2.unitHeight
                            val unitLength = sysSettingVer2.unitLength
                            refreshUnitSettingStatus(
                                    unitMetric,
                                    true,
                                    unitTemperature,
                                    unitWeight,
                                    unitHeight,
                                    unitLength
                            )
                            currentUnit = sysSettingVer2.unitMetric
                        }
                    }
                } else if (-2 == result) {
                    // `errorBean` is required to be non-null whenever `result` is -2.
                    when (errorBean!!.errcode) {
                        -1 -> {
                            showToast(getString(R.string.system_busy))
                        }
                        20001 -> {
                            showToast(getString(R.string.invalid_memberId))
                        }
                        else -> {
                            showToast("unknown error")
                        }
                    }
                } else if (-1 == result) {
                    showToast(getString(R.string.error_network_wait))
                }
            }
        })
    }

    /**
     * Saves the local switches before the request, so they are kept whatever the network result.
     * It then rebuilds `mSysSettingVer2` from the views; for example, an active status label equal
     * to the secret string gives code 1. A label matching none of the three strings keeps the
     * previous code.
     */
    private fun editSysSetting() {
        saveSystemSettingCache()
        loadingDialog!!.show()
        if (mSysSettingVer2 == null) mSysSettingVer2 = SysSettingVer2()
        val activeStatusStr = tvActiveStatus!!.text.toString()
        if (getString(R.string.open) == activeStatusStr)
            mSysSettingVer2!!.activeyStatus = 0
        else if (getString(R.string.secret) == activeStatusStr)
            mSysSettingVer2!!.activeyStatus = 1
        else if (getString(R.string.friends_only) == activeStatusStr)
            mSysSettingVer2!!.activeyStatus = 2
        val languageStr = tvLanguage!!.text.toString()
        // The language label must be a key of `languageMap`; the `!!` throws otherwise, for
        // example when the label still holds layout text that is not in the display list.
        mSysSettingVer2!!.language = languageMap[languageStr]!!
        // Checked maps to 0, mirroring how `initView` reads these fields.
        mSysSettingVer2!!.systemNotice = if (sbSystemNotification!!.isChecked) 0 else 1
        mSysSettingVer2!!.privateLetter = if (sbFriendsMessage!!.isChecked) 0 else 1


        // The four per-dimension fields are rewritten only in mixed mode; in metric or imperial
        // mode their previous values are sent unchanged.
        mSysSettingVer2!!.unitMetric = currentUnit
        if (currentUnit == MODE_MIXED_SYSTEM) {

            // A unit label equal to the metric string gives 0; anything else gives 1.
            mSysSettingVer2!!.unitLength = if (findViewById<TextView>(R.id.tv_distance_unit).text ==
                    getString(R.string.metric)
            ) 0 else 1

            mSysSettingVer2!!.unitHeight = if (findViewById<TextView>(R.id.tv_altitude_unit).text ==
                    getString(R.string.metric)
            ) 0 else 1

            mSysSettingVer2!!.unitWeight = if (findViewById<TextView>(R.id.tv_weight_unit).text ==
                    getString(R.string.metric)
            ) 0 else 1

            mSysSettingVer2!!.unitTemperature = if (findViewById<TextView>(R.id.tv_temperature_unit).text ==
                    getString(R.string.metric)
            ) 0 else 1
        }


        NetSynchronizationHelper.editSysSettingVer2(this, uidEncrypted, mSysSettingVer2!!, object : NetSynchronizationHelper.EditSysSettingCallbackVer2 {
            override fun onEditSysSettingComplete(result: Int, errorBean: ErrorBean?) {
                if (loadingDialog!!.isShowing) loadingDialog!!.dismiss()
                // On result 0 the outcome still depends on `errcode`, so `errorBean` is
                // dereferenced with `!!` and must be present.
                if (result == 0) {
                    when (errorBean!!.errcode) {
                        0 -> {
                            showToast(getString(R.string.successfully_modified))
                            // Outside the cn flavor, the language is stored and applied.
                            // `MainActivity` is then started with CLEAR_TASK and NEW_TASK, so
                            // every activity in the task is recreated rather than kept with the
                            // old context.
                            if (!BuildConfig.FLAVOR.equals("cn")) {
                                //修改语言(存储语言设置)
                                if (melnevelApp != null) {
                                    melnevelApp!!.setLangValue(mSysSettingVer2!!.language)
                                }
                                //重置语言
                                resetLanguage()

                                userIdentity!!.sysSettingVer2 = mSysSettingVer2!!
                                val intent = Intent(this@SettingsActivity, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            } else {
                                // In the cn flavor the language row is hidden, so the settings are
                                // only stored before closing.
                                userIdentity!!.sysSettingVer2 = mSysSettingVer2!!

                                finish()
                            }
                        }
                        -1 -> {
                            showToast(getString(R.string.system_busy))
                        }
                        20001 -> {
                            showToast(getString(R.string.invalid_memberId))
                        }
                        else -> {
                            showToast("unknown error")
                        }
                    }
                } else if (-2 == result) {
                    // Unlike `getSysSetting`, a -2 result here shows a generic message without
                    // checking `errcode`.
                    showToast(("unknown error"))
                } else if (-1 == result) {
                    showToast(getString(R.string.error_network_wait))
                }
            }
        })
    }

    /**
     * Creates the settings object if it is missing, copies both switch states into it, and writes
     * it to `userIdentity`.
     */
    private fun saveSystemSettingCache() {
        if (systemSettings == null) systemSettings = SystemSettings()
        systemSettings!!.isPowerFtpOpened = sbPowerFtp!!.isChecked
        systemSettings!!.isMaxOxygenUptakeOpened = sbMaxOxygenUptake!!.isChecked
        userIdentity!!.systemSettings = systemSettings!!
    }

    /**
     * Finds the position of the stored language value in LANG_VALUE_LIST, defaulting to 0 when
     * there is no match. That same position indexes LANG_LIST, so the two arrays must stay
     * parallel. The locale is then set on the application's resource configuration.
     */
    private fun resetLanguage() {
        val langValue = melnevelApp!!.getLangValue()
        var local = 0
        for (i in Constants.LANG_VALUE_LIST.indices) {
            if (langValue == Constants.LANG_VALUE_LIST[i]) {
                local = i
                break
            }
        }
        val resources = applicationContext.resources
        val configuration = resources.configuration
        configuration.setLocale(Locale(Constants.LANG_LIST[local]))
        applicationContext.createConfigurationContext(configuration)
    }

    /**
     * The picker only changes the label; nothing is stored until save. The index it returns
     * selects the entry in `activeStatusList`, and `editSysSetting` maps that text back to a code
     * by string comparison.
     */
    private fun showActiveStatusPickerView(activeStatus: String) {
        val storeIndex = ValueHelper.findIndex1(activeStatusList.toTypedArray(), activeStatus)
        val pvOptions = OptionsPickerBuilder(
                this@SettingsActivity, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx: String = activeStatusList[options1]
            assert(tvActiveStatus != null)
            tvActiveStatus!!.text = tx
        })
                .setOptionsSelectChangeListener { _, _, _ ->
                    //滚动选中
                }
                .setTitleText(getString(R.string.active_status))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build<String>()
        // This builds a single-level picker from the same list the listener indexes into, so
        // `options1` always refers to an entry in `activeStatusList`.
        pvOptions.setPicker(activeStatusList)//一级选择器
        pvOptions.setSelectOptions(storeIndex)
        pvOptions.show()
    }

    /**
     * Every entry in `languageList` comes from LANG_DISPLAY_LIST, the same source as the
     * `languageMap` keys, so a label picked here is found by the lookup in `editSysSetting` as
     * long as `init` completed both loops.
     */
    private fun showLanguagePickerView(language: String) {
        val storeIndex = ValueHelper.findIndex1(languageList.toTypedArray(), language)
        val pvOptions = OptionsPickerBuilder(
                this@SettingsActivity, OnOptionsSelectListener { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            val tx: String = languageList[options1]
            assert(tvLanguage != null)
            tvLanguage!!.text = tx
        })
                .setOptionsSelectChangeListener { _, _, _ ->
                    //滚动选中
                }
                .setTitleText(getString(R.string.string_lang_setting))
                .setTitleColor(Color.BLACK)
                .setSubmitText(getString(R.string.string_ok))
                .setCancelText(getString(R.string.string_cancel))
                .build<String>()
        pvOptions.setPicker(languageList)//一级选择器
        pvOptions.setSelectOptions(storeIndex)
        pvOptions.show()
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Pairs with `onPause` so the analytics agent records the time this screen is in the
     * foreground.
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
     * Runs before `onCreate`. It reads the int "langValue" from the "langConfig" preferences,
     * defaulting to 1, and finds its position in LANG_VALUE_LIST; if there is no match or the read
     * throws, `local` stays 0. For example, a stored value equal to LANG_VALUE_LIST[2] wraps the
     * context with LANG_LIST[2], while the cn flavor always uses LANG_LIST[5].
     */
    override fun attachBaseContext(newBase: Context) {
        var local = 0

        try {
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val langValue = sp.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    local = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (local >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if (BuildConfig.FLAVOR == "cn") Constants.LANG_LIST[5] else Constants.LANG_LIST[local]))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * These mode codes are shared by `unitMetric`, `currentUnit` and `refreshUnitSettingStatus`.
     * `MODE_METRIC` also serves as the per-dimension code, where 0 means metric.
     */
    companion object {
        const val MODE_METRIC = 0 //公制
        const val MODE_IMPERIAL = 1 //英制
        const val MODE_MIXED_SYSTEM = 2 //混合
    }
}
