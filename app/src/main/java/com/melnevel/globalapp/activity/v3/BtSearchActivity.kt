/*
 * Scans for nearby Bluetooth LE devices that advertise one fixed service UUID and lists those
 * whose advertised name fits the model the caller asked for. When a row is tapped, it connects to
 * that device and opens a binding or connect screen. onCreate reads the model name and firmware
 * version from the intent, builds the list and starts a scan that a delayed handler ends after the
 * timeout, offering a retry if nothing was found. Batched scan results are merged by address into
 * two lists kept index-aligned, one shown by the adapter and one holding each device's
 * advertisement data. Picking a row stores its data on UserIdentity and moves the device to the
 * head of the saved connection history.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ParcelUuid
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melnevel.blelib.utils.StringUtils
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.adapter.v3.BtDevicesAdapter
import com.melnevel.globalapp.bean.v3.ConnectedDevice
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.StatusBarUtils
import com.melnevel.globalapp.constants.BleConstants
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.BleBindingActivity
import com.melnevel.globalapp.igs620.bean.BleDeviceInformation
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import com.umeng.analytics.MobclickAgent
import java.util.Collections
import java.util.UUID
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class BtSearchActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The !! makes construction of the activity fail at once if the library returns no scanner.
     */
    private val mScanner = BluetoothLeScannerCompat.getScanner()!!

    /**
     * True from the start of a scan until the timeout or onDestroy stops it, so the scan is
     * stopped once and not twice.
     */
    internal var isLeScan: Boolean = false
    /**
     * Grows in step with bleDeviceInformationList, one entry per new address, so a list position
     * picks the same device in both.
     */
    internal val igsDevices = ArrayList<IgsDevice>()
    internal val bleDeviceInformationList = ArrayList<BleDeviceInformation>()

    private var ivBack: ImageView? = null
    private var ivDevice: ImageView? = null
    internal var rlSearchStatus: RelativeLayout? = null
    private var tvSearchStatus: TextView? = null
    private var btnSearchAgain: Button? = null
    private var lvDevices: ListView? = null

    /**
     * Wraps igsDevices directly, so the list shows rows added by the scan callback after
     * notifyDataSetChanged.
     */
    internal var mAdapter: BtDevicesAdapter? = null

    /**
     * Model name passed in the intent; it drives both the device image and the name filter on scan
     * results.
     */
    internal var devName: String? = null
    /**
     * Only used when a new entry is written to the connection history.
     */
    private var firmwareVersion: String? = null

    private var userIdentity: UserIdentity? = null
    private var isExist: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bt_search)
        StatusBarUtils.setStatusTextColor(true, this)
        init()
        initData()
        // Must run before showDeviceImage, startScan and initEvent, which all dereference the
        // views and adapter with !!.
        initView()
        showDeviceImage()
        startScan()
        initEvent()
    }

    private fun init() {

    }

    private fun reset() {

    }

    private fun initData() {
        userIdentity = UserIdentity(this)
        // Both extras may be missing, leaving null; a null devName shows the generic image.
        devName = intent.getStringExtra("devName")
        firmwareVersion = intent.getStringExtra("firmwareVersion")
        Log.i(TAG, "initData: devName = $devName , firmwareVersion = $firmwareVersion")
    }

    private fun  initView() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back)
        ivDevice = findViewById(com.melnevel.igpsportandroid.R.id.iv_device)
        rlSearchStatus = findViewById(R.id.rl_search_status)
        tvSearchStatus = findViewById(R.id.tv_search_status)
        btnSearchAgain = findViewById(R.id.btn_search_again)
        lvDevices = findViewById(R.id.lv_devices)

        mAdapter = BtDevicesAdapter(this, igsDevices)
        lvDevices!!.adapter = mAdapter
    }

    private fun showDeviceImage() {
        // Known model names map to their large image, iGS50E reuses the iGS50 image, and null or
        // unknown names fall back to the generic one.
        if (devName != null) {
            when (devName) {
                //iGS620是大图标
                "iGS620" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs620_large)
                }
                "iGS10" -> ivDevice!!.setImageResource(R.mipmap.ic_igs10_large)
                "iGS60" -> ivDevice!!.setImageResource(R.mipmap.ic_igs60_large)
                "iGS50" -> ivDevice!!.setImageResource(R.mipmap.ic_igs50_large)
                "iGS618" -> {
                    assert(ivDevice != null)
                    ivDevice!!.setImageResource(R.mipmap.ic_igs618_large)
                }
                "iGS20" -> ivDevice!!.setImageResource(R.mipmap.ic_igs20_large)
                "iGS20Plus" -> ivDevice!!.setImageResource(R.mipmap.ic_igs20p_large)
                "iGS216" -> ivDevice!!.setImageResource(R.mipmap.ic_igs216_large)
                "iGS520" -> ivDevice!!.setImageResource(R.mipmap.c520_small)
                "iGS50E" -> ivDevice!!.setImageResource(R.mipmap.ic_igs50_large)
                "GPS Bike" -> ivDevice!!.setImageResource(R.mipmap.ic_oem_device_large)
                else -> ivDevice!!.setImageResource(R.mipmap.ic_other_device_large)
            }
        }else {
            ivDevice!!.setImageResource(R.mipmap.ic_other_device_large)
        }
    }

    /**
     * 开始扫描10秒钟
     */
    private fun startScan() {
        // Starts filtering on the service UUID, then arms a one-shot timer; the timer only acts if
        // isLeScan is still true when it fires.
        scanDevice(BleConstants.IGS_DEVICE_SERVICE_UUID)
        isLeScan = true
        val handler = Handler()
        handler.postDelayed({
            if (isLeScan) {
                stopScan()
                isLeScan = false
                // A scan with at least one result leaves the retry button hidden; only an empty
                // list shows the message and button.
                if (igsDevices.size == 0) {
                    tvSearchStatus!!.setText(R.string.no_devices_found_pls_try_again)
                    btnSearchAgain!!.visibility = View.VISIBLE
                }
            }
        }, SCAN_TIME_OUT)
    }

    /**
     * Because reportDelay is 1000 ms, results arrive here in batches about once a second rather
     * than through onScanResult.
     */
    private    val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            val filterResults = ArrayList<ScanResult>()
            for (scanResult in results) {
                var filterExpression: Boolean = false
                filterExpression = if ("cn" == "oem") {
                    scanResult.device.name != null
                } else {
                    // When the chosen model is not the localized "other" entry, a device must
                    // carry exactly that name; for "other", any named device not listed in
                    // Constants.ALL_DEVICE is kept.
                    if (devName != getString(R.string.other)) {
                        scanResult.device.name == devName

                    } else {
                        (!Constants.ALL_DEVICE.contains(scanResult.device.name)) && scanResult.device.name != null
                    }
                }

                if (filterExpression) {
                    filterResults.add(scanResult)
                }
            }
            if (filterResults.isNotEmpty()) {
                for (result in filterResults) {
                    var isExists = false
                    // A known address only gets its RSSI refreshed, so a device seen in many
                    // batches still takes one row.
                    for (device in igsDevices) {
                        if (device.address == result.device.address) {
                            device.rssi = result.rssi
                            isExists = true
                            break
                        }
                    }
                    if (!isExists) {
                        igsDevices.add(IgsDevice(result.device.name, result.device.address, result.rssi))

                        val manufacturerSpecificData = result.scanRecord?.manufacturerSpecificData
                        val data = if (manufacturerSpecificData != null) {
                            // Only the first manufacturer entry is kept, as a pair of its company
                            // key and payload bytes.
                            val key =  manufacturerSpecificData.keyAt(0)

                            key to manufacturerSpecificData.valueAt(0)
                        } else null
                        Log.e(TAG,"manufacturerSpecificData1 = ${StringUtils.bytesToHexString(data?.second)}")

                        // Appended right after the IgsDevice, and only for new addresses, which
                        // keeps both lists at the same size and order.
                        bleDeviceInformationList.add(BleDeviceInformation(result.device.name,result.device.address,result.rssi,data))
                    }
                    // The callback may not run on the main thread, so the status panel is hidden
                    // and the list refreshed on the UI thread.
                    runOnUiThread {
                        rlSearchStatus!!.visibility = View.GONE
                        mAdapter!!.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    private fun scanDevice(uuid: UUID?, deviceName: String = "") {
        // Low-latency legacy scanning with a 1 s report delay and software batching feeds
        // onBatchScanResults at a steady rate.
        val settings = ScanSettings.Builder()
                .setLegacy(true)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build()
        val filters = ArrayList<ScanFilter>()
        // A null uuid scans with no filter, handing every advertiser to the name checks in the
        // callback.
        if (uuid != null) {
            val scanFilter = ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build()
            filters.add(scanFilter)
        }
        Log.e("Scan start", "started")
        try {
            // An IllegalStateException from the scanner is caught and logged instead of ending the
            // activity.
            mScanner.startScan(filters, settings, scanCallback)
        } catch (e: IllegalStateException) {
            Log.e("scan error", "msg = $e")
        }

    }

    private fun stopScan() {
        Log.e("Scan stop", "stoped")
        try {
            // Uses the same scanCallback instance that started the scan, which is how the scanner
            // identifies the scan to stop.
            mScanner.stopScan(scanCallback)
        } catch (e: IllegalStateException) {
            Log.e("stop scan error", "msg = $e")
        }

    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(this)
        lvDevices!!.onItemClickListener = this
        btnSearchAgain!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.melnevel.igpsportandroid.R.id.iv_back -> finish()
            R.id.btn_search_again -> {
                // Reset the status text before scanning again so the timeout can show the
                // empty-result message once more.
                btnSearchAgain!!.visibility = View.GONE
                tvSearchStatus!!.setText(R.string.searching_for_devices)
                startScan()
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // The position indexes both parallel lists, which is correct only because they are
        // appended together.
        val device = igsDevices[position]
        Log.e(TAG,"manufacturerSpecificData = ${StringUtils.bytesToHexString(bleDeviceInformationList[position].manufacturerSpecificData?.second)}")
        // Publishes the chosen device's advertisement data before any next screen starts.
        userIdentity?.bleDeviceInformation = bleDeviceInformationList[position]

        val loadingDialog = LoadingDialog.showDialog(this)
        try {
            loadingDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Issues the connect request, records the device in history and closes the device chooser,
        // all before leaving this screen.
        MelnevelApp.igpDeviceService?.connectDevice(device)
        saveConnectedDevice(device)
        ChooseDeviceActivity.instance?.finish()
        val intent = when {
            // Names containing 620 or 520 go to BleBindingActivity; every other name goes to
            // DeviceConnectActivity.
            device.name.contains("620") -> Intent(this, BleBindingActivity::class.java)
            device.name.contains("520") -> Intent(this, BleBindingActivity::class.java)
            else -> {
                Intent(this, DeviceConnectActivity::class.java)
            }
        }

        startActivity(intent)
        loadingDialog.dismiss()
        // Finishing leads to onDestroy, which stops a scan that is still running.
        finish()

    }

    private fun compare(oldDevice: IgsDevice?, newDevice: IgsDevice): Boolean {
        return if (null == oldDevice) {
            true
        } else {
            oldDevice.name + oldDevice.address == newDevice.name + newDevice.address
        }
    }

    private fun saveConnectedDevice(igsDevice: IgsDevice) {
        try {
            // A missing history is replaced by an empty one, so the first selection creates it.
            var connectedHistoryList = userIdentity!!.connectedHistoryList
            if (null == connectedHistoryList) {
                connectedHistoryList = ConnectedHistoryList()
            }
            val connectedDeviceList = connectedHistoryList.connectedDeviceList
            for (device in connectedDeviceList) {
                if (igsDevice.name == device.devName) {
                    if (igsDevice.address == device.address) {
                        isExist = true
                        break
                    }
                }
            }

            // Both loops match on name and address together; a same-named device at another
            // address counts as new.
            if (isExist) {
                var index = -1
                for (i in connectedDeviceList.indices) {
                    val device = connectedDeviceList[i]
                    if (igsDevice.name == device.devName) {
                        if (igsDevice.address == device.address) {
                            index = i
                            break
                        }
                    }
                }
                // The matched entry moves to slot 0 and the entries before it shift down one.
                Collections.rotate(connectedDeviceList.subList(0, index + 1), 1)
            } else {
                // New devices go to the front with RSSI -110 and the firmware version from the
                // intent.
                connectedDeviceList.add(0, ConnectedDevice(igsDevice.name, igsDevice.address, -110, firmwareVersion))
            }
            connectedHistoryList.connectedDeviceList = connectedDeviceList
            // Assigning the list back through userIdentity writes the reordered history; any
            // exception here is logged and the selection still proceeds.
            userIdentity!!.connectedHistoryList = connectedHistoryList
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e.toString())
        }

    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the analytics library can time this page's session.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a scan still inside its timeout window so no callbacks arrive after the activity
        // is gone.
        if (isLeScan) {
            stopScan()
            isLeScan = false
        }
    }

    override fun attachBaseContext(newBase: Context) {

        // Stays 0 when the stored value is not in LANG_VALUE_LIST or reading preferences throws,
        // which selects the first entry.
        var index = 0
        try {
            val sharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)

            // Reads the saved language code, using 1 when none is stored, and finds its position
            // in LANG_VALUE_LIST.
            val langValue = sharedPreferences.getInt("langValue", 1)
            for (i in 0 until Constants.LANG_VALUE_LIST.size) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (index >= 0) {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if ("cn" != "cn") Constants.LANG_LIST[index] else Constants.LANG_LIST[5]))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {

        /**
         * 搜索蓝牙设备扫描默认时间
         */
        private var SCAN_TIME_OUT = 10000L
        internal val TAG = BtSearchActivity::class.java.simpleName
    }
}
