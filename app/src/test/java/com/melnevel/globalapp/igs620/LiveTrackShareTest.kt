/*
 * Shares the live-track link from the device connect screen while the bike computer reports a ride
 * in progress. Unlike the DeviceScreens tests it signs in and restores a saved bonded device
 * itself, builds and binds IGPDeviceService, and sets the app-wide reference by hand, clearing it
 * after the test. The link is shared twice, the second time with a track id set.
 */
package com.melnevel.globalapp.igs620

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.DeviceConnectActivity
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.device.cloud
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.device.savedBondedDevice
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveTrackShareTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }

    @Test
    fun sharesTheLiveTrackLinkAndStartsTracking() {
        val member = signIn(app, "t14-live-${System.nanoTime()}@test.org")
        // Auto sync is turned off before the service starts.
        ConstantConfigData(app).isAutoSync = false
        val computer = savedBondedDevice(app, "iGS620", "AA:BB:CC:14:07:01", 1_100_900_000L).apply { mcuVersion = 120 }
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().bind().get()
        MelnevelApp.igpDeviceService = service // what the app's service connection does
        // The wait also needs firmwareCode to equal the 120 given to the computer as mcuVersion.
        FakeBikeComputer.runUntil("the device bonded") { service.deviceConnectStatus == ConnectStatus.Bonded && service.firmwareCode == 120 }
        val screen = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("connected") { screen.findViewById<TextView>(R.id.tv_connect_status).text == screen.getString(R.string.connected) }
        computer.changeCyclingStatus(DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING)
        fun share(): String {
            screen.findViewById<View>(R.id.rl_real_time_tracking).performClick()
            var chooser: Intent? = null // the hub's notification switch may start its own screens first
            FakeBikeComputer.runUntil("the share sheet") {
                // generateSequence pulls started activities until none are left and stops at the
                // first chooser; every intent before it is consumed and dropped, and chooser stays
                // null when none matched.
                chooser = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null
            }
            // The chooser wraps an ACTION_SEND whose text is the shared link.
            val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            return send.getStringExtra(Intent.EXTRA_TEXT)!!
        }
        val url = share()
        // The link carries the member id in decrypted form, not the encrypted id signIn returned.
        assertTrue(url.endsWith("/track/share?memberid=" + AESUtils.getInstance().decrypt(member)))
        assertEquals(url, service.mLiveTrackInformation.realTimeTrackURL)
        assertTrue(service.mLiveTrackInformation.isEnableRealTimeTrack == true)
        service.mLiveTrackInformation.realTimeTrackID = 77L // the track id the riding device reported
        // With track id 77 set, sharing again gives the same link; afterwards the cloud's share
        // page reports the ride and the id is back to 0.
        assertEquals(url, share())
        assertTrue(cloud("track/share", "memberid" to AESUtils.getInstance().decrypt(member)).contains("Riding now."))
        assertEquals(0L, service.mLiveTrackInformation.realTimeTrackID)
    }
}
