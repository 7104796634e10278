/*
 * Lists the ride activities stored on a connected cycling computer and deletes the ones the user
 * ticks. onCreate loads the saved device and settings, binds the views and adapter, requests the
 * activity list, and then installs an anonymous callback on the shared device manager. That
 * callback fills and prunes dataListBeanList and updates the screen. The same list is shared by
 * the adapter, the select-all button and the delete dialog, and the adapter only shows changes
 * after notifyDataSetChanged. A delayed Runnable shows an error if no list has arrived, and
 * onDestroy hands the manager's callbacks back to the app-wide service.
 */
package com.melnevel.globalapp.activity.v3

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.blelib.CyclingStatus
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.FitDecodeResult
import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.WiFiData
import com.melnevel.blelib.device.computer.IGSDevice
import com.melnevel.blelib.device.computer.igs520.IGS520Version1
import com.melnevel.blelib.device.computer.igs620.IGS620Version1
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.adapter.v3.DeviceListDataAdapter
import com.melnevel.globalapp.bean.v3.DeviceDataListBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import com.umeng.analytics.MobclickAgent

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import no.nordicsemi.android.ble.data.Data

class V3ClearDeviceDataActivity : AppCompatActivity(), View.OnClickListener{

    /**
     * Read once when the activity is constructed. When the app service is null this stays null,
     * and every device call below is skipped through ?. instead of failing.
     */
    private val igpDevice = MelnevelApp.igpDeviceService?.manager
    /**
     * Set in init(). onCreate and onDestroy use its name to choose the protocol object, and a null
     * device falls through to the generic IGSDevice.
     */
    private var igsDevice: IgsDevice?=null

    private var ivBack:ImageView?=null
    private var chk_auto_delete_device_data:CheckBox?=null
    private var img_refresh_device_data:ImageView?=null
    private var rl_data_device_data:RelativeLayout?=null
    private var rc_data_device_data:RecyclerView?=null
    private var rv_button_group_device_data:RelativeLayout?=null
    private var tv_sel_all_device_data:TextView?=null
    private var tv_del_device_data:TextView?=null
    private var liner_status_device_data:LinearLayout?=null
    private var cpb_loading_device_data:CircularProgressBar?=null
    private var tv_status_device_data:TextView?=null

    private var deviceListDataAdapter:DeviceListDataAdapter?=null
    private var preferences: SharedPreferences?=null

    /**
     * Set to true only by the list callback and read only by timeoutCheck. Nothing here sets it
     * back to false, so after the first list arrives it stays true for the life of the activity.
     */
    private var isReceivedData = false
    private val timeoutHandler = Handler()
    /**
     * Runs on the Handler's thread and touches views through refreshErrorStatus. If no list reply
     * has been recorded, it replaces the loading spinner with the restart message and keeps the
     * refresh icon so the user can try again.
     */
    private val timeoutCheck = Runnable {
        if(!isReceivedData){
            refreshErrorStatus(getString(R.string.the_command_is_invalid_restart))
        }
    }

    /**
     * The order of calls matters. init() must run before initUIViews() because the checkbox reads
     * preferences. initAdapter() must run before initEvent(), because initEvent registers the
     * item-check listener through deviceListDataAdapter?. and would silently skip it if the
     * adapter were still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clear_device_data_v3)
        init()
        initUIViews()
        initAdapter()
        initEvent()
        getActivityList()
        igpDevice?.let {
            // For example, a saved name of "iGS520" selects IGS520Version1. Any other name, or no
            // saved device, selects IGSDevice.
            val device = when(igsDevice?.name){
                "iGS620"->IGS620Version1()
                "iGS520"->IGS520Version1()
                else->IGSDevice()
            }
            it.setIGPDeviceType(device)

            // Only three overrides do any work here: the activity list reply, the delete reply and
            // onTimeOut. Every other override only forwards to the interface's default through
            // super.
            val callback = object: IGPBleManagerCallback{
                override fun onCyclingStatusChange(device: BluetoothDevice, cyclingStatus: CyclingStatus) {
                    super.onCyclingStatusChange(device, cyclingStatus)
                }

                override fun onHeartDataReceived(device: BluetoothDevice, data: Data) {
                    super.onHeartDataReceived(device, data)
                }

                override fun onBatteryDataReceived(device: BluetoothDevice, data: Data) {
                    super.onBatteryDataReceived(device, data)
                }

                override fun onBatteryOnVoltReceived(device: BluetoothDevice, value: Int) {
                    super.onBatteryOnVoltReceived(device, value)
                }

                override fun onDistanceChanged(device: BluetoothDevice, distance: Float, altitude: Float, elevationGain: Float) {
                    super.onDistanceChanged(device, distance, altitude, elevationGain)
                }

                override fun onCrankDataChanged(device: BluetoothDevice, speed: Float, cadence: Float) {
                    super.onCrankDataChanged(device, speed, cadence)
                }

                override fun onUARTDataSent(device: BluetoothDevice, data: Data) {
                    super.onUARTDataSent(device, data)
                }

                override fun onUARTDataReceived(device: BluetoothDevice, data: Data) {
                    super.onUARTDataReceived(device, data)
                }

                override fun onDeviceConnected(device: BluetoothDevice) {
                    super.onDeviceConnected(device)
                }

                override fun onDeviceConnecting(device: BluetoothDevice) {
                    super.onDeviceConnecting(device)
                }

                override fun onDeviceDisconnected(device: BluetoothDevice) {
                    super.onDeviceDisconnected(device)
                }

                override fun onDeviceDisconnecting(device: BluetoothDevice) {
                    super.onDeviceDisconnecting(device)
                }

                override fun onDeviceNotSupported(device: BluetoothDevice) {
                    super.onDeviceNotSupported(device)
                }

                override fun onDeviceReady(device: BluetoothDevice) {
                    super.onDeviceReady(device)
                }

                override fun onLinkLossOccurred(device: BluetoothDevice) {
                    super.onLinkLossOccurred(device)
                }

                override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
                    super.onServicesDiscovered(device, optionalServicesFound)
                }

                override fun onBonded(device: BluetoothDevice) {
                    super.onBonded(device)
                }

                override fun onBondingRequired(device: BluetoothDevice) {
                    super.onBondingRequired(device)
                }

                override fun onBondingFailed(device: BluetoothDevice) {
                    super.onBondingFailed(device)
                }

                override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
                    super.onError(device, message, errorCode)
                }

                override fun onDeviceNameDataReceived(device: BluetoothDevice, deviceName: String) {
                    super.onDeviceNameDataReceived(device, deviceName)
                }


                override fun onSoftwareVersionDataReceived(device: BluetoothDevice, data: Data) {
                    super.onSoftwareVersionDataReceived(device, data)
                }

                override fun onHardwareVersionDataReceived(device: BluetoothDevice, data: Data) {
                    super.onHardwareVersionDataReceived(device, data)
                }

                override fun onDeviceVersionDataReceived(device: BluetoothDevice, data: Data) {
                    super.onDeviceVersionDataReceived(device, data)
                }

                override fun onFirmwareVersionDataReceived(device: BluetoothDevice, data: Data) {
                    super.onFirmwareVersionDataReceived(device, data)
                }

                override fun onManufacturerNameDataReceived(device: BluetoothDevice, data: Data) {
                    super.onManufacturerNameDataReceived(device, data)
                }

                override fun onStartNotificationReceived(device: BluetoothDevice, isStartSuccess: Boolean) {
                    super.onStartNotificationReceived(device, isStartSuccess)
                }

                override fun onInvalidDataReceived(device: BluetoothDevice, bleData: Data) {
                    super.onInvalidDataReceived(device, bleData)
                }

                override fun onRealTimeTrackingDataReceived(device: BluetoothDevice, trackId: Long, fitContent: ByteArray) {
                    super.onRealTimeTrackingDataReceived(device, trackId, fitContent)
                }

                override fun onRealTimeTrackEnd(device: BluetoothDevice, trackId: Long, fitContent: ByteArray) {
                    super.onRealTimeTrackEnd(device, trackId, fitContent)
                }

                override fun onPhoneCallReject(device: BluetoothDevice) {
                    super.onPhoneCallReject(device)
                }

                override fun onConfigMapRotation(device: BluetoothDevice, flag: Boolean) {
                    super.onConfigMapRotation(device, flag)
                }

                override fun onManufacturerIDReceived(device: BluetoothDevice, deviceID: String) {
                    super.onManufacturerIDReceived(device, deviceID)
                }

                override fun onWriteManufacturerIDReceived(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteManufacturerIDReceived(device, flag)
                }

                override fun onWriteManufacturerNameReceived(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteManufacturerNameReceived(device, flag)
                }

                override fun onBondingRequest(device: BluetoothDevice, flag: Boolean) {
                    super.onBondingRequest(device, flag)
                }

                override fun onSendBondingStatus(device: BluetoothDevice, flag: Boolean) {
                    super.onSendBondingStatus(device, flag)
                }

                override fun onCancelBondingStatus(device: BluetoothDevice, flag: Boolean) {
                    super.onCancelBondingStatus(device, flag)
                }

                override fun onReadBondingInformation(device: BluetoothDevice, bleData: BleData) {
                    super.onReadBondingInformation(device, bleData)
                }

                override fun onChannelEnable(device: BluetoothDevice,
                                             autoLap: Boolean, flag: Boolean) {
                    super.onChannelEnable(device, autoLap, flag)
                }

                override fun onExitSensorPageResult(device: BluetoothDevice, flag: Boolean) {
                    super.onExitSensorPageResult(device, flag)
                }

                override fun onConnectSensorResult(device: BluetoothDevice, flag: Boolean) {
                    super.onConnectSensorResult(device, flag)
                }

                override fun onSetSensorResult(device: BluetoothDevice, flag: Boolean) {
                    super.onSetSensorResult(device, flag)
                }

                override fun onDelSensorResult(device: BluetoothDevice, flag: Boolean) {
                    super.onDelSensorResult(device, flag)
                }

                override fun onWritePage(device: BluetoothDevice, flag: Boolean) {
                    super.onWritePage(device, flag)
                }

                override fun onWriteSerialNumber(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteSerialNumber(device, flag)
                }

                override fun onWriteUserInformation(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteUserInformation(device, flag)
                }

                override fun onWriteDeviceInformation(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteDeviceInformation(device, flag)
                }

                override fun onWriteBikeInformation(device: BluetoothDevice, flag: Boolean) {
                    super.onWriteBikeInformation(device, flag)
                }

                override fun onReadPage(device: BluetoothDevice, pageInformationList: List<Config.page_msg>) {
                    super.onReadPage(device, pageInformationList)
                }

                override   fun onReadSerialNumber(device: BluetoothDevice, serialNumber: String) {
                    super.onReadSerialNumber(device, serialNumber)
                }

                override  fun onReadUserInformation(device: BluetoothDevice, userInformation: Config.user_data_msg) {
                    super.onReadUserInformation(device, userInformation)
                }

                override  fun onReadDeviceInformation(device: BluetoothDevice, deviceSettings: DeviceSettings) {
                    super.onReadDeviceInformation(device, deviceSettings)
                }

                override  fun onReadBikeInformation(device: BluetoothDevice, bike_list: List<Config.bike_msg>) {
                    super.onReadBikeInformation(device, bike_list)
                }

                override  fun onReadSensorList(device: BluetoothDevice, sensorList: List<Sensor.sensor_data_message>) {
                    super.onReadSensorList(device, sensorList)
                }

                override  fun onReadDeviceStatus(device: BluetoothDevice, devStatus: DevStatus.dev_status_msg) {
                    super.onReadDeviceStatus(device, devStatus)
                }
                override  fun onAddBikeInformation(device: BluetoothDevice, bikeInformation: Boolean) {
                    super.onAddBikeInformation(device, bikeInformation)
                }

                override  fun onReadWiFiAutoStatus(device: BluetoothDevice, status: Boolean) {
                    super.onReadWiFiAutoStatus(device, status)
                }

                override  fun onReadWiFiStatus(device: BluetoothDevice, status: Boolean) {
                    super.onReadWiFiStatus(device, status)
                }

                override  fun onRequestEnvironmentInformation(device: BluetoothDevice) {
                    super.onRequestEnvironmentInformation(device)
                }

                override   fun onSetWiFiStatus(device: BluetoothDevice, status: Boolean) {
                    super.onSetWiFiStatus(device, status)
                }

                override fun onSetWiFiAutoStatus(device: BluetoothDevice, status: Boolean) {
                    super.onSetWiFiAutoStatus(device, status)
                }

                override fun onReadRssi(device: BluetoothDevice, rssi: Int) {
                    super.onReadRssi(device, rssi)
                }

                override fun onDeleteBikeInformation(device: BluetoothDevice, flag: Boolean) {
                    super.onDeleteBikeInformation(device, flag)
                }

                override fun onReadWiFiList(device: BluetoothDevice, wiFiInformationList: List<WiFiData>) {
                    super.onReadWiFiList(device, wiFiInformationList)
                }

                override fun onFirmwareUpdateStatus(device: BluetoothDevice, state: Byte) {
                    super.onFirmwareUpdateStatus(device, state)
                }

                override fun onFirmwareUpdateProgress(device: BluetoothDevice, progress: Int) {
                    super.onFirmwareUpdateProgress(device, progress)
                }

                // Rebuilds the whole list from the device's reply. The list is edited on the
                // thread the callback arrives on, and the view changes are posted with
                // runOnUiThread.
                override fun onReadActivityReceived(device: BluetoothDevice, list: List<HistoryActivity>) {
                    super.onReadActivityReceived(device, list)
                    // Marks the reply so that a pending timeoutCheck does not overwrite the list
                    // with the error text.
                    isReceivedData = true
                    LogUtils.i("开始解析列表...")
                    dataListBeanList.clear()
                    // distinct() drops entries that HistoryActivity's equals treats as the same.
                    // The copy is mutable so it can be sorted in place.
                    val activityList = list.distinct().toMutableList()
                    // newest activity first
                    activityList.sortWith { a, b ->  if (b.localTime < a.localTime)-1 else if (b.localTime == a.localTime) 0 else 1}
                    LogUtils.i("共有${activityList.size}条数据")
                    // Each bean starts unchecked, so a refresh drops any earlier selection. This
                    // does not change the select-all label, which still shows its previous text.
                    for(activity in activityList){
                        val bean = DeviceDataListBean()
                        bean.isChecked = false
                        bean.activity = activity
                        bean.isDeleted = false
                        dataListBeanList.add(bean)
                    }
                    // The list is shown first. For an empty reply, the second block posted below
                    // replaces that with the no-data message. runOnUiThread runs either at once on
                    // the UI thread or in posting order, so the empty-state view always wins.
                    runOnUiThread {
                        deviceListDataAdapter!!.notifyDataSetChanged()
                        img_refresh_device_data!!.visibility = View.VISIBLE
                        rl_data_device_data!!.visibility = View.VISIBLE
                        liner_status_device_data!!.visibility = View.INVISIBLE
                    }
                    LogUtils.i("列表刷新成功！")
                    // This is the empty-reply case: the spinner is hidden and the status text
                    // tells the user the device holds no activities.
                    if(activityList.size < 1){
                        runOnUiThread {
                            rl_data_device_data!!.visibility = View.INVISIBLE
                            liner_status_device_data!!.visibility = View.VISIBLE
                            cpb_loading_device_data!!.visibility = View.INVISIBLE
                            tv_status_device_data!!.text = getString(R.string.there_is_no_data_on_the_device)
                        }
                    }
                }

                override fun onReadActivityFitFileComplete(device: BluetoothDevice, activityId: Long, fitFileBytes: ByteArray, fit: FitDecodeResult?) {
                    super.onReadActivityFitFileComplete(device, activityId, fitFileBytes, fit)
                }

                override fun onReadActivityFitFileError(device: BluetoothDevice, fitErrorTime: Long, errorCode: ErrorCode.CyclingDataError) {
                    super.onReadActivityFitFileError(device, fitErrorTime, errorCode)
                }

                override fun onReadActivityFitFileProgress(device: BluetoothDevice, fitFileSize: Long, progress: Int) {
                    super.onReadActivityFitFileProgress(device, fitFileSize, progress)
                }

                override fun onTransmissionError(device: BluetoothDevice, errorMsg: String, errorCode: Int) {
                    super.onTransmissionError(device, errorMsg, errorCode)
                }

                // status is true when the device reports that the delete succeeded. On failure
                // only a toast is shown, and the list and the checked flags stay as they were.
                override fun onDeleteActivityFitFile(device: BluetoothDevice, status: Boolean) {
                    super.onDeleteActivityFitFile(device, status)
                    Log.e("onDeleteActivityFitFile", "isSuccess = $status")
                    runOnUiThread {
                        if(status){
                            // removing shifts the remaining items, so the read index is corrected by the number removed
                            var offset = 0
                            // dataListBeanList.indices is evaluated once, before any removal.
                            // Worked example: for [A checked, B, C checked], i=0 removes A (offset
                            // 1), i=1 reads index 0 and keeps B, and i=2 reads index 1 and removes
                            // C, which leaves [B].
                            for(i in dataListBeanList.indices){
                                val bean = dataListBeanList[i-offset]
                                // Every checked bean is removed. These are the same flags that
                                // built the id list sent from delDeviceData, as long as the user
                                // has not changed a tick in the meantime.
                                if(bean.isChecked) {
                                    dataListBeanList.remove(bean)
                                    offset++
                                }
                            }
                            // This is already inside a runOnUiThread block, so this nested call
                            // runs at once rather than being queued.
                            runOnUiThread {
                                deviceListDataAdapter!!.notifyDataSetChanged()
                                img_refresh_device_data!!.visibility = View.VISIBLE
                                rl_data_device_data!!.visibility = View.VISIBLE
                                liner_status_device_data!!.visibility = View.INVISIBLE
                            }
                            // If the delete emptied the list, the status panel with the no-data
                            // text replaces the list.
                            if(dataListBeanList.size < 1){
                                runOnUiThread {
                                    rl_data_device_data!!.visibility = View.INVISIBLE
                                    liner_status_device_data!!.visibility = View.VISIBLE
                                    cpb_loading_device_data!!.visibility = View.INVISIBLE
                                    tv_status_device_data!!.text = getString(R.string.there_is_no_data_on_the_device)
                                }
                            }
                        }else{
                            Toast.makeText(this@V3ClearDeviceDataActivity, R.string.delete_failed_pls_try_again, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onSendCommandTimeOut(device: BluetoothDevice?, writeCommand: WriteCommand) {
                    super.onSendCommandTimeOut(device, writeCommand)
                }

                override fun onTimeOut(device: BluetoothDevice) {
                    super.onTimeOut(device)
                    // Shows the literal string "FIT_CONVERT_ERROR", not a string resource, when
                    // the manager reports a timeout.
                    refreshErrorStatus("FIT_CONVERT_ERROR")
                }

            }
            // The same object receives both GATT and parsed-data events. From here until
            // onDestroy, this activity, not the app service, gets every event from the manager.
            it.setGattCallbacks(callback)
            it.setReceivedCallback(callback)
        }
    }

    private fun init(){
        // Loads the saved device that both the protocol mapping and the restore in onDestroy
        // depend on.
        igsDevice=Util.getSavedIgsDevice(application)

        // The "settings" file holds the auto-delete flag that the checkbox reads and writes.
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE)
    }

    private fun initUIViews(){
        // The back button id comes from a different R class than the other views, and onClick
        // matches it with that same class.
        ivBack=findViewById<View>(com.melnevel.igpsportandroid.R.id.iv_back) as ImageView

        chk_auto_delete_device_data = findViewById<View>(R.id.chk_auto_delete_device_data) as CheckBox
        // The stored "auto_delete_device_data" flag defaults to false. The code shown here only
        // stores and restores this flag, for the checkbox state.
        chk_auto_delete_device_data!!.isChecked =  preferences!!.getBoolean("auto_delete_device_data", false)
        img_refresh_device_data = findViewById<View>(R.id.img_refresh_device_data) as ImageView
        rl_data_device_data = findViewById<View>(R.id.rl_data_device_data) as RelativeLayout
        rc_data_device_data = findViewById<View>(R.id.rc_data_device_data) as RecyclerView
        rv_button_group_device_data = findViewById<View>(R.id.rv_button_group_device_data) as RelativeLayout
        tv_sel_all_device_data = findViewById<View>(R.id.tv_sel_all_device_data) as TextView
        tv_del_device_data = findViewById<View>(R.id.tv_del_device_data) as TextView
        liner_status_device_data = findViewById<View>(R.id.liner_status_device_data) as LinearLayout
        cpb_loading_device_data = findViewById<View>(R.id.cpb_loading_device_data) as CircularProgressBar
        tv_status_device_data = findViewById<View>(R.id.tv_status_device_data) as TextView
    }

    private fun initAdapter(){
        // The adapter gets this same ArrayList instance, which is why edits to dataListBeanList
        // show up after notifyDataSetChanged. The field is declared further down, but property
        // initializers run at construction, before onCreate, so it is already set here.
        deviceListDataAdapter = DeviceListDataAdapter(this, R.layout.item_device_data_list, dataListBeanList)
        rc_data_device_data!!.adapter=deviceListDataAdapter
        rc_data_device_data!!.layoutManager=LinearLayoutManager(this)
    }

    private fun initEvent(){
        ivBack!!.setOnClickListener(this)

        // Each toggle writes the flag with apply(), which updates the in-memory preferences at
        // once and writes them to disk in the background.
        chk_auto_delete_device_data!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val editor = preferences!!.edit()
                editor.putBoolean("auto_delete_device_data",isChecked)
                editor.apply()
            }
        })
        img_refresh_device_data!!.setOnClickListener(this)
        tv_sel_all_device_data!!.setOnClickListener(this)
        tv_del_device_data!!.setOnClickListener(this)

        // The adapter position is used directly as an index into dataListBeanList. This relies on
        // the adapter showing the list in the same order as the list itself.
        deviceListDataAdapter?.setOnCheckedChangeListener(object : DeviceListDataAdapter.OnCheckedChangeListener{
            override fun onCheckedChanged(position: Int, isChecked: Boolean) {
                dataListBeanList[position].isChecked = isChecked
            }

        })
    }

    /**
     * Filled by the list callback, pruned by the delete callback, and read by the adapter, the
     * select-all button and the delete dialog.
     */
    private var dataListBeanList = ArrayList<DeviceDataListBean>()

    override fun onClick(v: View) {
        when (v.id){
            // A refresh sends a new list request and restarts the timeout.
            R.id.img_refresh_device_data->{
                getActivityList()
            }
            com.melnevel.igpsportandroid.R.id.iv_back->{
                finish()
            }
            R.id.tv_del_device_data->{
                delDeviceData()
            }
            // The button's label is the only select-all state. If the label reads select_all,
            // every bean is checked and the label becomes unselect_all; otherwise every bean is
            // unchecked and the label goes back. With an empty list neither changes, but the
            // adapter is still refreshed.
            R.id.tv_sel_all_device_data->{
                if(dataListBeanList.size>0){
                    for(bean in dataListBeanList) {
                        bean.isChecked =tv_sel_all_device_data!!.text.toString() == getString(R.string.select_all)
                    }
                    tv_sel_all_device_data!!.text = if(tv_sel_all_device_data!!.text.toString()==getString(R.string.select_all)) getString(
                        R.string.unselect_all) else getString(R.string.select_all)
                }
                deviceListDataAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun getActivityList(){

        // Puts the screen into its loading state before the request is sent: the list and refresh
        // icon are hidden, and the spinner and status text are shown.
        LogUtils.i("正在获取码表数据")

        tv_status_device_data!!.text = getString(R.string.getting_device_data)
        img_refresh_device_data!!.visibility = View.INVISIBLE
        rl_data_device_data!!.visibility = View.INVISIBLE
        cpb_loading_device_data!!.visibility = View.VISIBLE
        liner_status_device_data!!.visibility = View.VISIBLE
        // The reply comes back asynchronously through onReadActivityReceived on the callback
        // installed in onCreate.
        igpDevice?.readActivityList()
        
        LogUtils.i("等待设备返回数据...")
        
        // The Handler uses the main thread's looper. Each call cancels the check still pending
        // from the call before and posts its own after TIME_OUT (3000 ms). The check only reads
        // isReceivedData.
        timeoutHandler.removeCallbacks(timeoutCheck)
        timeoutHandler.postDelayed(timeoutCheck, TIME_OUT)
    }

    private fun delDeviceData(){
        // An empty list gets a toast and no confirmation dialog.
        if(dataListBeanList.size<1)
            Toast.makeText(this, R.string.no_data_to_delete, Toast.LENGTH_SHORT).show()
        else{
            // The dialog cannot be cancelled by tapping outside it, so the user has to choose
            // confirm or cancel.
            val dialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete))
                    .setMessage(getString(R.string.confirm_delete))
                    .setPositiveButton(getString(R.string.sure), DialogInterface.OnClickListener { dialog, which ->

                        LogUtils.i("正在删除文件...")

                        // The localTime of each checked activity is used as its id in the delete
                        // command. For example, two checked items with times 100 and 200 send the
                        // ids 100 and 200.
                        val deleteId = dataListBeanList.filter {
                            it.isChecked
                        }.map {
                            it.activity.localTime
                        }
                        // The dialog has already been confirmed at this point. With nothing
                        // checked, only a toast is shown and no command is sent.
                        if(deleteId.isEmpty()){
                            Toast.makeText(this, R.string.please_select_at_least_one_item, Toast.LENGTH_SHORT).show()
                            return@OnClickListener
                        }
                        // The spread operator passes the ids as varargs. The outcome arrives later
                        // in onDeleteActivityFitFile, where the checked beans are removed.
                        igpDevice?.deleteActivityFitFile(*deleteId.toLongArray())

                        LogUtils.i("命令数据已发送，等待接收数据...")

                    })
                    .setNegativeButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->

                    })
                    .setCancelable(false)
                    .create()
            dialog.show()
        }
    }

    /**
     * Shows errMsg in the status panel, hides the list and spinner, and keeps the refresh icon
     * visible so the user can retry. It is called from timeoutCheck and from onTimeOut.
     */
    fun refreshErrorStatus(errMsg: String) {
        img_refresh_device_data!!.visibility = View.VISIBLE
        rl_data_device_data!!.visibility = View.INVISIBLE
        liner_status_device_data!!.visibility = View.VISIBLE
        cpb_loading_device_data!!.visibility = View.INVISIBLE
        tv_status_device_data!!.text = errMsg
    }

    override fun onResume() {
        super.onResume()
        // Umeng analytics pairs this onResume with the onPause below to time the page session.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only when the manager exists. It reinstalls the app service as the receiver of
        // events that this activity took over in onCreate.
        igpDevice?.let {
            // The same mapping as onCreate, so the service goes on speaking the device's protocol.
            it.setIGPDeviceType(when(igsDevice?.name){ "iGS620"->IGS620Version1(); "iGS520"->IGS520Version1(); else->IGSDevice() })
            it.setGattCallbacks(MelnevelApp.igpDeviceService!!)
            it.setReceivedCallback(MelnevelApp.igpDeviceService!!)
        }
    }

    companion object {
        /**
         * The delay before timeoutCheck runs, in milliseconds.
         */
        private var TIME_OUT = 3000L
    }

    /**
     * Runs before onCreate, so the wrapped locale applies to every string this activity loads.
     */
    override fun attachBaseContext(newBase: Context) {
        // Holds the position of the stored language value in LANG_VALUE_LIST. It stays 0 when no
        // entry matches or when reading the preference throws.
        var langID = 0
        try {
            val pref = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            // An unset preference reads as 1, which is then looked up like any stored value.
            val curLangValue = pref.getInt("langValue",1)
            for (index in Constants.LANG_VALUE_LIST.indices) {
                if (curLangValue == Constants.LANG_VALUE_LIST[index]) {
                    langID = index
                    break
                }
            }
        } catch (ex: Exception) {

        }

        if(langID >=0) {
            // In the "cn" build region, the locale is always LANG_LIST[5], whatever language is
            // stored. Otherwise the matched index selects the entry in LANG_LIST.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if (BuildConfig.MELNEVEL_REGION == "cn") Constants.LANG_LIST[5] else Constants.LANG_LIST[langID]))
        }
        else {
            super.attachBaseContext(newBase)
        }
    }
}
