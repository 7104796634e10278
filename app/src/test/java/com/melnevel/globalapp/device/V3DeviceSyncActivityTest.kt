/*
 * Robolectric test for V3DeviceSyncActivity on a connected device with auto-sync off. It runs a
 * manual sync through the confirmation dialog and waits until the first row shows the uploaded
 * state and the sync button is enabled again. It then checks the auto-sync switch: turning it on
 * stores true without asking, and turning it off asks first and keeps it on when the question is
 * left with back. confirm() idles the main looper before and after pressing the dialog's positive
 * button, so the dialog exists and its handler runs.
 */
package com.melnevel.globalapp.device

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.V3DeviceSyncActivity
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.stubdevice.FakeBikeComputer
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class V3DeviceSyncActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun manualSyncShowsTheRideUploadedAndAutoSyncCanBeTurnedOff() {
        signIn(context, "t13-screen@test.org")
        ConstantConfigData(context).isAutoSync = false
        savedBondedDevice(context, "iGS620", "AA:BB:CC:13:00:02", 1_100_100_000L)
        // connectedService binds the service, stores it in MelnevelApp and waits for Bonded with
        // firmware code 101.
        val service = connectedService()
        assertTrue(service.mActivityList.isEmpty()) // auto-sync is off: nothing was fetched on connect

        val activity = Robolectric.buildActivity(V3DeviceSyncActivity::class.java).setup().get()
        val sync = activity.findViewById<ImageButton>(R.id.syncButton)
        sync.performClick()
        confirm()
        // The sync button stays disabled while the sync runs.
        assertFalse(sync.isEnabled)
        val list = activity.findViewById<RecyclerView>(R.id.rv_data_device_sync)
        // The sync counts as done only when the button is enabled again and the first row shows
        // the uploaded string.
        FakeBikeComputer.runUntil("the ride uploaded") {
            sync.isEnabled && (list.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tv_status_device_history_item)?.text == activity.getString(R.string.uploaded))
        }
        assertEquals(View.VISIBLE, list.visibility)

        activity.findViewById<SwitchButton>(R.id.autoSyncSwitch).performClick()
        ShadowLooper.idleMainLooper()
        confirm()
        assertFalse(ConstantConfigData(context).isAutoSync)

        // turned on, then off again but the question is left with the back key: it stays on
        val autoSync = activity.findViewById<SwitchButton>(R.id.autoSyncSwitch)
        // Switching on stores true without a question, so waiting for the stored value is enough
        // here.
        autoSync.toggle()
        FakeBikeComputer.runUntil("auto sync on") { ConstantConfigData(context).isAutoSync }
        autoSync.toggle()
        FakeBikeComputer.runUntil("the question") { ShadowDialog.getLatestDialog().isShowing }
        // Back dismisses the question without an answer. The second of idle time lets any dismiss
        // handling run before the check.
        ShadowDialog.getLatestDialog().onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Both the switch and the stored setting must still be on.
        assertTrue(autoSync.isChecked && ConstantConfigData(context).isAutoSync)
    }

    private fun confirm() {
        // Idles first so that the dialog the click posted is showing before its button is looked
        // up.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles again so that the work started by the positive button runs before the caller
        // checks.
        ShadowLooper.idleMainLooper()
    }
}
