/*
 * Shows the devices remembered from earlier connections, lets the user reconnect to one or delete
 * it, and refreshes each row's signal strength from a short Bluetooth LE scan. onCreate loads the
 * stored history through UserIdentity into mList. The adapter displays that list, and every tap,
 * delete and scan result reads or changes it in place. Tapping a row starts a connection through
 * the app-wide device service. It then either opens DeviceConnectActivity or returns the choice to
 * the caller, depending on the jump_source extra. Reordering and deletion are written back through
 * UserIdentity so they persist.
 */
package com.melnevel.globalapp.activity.v3

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.adapter.v3.DeviceConnectedHistoryListAdapter
import com.melnevel.globalapp.bean.v3.ConnectedDevice
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.StatusBarUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import com.umeng.analytics.MobclickAgent

import java.util.Collections

class V3DeviceConnectedHistoryListActivity : AppCompatActivity(), View.OnClickListener, DeviceConnectedHistoryListAdapter.OnItemTouchListener, DeviceConnectedHistoryListAdapter.OnItemClickListener, DeviceConnectedHistoryListAdapter.OnBtnDelClickListener {
    private var ivBack: ImageView? = null
    private var mList: MutableList<ConnectedDevice>? = ArrayList()
    private var lvHistoryList: ListView? = null
    private var mAdapter: DeviceConnectedHistoryListAdapter? = null
    private var llAddDevice: LinearLayout? = null
    /**
     * Set on the first touch-down on any row and never set back to false in this class. While it
     * is true, scan results still update rssi values but no longer redraw the list.
     */
    private var isClick = false
    private var connectedHistoryList: ConnectedHistoryList? = null
    private var userIdentity: UserIdentity? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null

    // 是否正在搜索设备
    private var isLeScan: Boolean = false
    /**
     * Read from the jump_source extra, -1 when absent. Only 7 and 8 (the companion's JUMP
     * constants) change what a row tap does after connecting.
     */
    private var jumpSource: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_connected_history_list_v3)
        // Published so other screens can reach or finish this one; onDestroy clears it.
        instance = this
        StatusBarUtils.setStatusTextColor(true, this)

        init()
        initView()
        initEvent()

        startScan()
    }

    private fun init() {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        jumpSource = intent.getIntExtra("jump_source", -1)
        userIdentity = UserIdentity(this)
        // If no history is stored, mList stays the empty list created at the field.
        connectedHistoryList = userIdentity!!.connectedHistoryList
        if (connectedHistoryList != null) {
            mList = connectedHistoryList!!.connectedDeviceList
        }
        // Marks only index 0, the most recently chosen entry after onItemClick's rotation, as
        // selected. Every entry gets an rssi of -100 - 10 = -110 until the scan reports a fresh
        // value for it.
        for (i in mList!!.indices) {
            mList!![i].select = i == 0
            mList!![i].rssi = -100 - 10
        }
    }

    private fun initView() {
        ivBack = findViewById<View>(com.melnevel.igpsportandroid.R.id.iv_back) as ImageView
        lvHistoryList = findViewById<View>(R.id.lv_history_list) as ListView
        mAdapter = DeviceConnectedHistoryListAdapter(this, mList)
        lvHistoryList!!.adapter = mAdapter
        llAddDevice = findViewById<View>(R.id.ll_add_device) as LinearLayout
    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(this)
        llAddDevice!!.setOnClickListener(this)
        mAdapter!!.setOnItemTouchListener(this)
        mAdapter!!.setOnItemClickListener(this)
        mAdapter!!.setOnBtnDelClickListener(this)
    }

    private fun startScan() {
        // Scanning happens only when both location permissions are already granted and the GPS
        // provider is on. Otherwise this returns silently without requesting either, and rows keep
        // rssi -110.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (gps) {
                mBluetoothAdapter!!.startLeScan(mLeScanCallback)
                isLeScan = true
                // Stops the scan after SCAN_TIME_OUT, 10000 ms. The isLeScan check skips the stop
                // when onDestroy has already ended the scan, since the posted task itself is never
                // removed.
                Handler().postDelayed({ if (isLeScan) {
                    mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
                    isLeScan = false
                } }, SCAN_TIME_OUT.toLong())
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // With an empty history, the toolbar back also forgets the saved device, clears the
            // service's history, and closes DeviceConnectActivity and ChooseDeviceActivity before
            // finishing. Otherwise it only reports RESULT_CODE_CANCEL, as the hardware back key
            // does in every case.
            com.melnevel.igpsportandroid.R.id.iv_back -> if (mList != null && mList!!.size == 0) {
                Util.saveIgsDevice(applicationContext, null)
                val igpDeviceService = MelnevelApp.igpDeviceService
                igpDeviceService?.clearHistoryDevice()
                if (DeviceConnectActivity.getInstance() != null) {
                    DeviceConnectActivity.getInstance()!!.finish()
                }
                if (ChooseDeviceActivity.instance != null) {
                    ChooseDeviceActivity.instance!!.finish()
                }
                finish()
            } else {
                val intent = Intent()
                setResult(RESULT_CODE_CANCEL, intent)
                finish()
            }

            // Closes any open DeviceConnectActivity and ChooseDeviceActivity before starting a
            // fresh ChooseDeviceActivity, so the new chooser does not sit on top of older copies.
            R.id.ll_add_device -> {
                if (DeviceConnectActivity.getInstance() != null) {
                    DeviceConnectActivity.getInstance()!!.finish()
                }

                if (ChooseDeviceActivity.instance != null) {
                    ChooseDeviceActivity.instance!!.finish()
                }

                startActivity(Intent(this, ChooseDeviceActivity::class.java))
            }
        }
    }

    /**
     * Only records that a row was touched; the event is not otherwise used.
     */
    override fun onItemTouch(v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isClick = true
        }
    }

    override fun onItemClick(position: Int) {
        val connectedDevice = mList!![position]
        val oldDevice = Util.getSavedIgsDevice(this)
        // The comparison with the saved device is only logged and does not affect what follows.
        LogUtils.i("isSame = " + compare(oldDevice, connectedDevice))

        // The rssi passed on is the last scanned value, or -110 if the scan never saw this device.
        val reconnectDevice = IgsDevice(connectedDevice.devName, connectedDevice.address, connectedDevice.rssi)
        val igpsDeviceService = MelnevelApp.igpDeviceService
        igpsDeviceService?.connectDevice(reconnectDevice)

        // A jumpSource of 8 opens DeviceConnectActivity with the device's name, address and
        // firmware version. A value of 7 returns the same extras to the caller with
        // RESULT_CODE_SELECT. Any other value, including the default -1, only connects and leaves
        // this screen open.
        if (jumpSource == JUMP_FORM_ACTIVITY_FRAGMENT) {
            val intent = Intent(this, DeviceConnectActivity::class.java)
            intent.putExtra("name", connectedDevice.devName)
            intent.putExtra("address", connectedDevice.address)
            intent.putExtra("firmwareVersion", connectedDevice.firmwareVersion)
            startActivity(intent)
            finish()
        } else if (jumpSource == JUMP_FROM_DEVICE_CONNECT_ACTIVITY) {
            val intent = Intent()
            intent.putExtra("name", connectedDevice.devName)
            intent.putExtra("address", connectedDevice.address)
            intent.putExtra("firmwareVersion", connectedDevice.firmwareVersion)
            setResult(RESULT_CODE_SELECT, intent)
            finish()
        }

        // Rotating moves the chosen device to index 0 and shifts the ones before it down, and
        // init() selects index 0, so it is preselected next time. For example, tapping C in
        // [A, B, C] gives [C, A, B]. This still runs after finish(), because finish() does not
        // return early.
        Collections.rotate(mList!!.subList(0, position + 1), 1)
        // Writing through the UserIdentity setter persists the new order; the adapter is not
        // refreshed here.
        connectedHistoryList!!.connectedDeviceList = mList
        userIdentity!!.connectedHistoryList = connectedHistoryList
    }

    /**
     * Joins name and address on each side and compares the two resulting strings.
     */
    private fun compare(oldDevice: IgsDevice, newDevice: ConnectedDevice): Boolean {
        return oldDevice.name + oldDevice.address == newDevice.devName + newDevice.address
    }

    /**
     * Removes the row, saves the shortened list through UserIdentity, then redraws. The select
     * flags stay as they are until the next init.
     */
    override fun onDelClick(position: Int) {
        mList!!.removeAt(position)
        connectedHistoryList!!.connectedDeviceList = mList
        userIdentity!!.connectedHistoryList = connectedHistoryList
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Only the back key is consumed; every other key reaches default handling. Back always reports
     * RESULT_CODE_CANCEL, even when the history is empty.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            setResult(RESULT_CODE_CANCEL, intent)
            finish()
        }
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    // 搜索设备
    private val mLeScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, _ ->
        runOnUiThread {
            try {
                // Skips advertisers with no name, or whose name is blank after trimming spaces and
                // control characters, because history entries are matched by name and address.
                if (device == null || device.name == null) {
                    return@runOnUiThread
                }

                val deviceName = device.name
                if (deviceName.trim { it <= ' ' }.isEmpty()) {
                    return@runOnUiThread
                }

                // Only devices already in the history are updated; devices found by the scan are
                // never added to the list.
                var isContain = false
                for (item in mList!!) {
                    if (device.name == item.devName && device.address == item.address) {
                        isContain = true
                        item.rssi = rssi
                        break
                    }
                }

                // Redraws only for a match, and only until a row has been touched.
                if (isContain && !isClick) {

                    mAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        instance = null

        // Stops a scan still running when the screen closes before the 10 s timeout.
        if (isLeScan) {
            mBluetoothAdapter!!.stopLeScan(mLeScanCallback)
            isLeScan = false
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // value starts at 0 and only ever becomes a found index. An unknown langValue or a failed
        // read therefore falls back to index 0, and the value >= 0 branch is always taken.
        var value = 0
        try {
            val sharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val language = sharedPreferences.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (language == Constants.LANG_VALUE_LIST[i]) {
                    value = i
                    break
                }
            }
        } catch (e: Exception) {

        }

        if (value >= 0) {
            // The condition compares two equal literals and is always true, so LANG_LIST[5] is
            // used whatever language is stored.
            val localeTag = if ("cn" == "cn") {
                Constants.LANG_LIST[5] // 中文版
            } else {
                Constants.LANG_LIST[value] // 外文版
            }
            super.attachBaseContext(MyContextWrapper.wrap(newBase, localeTag))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        /**
         * Milliseconds; converted to Long for postDelayed.
         */
        private val SCAN_TIME_OUT = 10000 // 搜索超时10s

        /**
         * Values expected in the jump_source extra.
         */
        private val JUMP_FROM_DEVICE_CONNECT_ACTIVITY = 7
        private val JUMP_FORM_ACTIVITY_FRAGMENT = 8
        /**
         * Result codes returned to the caller: 2 when leaving without a choice, 3 together with
         * the chosen device's extras.
         */
        private val RESULT_CODE_CANCEL = 2

        private val RESULT_CODE_SELECT = 3

        var instance: V3DeviceConnectedHistoryListActivity? = null
    }
}
