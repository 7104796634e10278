/*
 * Base for screens bound to a device-service view model. onCreate loads the user id and unit
 * preferences from UserIdentity, builds a loading dialog, and only then calls initViewModel. The
 * first onResume subscribes to the view model's isRequesting, error and connectStatus LiveData,
 * which show or hide the dialog, show a timeout toast, or close the screen. onPause clears
 * isOnResuming so the dialog is left alone while paused, and onDestroy unregisters the view model
 * from its service. Subclasses tune this through the three open flags.
 */
package com.melnevel.globalapp.igs620.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.util.UnitType

abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity(){
    lateinit var viewModel: T
    @JvmName("currentViewModel") fun getViewModel() = viewModel
    var mUid: Int = 0
    var mUserIdentity: UserIdentity? = null
    var mUnitTemperature = UnitType.Metric
    var mUnitWeight = UnitType.Metric
    var mUnitTypeLength = UnitType.Metric
    var mUnitTypeHeight = UnitType.Metric
    var mUidEncrypted = ""

    var isOnResuming: Boolean = false
    private var isObserving = false
    /**
     * Created in onCreate, so touching it before onCreate throws because it is lateinit.
     */
    lateinit var loadingDialog:Dialog

    /**
     * Called as the last step of onCreate, so an implementation can already read mUid,
     * mUidEncrypted and the unit fields.
     */
    abstract fun initViewModel(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserIdentity = UserIdentity(this)
        mUid = mUserIdentity!!.getUserId()
        mUidEncrypted = mUserIdentity!!.getUserIdEncrypted()
        // UnitMetric 0 makes every unit Metric and 1 makes every unit Statute. With 2, each
        // per-quantity field picks its own unit: 0 means Metric and any other value Statute. For
        // example, UnitMetric=2 with UnitWeight=1 and the rest 0 gives only weight in Statute. Any
        // other UnitMetric keeps the Metric defaults.
        mUserIdentity?.getUserInformation()?.let {
            when (it.UnitMetric) {
                0 -> {
                    mUnitTemperature = UnitType.Metric
                    mUnitWeight = UnitType.Metric
                    mUnitTypeLength = UnitType.Metric
                    mUnitTypeHeight = UnitType.Metric
                }
                1 -> {
                    mUnitTemperature = UnitType.Statute
                    mUnitWeight = UnitType.Statute
                    mUnitTypeLength = UnitType.Statute
                    mUnitTypeHeight = UnitType.Statute
                }
                2 -> {
                    mUnitTemperature = if (it.UnitTemperature == 0) UnitType.Metric else UnitType.Statute
                    mUnitWeight = if (it.UnitWeight == 0) UnitType.Metric else UnitType.Statute
                    mUnitTypeLength = if (it.UnitLength == 0) UnitType.Metric else UnitType.Statute
                    mUnitTypeHeight = if (it.UnitHeight == 0) UnitType.Metric else UnitType.Statute
                }
            }
        }

        loadingDialog = Dialog(this, R.style.loadingDialog)
        loadingDialog.setContentView(R.layout.dialog_loading)
        // Neither the back key nor an outside touch closes it, so only showRequesting(false)
        // dismisses it.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)

        viewModel = initViewModel()
    }

    override fun onResume() {
        super.onResume()

        isOnResuming = true
        // The observers are added on the first resume only; a later resume hands the dialog the
        // request state, which may have changed while this screen was paused.
        if (isObserving) {
            showRequesting(viewModel.isRequesting.value == true)
            return
        }
        isObserving = true

        // Tied to this activity's lifecycle, so it is delivered only while the screen is started
        // and stops on destroy.
        viewModel.isRequesting.observe(this, { isRequesting-> showRequesting(isRequesting) })

        viewModel.error.observe(this, {
            // IDLE counts as no error; the LiveData starts from the service's mError and may hold
            // it.
            if (it == WriteCommand.IDLE) return@observe
            // Clearing the flag reaches showRequesting through the observer above, so a stuck
            // dialog closes.
            if (viewModel.isRequesting.value == true)
                viewModel.isRequesting.postValue(false)
            viewModel.igpDeviceService.mIsInitConnection = false
            toast(getString(R.string.request_time_out))
            if (isFinishOnDeviceTimeout()) finish()
        })

        viewModel.connectStatus.observe(this, { connectStatus ->
            if (!isFinishOnBluetoothError()) return@observe
            // Without a known device, no connection state closes the screen.
            val device = viewModel.igsDevice.value ?: return@observe
            // Devices whose name has neither "620" nor "520" close on any state other than
            // DeviceReady. The others close unless the state is DeviceConnected or Bonded. For
            // example, a "520" device in DeviceReady closes the screen.
            if (!device.name.contains("620") && !device.name.contains("520")) {
                if (connectStatus != ConnectStatus.DeviceReady) finish()
                return@observe
            }
            Log.e("BaseActivity", "ConnectStatus = $connectStatus")
            val isConnected =  connectStatus == ConnectStatus.DeviceConnected || connectStatus == ConnectStatus.Bonded
            if (!isConnected) finish()
        })
    }

    private fun showRequesting(isRequesting: Boolean) {
        // Skipped while paused; the next onResume shows the current state instead.
        if (isShowLoadingDialogOnRequesting() && isOnResuming) runOnUiThread {
            if (isRequesting) {
                loadingDialog.show()
                // The progress animation restarts each time the dialog is shown.
                val animation = AnimationUtils.loadAnimation(this@BaseActivity, R.anim.dialog_progress_anim)
                loadingDialog.findViewById<View>(R.id.ivProgress).startAnimation(animation)
            }
            else loadingDialog.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        isOnResuming = false
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the service drops the view model it registered in its
        // init.
        viewModel.igpDeviceService.removeViewModel(viewModel)
        super.onDestroy()
    }

    fun toast(message: String) {
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    open fun isFinishOnBluetoothError() = true

    open fun isFinishOnDeviceTimeout() = true

    open fun isShowLoadingDialogOnRequesting() = true

    override fun attachBaseContext(newBase: Context) {
        // The index stays 0 when no entry of LANG_VALUE_LIST matches or reading the preference
        // fails.
        var i = 0
        try {
            val langValue = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE).getInt("langValue", 1)
            for (index in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[index]) {
                    i = index
                    break
                } else continue
            }
        } catch (e: Exception) {
        }
        if (i >= 0) {
            var language = Constants.LANG_LIST[i]
            // always true in this build, so LANG_LIST[5] is used
            if ("cn" == "cn") {
                language = Constants.LANG_LIST[5]
            }
            // The chosen language code is applied by wrapping the base context before the activity
            // uses it.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, language))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
