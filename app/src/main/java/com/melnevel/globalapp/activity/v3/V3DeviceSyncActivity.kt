/*
 * Shows the device data sync screen: a manual sync button, an auto-sync switch stored through
 * ConstantConfigData, and a list of activity history records. SyncActivityViewModel holds the
 * shared state. The device service receives it in onResume, and its transmissionStatus and
 * activities LiveData drive the UI. onCreate applies the status already held once, to set the
 * starting state of the button and list. onResume then registers observers that react to every
 * later change. Error states disable the sync button and hide the list, and then show a toast,
 * show a blocking dialog, or disconnect and close the screen.
 */
package com.melnevel.globalapp.activity.v3

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.adapter.v3.DeviceHistoryDataAdapter
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.globalapp.igs620.sync.SyncActivityViewModel
import com.suke.widget.SwitchButton
import com.umeng.analytics.MobclickAgent

/**
 * Device data sync UI
 */
class V3DeviceSyncActivity : BaseActivity<SyncActivityViewModel>() {
    private var img_back_device_sync: ImageView? = null
    private var linearLayout: LinearLayout? = null
    private var textView2: TextView? = null
    /**
     * Backing list handed to the adapter in onCreate. The Synchronizing branch of onCreate clears
     * and refills this same list from viewModel.activities and then notifies the adapter.
     */
    private var activities: MutableLiveData<MutableList<DeviceActivityHistoryBean>> = MutableLiveData(ArrayList())
    private var rv_data_device_sync: RecyclerView? = null
    private var deviceHistoryDataAdapter: DeviceHistoryDataAdapter? = null
    /**
     * 上一次开关的缓存值
     */
    var lastCheckStatus = false

    /**
     * Set when onCreate meets NetworkError and calls startSync() again. The observer's
     * NetworkError branch uses it to skip its dialog once and clears it.
     */
    var isError:Boolean = false

    /**
     * Set once the observers in onResume have been registered, so later resumes do not add them again.
     */
    private var observersRegistered = false

    //持久化数据类
    private lateinit var constantConfigData: ConstantConfigData
    /**
     * The factory is built from MelnevelApp.igpDeviceService, whose `!!` throws if the service is
     * null, and from ApiService.create(). ViewModelProviders keeps the same ViewModel across
     * configuration changes, so any status it already holds is still there when onCreate reads it.
     */
    override fun initViewModel(): SyncActivityViewModel {
        return ViewModelProviders.of(this,
            BaseViewModelFactory(MelnevelApp.igpDeviceService!!,ApiService.create())
        ).get(SyncActivityViewModel::class.java)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_sync_v3)
        constantConfigData = ConstantConfigData(this@V3DeviceSyncActivity)
        // Seeds the switch cache from storage, so the first user toggle is compared with the saved
        // setting.
        lastCheckStatus = constantConfigData.isAutoSync

        img_back_device_sync = findViewById<View>(R.id.img_back_device_sync) as ImageView
        linearLayout=findViewById<View>(R.id.linearLayout) as LinearLayout
        linearLayout!!.visibility=View.GONE
        textView2=findViewById<View>(R.id.textView2) as TextView
        rv_data_device_sync=findViewById<View>(R.id.rv_data_device_sync) as RecyclerView
        // The adapter is built from the list held in activities; activities.value is non-null here
        // because it starts as an empty ArrayList.
        deviceHistoryDataAdapter= DeviceHistoryDataAdapter(R.layout.item_device_history,activities.value!!)
        rv_data_device_sync!!.layoutManager=LinearLayoutManager(this)
        rv_data_device_sync!!.adapter=deviceHistoryDataAdapter
        val autoSyncSwitch: SwitchButton = findViewById(R.id.autoSyncSwitch)
        // The switch is set before its listener is attached, so restoring the saved value does not
        // reach the confirmation logic.
        autoSyncSwitch.isChecked=constantConfigData.isAutoSync
        img_back_device_sync!!.setOnClickListener(){
            finish()
        }
        val syncButton = findViewById<ImageButton>(R.id.syncButton)
        syncButton.setOnClickListener {
            val builder = AlertDialog.Builder(this@V3DeviceSyncActivity)
            builder.setTitle(getString(R.string.are_you_sure_you_want_to_synchronize_all_your_data))
            builder.setMessage(getString(R.string.no_other_operations_can_be_performed_during_synchronization_please_make_sure_your_phone_and_computer_are_in_bt_connection))
            // `it` is the clicked sync button. It stays disabled until a Finish status turns it
            // back on, which keeps a second sync from starting while one runs.
            builder.setPositiveButton(getString(R.string.sure)) { _, _ ->
                it.isEnabled = false
                it.isClickable=false
                MelnevelApp.igpDeviceService?.startSync(false)
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            }
            val dialog = builder.create()
            dialog.show()
            // getButton is called after show() because AlertDialog creates its buttons only when
            // the dialog is shown.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }

        // Only turning auto-sync off asks for confirmation. Turning it on is saved at once.
        // Callbacks whose state equals lastCheckStatus return early. For example, when the user
        // cancels, view.isChecked = true fires while lastCheckStatus is still true, so that
        // callback returns without opening a second dialog.
        autoSyncSwitch.setOnCheckedChangeListener { view, status ->
            if(status==lastCheckStatus){
                return@setOnCheckedChangeListener
            }
            if(status){
                lastCheckStatus = true
                constantConfigData.isAutoSync = true
                return@setOnCheckedChangeListener
            }
            val builder = AlertDialog.Builder(this@V3DeviceSyncActivity)
            builder.setTitle(getString(R.string.do_you_want_to_cancel_the_sync))
            builder.setMessage(getString(R.string.when_turned_off_the_device_will_not_sync_the_latest_data_to_the_app_when_connected_to_bluetooth))
            builder.setPositiveButton(getString(R.string.sure)) { _, _ ->
                constantConfigData.isAutoSync = false
                view.isChecked = false
                lastCheckStatus = false
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                view.isChecked = true
                lastCheckStatus = true
            }
            // Covers back press or a touch outside, which close the dialog without either button;
            // the switch is restored to on as with Cancel.
            builder.setOnCancelListener {
                view.isChecked = true
                lastCheckStatus = true
            }
            val dialog = builder.create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }

        LogUtils.i("currentStatus = ${viewModel.transmissionStatus.value}")
        // Reads the status already in the ViewModel so the screen opens in the right state. The
        // observers from onResume also receive this value when they first become active.
        val tempStatus = viewModel.transmissionStatus.value
        LogUtils.i("refresh cache status = $tempStatus")
        when(tempStatus){
            TransmissionStatus.NetworkError -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                // With isError set, the NetworkError value that the new observer receives first is
                // swallowed, so the retry started on the next line is not met with the error
                // dialog at once.
                isError=true
                MelnevelApp.igpDeviceService?.startSync()


            }
            TransmissionStatus.Synchronizing -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                rv_data_device_sync!!.visibility= View.VISIBLE
                // Copies the ViewModel's records into the local backing list; the `!!` throws if
                // viewModel.activities holds null.
                activities.value!!.clear()
                activities.value!!.addAll(viewModel.activities.value!!)
                deviceHistoryDataAdapter!!.notifyDataSetChanged()
            }
            TransmissionStatus.Finish -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = true
                findViewById<ImageButton>(R.id.syncButton).isClickable=true
            }
            TransmissionStatus.GetActivityListTimeout -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                Toast.makeText(applicationContext,getString(R.string.get_list_timed_out_try_to_reconnect), Toast.LENGTH_SHORT).show()
                val msg = getString(R.string.try_again_to_get_the_list)
                switchMessagePanel(msg)
            }
            TransmissionStatus.SyncActivityTimeout -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                Toast.makeText(applicationContext,getString(R.string.synchronized_riding_data_timed_out_try_to_reconnect), Toast.LENGTH_SHORT).show()
                val msg = getString(R.string.try_again_to_get_the_list)
                switchMessagePanel(msg)
            }
            TransmissionStatus.DataTransError -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                Toast.makeText(applicationContext,getString(R.string.data_transmission_error), Toast.LENGTH_LONG).show()
                // Queues a disconnect through the service's manager and resets the service before
                // closing the screen. Each `?.` step is skipped if the service or manager is null.
                MelnevelApp.igpDeviceService?.manager?.disconnect()?.enqueue()
                MelnevelApp.igpDeviceService?.reset()
                finish()
            }
            TransmissionStatus.PleaseRestartDeviceAndApp -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                findViewById<ImageButton>(R.id.syncButton).isClickable=false
                Toast.makeText(applicationContext,getString(R.string.multiple_attempts_failed_please_restart_the_device_and_app),Toast.LENGTH_SHORT).show()
                val msg = getString(R.string.multiple_attempts_failed_please_restart_the_device_and_app)
                switchMessagePanel(msg)
            }
            TransmissionStatus.NotStarted -> {
                findViewById<ImageButton>(R.id.syncButton).isEnabled = true
                findViewById<ImageButton>(R.id.syncButton).isClickable=true
                rv_data_device_sync!!.visibility= View.INVISIBLE
            }
            // No status has been set yet, so the layout's default button and list state stays.
            null -> {}
            else ->{

            }
        }
    }

    /**
     * Only hides the history list; the text passed in is not shown anywhere by this method.
     */
    fun switchMessagePanel(mesg: String) {
        rv_data_device_sync!!.visibility= View.INVISIBLE
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        //注册同步活动监听器
        MelnevelApp.igpDeviceService?.setSyncActivityViewModel(viewModel)
        // onResume runs on every return to the foreground; this guard keeps observers from being
        // added a second time with the same owner.
        if (observersRegistered) return
        observersRegistered = true
        viewModel.transmissionStatus.observe(this) {
            // Handles each status after the observers are registered, including the current value
            // delivered when they first become active. Most branches repeat the matching case in
            // onCreate.
            when (it!!) {
                TransmissionStatus.NotStarted -> {

                }

                TransmissionStatus.Synchronizing -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    LogUtils.i("SYNCHRONIZING_ACTIVITY")
                    rv_data_device_sync!!.visibility= View.VISIBLE
                }

                TransmissionStatus.Finish -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = true
                    findViewById<ImageButton>(R.id.syncButton).isClickable=true
                    LogUtils.i("ALL_ACTIVITY_SYNC_FINISH")
                }

                TransmissionStatus.DataTransError -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    LogUtils.i("DATA_TRANS_ERROR")
                    Toast.makeText(applicationContext,getString(R.string.data_transmission_error), Toast.LENGTH_LONG).show()
                    MelnevelApp.igpDeviceService?.manager?.disconnect()?.enqueue()
                    MelnevelApp.igpDeviceService?.reset()
                    finish()
                }

                TransmissionStatus.GetActivityListTimeout -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    LogUtils.i("GET_ACTIVITY_LIST_TIMEOUT")
                    Toast.makeText(applicationContext,getString(R.string.get_list_timed_out_try_to_reconnect), Toast.LENGTH_SHORT).show()
                    val msg = getString(R.string.try_again_to_get_the_list)
                    switchMessagePanel(msg)
                }

                TransmissionStatus.SyncActivityTimeout -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    LogUtils.i("SYNC_ACTIVITY_TIMEOUT")
                    Toast.makeText(applicationContext,getString(R.string.synchronized_riding_data_timed_out_try_to_reconnect), Toast.LENGTH_SHORT).show()
                    val msg = getString(R.string.try_again_to_get_the_list)
                    switchMessagePanel(msg)
                }

                TransmissionStatus.PleaseRestartDeviceAndApp -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    Toast.makeText(applicationContext,getString(R.string.multiple_attempts_failed_please_restart_the_device_and_app),Toast.LENGTH_SHORT).show()
                    val msg = getString(R.string.multiple_attempts_failed_please_restart_the_device_and_app)
                    switchMessagePanel(msg)
                }
                TransmissionStatus.NetworkError -> {
                    findViewById<ImageButton>(R.id.syncButton).isEnabled = false
                    findViewById<ImageButton>(R.id.syncButton).isClickable=false
                    // Set only by onCreate's NetworkError branch. Example: open the screen while
                    // the status is NetworkError; onCreate sets isError and retries, the
                    // observer's first delivery hits this check, clears the flag and returns, and
                    // only a later NetworkError shows the dialog.
                    if(isError){
                        isError=false
                        return@observe
                    }
                    LogUtils.i("NetworkError")
                    val msg = getString(R.string.netwo_err)
                    switchMessagePanel(msg)
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.netwo_err))
                    // The dialog cannot be dismissed without pressing OK, and OK closes the
                    // screen, so a network error always ends in leaving this activity.
                    builder.setCancelable(false)
                    setFinishOnTouchOutside(false)
                    builder.setPositiveButton(R.string.string_ok) { dialog, _ ->
                        finish()
                    }
                    builder.show()
                }
            }
        }
        viewModel.activities.observe(this) {
            // Each emitted list replaces the adapter's data, so the list shows whatever the
            // ViewModel last posted.
            deviceHistoryDataAdapter?.setNewData(it)
        }
    }


    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs before onCreate, so the wrapped context is in place before any layout or string is
     * loaded.
     */
    override fun attachBaseContext(newBase: Context) {
        // Stays 0 when the stored value matches no entry or reading the preferences throws.
        var language = 0
        try {
            val sp: SharedPreferences =
                newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            //获取保存的语言值
            val checkedId = sp.getInt("langValue", 1)
            //将选中的单选组的id编号对应到文字资源的数组找到该值
            for (j in Constants.LANG_VALUE_LIST.indices) {
                // Maps the stored value to its index in Constants.LANG_VALUE_LIST. For example, if
                // the stored value equals LANG_VALUE_LIST[2], language becomes 2; the loop breaks
                // at the first match.
                if (checkedId == Constants.LANG_VALUE_LIST[j]) {
                    language = j
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (language < 0) {
            super.attachBaseContext(newBase) //跟随系统语言
        } else {
            val wrapper = MyContextWrapper.wrap(newBase, if ("cn" != "cn") Constants.LANG_LIST[language] else Constants.LANG_LIST[5])
            super.attachBaseContext(wrapper)
        }
    }
}
