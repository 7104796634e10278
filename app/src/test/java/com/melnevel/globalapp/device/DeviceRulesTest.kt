/*
 * Robolectric tests of the device service's edge cases. They cover a computer that stops
 * answering, a link lost during a ride download, leaving the pairing screen, choosing an older
 * model from the scan, and opening the clear screen twice. Most tests start from connected, which
 * gives a bonded service and FakeBikeComputer with auto-sync off and one ride at 1_101_200_000.
 * The others build the saved device and the service themselves when the bond state or the model
 * has to differ. Each test toggles the computer's behaviour (answering, linkLoss, bond state) and
 * then waits with FakeBikeComputer.runUntil for the screen text, service status or ride map to
 * reflect it. The shared MelnevelApp.igpDeviceService is cleared after every test.
 */
package com.melnevel.globalapp.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.BtSearchActivity
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.activity.v3.V3ClearDeviceDataActivity
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.igs620.activity.BleBindingActivity
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The rules the device jobs rest on: a silent device, a transfer broken off, leaving pairing, an older model, a second visit to the clear screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceRulesTest {

    /**
     * The application context for the member, device, service and screens.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Drops the shared service so no test inherits the previous one's connection.
        MelnevelApp.igpDeviceService = null
    }

    /**
     * Each test that uses this gets a different email and address, with one ride on the device at
     * 1_101_200_000.
     */
    private fun connected(email: String, address: String) = bondedWithoutAutoSync(context, email, address, 1_101_200_000L)

    @Test
    fun aDeviceThatDoesNotAnswerIsReportedAndTheListCanBeAskedAgain() {
        val (_, computer) = connected("t13-silent@test.org", "AA:BB:CC:13:08:01")
        // The computer stops answering before the clear screen asks for its rides, so the request
        // goes unanswered.
        computer.answering = false
        val screen = Robolectric.buildActivity(V3ClearDeviceDataActivity::class.java).setup().get()
        val status = screen.findViewById<TextView>(R.id.tv_status_device_data)
        FakeBikeComputer.runUntil("the error shown") { status.text.toString() == screen.getString(R.string.the_command_is_invalid_restart) }
        val refresh = screen.findViewById<View>(R.id.img_refresh_device_data)
        // The refresh button is shown together with the error, and it is the only way to ask for
        // the list again.
        assertEquals(View.VISIBLE, refresh.visibility)

        computer.answering = true
        refresh.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.rc_data_device_data)
        // After answering resumes, a refresh lists the single ride from setup, and the list view,
        // hidden during the error, becomes visible again.
        FakeBikeComputer.runUntil("the list") { list.adapter!!.itemCount == 1 && list.visibility == View.VISIBLE }
    }

    @Test
    fun aTransferBrokenOffClearsTheTasksAndTheSyncIsRetriedAfterReconnecting() {
        val (service, computer) = connected("t13-broken@test.org", "AA:BB:CC:13:08:02")
        val start = 1_101_300_000L
        // The ride has 1000 record messages one second apart, which keeps the download running
        // long enough for the link loss to land during it.
        computer.addRide(kotlin.io.path.createTempFile().toFile().apply {
            writeBytes(BufferEncoder(Fit.ProtocolVersion.V1_0).run {
                write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(start) })
                (0 until 1000).forEach { write(RecordMesg().apply { timestamp = DateTime(start + it); heartRate = 120 }) }
                close()
            })
        })
        service.startSync(false)
        FakeBikeComputer.runUntil("the download under way") { service.mActivityList.any { it.fileStatus == ActivityFileStatus.Downloading } }
        computer.linkLoss()
        // On the loss, the transfer state resets to NotStarted and the activity list is emptied.
        FakeBikeComputer.runUntil("the loss seen") { service.transmissionStatus == TransmissionStatus.NotStarted && service.mActivityList.isEmpty() }
        // A service whose manager is gone counts as having no tasks.
        assertEquals(0, service.manager?.getTaskSize() ?: 0)

        // Reconnecting is done by hand with the same name and address and an RSSI of -50.
        service.connectDevice(IgsDevice(computer.name, computer.address, -50))
        FakeBikeComputer.runUntil("bonded again") { service.deviceConnectStatus == ConnectStatus.Bonded }
        service.startSync(false)
        // The retried sync lists both rides, the one from setup and the interrupted one, and both
        // are uploaded.
        FakeBikeComputer.runUntil("both rides uploaded") {
            service.transmissionStatus == TransmissionStatus.Finish && service.mActivityList.size == 2 &&
                service.mActivityList.all { it.fileStatus == ActivityFileStatus.Uploaded }
        }
    }

    @Test
    fun leavingPairingForgetsTheDevice() {
        signIn(context, "t13-unpair@test.org")
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:08:03", 1_101_400_000L)
        // Setting the Android bond to none makes the service ask for bonding instead of
        // connecting.
        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_NONE)
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        FakeBikeComputer.runUntil("the bond asked for") { service.deviceConnectStatus == ConnectStatus.BondingRequired }
        val screen = Robolectric.buildActivity(BleBindingActivity::class.java).setup().get()
        // Backing out of the binding screen must forget the device both in the saved preferences
        // and in the service.
        screen.findViewById<View>(R.id.iv_back).performClick()
        FakeBikeComputer.runUntil("the screen closed") { screen.isFinishing }
        assertNull(Util.getSavedIgsDevice(context))
        assertNull(service.mIGSDevice)
    }

    @Test
    fun anOlderModelTappedInTheScanOpensTheHubAtOnce() {
        // A service with no saved device is needed for the tapped device to be connected through
        // MelnevelApp.igpDeviceService.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        val screen = Robolectric.buildActivity(BtSearchActivity::class.java,
            Intent(context, BtSearchActivity::class.java).putExtra("devName", "iGS50")).setup().get()
        // The computer is installed after the scan screen opens, so it is found by the running
        // scan.
        FakeBikeComputer.install(context, "iGS50", "AA:BB:CC:13:08:04")
        val list = screen.findViewById<ListView>(R.id.lv_devices)
        FakeBikeComputer.runUntil("the device listed") { list.childCount == 1 }
        list.performItemClick(list.getChildAt(0), 0, 0)
        // For the older model, the hub opens straight from the tap, before the device is ready.
        assertEquals(DeviceConnectActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        FakeBikeComputer.runUntil("the device ready") { MelnevelApp.igpDeviceService!!.deviceConnectStatus == ConnectStatus.DeviceReady }
    }

    @Test
    fun aRideIsStillDeletedOnASecondVisitToTheClearScreen() {
        signIn(context, "t13-revisit@test.org")
        ConstantConfigData(context).isAutoSync = false
        // An iGS520 with one ride at 1_101_700_000; the service only has to reach Bonded here.
        val computer = savedBondedDevice(context, "iGS520", "AA:BB:CC:13:08:05", 1_101_700_000L)
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        MelnevelApp.igpDeviceService = service
        FakeBikeComputer.runUntil("the device bonded") { service.deviceConnectStatus == ConnectStatus.Bonded }
        // Builds a fresh clear screen each call, so both visits use a new activity against the
        // same service.
        fun open() = Robolectric.buildActivity(V3ClearDeviceDataActivity::class.java).setup()
        fun rides(screen: V3ClearDeviceDataActivity) = screen.findViewById<RecyclerView>(R.id.rc_data_device_data)
        val first = open()
        FakeBikeComputer.runUntil("the list") { rides(first.get()).adapter!!.itemCount == 1 }
        // The first screen goes through pause, stop and destroy before the second opens, so the
        // second visit follows a full teardown.
        first.pause().stop().destroy()

        val screen = open().get()
        // A laid-out row is also needed, because select-all and delete act on the rows shown.
        FakeBikeComputer.runUntil("the list again") { rides(screen).adapter!!.itemCount == 1 && rides(screen).childCount == 1 }
        screen.findViewById<TextView>(R.id.tv_sel_all_device_data).performClick()
        screen.findViewById<View>(R.id.tv_del_device_data).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The single ride has to leave the computer's ride map after the second visit's delete.
        FakeBikeComputer.runUntil("the ride deleted on the device") { synchronized(computer) { computer.rides.isEmpty() } }
    }
}
