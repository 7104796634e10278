/*
 * Drives RideDetailActivity under Robolectric against a ride uploaded from a generated FIT file.
 * The tests check the figures on its map, chart and data tabs, delete the ride, and check how the
 * screen behaves when the server refuses a ride id. Each test signs in a fresh member in the
 * @Before method, then opens the screen with the ride id in the "rideid" extra. Background work is
 * awaited with until, which runs only main-looper tasks already due, so the screen's 20 s close
 * timer fires only where a test moves the clock with idleFor.
 */
package com.melnevel.globalapp.rides

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.RideChartFragment
import com.melnevel.globalapp.activity.RideDataDetailFragment
import com.melnevel.globalapp.activity.RideDetailActivity
import com.melnevel.globalapp.activity.RideMapFragment
import com.melnevel.globalapp.bean.UserLoginBean
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.UserSharepreference
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.device.signIn
import java.time.Duration
import lecho.lib.hellocharts.view.LineChartView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The oldest ride detail (RideDetailActivity with its map, chart and data fragments), signed in the older way. */
@RunWith(RobolectricTestRunner::class)
class OldestRideDetailTest {
    /**
     * The application is the context for sign-in and preferences and, cast to MelnevelApp, holds
     * the refresh flag checked after a delete.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun signedInTheOlderWay() {
        // The nanoTime suffix gives each test its own address, so rides and logins from other
        // tests never land on this member.
        val member = signIn(context, "oldest-${System.nanoTime()}@t.test")
        // the older login kept the id and the member id the server issued as token
        UserSharepreference.saveUserLogin(context, UserLoginBean(member, "", AESUtils.getInstance().decrypt(member).toInt()))
    }

    /**
     * setup() takes the activity through create, start and resume, so its ride request is already
     * under way when this returns.
     */
    private fun open(id: Int) = Robolectric.buildActivity(RideDetailActivity::class.java,
        Intent(context, RideDetailActivity::class.java).putExtra("rideid", id)).setup().get()

    /** Runs the main looper without moving its clock (the screen closes itself 20 s after opening) until [done]. */
    private fun until(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time because the looper clock stays still; 45 s bounds the
        // wait for network replies.
        val end = System.currentTimeMillis() + 45_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idle() runs only tasks due at the looper's current time, so posted replies are
            // handled but delayed ones such as the close timer are not.
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping lets the threads doing network work post their replies before the next
            // pass.
            Thread.sleep(10)
        }
    }

    /**
     * Returns the root view of the first fragment of that type, or null while none has been added
     * or its view is not yet created.
     */
    private fun RideDetailActivity.part(type: Class<*>) = fragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view

    /**
     * Fails with an exception if the id is not in this view tree, rather than returning a blank.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirmDelete(screen: RideDetailActivity) {
        // The trash icon opens a confirmation dialog, and the delete request goes out only once
        // its positive button is clicked; the latest dialog must be an androidx AlertDialog.
        screen.findViewById<View>(R.id.imageActivityDetailTrash).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun oldestDetailShowsTheRideOnMapChartAndDataThenDeletesIt() {
        // uploadFit gives a 30-minute ride of 12,345 m with 30 one-minute records at 6.8583 m/s,
        // and the figures below follow from it.
        val id = uploadFit(context, MARCH_10)
        val screen = open(id)
        until("the map page") { screen.part(RideMapFragment::class.java) != null }
        val mapPage = screen.part(RideMapFragment::class.java)!!
        // The map page shows 12,345 m to one decimal as 12.3 km and 1800 s as 30:00; 6.8583 m/s ×
        // 3.6 = 24.69, shown as 24.7 km/h, and a constant speed makes average and maximum agree.
        assertEquals(listOf("12.3 km", "24.7 km/h", "30:00", "24.7 km/h"),
            listOf(R.id.tvTotalRideDistance, R.id.tvAvgSpeed, R.id.tvRideTime, R.id.tvMaxSpeed).map { mapPage.text(it) })
        var map: MapboxMap? = null
        // getMapAsync hands the MapboxMap over on a later main-looper pass, so map stays null
        // until until() has run.
        mapPage.findViewById<MapView>(com.melnevel.igpsportandroid.R.id.mapView).getMapAsync { map = it }
        // Two markers, one at the start and one at the finish, show the track is drawn; the ends
        // lie near 31.0130 and 31.1589 degrees north, so their midpoint is about 31.086.
        until("the track") { map?.markers?.size == 2 }
        assertEquals(31.086, map!!.cameraTarget.latitude, 0.001) // halfway between start and finish
        // Moving the clock 21 s lets the 20 s close timer fire, and the screen stays open only
        // because the ride loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)) // a loaded ride keeps the screen open
        assertFalse(screen.isFinishing)

        val tabs = screen.findViewById<NavigationTabStrip>(R.id.navTaber)
        // Tab index 1 is the chart page and 2 the data page; each fragment is added on selection,
        // so its view has to be awaited.
        tabs.setTabIndex(1)
        until("the charts") { screen.part(RideChartFragment::class.java) != null }
        val charts = screen.part(RideChartFragment::class.java)!!
        // Reads the points of the first line of a chart.
        fun points(id: Int) = charts.findViewById<LineChartView>(id).lineChartData.lines[0].values
        // Each chart has one point per record, 30 in all.
        assertEquals(listOf(30, 30, 30), listOf(R.id.chartSpeed, R.id.chartHeartRate, R.id.chartAltitudes).map { points(it).size })
        // Heart rate is a constant 130; altitude climbs 1 m a minute from 100 m, so the 30th
        // point, at 1740 s, is 100 + 29 = 129.
        assertEquals(listOf(130f, 129f), listOf(points(R.id.chartHeartRate)[0].y, points(R.id.chartAltitudes)[29].y))
        assertEquals(View.GONE, charts.findViewById<View>(R.id.chartPower).visibility) // the ride has no power
        tabs.setTabIndex(2)
        until("the data page") { screen.part(RideDataDetailFragment::class.java) != null }
        val data = screen.part(RideDataDetailFragment::class.java)!!
        // The data page shows distance to two decimals (12,345 m as 12.35 km), the session's 210 m
        // ascent and the 129 m altitude peak.
        assertEquals(listOf("30:00", "12.35 km", "210 m", "129.0 m", "24.7 km/h"),
            listOf(R.id.tvTotalElapsedTime, R.id.tvTotalDistance, R.id.tvTotalAscent, R.id.tvMaxAltitude, R.id.tvAvgSpeed).map { data.text(it) })

        confirmDelete(screen)
        // A successful delete finishes the screen and raises the app's refresh flag.
        until("the screen closed") { screen.isFinishing }
        assertTrue((context as MelnevelApp).isNeedRefreshData)
        // After deletion the summary has no data; runCatching also turns a failed request into
        // null, so either outcome passes.
        assertNull(runCatching { ApiService.create().getActivitySummary(id).execute().body()?.data }.getOrNull())
    }

    @Test
    fun aRideTheServerRefusesIsReportedAndTheScreenClosesWhenItsWaitEnds() {
        // Int.MAX_VALUE is an id no upload produces, so the server refuses it and the screen shows
        // "Error:1".
        val screen = open(Int.MAX_VALUE)
        until("the error") { ShadowToast.getTextOfLatestToast() == "Error:1" }
        // No map page is added when the detail fails.
        assertNull(screen.part(RideMapFragment::class.java))
        // Counting toasts before the delete lets the wait detect the delete's own toast, even
        // though its text repeats "Error:1".
        val shown = ShadowToast.shownToastCount()
        confirmDelete(screen)
        until("the failed delete") { ShadowToast.shownToastCount() > shown }
        assertEquals("Error:1", ShadowToast.getTextOfLatestToast())
        // A refused delete leaves the screen open.
        assertFalse(screen.isFinishing)
        // Only the 20 s timer closes the screen, after showing the connection-timeout toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(context.getString(R.string.warn_connect_timeout), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareOnARideThatDidNotLoadSendsNothing() {
        val screen = open(Int.MAX_VALUE)
        until("the error") { ShadowToast.getTextOfLatestToast() == "Error:1" }
        screen.findViewById<View>(R.id.imageActivityDetailShare).performClick()
        // Share on a ride that never loaded starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aDetailArrivingAfterTheWaitClosedTheScreenIsNotReportedAsAnError() {
        val intent = Intent(context, RideDetailActivity::class.java).putExtra("rideid", uploadFit(context, MARCH_10))
        // Holding the main queue's monitor keeps other threads from enqueueing into it. The detail
        // reply therefore cannot reach the looper while the block moves the clock 20 s and
        // destroys the activity.
        val closed = synchronized(Looper.getMainLooper().queue) { // the detail is queued only after the wait has closed the screen
            // create() alone runs onCreate, which starts the detail request and the close timer.
            Robolectric.buildActivity(RideDetailActivity::class.java, intent).create().also {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
                it.destroy()
            }.get()
        }
        // Waits until the late reply has been handled (fitOutputResult set) or a second toast
        // appears.
        until("the late detail") { closed.fitOutputResult != null || ShadowToast.shownToastCount() > 1 }
        // The timeout toast stays the latest one, so the late detail added no error toast.
        assertEquals(context.getString(R.string.warn_connect_timeout), ShadowToast.getTextOfLatestToast())
    }
}
