/*
 * Walks the add-a-device path through ChooseDeviceActivity, BtSearchActivity and
 * BleBindingActivity, with FakeBikeComputer providing the Bluetooth device and a real
 * IGPDeviceService placed on MelnevelApp. That service is the shared state: the search screen's
 * tap connects through it and the pairing screen follows its status. Each test therefore installs
 * it before building the screens that use it, and release clears it afterwards. Waits use
 * FakeBikeComputer.runUntil because scanning, connecting and bonding complete asynchronously.
 */
package com.melnevel.globalapp.device

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.BtSearchActivity
import com.melnevel.globalapp.activity.v3.ChooseDeviceActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.BleBindingActivity
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.IGPDeviceService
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

/** Choosing the model, scanning, tapping the device and pairing it, as a user adds a bike computer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConnectFlowTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Clears the app-wide service so one test's service and connection do not carry over into
        // the next test.
        MelnevelApp.igpDeviceService = null
    }

    /**
     * Removes and returns the next intent the activity started; each call consumes one.
     */
    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun choosingAModelOpensTheSearchForIt() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN)
        val screen = Robolectric.buildActivity(ChooseDeviceActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.lv_devices)
        // The model at position 1 must pass the name iGS620 on to the search screen.
        list.performItemClick(list.getChildAt(1), 1, 1)
        val search = nextStarted(screen)
        assertEquals(BtSearchActivity::class.java.name, search.component!!.className)
        assertEquals("iGS620", search.getStringExtra("devName"))
    }

    @Test
    fun tappingAScannedDeviceConnectsItAndOpensPairing() {
        // Signed in so the connected device is recorded in this user's history.
        signIn(context, "t13-scan@test.org")
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        val screen = Robolectric.buildActivity(BtSearchActivity::class.java,
            Intent(context, BtSearchActivity::class.java).putExtra("devName", "iGS620")).setup().get()
        // The device is added after the screen is set up; the wait expects exactly one list entry
        // and one laid-out row.
        val computer = FakeBikeComputer.install(context, "iGS620", "AA:BB:CC:13:01:01")
        val list = screen.findViewById<ListView>(R.id.lv_devices)
        FakeBikeComputer.runUntil("the device listed") { list.adapter.count == 1 && list.childCount == 1 }

        // This tap both opens the pairing screen and starts the connection through the service.
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(BleBindingActivity::class.java.name, nextStarted(screen).component!!.className)
        FakeBikeComputer.runUntil("the bond asked for") { service.deviceConnectStatus == ConnectStatus.BondingRequired }
        assertEquals(computer.address, service.mIGSDevice!!.address)
        // The connected history holds just this one address, with no duplicate.
        assertEquals(listOf(computer.address), UserIdentity(context).connectedHistoryList.connectedDeviceList.map { it.address })
    }

    @Test
    fun confirmingOnTheDeviceOpensTheDeviceHub() {
        signIn(context, "t13-pair@test.org")
        ConstantConfigData(context).isAutoSync = false
        // Saved as bonded, then reset to BOND_NONE, so the new service connects to it and finds
        // that it needs bonding.
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:01:02", 1_100_500_000L)
        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_NONE)
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        FakeBikeComputer.runUntil("the bond asked for") { service.deviceConnectStatus == ConnectStatus.BondingRequired }
        // Built only after the service asks for the bond, so its tip shows the pairing prompt.
        val screen = Robolectric.buildActivity(BleBindingActivity::class.java).setup().get()
        assertEquals(context.getString(R.string.do_pairing), screen.findViewById<TextView>(R.id.tv_tip_msg).text.toString())

        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_BONDED)
        // The shadow's bond state and the broadcast agree, so the device reads as bonded however
        // the state is checked.
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, computer.device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING))
        // The pairing screen finishing is the sign that it moved on to the hub.
        FakeBikeComputer.runUntil("the hub opened") { screen.isFinishing }
        assertEquals(DeviceConnectActivity::class.java.name, nextStarted(screen).component!!.className)
        // The service's status has moved from BondingRequired to Bonded.
        assertEquals(ConnectStatus.Bonded, service.deviceConnectStatus)
    }
}
