/*
 * Screen shown while the phone bonds with a Bluetooth bike computer. It picks the title and image
 * from the device generation, then reacts to the view model's connectStatus. Each failure state
 * puts a hint in tv_tip_msg, and the Bonded state moves on to DeviceConnectActivity. Back enqueues
 * a disconnect, forgets the saved device and finishes after a one-second timer. The base class's
 * finish-on-error, finish-on-timeout and loading-dialog hooks all return false here.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory

import kotlinx.android.synthetic.main.activity_ble_binding.*

import java.util.Timer
import java.util.TimerTask

class BleBindingActivity : BaseActivity<BaseViewModel>() {
    companion object {
        private val TAG = BleBindingActivity::class.java.simpleName
    }

    /**
     * Read once when the activity is constructed. It is null when the app-wide service or its
     * manager is absent, which leaves generation at -1.
     */
    private val igpDevice = MelnevelApp.igpDeviceService?.manager
    /**
     * Stays -1 when no manager exists. The when in onCreate only handles 2 and 3, so any other
     * value keeps the layout's default title and image.
     */
    var generation = -1

    /**
     * Kept so that a second back press cancels the earlier pending timer before scheduling a new
     * one.
     */
    private var disconnectTimer: Timer? = null



    /**
     * The factory is built with igpDeviceService!!, so creating the view model without that
     * service throws.
     */
    override fun initViewModel(): BaseViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(BaseViewModel::class.java)
    }

    override fun isFinishOnBluetoothError() = false
    override fun isFinishOnDeviceTimeout() = false
    override fun isShowLoadingDialogOnRequesting() = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble_binding)

        // getIGPDeviceType()!! throws if the manager has no device type yet.
        if (igpDevice != null) generation = igpDevice.getIGPDeviceType()!!.generation

        when (generation) {
            // iGS620
            2 -> {
                tv_title.text = "iGS620"
                iv_device.setImageResource(R.mipmap.ic_620_ble_bonding)
            }
            // iGS520
            3 -> {
                tv_title.text = "iGS520"
                iv_device.setImageResource(R.mipmap.ic_620_ble_bonding)
            }
        }

        initEvent()

        // A null status throws on it!!. Statuses not listed fall into the empty else branch and
        // leave the tip text unchanged.
        viewModel.connectStatus.observe(this, Observer {
            when (it!!) {
                // 其它手机连接了
                ConnectStatus.BondedAnother -> {
                    tv_tip_msg.text = getString(R.string.clear_app_system_bond_status)
                }

                // 已绑定
                ConnectStatus.Bonded -> {
                    // Finishing after the start means back from DeviceConnectActivity does not
                    // return to this screen.
                    startActivity(Intent(this, DeviceConnectActivity::class.java))
                    finish()
                }

                // 失去连接
                ConnectStatus.DeviceDisconnected -> {
                    tv_tip_msg.text = getString(R.string.bond_fail_try_again)
                }

                // 确保与设备连接
                ConnectStatus.BondingRequired -> {
                    // Generation 2 gets the do_pairing text; every other generation, including -1,
                    // gets the 520 text.
                    tv_tip_msg.text = getString(if (generation == 2) R.string.do_pairing else R.string.do_pairing_520)
                }

                // 认证失败
                ConnectStatus.BondingFailed -> {
                    tv_tip_msg.text = getString(R.string.clear_all_bond_status)
                }


                else ->{}
            }
        })
    }

    private fun initEvent() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * super is not called, so this activity is closed only by the timer task below.
     */
    override fun onBackPressed() {
        // Set with .value because this runs on the main thread; the timer task resets it with
        // postValue.
        viewModel.isRequesting().value = true
        // The disconnect is only enqueued, not awaited. The saved device is cleared at once, and
        // cleared again by the timer task, so it is reset even when no manager exists.
        MelnevelApp.igpDeviceService?.manager?.let {
            it.disconnect().enqueue()
            Util.saveIgsDevice(applicationContext, null)
            MelnevelApp.igpDeviceService?.mIGSDevice = null
        }

        /* Delay for 1 second */
        disconnectTimer?.cancel()
        // A non-daemon timer runs the task on its own thread after 1000 ms.
        val timer = Timer("Disconnect Device", false)
        disconnectTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                Util.saveIgsDevice(applicationContext, null)
                // postValue is needed here because run executes on the timer thread, not the main
                // thread.
                viewModel.isRequesting().postValue(false)
                MelnevelApp.igpDeviceService?.mIGSDevice = null

                this@BleBindingActivity.finish()
                // Cancelling from inside the task stops the timer after this single run and lets
                // its thread end.
                timer.cancel()
            } // end of run
        }, 1000)
    }


    override fun attachBaseContext(newBase: Context) {
        var systemLanguage = 0
        try{
            val config = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            val lang = config.getInt("langValue", 1)
            // systemLanguage becomes the index of the stored langValue (default 1) in
            // LANG_VALUE_LIST. It stays 0 when the value is not in the list or reading the
            // preferences throws.
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (lang == Constants.LANG_VALUE_LIST[i]) {
                    systemLanguage=i
                    break
                } // end of if
            } // end of for
        }catch (e:Exception){

        }
        if (systemLanguage>=0){
            var context=newBase
            if("cn" !="cn"){
                context = MyContextWrapper.wrap(newBase, Constants.LANG_LIST.get(systemLanguage))
            }else{
                context = MyContextWrapper.wrap(newBase, Constants.LANG_LIST.get(5))
            }
            super.attachBaseContext(context)
        }else{
            super.attachBaseContext(newBase)
        }
    }
} // end of BleBindingActivity
