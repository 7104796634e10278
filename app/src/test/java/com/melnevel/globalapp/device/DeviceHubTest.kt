package com.melnevel.globalapp.device

import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Ble
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.FirmwareDetectionActivity
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The device hub: the device's state, reconnecting and removing it, the smart-notification switch, its feature gates. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceHubTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }

    private fun hub(email: String, address: String): Triple<DeviceConnectActivity, IGPDeviceService, FakeBikeComputer> {
        val (service, computer) = bondedWithoutAutoSync(context, email, address, 1_100_800_000L)
        return Triple(Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get(), service, computer)
    }

    @Test
    fun theHubReconnectsALostDeviceAndRemovesIt() {
        val (screen, service, computer) = hub("t13-hub@test.org", "AA:BB:CC:13:04:01")
        val status = screen.findViewById<TextView>(R.id.tv_connect_status)
        assertEquals("iGS620", screen.findViewById<TextView>(R.id.tv_device_name).text.toString())
        FakeBikeComputer.runUntil("connected shown") { status.text.toString() == screen.getString(R.string.connected) }

        computer.linkLoss() // the phone reconnects the link by itself
        FakeBikeComputer.runUntil("the loss seen") { service.deviceConnectStatus != ConnectStatus.Bonded }
        FakeBikeComputer.runUntil("bonded again") { service.deviceConnectStatus == ConnectStatus.Bonded && status.text.toString() == screen.getString(R.string.connected) }
        screen.findViewById<android.view.View>(R.id.iv_switch).performClick()
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.reconnecting)))
        FakeBikeComputer.runUntil("still bonded") { service.deviceConnectStatus == ConnectStatus.Bonded }

        FakeBikeComputer.runUntil("the device idle") { service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE }
        screen.findViewById<android.view.View>(R.id.rl_rescan).performClick()
        FakeBikeComputer.runUntil("the device removed") {
            screen.isFinishing && computer.received.any { it is Ble.ble_msg && it.bleOperateType == Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_UNBOND } && computer.bondStatus == 0
        }
        assertNull(Util.getSavedIgsDevice(context))
    }

    @Test
    fun theSmartNotificationSwitchIsStoredOnTheServer() {
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/${IGPDeviceService::class.java.name}")
        val (screen, service, _) = hub("t13-notify@test.org", "AA:BB:CC:13:04:02")
        val member = UserIdentity(context).userIdEncrypted
        fun stored() = cloud("personality/getpersonalitysetting", "memberid" to member)
        val switch = screen.findViewById<SwitchButton>(R.id.sb_smart_notification)
        FakeBikeComputer.runUntil("the setting read (on)") { switch.isChecked }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the switch's own animation
        switch.toggle() // what a tap on it does
        FakeBikeComputer.runUntil("off stored") { stored().contains("\"IntelligentNotice\":1") }
        assertFalse(context.getSharedPreferences(service.spName, Context.MODE_PRIVATE).getBoolean("isNotificationOpened", true))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        switch.toggle()
        FakeBikeComputer.runUntil("on stored") { stored().contains("\"IntelligentNotice\":0") }
    }

    @Test
    fun aFeatureNeedsItsFirmwareAndAnIdleDevice() {
        val (screen, service, computer) = hub("t13-gate@test.org", "AA:BB:CC:13:04:03")
        FakeBikeComputer.runUntil("the device idle") { service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE }
        screen.findViewById<View>(R.id.rl_bike).performClick() // bikes need firmware 117, the device has 101
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.please_upgrade_firmware)))
        assertEquals(FirmwareDetectionActivity::class.java.name, generateSequence { shadowOf(screen).nextStartedActivity }.firstNotNullOf { it.component }.className)

        computer.answering = false
        service.startSync(false)
        FakeBikeComputer.runUntil("the device busy") { service.manager!!.getCurrentTaskStatus() != WriteCommand.IDLE }
        screen.findViewById<View>(R.id.rl_wifi).performClick()
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.bluetooth_is_busy_please_wait)))
    }
}
