/*
 * Robolectric tests that drive the screens for a bonded bike computer's own data: deleting
 * selected rides, deleting rides after upload, and reading and saving an older model's body and
 * bike settings. Each test first sets up the member, the auto-sync preference and a saved bonded
 * FakeBikeComputer that already holds one ride keyed by its start time. Only then does it start
 * the device service or the screen. It waits with FakeBikeComputer.runUntil for the asynchronous
 * Bluetooth and cloud work, and checks the outcome on the computer's state, the cloud or the
 * views. MelnevelApp.igpDeviceService is a shared static, so release clears it after every test.
 */
package com.melnevel.globalapp.device

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.V3ClearDeviceDataActivity
import com.melnevel.globalapp.activity.v3.V3DeviceSettingActivity
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The device's own data: clearing rides off it, body and bike settings of an older model. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceDataScreensTest {

    /**
     * The application context, shared by the helpers that set up the member, the saved device and
     * the preferences.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Later tests would otherwise reach the previous test's service through this static.
        MelnevelApp.igpDeviceService = null
    }

    @Test
    fun theTickedRideIsDeletedFromTheDevice() {
        signIn(context, "t13-clear@test.org")
        // Auto-sync is off, so no download competes with the listing and deleting of rides.
        ConstantConfigData(context).isAutoSync = false
        // The computer starts with one ride at 1_100_600_000, which is the ride expected to remain
        // at the end.
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:02:01", 1_100_600_000L)
        // Adds a second ride whose FIT file holds only a FileId message created at 1_100_700_000,
        // so the device holds two rides and this one is the newer.
        computer.addRide(kotlin.io.path.createTempFile().toFile().apply {
            writeBytes(BufferEncoder(Fit.ProtocolVersion.V1_0).run {
                write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(1_100_700_000L) }); close()
            })
        })
        connectedService()

        val screen = Robolectric.buildActivity(V3ClearDeviceDataActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rc_data_device_data)
        // A checkbox can only be clicked once a row view exists, so the wait also needs at least
        // one laid-out child, not only the two items in the adapter.
        FakeBikeComputer.runUntil("the device's rides") { list.adapter!!.itemCount == 2 && list.childCount > 0 }
        list.getChildAt(0).findViewById<CheckBox>(R.id.chk_check_device_data_list).performClick() // the newest
        screen.findViewById<TextView>(R.id.tv_del_device_data).performClick()
        // Lets the confirmation dialog be posted and shown before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        FakeBikeComputer.runUntil("the ride deleted") { list.adapter!!.itemCount == 1 }
        // Deleting the newest ride leaves only the ride from setup, keyed 1_100_600_000. The keys
        // are copied while holding the computer's monitor.
        assertEquals(listOf(1_100_600_000L), synchronized(computer) { computer.rides.keys.toList() })
    }

    @Test
    fun withAutoDeleteSetRidesAreDeletedFromTheDeviceOnceUploaded() {
        signIn(context, "t13-autodelete@test.org")
        // Auto-sync is on here, because only a sync uploads the rides that the auto-delete option
        // then removes.
        ConstantConfigData(context).isAutoSync = true
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:02:03", 1_100_680_000L)
        val screen = Robolectric.buildActivity(V3ClearDeviceDataActivity::class.java).setup().get()
        // Ticking auto-delete on the clear screen, then finishing it, means the choice has to
        // outlive the screen to reach the service created next.
        screen.findViewById<CheckBox>(R.id.chk_auto_delete_device_data).performClick()
        screen.finish()

        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get() // the app's next start
        // Both conditions are needed: the ride must be listed by the service and also be gone from
        // the device, so deletion is checked only after the upload.
        FakeBikeComputer.runUntil("the ride uploaded and deleted") { service.mActivityList.isNotEmpty() && synchronized(computer) { computer.rides.isEmpty() } }
        assertEquals(ActivityFileStatus.Uploaded, service.mActivityList.single().fileStatus)
    }

    @Test
    fun anOlderDevicesSettingsAreReadAndTheEditedBikeWeightAndTheWheelSizeSaved() {
        val member = signIn(context, "t13-fitsettings@test.org")
        val (computer, screen) = olderDeviceSettingsReadFromTheDevice("AA:BB:CC:13:02:02", 1_100_650_000L, 2105)

        screen.findViewById<View>(R.id.rl_bike_weight).performClick()
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.dlg_line_edit_text)!!.setText("12")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Counts the toasts before saving, so the final check can tell whether a timeout toast
        // appeared during the save.
        val toasts = ShadowToast.shownToastCount()
        screen.findViewById<View>(R.id.btn_save_to_device).performClick()
        // The 12 kg typed into the dialog reaches the device as 120, in tenths of a kilogram.
        FakeBikeComputer.runUntil("the settings on the device") { computer.userConfig.bikeWeight == 120 }
        // The body weight written back is still the 650 (65 kg) read from the device, unchanged by
        // the bike-weight edit.
        assertEquals(650, computer.userConfig.weight)
        // The cloud stores the same bike weight in whole kilograms, 12, not the device's 120.
        FakeBikeComputer.runUntil("the settings in the cloud") { cloud("member/getmemberinfo", "memberid" to member).contains("\"BikeWeight\":12") }
        // The wheel size sent to the cloud is the 2105 mm read from the device, not one typed by
        // the user.
        assertEquals(true, cloud("member/getmemberinfo", "memberid" to member).contains("\"BikeWheelSize\":2105"))
        FakeBikeComputer.runUntil("the wait dialog closed") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(toasts, ShadowToast.shownToastCount()) // closed by the answer, with no "timed out"
    }

    @Test
    fun anOlderDevicesWheelSizeIsShownAsTheDeviceHoldsIt() {
        signIn(context, "t13-wheelsize@test.org")
        val (_, screen) = olderDeviceSettingsReadFromTheDevice("AA:BB:CC:13:02:04", 1_100_660_000L, 2096)
        // 2096 mm comes back from the FIT file as 2.0959999561309814 m
        assertEquals("2096mm", screen.findViewById<TextView>(R.id.tv_wheel_diameter).text.toString())
    }

    /** Connects an older iGS50 holding 65 kg and the given wheel size, opens its settings and reads them from the device. */
    private fun olderDeviceSettingsReadFromTheDevice(address: String, rideStart: Long, wheelDia: Int): Pair<FakeBikeComputer, V3DeviceSettingActivity> {
        // Auto-sync is off so that no ride download occupies the link while settings are read.
        ConstantConfigData(context).isAutoSync = false
        val computer = savedBondedDevice(context, "iGS50", address, rideStart)
        // Weight 650 is 65 kg in the device's tenths, matching the "65kg" the screen is expected
        // to show.
        computer.userConfig = computer.userConfig.toBuilder().setWeight(650).setWheelDia(wheelDia).build()
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        // The older model is waited on until DeviceReady, rather than Bonded as for the other
        // models in these tests.
        FakeBikeComputer.runUntil("the device ready") { service.deviceConnectStatus == ConnectStatus.DeviceReady }

        val screen = Robolectric.buildActivity(V3DeviceSettingActivity::class.java,
            Intent(context, V3DeviceSettingActivity::class.java).putExtra("devName", "iGS50")).setup().get()
        val weight = screen.findViewById<TextView>(R.id.tv_weight)
        // The screen first fills in the cloud's values in place of "--". The device read starts
        // only after that, so the final wait can only be met by the device's answer.
        FakeBikeComputer.runUntil("the cloud's settings") { weight.text.toString() != "--" }
        screen.findViewById<View>(R.id.iv_menu).performClick()
        ShadowLooper.idleMainLooper()
        // The popup's content view is either the ListView itself or a container whose first child
        // is the ListView; both layouts are handled.
        val menu = shadowOf(context as Application).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        menu.performItemClick(null, 0, 0) // from the device
        // The expected text uses Util.format, so it matches the screen's own number formatting of
        // 65.0.
        FakeBikeComputer.runUntil("the device's settings") { weight.text.toString() == Util.format(65.0) + "kg" }
        return computer to screen
    }
}
