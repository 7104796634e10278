/*
 * Hosts the sensor screens. It starts with a connection fragment and stacks a detail fragment over
 * it when a saved sensor is clicked. Clicks and ignore requests are turned into
 * sensor_data_message protos built from the bean's type, radio type and key, then passed to
 * SensorViewModel to connect or delete. The view model's flag stays true only while no detail page
 * is on the back stack. The view model is registered with the device service on creation.
 */
package com.melnevel.globalapp.igs620.sensor.activity

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.sensor.beans.SensorBeanUnsaved
import com.melnevel.globalapp.igs620.sensor.beans.SensorDetailInfo
import com.melnevel.globalapp.igs620.sensor.fragment.SensorConnectionFragment
import com.melnevel.globalapp.igs620.sensor.fragment.SensorDetailFragment
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel

class SensorActivity : BaseActivity<SensorViewModel>(), OnListFragmentInteractionListener {
    /**
     * The factory requires MelnevelApp.igpDeviceService to be set. If it is null, creating the
     * view model throws.
     */
    override fun initViewModel(): SensorViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService ?: throw NullPointerException(),
                ApiService.create()
            )
        ).get(
            SensorViewModel::class.java
        )
    }

    /**
     * Assigned only on first creation. After the activity is recreated it stays unset, and reading
     * it then throws.
     */
    lateinit var sensorConnectionFragment: SensorConnectionFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor)
        MelnevelApp.igpDeviceService?.setSensorViewModel(getViewModel(), this)
        // This also covers pops made by the system back button, so flag is true whenever the stack
        // empties.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) getViewModel().flag = true
        }

        // After recreation the FragmentManager restores the fragments itself. commitNow attaches
        // the first fragment before onCreate returns.
        if (savedInstanceState == null) {
            sensorConnectionFragment = SensorConnectionFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, sensorConnectionFragment)
                .commitNow()
        }
    }


    override fun onSensorDeviceListSavedItemClick(sensorDetailInfo: SensorDetailInfo) {

        // flag is cleared while the detail page is shown and set again when it is
        // popped.
        getViewModel().flag = false

        val sensorDetailFragment = SensorDetailFragment.newInstance(sensorDetailInfo)
        // add, rather than replace, keeps the connection fragment underneath. The back-stack entry
        // lets a pop return to it.
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .add(R.id.container, sensorDetailFragment, "SensorDetailFragment")
            .commit()

    }


    /**
     * Builds the connect request from the unsaved bean's type, radio type and key.
     */
    override fun onSensorDeviceListUnsavedItemClick(sensorBeanUnsaved: SensorBeanUnsaved) {
        val builder = Sensor.sensor_data_message.newBuilder()
        builder.sensorType = sensorBeanUnsaved.sensorType
        builder.sensorRadioType = sensorBeanUnsaved.sensorRadioType
        builder.sensorKey = sensorBeanUnsaved.key

        val message = builder.build()
        getViewModel().connectSensor(message)
    }

    /**
     * The same three fields, taken from a saved sensor, go to delSensor instead.
     */
    override fun onIgnoreSensorDevice(sensorDetailInfo: SensorDetailInfo) {
        val builder = Sensor.sensor_data_message.newBuilder()
        builder.sensorType = sensorDetailInfo.sensorType
        builder.sensorRadioType = sensorDetailInfo.sensorRadioType
        builder.sensorKey = sensorDetailInfo.key
        val message = builder.build()
        getViewModel().delSensor(message)
    }


    override fun onBackClicked() {
        Log.e("onBackClicked", " , count = " + supportFragmentManager.backStackEntryCount)
        // With a detail page open, flag is set and the page is popped. With an empty stack, the
        // activity's default back handling runs instead.
        if (supportFragmentManager.backStackEntryCount > 0) {
            getViewModel().flag = true
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The device side is told the sensor page has closed, after the base teardown, unless the
        // page is only being recreated.
        if (!isChangingConfigurations) getViewModel().exitSensorPage()
    }


}
