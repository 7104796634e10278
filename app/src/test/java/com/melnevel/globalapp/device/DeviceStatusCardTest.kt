/*
 * Robolectric tests for the device card on MainActivity. The card reads its service from the
 * static MelnevelApp.igpDeviceService, so each test sets that field before building the activity,
 * and release() clears it so the next test starts without it. One test brings a saved iGS50 to
 * DeviceReady and checks the card's name, status and new-firmware marks, then checks that a tap
 * opens DeviceConnectActivity with the device address. The other test has no saved device and
 * checks that the card offers adding one instead. RealTabHost shadows are applied to the tab host
 * the home screen uses.
 */
package com.melnevel.globalapp.device

import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.activity.v3.ChooseDeviceActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.main.MainActivity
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

/** The device card on the home tab: its connection and firmware state, and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class DeviceStatusCardTest {

    /**
     * The Robolectric application, used for preferences, system services and starting the service.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Clears the static service so that a later test doesn't start out holding this test's
        // service.
        MelnevelApp.igpDeviceService = null
    }

    @Test
    fun theCardShowsTheConnectedDeviceWithNewFirmwareAndOpensTheHub() {
        signIn(context, "t13-card@test.org")
        // Auto-sync is off, so the service only connects and doesn't start a transfer before the
        // card is checked.
        ConstantConfigData(context).isAutoSync = false
        savedBondedDevice(context, "iGS50", "AA:BB:CC:13:05:01", 1_100_900_000L)
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        // The service must reach DeviceReady before MainActivity is built, so the card finds a
        // ready device when it binds.
        FakeBikeComputer.runUntil("the device ready") { service.deviceConnectStatus == ConnectStatus.DeviceReady }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottom = home.findViewById<TextView>(R.id.bottomTextView)
        // The bottom line changes only after the firmware check, so the test waits for the
        // new-firmware string before checking the other views.
        FakeBikeComputer.runUntil("the new firmware shown") { bottom.text.toString() == home.getString(R.string.hava_new_firmware_version) }
        assertEquals("iGS50", home.findViewById<TextView>(R.id.deviceNameText).text.toString())
        // The status text is trimmed before it is compared with the connected string.
        assertEquals(home.getString(R.string.connecte_success), home.findViewById<TextView>(R.id.connectStatusText).text.toString().trim())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.haveNewVersionIcon).visibility)

        home.findViewById<View>(R.id.cardView).performClick()
        val hub = shadowOf(home).nextStartedActivity
        assertEquals(DeviceConnectActivity::class.java.name, hub.component!!.className)
        // The hub is opened for the card's device: the "address" extra must equal the saved
        // address.
        assertEquals("AA:BB:CC:13:05:01", hub.getStringExtra("address"))
    }

    @Test
    fun withoutADeviceTheCardOffersToAddOne() {
        signIn(context, "t13-nocard@test.org")
        // Bluetooth is on and no device is saved, so the card is expected to show the add-device
        // entry.
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the add-device entry") { home.findViewById<View>(R.id.addDeviceImageView).visibility == View.VISIBLE }
        // The status block is hidden while the add entry is shown.
        assertEquals(View.GONE, home.findViewById<View>(R.id.deviceStatusLayout).visibility)
        home.findViewById<View>(R.id.cardView).performClick()
        // With no device, a tap on the same card opens ChooseDeviceActivity instead of the hub.
        assertEquals(ChooseDeviceActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
