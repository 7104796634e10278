/*
 * Runs a firmware check-and-upgrade screen for a connected cycling computer, supporting either an
 * MCU firmware update or a Bluetooth DFU upgrade. onCreate points the shared IGPDeviceManager at a
 * FirmwareDetectionCallback and asks for the firmware version, with a loading dialog and a 60 s
 * timeout covering the wait. The download button then starts either an MCU update or a device DFU
 * entry, depending on currentMode. For the DFU modes, startScan looks for a device whose
 * advertised manufacturer data equals the saved record, then downloads the matching BLE image and
 * starts DFU against that address. onDestroy stops scanning and hands the manager back to the
 * app-wide service.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.ParcelUuid
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.bean.FirmwareData
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.utils.StringUtils
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.melnevel.superigsbtsearchcomponents.IgsDevice

import java.io.File
import java.util.ArrayList
import java.util.UUID

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

class FirmwareDetectionActivity : AppCompatActivity() {
    private var ivBack: ImageView? = null
    private var ivDevice: ImageView? = null
    private var ivDetection: ImageView? = null
    internal var pbDownload: ProgressBar? = null
    internal var tvStatus: TextView? = null
    internal var tvProgress: TextView? = null
    /**
     * Set once a scanned device matches, so later batches from the same scan cannot start a second
     * download and DFU.
     */
    private var isMatched: Boolean = false
    /**
     * True while a scan started by startScan is running; both the 10 s stop task and onDestroy
     * check it so stopScan is not called twice.
     */
    private var isLeScan: Boolean = false
    private var igsDevice: IgsDevice? = null
    internal var rlDiscoverNewVersion: RelativeLayout? = null
    internal var tvVersion: TextView? = null
    internal var tvUpdateLog: TextView? = null
    internal var btnDownload: Button? = null
    private lateinit var animation: Animation
    /**
     * Holds one of the MODE_ constants; it picks the button action and the URL that upgradeDfu
     * downloads, and its default of 0 is MODE_MCU.
     */
    internal var currentMode: Int = 0
    internal var devName: String? = null
    internal var userIdentity: UserIdentity? = null
    internal var bleFirmwareSaveDir: File? = null
    internal var loadingDialog: LoadingDialog? = null
    /**
     * Read once when the activity is constructed; if the app service is absent this is null and
     * every device call below is skipped silently.
     */
    val igpDevice: IGPDeviceManager? = MelnevelApp.igpDeviceService?.manager
    internal var firmwareUrl: String?= null
    internal var bleUrl: String? = null
    internal var bleBootUrl: String? = null
    internal var bleAppUrl: String? = null
    private val mScanner = BluetoothLeScannerCompat.getScanner()
    internal val mDfuProgressListener = FirmwareDfuProgressListener(this)
    private val timeOutHandler = Handler()

    companion object {
        internal const val MODE_BLE = 1
        internal const val MODE_BLE_APP = 3
        internal const val MODE_BLE_BOOT = 2
        internal const val MODE_MCU = 0
        private val TAG = FirmwareDetectionActivity::class.java.simpleName!!

        const val STATUS_DECODING_SUCCESSFUL: Byte = 0
        const val STATUS_LOW_POWER: Byte = 3

        const val STATUS_WIFI_IS_NOT_CONNECTED: Byte = 0x13
        // Length of one scan in milliseconds (10 × 1000 = 10 000), used by startScan.
        private var SCAN_TIME_OUT = (10 * 1000).toLong()
    }

    /**
     * Only onBatchScanResults is overridden because the scan settings use a non-zero report delay,
     * so results arrive in batches.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)

            for (result in results) {
                val scanRecord = result.scanRecord
                val manufacturerSpecificData = scanRecord?.manufacturerSpecificData
                // Only the first manufacturer entry (company id and payload) is compared; the
                // company id in `first` is ignored by the test below.
                val current = if (manufacturerSpecificData != null) Pair(manufacturerSpecificData.keyAt(0), manufacturerSpecificData.valueAt(0)) else null

                // The saved manufacturer data of the previously bonded device is the reference the
                // advertisement must equal.
                val last = userIdentity?.bleDeviceInformation?.manufacturerSpecificData

                Log.e("manufacturerSpecificData", "last = ${StringUtils.bytesToHexString(last?.second)} , current = ${StringUtils.bytesToHexString(current?.second)}")
                Log.e("manufacturerSpecificData", "isEquals = ${StringUtils.bytesToHexString(current?.second) == StringUtils.bytesToHexString(last?.second)}")
                // The logging above still runs for every result; only the matching step is skipped
                // once a match has been made.
                if (isMatched) continue
                // Both payloads are compared as hex strings rather than as array references, so
                // equal byte contents count as a match.
                if (StringUtils.bytesToHexString(current?.second) == StringUtils.bytesToHexString(last?.second)) {
                    // DFU starts only once the advertised manufacturer data matches the saved one
                    Log.e(TAG, "准备开始DFU升级")

                    upgradeDfu(result.device.address)

                    isMatched = true
                    stopScan()
                    isLeScan = false
                }
            }
        }
    }

    /**
     * Picks the download URL for currentMode, and UpgradeDfuCallback receives that URL together
     * with the matched address; in MODE_MCU nothing happens here.
     */
    private fun upgradeDfu(address: String) {
        when (currentMode) {
            MODE_BLE -> {
                NetSynchronizationHelper.downloadBleFirmware(
                        applicationContext,
                        bleUrl,
                        UpgradeDfuCallback(
                                this@FirmwareDetectionActivity,
                                bleUrl,
                                address
                        )
                )
            }
            MODE_BLE_BOOT -> {
                NetSynchronizationHelper.downloadBleFirmware(
                        applicationContext,
                        bleBootUrl,
                        UpgradeDfuCallback(
                                this@FirmwareDetectionActivity,
                                bleBootUrl,
                                address
                        )
                )
            }
            MODE_BLE_APP -> {
                NetSynchronizationHelper.downloadBleFirmware(
                        applicationContext,
                        bleAppUrl,
                        UpgradeDfuCallback(
                                this@FirmwareDetectionActivity,
                                bleAppUrl,
                                address
                        )
                )
            }
        }
    }

    /**
     * The name parameter is not used; a non-null UUID limits results to devices advertising that
     * service.
     */
    private fun scanDevice(filterUUID: UUID?, name: String = "") {
        // With a report delay of 1000 ms and hardware batching turned off, results are gathered in
        // software and delivered about once a second.
        val settings: ScanSettings = ScanSettings.Builder()
                .setLegacy(true)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY) // 高功率高频率
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false).build()

        // An empty filter list means every advertising device is reported; startScan always passes
        // null, so it takes this path.
        val filters: MutableList<ScanFilter> = ArrayList()
        if (filterUUID != null) {
            val scanFilter: ScanFilter = ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid(filterUUID))
                    .build()
            filters.add(scanFilter)
        }
        Log.e("Scan start", "started")
        mScanner.startScan(filters, settings, scanCallback)
    }

    private fun stopScan() {
        Log.e("Scan stop", "stoped")
        mScanner.stopScan(scanCallback)
    }

    /**
     * init must run before initView because showDeviceImage and the status text read devName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firmware_detection)
        init()
        initDialog()
        initAnimation()
        initView()
        initEvent()
        loadingDialog?.show()
        startTimeOut()
        // The device model class is chosen from the devName extra, and the manager's callbacks are
        // redirected to this screen until onDestroy restores them.
        igpDevice?.let {
            val igpDeviceType: IGPDevice = when (devName) {
                "iGS620" -> {
                    IGS620Version1()
                }
                "iGS520" -> {
                    IGS520Version1()
                }
                else -> {
                    IGSDevice()
                }
            }
            it.setIGPDeviceType(igpDeviceType)
            val callbacks = FirmwareDetectionCallback(this)
            it.setGattCallbacks(callbacks)
            it.setReceivedCallback(callbacks)
            it.readFirmwareVersion()
        }
    }

    /**
     * Each call posts another delayed task on timeOutHandler, so several may be pending; each one
     * only acts if the dialog is still showing when it fires, and onDestroy clears them all.
     */
    private fun startTimeOut() {
        timeOutHandler.postDelayed(object : Runnable {
            override fun run() {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    Toast.makeText(this@FirmwareDetectionActivity, R.string.request_time_out_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }
        }, 60000)
    }

    /**
     * Prepares state that later steps read: the identity holding the saved BLE data, the firmware
     * folder, the saved device used in onDestroy, and devName.
     */
    private fun init() {
        userIdentity = UserIdentity(this)
        // The folder sits at the root of external storage; mkdirs runs only when the path is
        // missing or is not a directory, and the log line is written whatever mkdirs returns.
        bleFirmwareSaveDir = File(Environment.getExternalStorageDirectory().path, "bleFirmware")
        if (!bleFirmwareSaveDir!!.exists() || !bleFirmwareSaveDir!!.isDirectory) {
            bleFirmwareSaveDir!!.mkdirs()
            Log.e(TAG,
                    "蓝牙文件夹创建成功" + "path = " + bleFirmwareSaveDir!!.absolutePath)
        }
        igsDevice = Util.getSavedIgsDevice(this)
        devName = intent.getStringExtra("devName")
    }

    private fun initDialog() {
        loadingDialog = LoadingDialog.showDialog(this)
    }

    private fun initAnimation() {
        animation = AnimationUtils.loadAnimation(this, R.anim.firmware_detection_anim)
    }

    /**
     * Views with the igpsportandroid R prefix come from that module's resources; the rest come
     * from this app's R.
     */
    private fun initView() {
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back)
        ivDevice = findViewById(com.melnevel.igpsportandroid.R.id.iv_device)
        showDeviceImage()
        ivDetection = findViewById(R.id.iv_detection)
        pbDownload = findViewById(R.id.pb_download)
        tvStatus = findViewById(R.id.tv_status)
        tvStatus!!.text = devName + getString(R.string.checking)
        tvProgress = findViewById(com.melnevel.igpsportandroid.R.id.tv_progress)
        rlDiscoverNewVersion = findViewById(R.id.rl_discover_new_version)
        tvVersion = findViewById(R.id.tv_version)
        tvUpdateLog = findViewById(R.id.tv_update_log)
        btnDownload = findViewById(R.id.btn_download)
    }

    /**
     * iGS50E reuses the iGS50 picture, and any name not listed, including a null devName, gets the
     * generic small image.
     */
    private fun showDeviceImage() {
        ivDevice?.setImageResource(when (devName) {
            "iGS10" -> {
                R.mipmap.ic_igs10_large
            }
            "iGS20" -> {
                R.mipmap.ic_igs20_large
            }
            "iGS20P" -> {
                R.mipmap.ic_igs20p_large
            }
            "iGS216" -> {
                R.mipmap.ic_igs216_large
            }
            "iGS50" -> {
                R.mipmap.ic_igs50_large
            }
            "iGS60" -> {
                R.mipmap.ic_igs60_large
            }
            "iGS50E" -> {
                R.mipmap.ic_igs50_large
            }
            "iGS618" -> {
                R.mipmap.ic_igs618_large
            }
            "iGS620" -> {
                R.mipmap.ic_igs620_large
            }
            else -> {
                R.mipmap.ic_other_deice_small
            }
        })
    }

    private fun initEvent() {
        ivBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        btnDownload!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The action is chosen by comparing the button's current label with localized
                // strings, so the same button serves as upgrade, check and retry.
                when {
                    btnDownload?.text == getString(R.string.upgrade_immediately) -> {
                        if (currentMode == MODE_MCU) {
                            // The firmware path is combined with the API host into a full URL, and
                            // that URL is the only non-null field passed to FirmwareData.
                            igpDevice?.updateFirmware(FirmwareData(null, null, null, StringUtil.spliceAvatarUrl(Constants.APIHOST, firmwareUrl), null))
                            loadingDialog?.show()
                            startTimeOut()
                        } else if (currentMode == MODE_BLE || currentMode == MODE_BLE_BOOT || currentMode == MODE_BLE_APP) {
                            // For every BLE mode the device is only told to enter DFU here; the
                            // download happens later in upgradeDfu, once the scan finds a matching
                            // device.
                            igpDevice?.sendEnterDFU()
                            loadingDialog?.show()
                            startTimeOut()
                        }
                    }
                    // Re-reading the version reuses the callbacks set up in onCreate.
                    btnDownload?.text == getString(R.string.check_version) || btnDownload?.text == getString(R.string.try_again) -> {
                        igpDevice?.readFirmwareVersion()
                    }
                }
            }
        })
    }

    /**
     * Example: "a<br>b<br>" splits to ["a", "b", ""], the empty tail is dropped, and the result is
     * "a\nb"; text without <br> is returned unchanged.
     */
    internal fun formatUpdateLog(updateLog: String): String {
        var moreDetails: String
        val array: Array<String>
        if (updateLog.contains("<br>")) {
            // Split on <br>, drop trailing empty parts and join the rest with line breaks
            array = updateLog.split("<br>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            moreDetails = ""
            for (i in array.indices) {
                moreDetails += if (i == array.size - 1) {
                    array[i]
                } else {
                    array[i] + "\n"
                }
            }
        } else {
            moreDetails = updateLog
        }
        return moreDetails
    }

    internal fun startScan() {
        scanDevice(null)
        isLeScan = true
        // A new Handler is used instead of timeOutHandler, so onDestroy does not remove this task;
        // it does nothing if isLeScan was already cleared by a match or by onDestroy.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (isLeScan) {
                    stopScan()
                    isLeScan = false
                }
            }
            //扫描定时
        }, SCAN_TIME_OUT)
    }

    /**
     * Cleanup undoes onCreate: the pending timeouts and any running scan are stopped and the DFU
     * listener is unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeOutHandler.removeCallbacksAndMessages(null)
        if (isLeScan) {
            stopScan()
            isLeScan = false
        }
        igpDevice?.unregisterProgressListener(mDfuProgressListener)
        // The device type now comes from the saved device's name instead of devName, and the gatt
        // and received callbacks go back to the app service, which must not be null here.
        igpDevice?.let {
            val igpDeviceType: IGPDevice = when (igsDevice?.name) {
                "iGS620" -> {
                    IGS620Version1()
                }
                "iGS520" -> {
                    IGS520Version1()
                }
                else -> {
                    IGSDevice()
                }
            }
            it.setIGPDeviceType(igpDeviceType)
            it.setGattCallbacks(MelnevelApp.igpDeviceService!!)
            it.setReceivedCallback(MelnevelApp.igpDeviceService!!)
        }
    }

    /**
     * Wraps the base context in a locale before resources load, so the text on this screen follows
     * the wrapped language.
     */
    override fun attachBaseContext(newBase: Context) {
        var value = 0
        try {
            val sp = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val saveLangValue = sp.getInt("langValue", 1)
            // Finds the position of the saved language value (default 1) in LANG_VALUE_LIST; if it
            // is not found or reading fails, value stays 0.
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (saveLangValue == Constants.LANG_VALUE_LIST[i]) {
                    value = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (value > -1) {
            val changeLang = "cn"
            // Because changeLang is fixed to "cn", this always wraps with LANG_LIST[5], whatever
            // index the loop found.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if (changeLang != "cn") Constants.LANG_LIST[value] else Constants.LANG_LIST[5]))
        } else {
            super.attachBaseContext(newBase)
        }
    }

}
