/*
 * Runs the screen where a user switches a bike computer's Wi-Fi on or off, toggles automatic Wi-Fi
 * upload, and picks a network for the device to join. onCreate builds the views, adapter and
 * listeners, then installs WifiSettingSetDeviceCallbackLambda on the device manager and loads the
 * user's personality settings from the server. Those settings set both switches and are pushed to
 * the device. Later switch changes go to the device and back to the server. In both settings, 0
 * means on and 1 means off. Choosing a network records currentSsid, currentOpenStatus and
 * currentSignalStrength, which refreshConnectedWifi later reads. onDestroy hands the device
 * callbacks back to the app-wide service.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.adapter.WifiListAdapter
import com.melnevel.globalapp.igs620.bean.PersonalitySetting
import com.melnevel.globalapp.igs620.bean.WlanInfo
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.suke.widget.SwitchButton
import kotlin.concurrent.thread

class WifiSettingActivity : AppCompatActivity() {
    /**
     * Read once when the activity is constructed; when the app has no device service this is null
     * and every ?. call below does nothing.
     */
    private val igpDevice: IGPDeviceManager? = MelnevelApp.igpDeviceService?.manager

    /*wifi状态*/
    var isWifiOpened = false
    /*wifi自动上传数据状态*/
    private var isWifiAutomaticUploadOpened = false
    private var ivBack: ImageView? = null
    private var sbWifiAutomaticUpload: SwitchButton? = null
    private var sbWifiSwitch: SwitchButton? = null
    var rlCurrentConnectedWifi: RelativeLayout? = null
    var ivConnectSuccess: ImageView? = null
    var tvConnectedWifiSsid: TextView? = null
    var ivEncryption: ImageView? = null
    var ivSignal: ImageView? = null
    private var llWifiList: LinearLayout? = null
    private var rvWifiList: RecyclerView? = null

    /*WiFi列表*/
    var wlanInfoArrayList: ArrayList<WlanInfo>? = null
    private var userIdentity: UserIdentity? = null
    private var mPersonalitySetting: PersonalitySetting? = null
    private var uidEncrypted: String? = ""
    var mAdapter: WifiListAdapter? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Names the network the device was last asked to join; it is set by a list tap or by the
     * manual-add result, and refreshConnectedWifi shows it in the connected row.
     */
    var currentSsid: String? = null
    /**
     * 0 marks an encrypted network and 1 an open one; refreshConnectedWifi shows the lock icon
     * only for 0.
     */
    private var currentOpenStatus: Int? = null
    /**
     * Compared against -35 and -85 in refreshConnectedWifi to pick the signal icon, so it must be
     * set before that method runs.
     */
    private var currentSignalStrength: Int? = null
    /**
     * Set to true when a list tap sends a connect with an empty password, and to false once a
     * password has been sent from onActivityResult.
     */
    var isConnectedBefore = false
    /**
     * Created on the main thread, so the timeout runnable runs there and may safely touch the
     * dialog and show a toast.
     */
    private val timeOutHandler = Handler()
    /**
     * Each call replaces any pending check with a new 30-second check. If the dialog is still
     * showing, it is dismissed and a timeout toast is shown.
     */
    private fun startTimeOut() {
        timeOutHandler.removeCallbacksAndMessages(null)
        timeOutHandler.postDelayed({
            // The dialog is checked again when the delay ends, so if something dismissed it
            // earlier, no toast appears.
            if (null != loadingDialog) {
                if (loadingDialog!!.isShowing) {
                    try {
                        loadingDialog?.dismiss()
                        Toast.makeText(this@WifiSettingActivity, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }, 30 * 1000.toLong())
    }

    override fun onResume() {
        super.onResume()
        // onCreate has already created the dialog through initDialog, so on a normal start this
        // branch does nothing; it only fills a missing dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.showDialog(this)
        }
    }

    private fun initDialog() {
        loadingDialog = LoadingDialog.showDialog(this)
    }

    private fun initData() {
        userIdentity = UserIdentity(this)
        uidEncrypted = userIdentity!!.userIdEncrypted
        wlanInfoArrayList = ArrayList()
    }

    private fun initView() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back)
        sbWifiAutomaticUpload = findViewById(R.id.sb_wifi_automatic_upload)
        sbWifiSwitch = findViewById(R.id.sb_wifi_switch)
        rlCurrentConnectedWifi = findViewById(R.id.rl_current_connected_wifi)
        ivConnectSuccess = findViewById(R.id.iv_connect_success)
        tvConnectedWifiSsid = findViewById(R.id.tv_connected_wifi_ssid)
        ivEncryption = findViewById(R.id.iv_encryption)
        ivSignal = findViewById(R.id.iv_signal)
        llWifiList = findViewById(R.id.ll_wifi_list)
        rvWifiList = findViewById(R.id.rv_wifi_list)
        // The layout manager is set here, before initAdapter attaches the adapter.
        rvWifiList!!.setLayoutManager(LinearLayoutManager(this))
    }

    private fun initAdapter() {
        // The adapter holds the same list instance as this activity, so removals made in
        // refreshConnectedWifi appear after notifyDataSetChanged.
        mAdapter = WifiListAdapter(this, wlanInfoArrayList)
        mAdapter!!.setItemListener(object : WifiListAdapter.onRecyclerItemClickerListener {
            override fun onRecyclerItemClick(position: Int) {
                val wlanInfo: WlanInfo = wlanInfoArrayList!![position]
                // The last list entry is treated as the manual-add item, not a network; with 4
                // entries, position 3 opens the manual screen and positions 0 to 2 send a connect.
                if (position == wlanInfoArrayList!!.size - 1) {
                    startActivityForResult(Intent(this@WifiSettingActivity, ManuallyAddWifiActivity::class.java), REQUEST_CODE_MANUALLY_ADD_WIFI)
                } else {
                    // The first attempt uses an empty password; a password collected by the
                    // password screen is sent later from onActivityResult for the same
                    // currentSsid.
                    igpDevice!!.sendConnectWiFi(wlanInfo.ssid, "")
                    isConnectedBefore = true
                    currentSsid = wlanInfo.ssid
                    // Follows the encoding of currentOpenStatus, so an encrypted network is stored
                    // as 0.
                    currentOpenStatus = if (wlanInfo.isEncrypted) 0 else 1
                    currentSignalStrength = wlanInfo.signalStrength
                    loadingDialog?.show()
                    // The timeout dismisses the dialog after 30 seconds if no reply has closed it.
                    startTimeOut()
                }
            }

        })
        rvWifiList!!.setAdapter(mAdapter)
    }

    override fun onBackPressed() {
        // With no networks received yet, the screen does not finish here: it shows the dialog,
        // clears queued device tasks and runs WifiSettingBackPressedWaiter on a new thread with
        // this activity.
        if (wlanInfoArrayList!!.isEmpty()) {
            loadingDialog?.show()
            igpDevice?.clearAllTask()
            thread(start = true, block = WifiSettingBackPressedWaiter(this))
        } else {
            finish()
        }
    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The toolbar back icon follows the same path as the system back key.
                onBackPressed()
            }
        })
        sbWifiAutomaticUpload!!.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                // Comparing against the stored flag skips unchanged states; because
                // getPersonalitySetting sets the flag before calling setChecked, a listener call
                // caused by that sync writes nothing back.
                if (isWifiAutomaticUploadOpened && isChecked || !isWifiAutomaticUploadOpened && !isChecked) {
                    LogUtils.i("WifiAutomaticUpload---WiFi自动上传数据状态未改变")
                } else {
                    // The stored value is inverted: checked becomes 0 and unchecked becomes 1.
                    mPersonalitySetting!!.wifiUpload = if (!isChecked) 1 else 0
                    MelnevelApp.igpDeviceService?.sendWiFiURL(isChecked)
                    // editPersonalitySetting needs mPersonalitySetting, which only a successful
                    // settings load assigns; that same load makes the switches clickable.
                    editPersonalitySetting()
                    isWifiAutomaticUploadOpened = isChecked
                }
            }
        })
        sbWifiSwitch!!.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                Log.i(TAG, "onCheckedChanged: isWifiOpened = " + isWifiOpened + " , isChecked = " + isChecked)
                if (isWifiOpened && isChecked || !isWifiOpened && !isChecked) {
                    LogUtils.i("WifiSwitch---WiFi状态未改变")
                } else {
                    mPersonalitySetting?.wifi = if (!isChecked) 1 else 0
                    igpDevice?.writeWiFiStatus(isChecked)
                    // Turning Wi-Fi off hides both the connected row and the list; turning it on
                    // shows only the list, and the connected row waits for refreshConnectedWifi.
                    if (!isChecked) {
                        rlCurrentConnectedWifi!!.visibility = View.GONE
                    }
                    llWifiList!!.visibility = if (isChecked) View.VISIBLE else View.GONE
                    editPersonalitySetting()
                    // The flag is updated last, so the next toggle is compared against the new
                    // state.
                    isWifiOpened = isChecked
                }
            }
        })
    }

    private fun getPersonalitySetting() {
        // The dialog is shown with a 30-second timeout; only the error branches dismiss it here,
        // and the success branch leaves it showing.
        loadingDialog?.show()
        startTimeOut()
        NetSynchronizationHelper.getPersonalitySetting(this, uidEncrypted!!, object : NetSynchronizationHelper.GetPersonalitySettingCallback {
            override fun onGetPersonalitySettingComplete(resultCode: Int, personalitySetting: PersonalitySetting?, errorBean: ErrorBean?) {
                // resultCode 0 applies the settings, -2 reports an unknown error, -1 reports a
                // network error; any other code changes nothing.
                if (resultCode == 0) {
                    mPersonalitySetting = personalitySetting
                    val wifiAutomaticUpload = personalitySetting!!.wifiUpload
                    val wifiStatus = personalitySetting.wifi
                    // Both values are converted to booleans with 0 as on; for example wifiUpload 0
                    // and wifi 1 call sendWiFiURL(true) and writeWiFiStatus(false).
                    syncWifiStatusToDevice(wifiAutomaticUpload == 0, wifiStatus == 0)
                    sbWifiAutomaticUpload!!.isClickable = true
                    sbWifiSwitch!!.isClickable = true
                    // A value other than 0 or 1 leaves that switch and its flag as they were.
                    if (wifiAutomaticUpload == 0) {
                        isWifiAutomaticUploadOpened = true
                        sbWifiAutomaticUpload!!.setChecked(true)
                    } else if (wifiAutomaticUpload == 1) {
                        isWifiAutomaticUploadOpened = false
                        sbWifiAutomaticUpload!!.setChecked(false)
                    }
                    if (wifiStatus == 0) {
                        isWifiOpened = true
                        sbWifiSwitch!!.setChecked(true)
                        llWifiList!!.visibility = View.VISIBLE
                    } else if (wifiStatus == 1) {
                        isWifiOpened = false
                        sbWifiSwitch!!.setChecked(false)
                        llWifiList!!.visibility = View.GONE
                    }
                } else if (-2 == resultCode) {
                    if (null != loadingDialog) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }
                    // Both switches are locked, because without loaded settings a toggle would
                    // have nothing to send to the server.
                    sbWifiAutomaticUpload!!.isClickable = false
                    sbWifiSwitch!!.isClickable = false
                    Toast.makeText(this@WifiSettingActivity, this@WifiSettingActivity.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                } else if (-1 == resultCode) {
                    if (null != loadingDialog) {
                        if (loadingDialog!!.isShowing) {
                            loadingDialog?.dismiss()
                        }
                    }
                    sbWifiAutomaticUpload!!.isClickable= false
                    sbWifiSwitch!!.isClickable = false
                    Toast.makeText(this@WifiSettingActivity, this@WifiSettingActivity.getString(R.string.netwo_err), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun setDeviceCallback() {
        igpDevice?.let {
            // The device type is set before the callbacks are attached, and onDestroy sets it
            // again when it restores the service.
            it.setIGPDeviceType(IGS620Version1())
            // One object, given this activity, serves as both the GATT callback and the
            // received-data callback.
            val deviceCallback = WifiSettingSetDeviceCallbackLambda(this)
            it.setGattCallbacks(deviceCallback)
            it.setReceivedCallback(deviceCallback)
        }
    }

    fun showToast(msg: String?) {
        // Posts to the UI thread, so the toast can be requested from a non-UI thread such as a
        // device callback.
        runOnUiThread(object : Runnable {
            override fun run() {
                Toast.makeText(this@WifiSettingActivity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun refreshConnectedWifi(isManullyAdd: Boolean) {
        rlCurrentConnectedWifi!!.visibility = View.VISIBLE
        tvConnectedWifiSsid!!.text = currentSsid
        ivEncryption!!.visibility = if (currentOpenStatus != null && currentOpenStatus == 0) View.VISIBLE else View.INVISIBLE
        // For example, -30, the value used for manual add, gives the strong icon, -60 gives
        // medium, and -90 gives weak.
        if (currentSignalStrength!! >= -35) {
            ivSignal!!.setImageResource(R.mipmap.icon_strong_signal)
        } else if (currentSignalStrength!! < -35 && currentSignalStrength!! >= -85) {
            ivSignal!!.setImageResource(R.mipmap.icon_medium_signal)
        } else {
            ivSignal!!.setImageResource(R.mipmap.icon_weak_signal)
        }
        // For a network chosen from the list, its first entry with a matching SSID is removed so
        // it appears only in the connected row; a manually added network was never in the list, so
        // the list is left as it is.
        if (!isManullyAdd) {
            for (wlanInfo in wlanInfoArrayList!!) {
                if (wlanInfo.ssid == currentSsid) {
                    wlanInfoArrayList?.remove(wlanInfo)
                    // Breaking right after the removal stops the for-each loop from continuing
                    // over a list it has just changed.
                    break
                }
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }

    private fun syncWifiStatusToDevice(wifiAutomaticUpload: Boolean, wifiStatus: Boolean) {
        // Writes the Wi-Fi status to the device first, then sends the upload URL choice through
        // the service.
        igpDevice?.writeWiFiStatus(wifiStatus)
        MelnevelApp.igpDeviceService?.sendWiFiURL(wifiAutomaticUpload)
    }

    /**
     * 编辑个性化设置
     */
    private fun editPersonalitySetting() {
        // Every field of the current setting is sent, so changing one switch also resends the
        // others unchanged; the reply goes to WifiSettingEditPersonalitySettingCallback.
        NetSynchronizationHelper.editPersonalitySetting(this, uidEncrypted!!, mPersonalitySetting!!.getMapOrientation(),
                mPersonalitySetting!!.getIntelligentNotice(), mPersonalitySetting!!.getRealtimeTracking(),
                mPersonalitySetting!!.getEmailShare(), mPersonalitySetting!!.getFriendShare(), mPersonalitySetting!!.getWifiUpload(),
                mPersonalitySetting!!.getWifi(), WifiSettingEditPersonalitySettingCallback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("onActivityResult", "requestCode = " + requestCode + " , resultCode =" + resultCode)
        // The password screen returns its value in the "password" extra, and it is sent for
        // currentSsid, which the earlier list tap recorded.
        if (REQUEST_CODE_ENTER_WIFI_PASSWORD == requestCode && EnterWifiPasswordActivity.RESULT_CODE_SUCCESS == resultCode) {
            var password: String? = null
            if (null != data) {
                password = data.getStringExtra("password")
            }
            if (null != igpDevice) {
                igpDevice.sendConnectWiFi(currentSsid!!, password)
            }
            isConnectedBefore = false
        } else if (REQUEST_CODE_MANUALLY_ADD_WIFI == requestCode && ManuallyAddWifiActivity.RESULT_CODE_SUCCESS == resultCode) {
            currentSsid = data?.getStringExtra("ssid")
            var password: String? = null
            if (null != data) {
                password = data.getStringExtra("password")
            }
            // A manually added network is shown as encrypted with a strong signal, since no scan
            // data exists for it.
            currentOpenStatus = 0
            currentSignalStrength = -30
            if (null != igpDevice) {
                igpDevice.sendConnectWiFi(currentSsid!!, password)
            }
            isConnectedBefore = false
        }
    }

    /**
     * On exit, device Wi-Fi is switched off and the app-wide service becomes the GATT and
     * received-data callback again.
     */
    override fun onDestroy() {
        super.onDestroy()
        igpDevice?.writeWiFiStatus(false)
        // The activity's receiver is cleared before the service's receiver is set.
        igpDevice?.setReceivedCallback(null)
        igpDevice?.setIGPDeviceType(IGS620Version1())
        igpDevice?.setGattCallbacks(MelnevelApp.igpDeviceService!!)
        igpDevice?.setReceivedCallback(MelnevelApp.igpDeviceService!!)
    }

    companion object {
        val TAG = WifiSettingActivity::class.java.simpleName
        /**
         * These request codes tell the two child screens' results apart in onActivityResult.
         */
        const val REQUEST_CODE_ENTER_WIFI_PASSWORD = 0
        const val REQUEST_CODE_MANUALLY_ADD_WIFI = 1
        const val STATUS_DECODING_SUCCESSFUL: Byte = 0x00
        const val STATUS_DATA_ERROR: Byte = 0x01
        const val STATUS_CONNECT_SUCCESSFUL: Byte = 0x10
        const val STATUS_WRONG_PASSWORD: Byte = 0x11
        const val STATUS_CONNECT_TIME_OUT: Byte = 0x12
        const val STATUS_NOT_CONNECTED: Byte = 0x13 //未连接
        const val STATUS_PLEASE_ENTER_PASSWORD: Byte = 0x14
    }

    /**
     * The order matters: the dialog, the data and the views must exist before initAdapter and
     * initEvent use them, and getPersonalitySetting, run last, needs all of them plus
     * uidEncrypted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_setting)
        init()
        initDialog()
        initData()
        initView()
        initAdapter()
        initEvent()
        setDeviceCallback()
        getPersonalitySetting()
    }

    private fun init() {
    }

    override fun attachBaseContext(newBase: Context) {
        // If the stored value matches no entry, or reading the preferences throws, pos stays 0.
        var pos = 0
        try {
            val preferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            // Reads the stored language value from the "langConfig" preferences, with 1 as the
            // default, and looks up its index in Constants.LANG_VALUE_LIST.
            val langValue = preferences.getInt("langValue", 1)
            val size = Constants.LANG_VALUE_LIST.size
            for (i in 0 until size) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    pos = i
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (pos >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if ("cn" != "cn") Constants.LANG_LIST[pos] else Constants.LANG_LIST[5]))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
