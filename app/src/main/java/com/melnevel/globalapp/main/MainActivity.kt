/*
 * Hosts the app's main tabbed screen and the startup checks around it. On creation it feeds
 * Bluetooth state changes into the view model's bleStatus, asks the user to turn on Bluetooth and
 * then GPS, loads the stored user identity and unit choices, and builds three fragment tabs. It
 * shows a privacy consent dialog when consent is missing, refused or 90 days old. It then sends
 * network requests for version, areas, user information and settings. The order of steps in
 * onCreate matters, because later steps read fields that earlier ones fill. Back presses are
 * consumed: the app exits only on a second press within two seconds.
 */
package com.melnevel.globalapp.main

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTabHost
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.api.v2.AppVerInfo
import com.melnevel.globalapp.bean.v3.ProvinceBean
import com.melnevel.globalapp.bean.v3.SysSettingVer2
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.BluetoothUtil
import com.melnevel.globalapp.common.CommonTools
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.igs620.bean.AuthorizationInfo
import com.melnevel.globalapp.uic.dialog.AppUpdateDialog
import com.melnevel.globalapp.util.UnitType
import com.umeng.analytics.MobclickAgent

import java.io.Serializable

import kotlin.concurrent.thread

class MainActivity : UIBaseActivity<MainPageViewModel>() {

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * Request code passed to startActivityForResult when the GPS settings screen is opened;
         * onActivityResult matches on it.
         */
        private var GPS_REQUEST_CODE = 1
    }

    override fun initViewModel(): MainPageViewModel {
        // The factory requires MelnevelApp.igpDeviceService to be non-null at this point, or the
        // !! throws.
        return ViewModelProviders.of(
            this,
            ContextViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create(),
                this
            )
        ).get(MainPageViewModel::class.java)
    }

    /**
     * Filled by init() from UserIdentity; getUserInformation() updates the UserIdentity object,
     * not this copy.
     */
    private var uid = 0
    var userIdentity: UserIdentity? = null
    /**
     * Empty until init() runs; getUserInformation() and getSysSetting() send it, so both must run
     * after init().
     */
    var uidEncrypted = ""

    /**
     * Both unit fields stay Metric unless init() finds stored user information with a recognised
     * UnitMetric code.
     */
    var unitTypeLength = UnitType.Metric
    var unitTypeHeight = UnitType.Metric

    private var appUpdateDialog: AppUpdateDialog? = null

    /** 上一次退出应用的时间 */
    private var exitTime = 0L

    /** 上一个应用的版本号 */
    private var oldVersionCode = 0

    /**
     * Built once in initDialog() and shown by promptAuthorization(); the custom view is kept so
     * its text and buttons can be wired each time the prompt is shown.
     */
    private var dialogPromptAuthorization: MaterialDialog? = null
    private var customViewPromptAuthorization: View? = null


    internal var bluetoothAdapter: BluetoothAdapter? = null

    private var mTabHost: FragmentTabHost? = null
    /**
     * Parallel to mImageViewArray and mTextviewArray: index i of each array describes the same
     * tab, so all three must keep the same length and order.
     */
    private val fragmentArray = arrayOf<Class<out Fragment>>(
        MainActivityFragment::class.java, // 首页
        NewCalendarFragment::class.java, // 日历
        SettingFragment::class.java // 我的
    )
    private val mImageViewArray = intArrayOf(
        R.drawable.tab_activity_btn,
        R.drawable.tab_calendar_btn,
        R.drawable.tab_more_btn
    )
    /**
     * Tab labels, empty until initData() fills them from string resources; initView() needs them
     * as tab tags and texts.
     */
    private val mTextviewArray = arrayOfNulls<String>(3)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Steps after this rely on the layout: initStatusBar reads the root child of
        // android.R.id.content, and initView looks up the tab host.
        setContentView(R.layout.v3_activity_main)
        initStatusBar(R.color.colorPrimary)

        //检查蓝牙是否已经打开 没有打开就申请打开
        //监听蓝牙开关事件
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Each broadcast pushes the new adapter state into viewModel.bleStatus, so observers see
        // Bluetooth being turned on or off while this activity is alive.
        this.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing EXTRA_STATE falls back to STATE_OFF.
                val blueState =
                    intent!!.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                val preState =
                    intent.getIntExtra(
                        BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                        BluetoothAdapter.STATE_OFF
                    )
                viewModel.bleStatus.value = blueState

            }
        }, filter)
        // Runs before init() and its dialog is asynchronous, so the Bluetooth and GPS prompts can
        // appear while the rest of onCreate continues.
        checkBluetooth()

        // init() must precede the network requests below, since it sets uidEncrypted; initData()
        // must precede initView(), which reads the tab labels.
        init()
        initData()
        // initDialog() has to run before judgingAuthorization(), which may show the dialog it
        // creates.
        initDialog()
        initView()
        judgingAuthorization()

        // 获取app版本信息
        getAppVerInfo()
        // 从服务器端获取所有城市
        getAllArea()
        // 获取用户信息
        getUserInformation()
        //获取系统设置
        getSysSetting()
    }

    /**
     * On API 19 and later it makes the system status bar translucent and paints a plain view of
     * the status bar's height in barColor behind it.
     */
    fun initStatusBar(barColor: Int) {

        if (Build.VERSION.SDK_INT >= 19) {

            //填充状态栏
            this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val height = resources.getDimensionPixelSize(resourceId)
            val statusBarView = View(this)
            // -1 is MATCH_PARENT, so the view spans the full width and is exactly one status bar
            // tall.
            val params = LinearLayout.LayoutParams(-1, height)
            statusBarView.layoutParams = params
            statusBarView.setBackgroundColor(resources.getColor(barColor))
            (this.window.decorView as ViewGroup).addView(statusBarView)

            // 获取屏幕的根视图
            // 父布局设置该属性，会竖直方向填补状态栏空间
            val rootLayout =
                (this.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
            // With fitsSystemWindows on the layout's root child, the content is padded down below
            // the translucent bar instead of drawing under it.
            rootLayout.fitsSystemWindows = true
            // 设置clipToPadding属性，滑动时状态栏变透明，底部不能触及
            rootLayout.clipToPadding = true


        }
    }

    /**
     * 请求蓝牙
     */
    private fun checkBluetooth() {
        // Each branch below sets bleStatus first and then, directly or after the dialog, calls
        // checkGps(), so the GPS prompt always follows the Bluetooth one.
        bluetoothAdapter = BluetoothUtil.getDefaultAdapter(this)
        // No adapter means the device has no Bluetooth: report OFF, tell the user, and go straight
        // to the GPS check.
        if (bluetoothAdapter == null) {
            viewModel.bleStatus.value = BluetoothAdapter.STATE_OFF
            Toast.makeText(this, R.string.not_support_bluetooth, Toast.LENGTH_SHORT).show()
            checkGps()
            return
        }
        if (!bluetoothAdapter!!.isEnabled) {
            viewModel.bleStatus.value = BluetoothAdapter.STATE_OFF

            // Not cancelable, so the user must pick a button; both buttons continue with
            // checkGps().
            val dialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.app_want_to_open_bluetooth)
                .setPositiveButton(
                    R.string.string_ok
                ) { di, _ ->
                    bluetoothAdapter!!.enable()
                    di.dismiss()
                    // enable() does not finish at once, so the result is checked three seconds
                    // later: after that delay the toast reports success if the adapter is enabled
                    // by then, otherwise failure.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            Toast.makeText(
                                this@MainActivity,
                                getString(if (bluetoothAdapter!!.isEnabled) R.string.open_bluetooth_success else R.string.open_bluetooth_fail),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, 3000)
                    // 请求打开gps
                    checkGps()
                }
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                        // 请求打开gps
                        checkGps()
                    }
                }).create()
            dialog.show()

        } else {
            // Already on: the current adapter state is published so observers do not wait for a
            // broadcast.
            viewModel.bleStatus.value = bluetoothAdapter!!.state
            // 请求打开gps
            checkGps()
        }

    }

    /**
     * 请求GPS
     */
    internal fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            ?: // 如果此设备不支持定位
            return Toast.makeText(this, R.string.not_support_gps, Toast.LENGTH_SHORT).show()

        // Only a disabled GPS provider triggers the prompt; a device with GPS on skips it
        // silently.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                    }
                })
                .setPositiveButton(
                    R.string.setting
                ) { di, c ->
                    //跳转GPS设置界面
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // The result comes back in onActivityResult, which shows a success toast only
                    // if GPS is enabled on return.
                    startActivityForResult(intent, GPS_REQUEST_CODE)
                }.setCancelable(false).show()
        }
    }

    /**
     * 初始化
     */
    private fun init() {
        // Stored for the update check in getAppVerInfo().
        oldVersionCode = Util.getVersionCode(this)//当前应用的版本号

        userIdentity = UserIdentity(this)
        uid = userIdentity!!.userId // 获取用户的uid
        uidEncrypted = userIdentity!!.userIdEncrypted // 获取加密的uid
        Log.i(TAG, "init: uid = " + uid)

        val userInformation = userIdentity?.userInformation
        if (userInformation != null) {
            // UnitMetric picks the unit set: 0 gives all metric, 1 all statute, 2 lets UnitLength
            // and UnitHeight choose each separately (0 metric, anything else statute). Example:
            // UnitMetric 2, UnitLength 0, UnitHeight 1 gives metric lengths and statute heights.
            // Other codes leave the Metric defaults.
            when (userInformation.UnitMetric) {
                0 -> {
                    unitTypeLength = UnitType.Metric
                    unitTypeHeight = UnitType.Metric
                }
                1 -> {
                    unitTypeLength = UnitType.Statute
                    unitTypeHeight = UnitType.Statute
                }
                2 -> {
                    unitTypeLength =
                        if (userInformation.UnitLength == 0) UnitType.Metric else UnitType.Statute
                    unitTypeHeight =
                        if (userInformation.UnitHeight == 0) UnitType.Metric else UnitType.Statute
                }
            }

        }

    }

    /**
     * 初始化数据
     */
    private fun initData() {

        // The order matches fragmentArray: index 0 is the home tab, 1 the calendar, 2 the settings
        // tab.
        mTextviewArray[0] = getString(R.string.status)
        mTextviewArray[1] = getString(R.string.calendar)
        mTextviewArray[2] = getString(R.string.more)
    }

    /**
     * 初始化提示授权的dialog
     */
    private fun initDialog() {
        // 实例化Dialog界面
        dialogPromptAuthorization = MaterialDialog(this)
            .customView(R.layout.dialog_prompt_authorization)
            .cancelable(false)
        // Keeps the inflated custom view so promptAuthorization() can set its text and button
        // listeners without looking up the dialog again.
        customViewPromptAuthorization = dialogPromptAuthorization?.getCustomView()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        mTabHost = findViewById(android.R.id.tabhost)
        // setup() must come before addTab; the fragments are swapped into R.id.realtabcontent by
        // the support fragment manager.
        mTabHost!!.setup(this, supportFragmentManager, R.id.realtabcontent)

        val count = fragmentArray.size

        for (i in 0 until count) {
            // The tab's tag is its label, so two tabs with the same translated label would share a
            // tag.
            val tabSpec = mTabHost!!.newTabSpec(mTextviewArray[i])
                .setIndicator(getTabItemView(i))
            mTabHost!!.addTab(tabSpec, fragmentArray[i], null)
            mTabHost!!.tabWidget.getChildAt(i).setBackgroundResource(R.drawable.maintab_toolbar_bg)
        }

        // 初始化软件更新弹框
        appUpdateDialog = AppUpdateDialog(
            this,
            R.layout.dialog_updataversion,
            intArrayOf(
                R.id.dialog_sure,
                R.id.iv_close
            )
        )

    }

    /**
     * 设置点击之后的tab状态
     *
     * @param index
     * @return
     */
    private fun getTabItemView(index: Int): View {
        // Each call inflates a fresh indicator view, since one view cannot be the indicator of two
        // tabs.
        val view = layoutInflater.inflate(R.layout.tab_item_view, null)

        (view.findViewById<View>(R.id.imageview) as ImageView).setImageResource(mImageViewArray[index])

        (view.findViewById<View>(R.id.textview) as TextView).text = mTextviewArray[index]

        return view
    }

    /**
     * 获取app版本信息
     */
    private fun getAppVerInfo() {
        // The callback runs when the server replies; error 0 means success, and any other value
        // leaves the app without an update prompt.
        NetSynchronizationHelper.getAppVerInfo(this,
            object : NetSynchronizationHelper.GetAppVerInfoCallback {
                override fun onGetAppVerInfoComplete(error: Int, appVerInfo: AppVerInfo?, errorBean: ErrorBean?) {
                    if (error == 0) {
                        val appId = appVerInfo!!.appId // APP标识
                        val type = appVerInfo.type // 升级提示：0-不允许使用旧版本，1-强制所有人更新，2-强制部分人更新
                        val upgradePoint = appVerInfo.upgradePoint // 更新提示内容(#换号为多个段落文字)
                        val verCode = appVerInfo.verCode // 最新版本（纯数字）
                        Log.i(TAG, "onGetAppVerInfoComplete: appId = " + appId + " , type = " + type)

                        // Only appId 2 is handled here. Type 0 prompts regardless of version;
                        // types 1 and 2 prompt only when the server's version code is greater than
                        // the installed one.
                        if (2 == appId) {//Android
                            if (0 == type) {//不允许使用旧版本
                                showUpgradeAppDialog(type, upgradePoint)
                            } else if (1 == type || 2 == type) {//1-强制所有人更新 2-强制部分人更新
                                // Worked example: installed 15 and verCode "16" gives 15 < 16, so
                                // the dialog shows; verCode "15" shows nothing.
                                val newVersionCode = Integer.parseInt(verCode)
                                Log.i(TAG, "onGetAppVerInfoComplete: oldVersionCode = $oldVersionCode , newVersionCode = $newVersionCode")
                                if (this@MainActivity.oldVersionCode < newVersionCode) {
                                    showUpgradeAppDialog(type, upgradePoint)
                                }
                            }
                        }
                    }


                }
            })
    }

    /**
     * 显示应用升级的Dialog
     *
     * @param type
     * @param updatePoint
     */
    private fun showUpgradeAppDialog(type: Int, updatePoint: String) {
        // The dialog is shown before its child views are looked up and filled, and the views are
        // then reconfigured on every call.
        appUpdateDialog!!.show()

        val title = appUpdateDialog!!.findViewById<View>(R.id.updataversion_title) as TextView
        val msg = appUpdateDialog!!.findViewById<View>(R.id.updataversion_msg) as TextView
        val iKnow = appUpdateDialog!!.findViewById<View>(R.id.tv_btn_msg) as TextView
        val close = appUpdateDialog!!.findViewById<View>(R.id.iv_close) as ImageView

        // Type 0 shows only the server text as the title, hides the message and the close icon,
        // and labels the button with an acknowledgement.
        if (type == 0) {//不允许使用旧版本
            title.text = updatePoint
            msg.visibility = View.INVISIBLE
            iKnow.setText(R.string.i_know)
            close.visibility = View.INVISIBLE

        } else if (1 == type || 2 == type) {//1-强制所有人更新 2-强制部分人更新
            title.setText(R.string.upgrade_to_nw_version)
            // Each '#' in the server text starts a new line, and trailing empty pieces are
            // dropped. Example: "Faster sync#New charts#" splits to ["Faster sync", "New charts"]
            // and becomes "Faster sync\nNew charts", with no newline after the last piece.
            val ss = updatePoint.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var str = ""
            for (i in ss.indices) {
                str += if (i == ss.size - 1) {
                    ss[i]
                } else {
                    ss[i] + "\n"
                }
            }
            msg.text = str
            iKnow.setText(R.string.update1)
            // Only type 1 shows the close icon; type 2 hides it, as type 0 does.
            close.visibility = if (type == 1) View.VISIBLE else View.INVISIBLE
        }

        appUpdateDialog!!.setOnCenterItemClickListener(object : AppUpdateDialog.OnCenterItemClickListener {
            override fun OnCenterItemClick(dialog: AppUpdateDialog?, view: View) {
                when (view.id) {

                    R.id.dialog_sure//确定
                    -> {
                        // Confirming under type 0 finishes this activity; types 1 and 2 open the
                        // app's store page instead.
                        if (type == 0) {
                            this@MainActivity.finish()
                        } else if (type == 1 || type == 2) {
                            val uri = Uri.parse("market://details?id=com.melnevel.globalapp")
                            val it = Intent(Intent.ACTION_VIEW, uri)
                            // startActivity throws when no app handles the market: URI; the error
                            // is logged and the dialog stays.
                            try {
                                startActivity(it)
                            } catch (e: Exception) {
                                Log.e(TAG, "onClick: " + e.message)
                            }

                        }
                    }
                    else -> {
                    }

                }
            }

        })
    }

    /**
     * 获取所有的城市(从服务器端)
     */
    private fun getAllArea() {
        // On success the area list replaces the one in the shared CacheManager singleton; on error
        // the cache is left unchanged.
        NetSynchronizationHelper.getAllArea(this, object : NetSynchronizationHelper.GetAllAreaCallback {
            override fun onGetAllAreaComplete(error: Int, provinceBeanList: List<ProvinceBean>?) {
                if (error == 0) {
                    CacheManager.getInstance().setProvinceBeanList(provinceBeanList)
                }
            }
        })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInformation() {
        // Runs the blocking Retrofit execute() on a plain background thread, so the main thread
        // never waits on the request.
        thread {
            try {
                val response = ApiService.create().getUserInformation(uidEncrypted).execute()
                // A null body throws here, and the catch below logs it, so a failed request
                // changes nothing.
                val responseBody = response.body()!!
                val userInformation = responseBody.data
                val userIdentityTmp = this.userIdentity
                if (userIdentityTmp != null) {
                    // The user id is rebuilt by decrypting the encrypted id, then the encrypted id
                    // and profile from the server replace the stored ones. The activity's own uid
                    // and unit fields are not refreshed.
                    val decrypt = AESUtils.getInstance().decrypt(uidEncrypted)
                    userIdentityTmp.userId = Integer.parseInt(decrypt) // 获取用户的uid
                }
                if (userIdentityTmp != null)
                    userIdentityTmp.userIdEncrypted = userInformation.memberId // 获取加密的uid

                if (userIdentityTmp != null)
                    userIdentityTmp.userInformation = userInformation // 用户信息（复制基本参数）

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取APP系统设置
     */
    private fun getSysSetting() {
        // Sends uidEncrypted, so it depends on init() having run first.
        NetSynchronizationHelper.getSysSettingVer2(
            this, uidEncrypted,
            object : NetSynchronizationHelper.GetSysSettingCallbackVer2 {
                override fun onGetSysSettingComplete(error: Int, sysSetting: SysSettingVer2?, errorBean: ErrorBean?) {
                }
            })
    }

    /**
     * 判断是否已经授权(距离上一次授权是否已经超过3个月）
     */
    private fun judgingAuthorization() {
        // 获取授权信息
        val authorizationInfo = userIdentity?.authorizationInfo
        // The prompt appears in three cases: no stored consent, consent stored as refused, or
        // consent 90 days old or older.
        if (authorizationInfo == null) {//没有获取到授权信息
            promptAuthorization()//弹框提示用户阅读隐私协议
        } else {
            if (!authorizationInfo.isAuthorized) {//没有授权
                promptAuthorization()//弹框提示用户阅读隐私协议
            } else {
                val currentDate = System.currentTimeMillis()
                val lastDate = authorizationInfo.lastAuthorizationDate
                // 距离上一次授权已经超过3个月
                if (currentDate - lastDate >= 90L * 24 * 60 * 60 * 1000) {
                    promptAuthorization()//弹框提示用户阅读隐私协议
                }
            }
        }
    }

    /**
     * 弹框提示用户阅读隐私协议
     */
    private fun promptAuthorization() {
        // The resource text marks the clickable policy phrase with a '#' before and after it.
        val string = getString(R.string.you_need_to_agree_to_the_privacy_policy)
        // index0 is the first '#' and index1 the last. Once the markers are removed, the phrase
        // starts at index0 and ends, exclusive, at index1 - 1. Example: "Read #policy# now" has
        // '#' at 5 and 12, becomes "Read policy now", and the span 5..11 covers "policy".
        var index0 = -1
        for (i in 0 until string.length) {
            if (string[i] == '#') {
                index0 = i
                break
            }
        }
        var index1 = -1
        for (i in string.length - 1 downTo 0) {
            if (string[i] == '#') {
                index1 = i
                break
            }
        }
        index1--
        val newString = string.filterNot { it == '#' }.toString()
        val spannableString = SpannableString(newString)
        // Tapping the phrase opens the policy page in the in-app web screen; the dialog itself
        // stays open.
        spannableString.setSpan(object : ClickableSpan() {
            // 单击事件
            override fun onClick(widget: View) {
                val title = getString(R.string.privacy_policy)//隐私协议
                val webUrl = Constants.APIHOST + "/home/Policies"//隐私协议网页Url
                openWebPage(title, webUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the phrase blue and underlined, so it reads as a link.
                ds.color = this@MainActivity.resources.getColor(R.color.common_blue)
                // 显示下划线
                ds.isUnderlineText = true
            }
        }, index0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        customViewPromptAuthorization?.findViewById<TextView>(R.id.tv_content)?.run {
            // A transparent highlight stops the tapped link from flashing a background colour, and
            // LinkMovementMethod is what makes the ClickableSpan react to taps.
            highlightColor = Color.TRANSPARENT
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
        }

        if (customViewPromptAuthorization != null) {
            // The dialog was made non-cancelable in initDialog(), so these two buttons are the
            // only way to close it.
            val btn = customViewPromptAuthorization!!.findViewById<Button>(R.id.btn_agree)
            if (btn != null) {
                btn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (dialogPromptAuthorization!!.isShowing()) {
                            dialogPromptAuthorization!!.dismiss()
                        }
                        if (userIdentity != null) {
                            // Agreeing stores consent with the current time, so
                            // judgingAuthorization() skips the prompt for the next 90 days.
                            val authorizationInfo = AuthorizationInfo(true, System.currentTimeMillis())
                            userIdentity!!.authorizationInfo = authorizationInfo
                        }

                    }
                })
            }
        }

        if (customViewPromptAuthorization != null) {
            val btn = customViewPromptAuthorization!!.findViewById<Button>(R.id.btn_disagree)
            if (btn != null) {
                btn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Disagreeing closes the prompt and passes this activity to
                        // CommonTools.logOff; no consent is stored, so the prompt returns next
                        // time.
                        if (dialogPromptAuthorization!!.isShowing()) {
                            dialogPromptAuthorization!!.dismiss()
                        }
                        // 退出登录
                        CommonTools.logOff(this@MainActivity)
                    }
                })
            }
        }

        if (dialogPromptAuthorization != null) {
            dialogPromptAuthorization!!.show()
        }
    }


    /**
     * 打开浏览器的网页
     */
    private fun openWebPage(title: String, webUrl: String) {
        //初始化默认网页设置
        val webframeSettings = WebFrameSettings()
        webframeSettings.url = webUrl
        webframeSettings.title = title
        webframeSettings.noActionBar = true

        val webIntent = Intent(this@MainActivity, WebFrameActivitySimple::class.java)
        // The settings object is passed as a Serializable extra under the key "settings".
        webIntent.putExtra("settings", webframeSettings as Serializable)
        this@MainActivity.startActivity(webIntent)
    }


    override fun onResume() {
        super.onResume()
        // The Umeng analytics calls in onResume and onPause form a pair, so page time is recorded
        // while this activity is in front.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Every back event is consumed by returning true; only the first ACTION_DOWN (repeatCount
        // 0) counts as a press, so holding the key does not count twice.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) { //监听返回键
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                //监听到返回键被点击, 退出系统
                exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 退出程序
     */
    private fun exitApp() {
        // exitTime starts at 0, so the first press always shows the hint. Example: a press at t
        // sets exitTime = t; a second press at t+1500 finishes the activity, one at t+2500 shows
        // the hint again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {//两次间隔超过2秒，重新计算退出间隔
            Toast.makeText(this, R.string.press_again_to_exit_the_program, Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            LogUtils.i("exitApp")
            this.finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: requestCode = $requestCode , resultCode = $resultCode")
        // Tests the GPS provider again on return rather than using resultCode, because the
        // settings screen gives no meaningful result.
        if (requestCode == GPS_REQUEST_CODE && (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, R.string.open_gps_success, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("MainActivity onDestroy");
    }

    /**
     * Runs before onCreate, so it can read only SharedPreferences and Constants, not this
     * activity's fields.
     */
    override fun attachBaseContext(newBase: Context) {
        var langIndex = 0
        //取得文化资讯
        try {
            //sharedPreferences
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)

            // The stored language value (default 1) is looked up in LANG_VALUE_LIST; its position
            // selects the matching entry in LANG_LIST. A missing value or an exception leaves
            // langIndex at 0.
            val configValue = sp.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (configValue == Constants.LANG_VALUE_LIST[i]) {
                    langIndex = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (langIndex >= 0) {
            // While localLangInfo is "cn", the fixed entry LANG_LIST[5] is used and the stored
            // choice is ignored; otherwise the stored choice applies.
            var strLang: String? = Constants.LANG_LIST[5]
            //根据用户指定语音显示
            if (Constants.localLangInfo != "cn") {
                strLang = Constants.LANG_LIST[langIndex]
            }
            //切换语言文化
            val context = MyContextWrapper.wrap(newBase, strLang)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Base-class hooks: all three answer false for this screen.
     */
    override fun isFinishOnBluetoothError(): Boolean = false
    override fun isFinishOnDeviceTimeout(): Boolean = false
    override fun isShowLoadingDialogOnRequesting(): Boolean = false
}
