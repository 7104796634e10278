/*
 * Exercises the app's main screens and its start-up. For MainActivity it covers the bluetooth and
 * GPS prompts, the update dialog, the tabs, and what the screen shows on return from the location
 * settings. For the older NewMainActivity it covers the update dialog and the settings tab, down
 * to the Strava page. It also checks an empty preference screen and MelnevelApp.onCreate, which
 * binds the device service and registers the network receiver. The class-wide Config installs
 * RealTabHost and RealTabSpec as shadows for the tab host these screens use, and tests that
 * publish a newer version republish 4.4.5 in finally.
 */
package com.melnevel.globalapp.settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TabHost
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.activity.MelnevelPreferenceActivity
import com.melnevel.globalapp.activity.h5.BindStravaActivity
import com.melnevel.globalapp.activity.v2.NewMainActivity
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.bean.AuthorizationInfo
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.globalapp.main.NewCalendarFragment
import com.melnevel.globalapp.more.setting.SettingActivity
import com.melnevel.globalapp.receiver.NetWorkStatusReceiver
import com.melnevel.globalapp.uic.dialog.AppUpdateDialog
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class MainShellTest : SettingsScreens() {

    /**
     * Looked up on each access from the BluetoothManager system service; shadowOf on it turns
     * bluetooth off before a screen opens.
     */
    private val bluetooth get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * The update check answers asynchronously, so this waits until an AppUpdateDialog is showing
     * and then returns the newest one still showing.
     */
    private fun updateDialog(): AppUpdateDialog {
        waitFor("the update dialog") { shownDialog(AppUpdateDialog::class.java) != null }
        return shownDialog(AppUpdateDialog::class.java)!!
    }

    @Test
    fun mainPromptsForBluetoothAndGpsOffersTheUpdateAndSwitchesTabs() {
        UserIdentity(app).authorizationInfo = AuthorizationInfo(true, System.currentTimeMillis())
        // With bluetooth off and BLUETOOTH_CONNECT granted, the first AlertDialog is the bluetooth
        // prompt; accepting it ends in the open_bluetooth_success toast.
        shadowOf(bluetooth).setEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // The upgrade points use '#' as a separator: "Faster-sync#New-maps#" is shown as
        // "Faster-sync\nNew-maps", and the trailing '#' leaves no empty line.
        publish("18020232", "4.4.6", "Faster-sync#New-maps#")
        try {
            val main = open(MainActivity::class.java)
            // GPS is switched off after the screen opens; the location prompt only comes as the
            // second AlertDialog, after the bluetooth one is answered.
            shadowOf(main.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            shownDialog(AlertDialog::class.java)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("bluetooth switched on") { ShadowToast.showedToast(main.getString(R.string.open_bluetooth_success)) }
            shownDialog(AlertDialog::class.java)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Accepting the location prompt starts the system's location source settings.
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(main).action)

            val update = updateDialog()
            assertEquals("Faster-sync\nNew-maps", update.findViewById<TextView>(R.id.updataversion_msg).text.toString())
            // With Type 1 the update dialog keeps its close button.
            assertEquals(View.VISIBLE, update.findViewById<View>(R.id.iv_close).visibility)
            update.findViewById<View>(R.id.dialog_sure).performClick()
            // Accepting the update starts the market page for the app's package.
            assertEquals("market://details?id=com.melnevel.globalapp", started(main).data.toString())

            val tabs = main.findViewById<TabHost>(android.R.id.tabhost)
            // Tab 1 holds the calendar. Its fragment is tagged with the calendar string and added
            // asynchronously, hence the wait. Tab 2 holds the screen with the settings icon.
            tabs.tabWidget.getChildTabViewAt(1).performClick()
            waitFor("the calendar tab") { main.supportFragmentManager.findFragmentByTag(main.getString(R.string.calendar)) is NewCalendarFragment }
            tabs.tabWidget.getChildTabViewAt(2).performClick()
            waitFor("the more tab") { main.findViewById<View>(R.id.settingIcon) != null }
            main.findViewById<View>(R.id.settingIcon).performClick()
            assertEquals(SettingActivity::class.java.name, started(main).component!!.className)
        } finally {
            publish("18020231", "4.4.5")
        }
    }

    @Test
    fun returningFromLocationSettingsClaimsGpsOnlyWhenItIsOn() {
        UserIdentity(app).authorizationInfo = AuthorizationInfo(true, System.currentTimeMillis())
        shadowOf(bluetooth).setEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val main = open(MainActivity::class.java)
        val gps = shadowOf(main.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Here bluetooth is declined; idling the main looper lets the second prompt, for location,
        // appear before it is read.
        shownDialog(AlertDialog::class.java)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shownDialog(AlertDialog::class.java)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = started(main)
        // Both returns report RESULT_CANCELED, so the toast follows only whether GPS is on when
        // the result arrives: with GPS off there is no open_gps_success toast, and with it on
        // there is one.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertFalse(ShadowToast.showedToast(main.getString(R.string.open_gps_success)))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertTrue(ShadowToast.showedToast(main.getString(R.string.open_gps_success)))
    }

    @Test
    fun olderMainOffersTheUpdateAndItsSettingsTabConnectsStrava() {
        // the member's details, kept as the main screen keeps them
        NetSynchronizationHelper.getMemberInfo(app, member) { _, info, _ -> UserIdentity(app).userInfo = info }
        // getMemberInfo answers through its callback, so the test waits until the details are
        // stored.
        waitFor("the member's details") { UserIdentity(app).userInfo != null }
        publish("18020232", "4.4.6")
        try {
            val main = open(NewMainActivity::class.java)
            // The update dialog is closed with its close button before the tabs are used.
            updateDialog().findViewById<View>(R.id.iv_close).performClick()
            // On this older screen tab 2 is the settings tab; its views exist only once the tab is
            // shown, hence the wait.
            main.findViewById<TabHost>(android.R.id.tabhost).tabWidget.getChildTabViewAt(2).performClick()
            waitFor("the settings tab") { main.findViewById<View>(R.id.layoutConnectSettings2) != null }
            main.findViewById<View>(R.id.ll_about_us).performClick()
            assertEquals(AboutUsActivity::class.java.name, started(main).component!!.className)
            main.findViewById<View>(R.id.layoutConnectSettings2).performClick()
            // The intent from the connect row carries the page address as its "url" extra, and
            // BindStravaActivity must load exactly that address.
            val connect = started(main)
            val strava = open(BindStravaActivity::class.java, connect)
            val url = shadowOf(strava.findViewById<WebView>(R.id.webviewBrowser)).lastLoadedUrl
            assertEquals(connect.getStringExtra("url"), url)
            // The page is fetched again through java.net.URL and the first <p>…</p> is read; its
            // text must be "Strava: not connected".
            assertEquals("Strava: not connected", Regex("<p>(.*)</p>").find(URL(url).readText())!!.groupValues[1])
        } finally {
            publish("18020231", "4.4.5")
        }
    }

    @Test
    fun emptyPreferencesScreenShowsItsLayout() {
        val screen = open(MelnevelPreferenceActivity::class.java)
        // Even with nothing in it, the preferences screen places exactly one view, its layout,
        // under the content frame.
        assertEquals(1, screen.findViewById<android.view.ViewGroup>(android.R.id.content).childCount)
    }

    @Test
    fun appStartBindsTheDeviceServiceAndWatchesTheNetwork() {
        // a fresh process: no service instance and no receiver yet (tests share one process)
        for ((type, field) in listOf(IGPDeviceService::class.java to "instance", NetWorkStatusReceiver::class.java to "sReceiver"))
            // Each static field is set to null through reflection, with isAccessible lifting its
            // private access, so onCreate runs as at a first start.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        MelnevelApp.igpDeviceService = null
        // Counted before onCreate so that the check below expects exactly one new binding, however
        // many exist already.
        val bound = shadowOf(app).boundServiceConnections.size
        (app as MelnevelApp).onCreate()
        // onCreate must register a NetWorkStatusReceiver for CONNECTIVITY_ACTION.
        assertTrue(shadowOf(app).getReceiversForIntent(Intent(ConnectivityManager.CONNECTIVITY_ACTION)).any { it is NetWorkStatusReceiver })
        assertEquals(bound + 1, shadowOf(app).boundServiceConnections.size)
        // the system starts the service and hands it to the app's connection
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        val binder = service.onBind(Intent(app, IGPDeviceService::class.java))
        // The test itself hands the binder to the newest bound connection, as the system would
        // after starting the service.
        shadowOf(app).boundServiceConnections.last().onServiceConnected(ComponentName(app, IGPDeviceService::class.java), binder)
        // This checks identity, not equality: the app must keep the very service object behind the
        // binder.
        assertTrue(MelnevelApp.igpDeviceService === service)
    }
}
