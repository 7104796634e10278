/*
 * Robolectric tests for two device screens: the history of connected devices and the Bluetooth
 * picker. phoneCanScan grants location permissions and turns on GPS and Bluetooth before each
 * test, so the screens can scan. release clears the static service after each test. The history
 * test seeds two entries, installs one of the devices while the screen is open, waits for its row
 * to update, then deletes the other entry and taps the first to reconnect. The picker tests check
 * that a tapped device is returned through the result intent, and that closing the picker while
 * Bluetooth is off leaves no LE scan running.
 */
package com.melnevel.globalapp.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.SearchBluetoothDeviceActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.activity.v3.V3DeviceConnectedHistoryListActivity
import com.melnevel.globalapp.bean.v3.ConnectedDevice
import com.melnevel.globalapp.bean.v3.ConnectedHistoryList
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The older device screens: the history of connected devices and the plain Bluetooth picker. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OlderDeviceScreensTest {

    /**
     * The Robolectric application, whose permissions, location and Bluetooth shadows are changed
     * before each test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun phoneCanScan() {
        // Both fine and coarse location are granted, because scanning screens may check either
        // one.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    }

    @After
    fun release() {
        // Clears the static service so the next test doesn't start out holding this test's
        // service.
        MelnevelApp.igpDeviceService = null
    }

    @Test
    fun aPastDeviceIsDeletedAndAnotherReconnected() {
        signIn(context, "t13-history@test.org")
        ConstantConfigData(context).isAutoSync = false
        // Seeds two history entries with the same name and an rssi of -110. The first entry's rssi
        // later tells that the device was seen.
        UserIdentity(context).connectedHistoryList = ConnectedHistoryList().apply {
            connectedDeviceList = mutableListOf(ConnectedDevice("iGS620", "AA:BB:CC:13:07:01", -110, ""),
                ConnectedDevice("iGS620", "AA:BB:CC:13:07:09", -110, ""))
        }
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        val screen = Robolectric.buildActivity(V3DeviceConnectedHistoryListActivity::class.java,
            Intent(context, V3DeviceConnectedHistoryListActivity::class.java).putExtra("jump_source", 8)).setup().get()
        val list = screen.findViewById<ListView>(R.id.lv_history_list)
        // The device is installed only after the screen is up, so the list must refresh while it
        // is shown.
        savedBondedDevice(context, "iGS620", "AA:BB:CC:13:07:01", 1_101_100_000L)
        // The first entry must change from -110 to -50, the rssi that savedBondedDevice stores for
        // the device.
        FakeBikeComputer.runUntil("the device seen") { (list.adapter.getItem(0) as ConnectedDevice).rssi == -50 }

        // The delete button id comes from the com.melnevel.igpsportandroid R class. Deleting the
        // second row must leave only the first address in the saved history.
        list.getChildAt(1).findViewById<android.view.View>(com.melnevel.igpsportandroid.R.id.btnDelete).performClick()
        assertEquals(listOf("AA:BB:CC:13:07:01"), UserIdentity(context).connectedHistoryList.connectedDeviceList.map { it.address })
        // Tapping the remaining row opens DeviceConnectActivity, and the service is expected to
        // bond that device.
        list.getChildAt(0).findViewById<android.view.View>(R.id.rl_content).performClick()
        assertEquals(DeviceConnectActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        FakeBikeComputer.runUntil("reconnected") { service.deviceConnectStatus == ConnectStatus.Bonded }
    }

    @Test
    fun theHistoryOpensEmptyBeforeAnyDeviceIsSaved() {
        val screen = Robolectric.buildActivity(V3DeviceConnectedHistoryListActivity::class.java).setup().get()
        // With nothing saved, the history adapter must be empty.
        assertEquals(0, screen.findViewById<ListView>(R.id.lv_history_list).adapter.count)
    }

    @Test
    fun thePickerReturnsTheTappedDevicesNameAndAddress() {
        val screen = Robolectric.buildActivity(SearchBluetoothDeviceActivity::class.java).setup().get()
        // The device appears only after the picker is open, so the picker must list it from its
        // scan while it is on screen.
        FakeBikeComputer.install(context, "iGS50", "AA:BB:CC:13:07:02")
        val list = screen.findViewById<RecyclerView>(R.id.rv_btSearch_activity_btList)
        FakeBikeComputer.runUntil("the device listed") { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.card_bt_device_item).performClick()
        // A tap ends the picker with RS_BT_SELECT and puts the device's name and address in the
        // "name" and "mac" extras.
        assertEquals(SearchBluetoothDeviceActivity.RS_BT_SELECT, shadowOf(screen).resultCode)
        assertEquals(listOf("iGS50", "AA:BB:CC:13:07:02"), shadowOf(screen).resultIntent.run { listOf(getStringExtra("name"), getStringExtra("mac")) })
    }

    @Test
    fun thePickerListsADeviceFoundByClassicDiscovery() {
        val screen = Robolectric.buildActivity(SearchBluetoothDeviceActivity::class.java).setup().get()
        val device = context.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("AA:BB:CC:13:07:03")
        shadowOf(device).setName("Classic")
        // EXTRA_RSSI is given as a Short, the type the ACTION_FOUND broadcast uses for it. The
        // device name comes from the shadow.
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (-60).toShort()))
        val list = screen.findViewById<RecyclerView>(R.id.rv_btSearch_activity_btList)
        FakeBikeComputer.runUntil("the device listed") { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.card_bt_device_item).performClick()
        // A device found through classic discovery is returned through the same "name" and "mac"
        // extras as a BLE device.
        assertEquals(listOf("Classic", "AA:BB:CC:13:07:03"), shadowOf(screen).resultIntent.run { listOf(getStringExtra("name"), getStringExtra("mac")) })
    }

    @Test
    fun thePickerClosedWhileBluetoothTurnsOnStartsNoScan() {
        val adapter = shadowOf(context.getSystemService(BluetoothManager::class.java).adapter)
        // With Bluetooth off, the picker cannot scan at once. It is destroyed before Bluetooth
        // comes on.
        adapter.setEnabled(false)
        Robolectric.buildActivity(SearchBluetoothDeviceActivity::class.java).setup().destroy()
        // Runs three seconds of main-looper time, so any scan start scheduled with a delay would
        // have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // No LE scan callback may remain registered after the picker was destroyed.
        assertEquals(0, adapter.leScanCallbacks.size)
    }
}
