/*
 * Exercises SportsDetailActivity, opened with "rideid" and "isSelf" = true, on a freshly uploaded
 * ride. It covers the map track and lap list, the data and chart fragments with the fullscreen
 * chart, editing of title, description and privacy, sharing, and refusals for an unknown ride and
 * an empty title. @Before installs a created IGPDeviceService on MelnevelApp, signs in a new
 * member and uploads the ride whose id the tests use. Waits go through FakeBikeComputer.runUntil
 * with a named condition, and the asserted figures follow from the ride uploadFit builds.
 */
package com.melnevel.globalapp.rides

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapFragment
import com.github.mikephil.charting.charts.LineChart
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.ShareActivityActivity
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.ChartFullscreenActivity
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.uic.AmapRender
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The ride detail screen beyond its summary figures (RidesTest): map, laps, data, charts, editing, sharing. */
@RunWith(RobolectricTestRunner::class)
class RideDetailTest {
    private val context = RuntimeEnvironment.getApplication()
    private var id = 0

    @Before
    fun ride() {
        // A created IGPDeviceService is put on MelnevelApp before any screen opens.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        signIn(context, "detail-${System.nanoTime()}@t.test")
        id = uploadFit(context, MARCH_10)
        // The flag is static and stays true once any map has loaded, so it is cleared here;
        // otherwise waits on it could pass because of an earlier test.
        AmapRender.isCnMapLoadingCompleted = false
    }

    /**
     * Both extras are set on each open, and rideId defaults to the uploaded ride.
     */
    private fun open(rideId: Int = id) = Robolectric.buildActivity(SportsDetailActivity::class.java,
        Intent(context, SportsDetailActivity::class.java).putExtra("rideid", rideId).putExtra("isSelf", true)).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the ride's summary straight from the server rather than from the screen, and throws if
     * the body is missing.
     */
    private fun summary() = ApiService.create().getActivitySummary(id).execute().body()!!.data

    @Test
    fun mapDrawsTheTrackBetweenItsEndsAndTheLapsAreListed() {
        val screen = open()
        val laps = screen.findViewById<RecyclerView>(R.id.rv_lap_information)
        // Waits for the map-load flag and for the second lap row to be bound.
        FakeBikeComputer.runUntil("track and laps") { AmapRender.isCnMapLoadingCompleted && laps.findViewHolderForAdapterPosition(1) != null }
        // The map fragment here is a platform MapFragment, found through fragmentManager rather
        // than supportFragmentManager.
        val map = (screen.fragmentManager.findFragmentById(R.id.amapFrameLayout) as MapFragment).map
        // Marker positions are taken in order; the check below treats the first as the start and
        // the second as the finish.
        val ends = map.mapScreenMarkers.map { it.position }
        // start 31.0130 N 117.3465 E, finish 31.1589 N 117.4923 E, shifted to the map's datum by under 0.01 degree
        listOf(31.0130, 117.3465, 31.1589, 117.4923).zip(ends.flatMap { listOf(it.latitude, it.longitude) }).forEach { (e, a) -> assertEquals(e, a, 0.01) }
        val centre = map.cameraPosition.target
        // Both coordinates grow along the track, so ends[0] is the lower corner and the ranges are
        // not empty; the camera must sit inside the box they span.
        assertTrue(centre.latitude in ends[0].latitude..ends[1].latitude && centre.longitude in ends[0].longitude..ends[1].longitude)
        val second = laps.findViewHolderForAdapterPosition(1)!!.itemView
        // This is the second of two 900 s laps: 15:00, 6172.5 m shown as 6.17km, 6.8583 m/s shown
        // as 24.7, and an interval of +00:00.
        assertEquals(listOf("2", "15:00", "6.17km", "24.7", "+00:00"),
            listOf(R.id.tv_lap_num, R.id.tv_time, R.id.tv_dst, R.id.tv_speed, R.id.tv_interval).map { second.text(it) })
    }

    @Test
    fun dataAndChartTabsShowTheRideAndAChartOpensFullscreen() {
        val screen = open()
        // The track data must be filled before switching tabs, so the fragments have something to
        // show.
        FakeBikeComputer.runUntil("the track") { screen.viewModel.trackDataBean.value != null }
        // The tab click only schedules the fragment transaction; idle() runs it so that
        // findFragmentByTag can find the fragment.
        screen.findViewById<View>(R.id.item_data).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val data = screen.supportFragmentManager.findFragmentByTag("SportsDataFragment")!!.view!!
        // Expected here are the ride id, 12,345 m as 12.35km, 24.7km/h and 30:00.
        assertEquals(listOf("$id", "12.35km", "24.7km/h", "30:00"), listOf(R.id.tv_ride_id, R.id.tv_ride_distance_activity_detail_data_fragment,
            R.id.tv_avg_speed_activity_detail_data_fragment, R.id.tv_moving_time_activity_detail_data_fragment).map { data.text(it) })
        screen.findViewById<View>(R.id.item_chart).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val charts = screen.supportFragmentManager.findFragmentByTag("SportsChartFragment")!!.view!!.findViewById<RecyclerView>(R.id.rv_chart)
        // Five charts are listed, and position 1, checked next, holds speed.
        assertEquals(5, charts.adapter!!.itemCount)
        // Scrolling makes the RecyclerView bind position 1, which the wait then sees.
        charts.scrollToPosition(1)
        FakeBikeComputer.runUntil("the speed chart") { charts.findViewHolderForAdapterPosition(1) != null }
        val speed = charts.findViewHolderForAdapterPosition(1)!!.itemView
        // A constant speed makes maximum and average both 24.7.
        assertEquals(listOf("24.7", "24.7"), listOf(speed.text(R.id.tv_max_data_value), speed.text(R.id.tv_avg_data_value)))
        // There is one entry per one-minute record, 30 in all.
        assertEquals(30, speed.findViewById<LineChart>(R.id.chart).data.entryCount)
        speed.findViewById<View>(R.id.ll_chart).performClick()
        // nextStartedActivity consumes the recorded intent, which then builds the fullscreen
        // activity.
        val fullscreen = shadowOf(screen).nextStartedActivity
        assertEquals(ChartFullscreenActivity::class.java.name, fullscreen.component!!.className)
        val shown = Robolectric.buildActivity(ChartFullscreenActivity::class.java, fullscreen).setup().get()
        // The fullscreen content is a single RecyclerView, taken as the first child of
        // android.R.id.content.
        val row = (shown.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        FakeBikeComputer.runUntil("the chart") { row.findViewHolderForAdapterPosition(0) != null }
        assertEquals("24.7", row.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tv_max_data_value))
        // Clicking the chart in fullscreen closes the activity.
        row.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_chart).performClick()
        assertTrue(shown.isFinishing)
    }

    @Test
    fun editingTitleDescriptionAndPrivacyIsStoredOnTheServer() {
        val screen = open()
        // A filled title marks the summary as loaded, so the edit dialog opens with the ride's
        // data.
        FakeBikeComputer.runUntil("the summary") { screen.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        screen.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_title).setText("Lake loop")
        dialog.findViewById<EditText>(R.id.et_desc).setText("Windy")
        // Clicking the privacy toggle changes the open status, which the server then reports as
        // openStatus 1.
        dialog.findViewById<View>(R.id.iv_private_select_status).performClick()
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // The new title appears only after the save returns, so the server is read after this
        // wait.
        FakeBikeComputer.runUntil("the title shown") { screen.findViewById<TextView>(R.id.tv_title).text.toString() == "Lake loop" }
        assertEquals(listOf("Lake loop", "Windy", 1), summary().let { listOf(it.title, it.descr, it.openStatus) })
    }

    @Test
    fun shareCopiesTheRidesLinkAndSendsIt() {
        val screen = open()
        // Sharing is refused until the map has loaded, as the last test shows.
        FakeBikeComputer.runUntil("the map") { AmapRender.isCnMapLoadingCompleted }
        screen.findViewById<View>(R.id.ic_share).performClick()
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity to take.
        FakeBikeComputer.runUntil("the share screen") { shadowOf(screen).peekNextStartedActivity() != null }
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(ShareActivityActivity::class.java.name, share.component!!.className)
        val page = Robolectric.buildActivity(ShareActivityActivity::class.java, share).setup().get()
        // The share page repeats distance, time and the 210 m ascent.
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(R.id.distanceTextView, R.id.timeTextView, R.id.altTextView).map { page.findViewById<TextView>(it).text.toString() })
        page.findViewById<View>(R.id.copyLinkButton).performClick()
        // Copy link puts the link on the clipboard as the first item's Uri.
        val link = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).uri.toString()
        // The link points at the local server, whose port comes from the cloud.port system
        // property, and ends in the ride id.
        assertEquals("http://127.0.0.1:${System.getProperty("cloud.port")}/thumb/activity/$id", link)
        page.findViewById<View>(R.id.shareButton).performClick()
        // Share starts a chooser, and the SEND intent it wraps sits in EXTRA_INTENT.
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, link), listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun unknownRideEarlyShareAndEmptyTitleAreRefused() {
        // -5 is an id no upload returns, so the screen opens without ride data.
        val unknown = open(-5)
        // Clicked at once, before any map has loaded, share is refused with a toast.
        unknown.findViewById<View>(R.id.ic_share).performClick()
        assertEquals(context.getString(R.string.please_wait_until_the_map_is_loaded_before_sharing), ShadowToast.getTextOfLatestToast())
        val screen = open()
        // Waiting for a real ride's summary also gives the unknown ride's request time to end.
        FakeBikeComputer.runUntil("the summary") { screen.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        // Once its request has ended, the unknown ride leaves title and mileage blank and
        // isRequesting false.
        assertEquals(listOf("", "", false), listOf(unknown.findViewById<TextView>(R.id.tv_title).text.toString(),
            unknown.findViewById<TextView>(R.id.tv_mileage).text.toString(), unknown.viewModel.isRequesting().value))
        screen.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_title).setText("")
        // Clearing the title disables OK, so an empty title cannot be saved.
        assertFalse(dialog.findViewById<View>(R.id.tv_ok).isEnabled)
    }
}
