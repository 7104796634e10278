/*
 * Robolectric tests of the device hub screen (DeviceConnectActivity) for an already bonded
 * computer. The hub helper builds the bonded service and FakeBikeComputer with auto-sync off
 * before the screen opens, so the screen starts with a device to show. The tests then tap its rows
 * and check three things: the service's connect status, the commands the computer received, the
 * saved device, and the activities or toasts that were started. They wait on asynchronous work
 * with FakeBikeComputer.runUntil and advance the main looper where a dialog or animation has to
 * appear first. The static MelnevelApp.igpDeviceService is cleared after each test.
 */
package com.melnevel.globalapp.device

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.DeviceConnectHelpActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.FirmwareDetectionActivity
import com.melnevel.globalapp.igs620.activity.WifiSettingActivity
import com.melnevel.globalapp.igs620.sensor.activity.SensorActivity
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The device hub: the device's state, reconnecting, disconnecting and removing it, connection help, the smart-notification switch, its feature gates, clearing a sync. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceHubTest {

    /**
     * The application context used to build the member, the device and the screens.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Clears the shared service reference so the next test starts without a live service.
        MelnevelApp.igpDeviceService = null
    }

    /**
     * Returns the hub screen, the service and the computer. The service and device are set up
     * first, with a ride at 1_100_800_000, so the screen sees a bonded device when it is created.
     */
    private fun hub(email: String, address: String, name: String = "iGS620"): Triple<DeviceConnectActivity, IGPDeviceService, FakeBikeComputer> {
        val (service, computer) = bondedWithoutAutoSync(context, email, address, 1_100_800_000L, name)
        return Triple(Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get(), service, computer)
    }

    @Test
    fun theHubReconnectsALostDeviceAndRemovesIt() {
        val (screen, service, computer) = hub("t13-hub@test.org", "AA:BB:CC:13:04:01")
        val status = screen.findViewById<TextView>(R.id.tv_connect_status)
        assertEquals("iGS620", screen.findViewById<TextView>(R.id.tv_device_name).text.toString())
        // The hub must show the connected text before the link is dropped, or the later wait for
        // "bonded again" could pass on the first state.
        FakeBikeComputer.runUntil("connected shown") { status.text.toString() == screen.getString(R.string.connected) }

        computer.linkLoss() // the phone reconnects the link by itself
        // Waiting first for a status other than Bonded keeps the next wait from passing before the
        // loss has been noticed.
        FakeBikeComputer.runUntil("the loss seen") { service.deviceConnectStatus != ConnectStatus.Bonded }
        FakeBikeComputer.runUntil("bonded again") { service.deviceConnectStatus == ConnectStatus.Bonded && status.text.toString() == screen.getString(R.string.connected) }
        // A tap on the switch while bonded only shows the reconnecting toast; the status checked
        // next stays Bonded.
        screen.findViewById<android.view.View>(R.id.iv_switch).performClick()
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.reconnecting)))
        FakeBikeComputer.runUntil("still bonded") { service.deviceConnectStatus == ConnectStatus.Bonded }

        // removing unbinds only a device the hub shows connected and idle
        FakeBikeComputer.runUntil("the device idle") { service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE &&
            status.text.toString() == screen.getString(R.string.connected) }
        // The remove row has to end the screen, send an unbond message and clear the bond on the
        // computer, and the app's saved device must be gone as well.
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
        // The encrypted member id is the memberid the settings endpoint is queried with.
        val member = UserIdentity(context).userIdEncrypted
        fun stored() = cloud("personality/getpersonalitysetting", "memberid" to member)
        val switch = screen.findViewById<SwitchButton>(R.id.sb_smart_notification)
        FakeBikeComputer.runUntil("the setting read (on)") { switch.isChecked }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the switch's own animation
        switch.toggle() // what a tap on it does
        // Turning the switch off is stored as IntelligentNotice 1, and turning it on as 0.
        FakeBikeComputer.runUntil("off stored") { stored().contains("\"IntelligentNotice\":1") }
        // The default passed is true, so the assertion holds only if the service's preferences
        // really hold false, not if the key is missing.
        assertFalse(context.getSharedPreferences(service.spName, Context.MODE_PRIVATE).getBoolean("isNotificationOpened", true))
        // Lets the first toggle's animation finish before toggling again.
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
        // Pulls started intents in order until one names a component. generateSequence stops at
        // the first null, so if no such intent was started, firstNotNullOf throws.
        assertEquals(FirmwareDetectionActivity::class.java.name, generateSequence { shadowOf(screen).nextStartedActivity }.firstNotNullOf { it.component }.className)

        // With the computer silent, the sync's first command stays pending, which keeps the
        // manager in a non-IDLE task.
        computer.answering = false
        service.startSync(false)
        FakeBikeComputer.runUntil("the device busy") { service.manager!!.getCurrentTaskStatus() != WriteCommand.IDLE }
        screen.findViewById<View>(R.id.rl_wifi).performClick()
        // The Wi-Fi row refuses while another command runs and only shows the busy toast.
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.bluetooth_is_busy_please_wait)))
    }

    @Test
    fun anIGS520HubOpensItsSensorScreen() {
        // The iGS520 model is used here; the hub gives it a sensor row, which opens
        // SensorActivity.
        val (screen, _, _) = hub("t13-sensor@test.org", "AA:BB:CC:13:04:07", "iGS520")
        val status = screen.findViewById<TextView>(R.id.tv_connect_status)
        FakeBikeComputer.runUntil("connected shown") { status.text.toString() == screen.getString(R.string.connected) }
        screen.findViewById<View>(R.id.rl_sensor).performClick()
        assertEquals(SensorActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun disconnectingEndsTheLinkAndClosesTheHub() {
        val (screen, service, _) = hub("t13-unlink@test.org", "AA:BB:CC:13:04:04", "iGS520")
        val disconnect = screen.findViewById<View>(R.id.disconnectLayout)
        // The disconnect row is visible for the iGS520 model used here.
        assertEquals(View.VISIBLE, disconnect.visibility)
        disconnect.performClick()
        // Lets the confirmation dialog be shown before its positive button is pressed.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the confirmation, after which the hub is finishing.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        // "!= true" also accepts a service whose manager is null once the link has ended.
        FakeBikeComputer.runUntil("the link ended") { service.deviceConnectStatus == ConnectStatus.DeviceDisconnected && service.manager?.isConnected() != true }
        assertNull(Util.getSavedIgsDevice(context))
    }

    @Test
    fun cantConnectOpensTheConnectionHelp() {
        signIn(context, "t13-cant@test.org")
        // Bluetooth is enabled, so the service tries the saved device and fails to reach it.
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        Util.saveIgsDevice(context, IgsDevice("iGS620", "AA:BB:CC:13:04:06", -50)) // a device out of reach
        // The service is also bound here, unlike the other hub tests.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().bind().get()
        val screen = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        val status = screen.findViewById<TextView>(R.id.tv_connect_status)
        FakeBikeComputer.runUntil("can't connect") { status.text.toString() == screen.getString(R.string.cant_connect) }
        // the help address loads in the background; a tap before it has does nothing
        FakeBikeComputer.runUntil("the help opened") { status.performClick(); shadowOf(screen).peekNextStartedActivity() != null }
        val help = shadowOf(screen).nextStartedActivity
        assertEquals(DeviceConnectHelpActivity::class.java.name, help.component!!.className)
        // The expected URL is the data.Url of the same help endpoint (lang 1, type 0). It must
        // equal the WEB_VIEW_URL_ARG extra passed to the help screen.
        assertEquals(JsonParser.parseString(cloud("v4.4/device/Help", "lang" to "1", "type" to "0")).asJsonObject
            .getAsJsonObject("data").get("Url").asString, help.getStringExtra("WEB_VIEW_URL_ARG"))
    }

    @Test
    fun clearingTheRidesLeftInTheProgressDialogEndsTheSyncAfterTheCurrentRide() {
        val (screen, service, computer) = hub("t13-hubclear@test.org", "AA:BB:CC:13:04:05")
        // Gives the device two rides keyed 1_100_700_000 and 1_100_800_000 that share the same
        // file bytes, so a second download would still be queued.
        computer.rides[1_100_700_000L] = computer.rides.getValue(1_100_800_000L) // an older ride, never read
        FakeBikeComputer.runUntil("the device idle") { service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE }
        service.startSync(false)
        // Waits until a ride file is being read, so the tap that follows lands during a download.
        FakeBikeComputer.runUntil("a ride downloading") { service.manager!!.getCurrentTaskStatus() == WriteCommand.ReadActivityFitFile }
        // a feature tapped now shows the download's progress dialog; its clear button drops the rides still queued
        screen.findViewById<View>(R.id.rl_wifi).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.clearTaskButton).performClick()
        // The clear button empties the task queue at once, before the running download ends.
        assertEquals(0, service.manager!!.getTaskSize())
        FakeBikeComputer.runUntil("the sync over") { service.transmissionStatus == TransmissionStatus.Finish && !dialog.isShowing }
        // Two entries are listed: the ride that was downloading goes on to upload, and the queued
        // one is marked Cancelled.
        assertEquals(listOf(ActivityFileStatus.Uploaded, ActivityFileStatus.Cancelled), service.mActivityList.map { it.fileStatus })
        // Only one file request reached the computer, so the cancelled ride was never asked for.
        assertEquals(1, computer.received.count { it is CyclingData.cycling_data_msg && it.cyclingDataOperateType == CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET })
        // Once the sync ends, the Wi-Fi screen that was tapped during it opens.
        assertEquals(WifiSettingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
