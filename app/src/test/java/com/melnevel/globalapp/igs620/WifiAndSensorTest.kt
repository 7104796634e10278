/*
 * Drives the Wi-Fi settings and sensor screens against the inherited fake bike computer, then
 * checks what the screens show and what the computer recorded. Each test seeds the computer's
 * lists before building the activity. It then polls with runUntil, because replies arrive
 * asynchronously. The Wi-Fi test also reads the member's stored setting back from the local
 * server, whose port comes from the cloud.port system property.
 */
package com.melnevel.globalapp.igs620

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.Wifi
import com.melnevel.globalapp.igs620.sensor.activity.SensorActivity
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.WifiSettingActivity
import com.melnevel.stubdevice.FakeBikeComputer
import com.suke.widget.SwitchButton
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WifiAndSensorTest : DeviceScreens() {

    @Test
    fun connectsTheDeviceToWifiAndTurnsAutoUploadOff() {
        val member = signIn()
        // Open status 1 with an empty key makes the network open, so tapping it joins at once and
        // no password screen is started.
        computer.wifiNetworks += Wifi.wifi_data_message.newBuilder().setSsid("home").setKey("").setOpenStatus(1).setSignalStrength(-40).build()
        val screen = Robolectric.buildActivity(WifiSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_wifi_list)
        // Only one network is seeded, yet the list must reach two entries; WifiPasswordTest taps
        // the last position to add a network by hand. The check also waits until row 0 has a view
        // holder, so the click below has a view to hit.
        FakeBikeComputer.runUntil("the networks") { screen.wlanInfoArrayList!!.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
        // Opening the screen alone must have switched the device's Wi-Fi on.
        assertTrue(computer.wifiOn)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_content).performClick()
        FakeBikeComputer.runUntil("connected") { screen.findViewById<TextView>(R.id.tv_connected_wifi_ssid).text == "home" }
        // Status 1 on the single seeded network is how the fake records a completed join.
        assertEquals(1, computer.wifiNetworks.single().status)
        // The switch is set in code rather than tapped, so the change depends on its
        // checked-change listener firing.
        screen.findViewById<SwitchButton>(R.id.sb_wifi_automatic_upload).isChecked = false
        FakeBikeComputer.runUntil("auto-upload off") { !computer.wifiAutoUpload }
        val setting = "http://127.0.0.1:${System.getProperty("cloud.port")}/personality/getpersonalitysetting?memberid=${URLEncoder.encode(member, "UTF-8")}"
        // This polls the server because the setting is saved asynchronously; after the switch is
        // turned off, the stored WifiUpload value is expected to be 1.
        FakeBikeComputer.runUntil("the setting stored") { URL(setting).readText().contains("\"WifiUpload\":1") }
    }

    @Test
    fun connectsAFoundSensor() {
        // A heart-rate sensor in the not-saved state, so it appears in the unsaved list.
        computer.sensors += Sensor.sensor_data_message.newBuilder().setSensorType(Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_HRM)
            .setSensorRadioType(Sensor.SENSOR_RADIO_TYPE.forNumber(1)).setSensorStatusType(Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_NO_SAVED)
            .setSensorKey("hr-1").setSensorRssi(-50).build()
        val screen = Robolectric.buildActivity(SensorActivity::class.java).setup().get()
        val found = screen.findViewById<RecyclerView>(R.id.rv_sensor_list_unsaved)
        FakeBikeComputer.runUntil("the found sensor") { found.findViewHolderForAdapterPosition(0) != null }
        // Tapping the found row must move the sensor into the saved list and leave the fake's only
        // sensor marked connected.
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val saved = screen.findViewById<RecyclerView>(R.id.rv_sensor_list_saved)
        FakeBikeComputer.runUntil("the saved sensor") { saved.findViewHolderForAdapterPosition(0) != null }
        assertEquals(Sensor.SENSOR_STATUS_TYPE.enum_SENSOR_STATUS_TYPE_CONNECTED, computer.sensors.single().sensorStatusType)
    }
}
