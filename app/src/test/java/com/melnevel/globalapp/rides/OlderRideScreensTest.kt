/*
 * Tests the older ride screens against one ride uploaded at MARCH_10 for a freshly signed-in
 * member, plus the share and browser pages. The helper detail opens RideDetailActivityNew for that
 * ride and waits for its fragments. The helper summary reads the ride back from the server, and
 * edit opens EditRideActivity with a serialised ActivityEditBean. Tests follow started intents
 * into the edit, fullscreen map and chart screens, checking labels, marker counts and chart
 * series. Others call the speed-chart renderer and the track loader directly, and check what the
 * edit screen sends to the server and how it reports failures.
 */
package com.melnevel.globalapp.rides

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebView
import java.net.URL
import com.amap.api.maps.MapView
import com.github.mikephil.charting.charts.LineChart
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.BrowserActivity
import com.melnevel.globalapp.activity.ChartFullscreenActivity
import com.melnevel.globalapp.activity.ShareActivity
import com.melnevel.globalapp.activity.EditRideActivity
import com.melnevel.globalapp.activity.MapFullscreenActivity
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.melnevel.globalapp.activity.RideChartFragmentNew
import com.melnevel.globalapp.activity.RideDescriptionFragmentNew
import com.melnevel.globalapp.activity.RideDetailActivityNew
import com.melnevel.globalapp.activity.v3.MapFullscreenActivityCn
import com.melnevel.globalapp.bean.ActivityEditBean
import com.melnevel.globalapp.bean.RideActivityTrackDataBean
import com.melnevel.globalapp.common.Http2
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.NewApiHelper
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.uic.ActivityChartRender
import com.melnevel.globalapp.uic.IgsLineChart
import com.melnevel.globalapp.util.UnitType
import com.melnevel.stubdevice.FakeBikeComputer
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

/** The older ride screens: RideDetailActivityNew with its fragments, EditRideActivity, fullscreen chart and map. */
@RunWith(RobolectricTestRunner::class)
class OlderRideScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set in ride() before each test and read by detail, summary and the tests.
     */
    private var id = 0

    @Before
    fun ride() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        signIn(context, "older-${System.nanoTime()}@t.test")
        id = uploadFit(context, MARCH_10)
    }

    private fun detail(): RideDetailActivityNew {
        val screen = Robolectric.buildActivity(RideDetailActivityNew::class.java,
            Intent(context, RideDetailActivityNew::class.java).putExtra("rideid", id)).setup().get()
        // The tests look fragments up by type and read their views, so at least three must be
        // attached first.
        FakeBikeComputer.runUntil("the three parts loaded") { screen.supportFragmentManager.fragments.size >= 3 }
        return screen
    }

    /**
     * runCatching and the safe call turn a failed call or missing body into null; after a delete,
     * that null is what assertNull expects.
     */
    private fun summary() = runCatching { ApiService.create().getActivitySummary(id).execute().body()?.data }.getOrNull()

    private fun edit(bean: ActivityEditBean) = Robolectric.buildActivity(EditRideActivity::class.java,
        Intent(context, EditRideActivity::class.java).putExtra("data", bean)).setup().get()

    @Test
    fun olderDetailShowsTheRideItsLapsAndOpensEditAndTheFullscreenMap() {
        val screen = detail()
        val desc = screen.supportFragmentManager.fragments.first { it is RideDescriptionFragmentNew }.view!!
        // The description shows the id with a leading # and the distance with one decimal, 12.3,
        // where the list screens show 12.35km.
        assertEquals(listOf("#$id", "12.3"), listOf(R.id.tv_ride_id, R.id.tv_distance_desc_rideactivity_detail_fragment).map { desc.findViewById<TextView>(it).text.toString() })
        // The laps layout holds two rows for this ride.
        assertEquals(2, desc.findViewById<LinearLayout>(R.id.liner_laps_desc_rideactivity_detail_fragment).childCount)
        desc.findViewById<View>(R.id.img_edit_rideactivity_detail_fragment).performClick()
        // The edit intent carries a bean with this ride's id and the title the server has.
        val editing = shadowOf(screen).nextStartedActivity.getSerializableExtra("data") as ActivityEditBean
        assertEquals(listOf(id, summary()!!.title), listOf(editing.rideid, editing.title))
        desc.findViewById<View>(R.id.img_fullscreen_rideactivity_detail_fragment).performClick()
        // The map screen is built from the very intent the fullscreen button started, so it gets
        // the same extras.
        val map = Robolectric.buildActivity(MapFullscreenActivityCn::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The map must carry two markers.
        assertEquals(2, map.findViewById<MapView>(R.id.map_v3_full_screen).map.mapScreenMarkers.size)
    }

    @Test
    fun olderMapboxFullscreenMapDrawsTheTrackTheDetailCached() {
        // Only the detail's side effects are needed: the Mapbox screen below starts with no
        // extras, so its track must come from the detail opened first.
        detail()
        val full = Robolectric.buildActivity(MapFullscreenActivity::class.java).setup().get()
        var map: MapboxMap? = null
        // The map arrives through a callback, so it is captured here and polled until both markers
        // are drawn.
        full.findViewById<com.mapbox.mapboxsdk.maps.MapView>(com.melnevel.igpsportandroid.R.id.mapView).getMapAsync { map = it }
        FakeBikeComputer.runUntil("the map") { map?.markers?.size == 2 }
        assertEquals(31.086, map!!.cameraTarget.latitude, 0.001) // halfway between start and finish
        assertEquals(117.419, map!!.cameraTarget.longitude, 0.001)
    }

    @Test
    fun olderFullscreenChartShowsTheChosenSeries() {
        val screen = detail()
        val charts = screen.supportFragmentManager.fragments.first { it is RideChartFragmentNew }.view!!
        charts.findViewById<View>(R.id.chart_speed_chart_fragment).performClick()
        val next = shadowOf(screen).nextStartedActivity
        // The speed chart starts the fullscreen chart with type 1.
        assertEquals(1, next.getIntExtra("type", -1))
        val full = Robolectric.buildActivity(ChartFullscreenActivity::class.java, next).setup().get()
        assertEquals(context.getString(R.string.speed) + "(km/h)", full.findViewById<TextView>(R.id.tv_chartitle_chart_fullscreen_activity).text.toString())
        val series = full.findViewById<LineChart>(R.id.chart_altitude_chart_fullscreen).data
        // The chart has 30 entries, and its peak is rounded to two decimals through
        // round(x*100)/100; 6.9 m/s times 3.6 gives 24.84 km/h.
        assertEquals(listOf(30f, 24.84f), listOf(series.entryCount.toFloat(), Math.round(series.yMax * 100) / 100f)) // 6.9 m/s in km/h
    }

    @Test
    fun olderSpeedChartDrawsAMissingSampleAtTheFirstValidSpeed() {
        val chart = IgsLineChart(context)
        // Two samples are rendered straight into a chart. The first speed, 5.0 m/s, is 18 km/h;
        // the negative second sample must be drawn at that same 18.
        ActivityChartRender.renderSpeedChart(null, UnitType.Metric, null, chart, listOf(0.0, 0.1), listOf(5.0, -7000.0), null, null, 18.0, 18.0)
        assertEquals(listOf(18f, 18f), chart.data.dataSets[0].values.map { Math.round(it.y * 10) / 10f })
    }

    @Test
    fun olderEditSavesTitleAndPrivacyThenDeletesTheRide() {
        // The title starts as "old" with status 0, so a successful save must change both.
        val screen = edit(ActivityEditBean().apply { rideid = id; title = "old"; status = 0 })
        screen.findViewById<EditText>(R.id.edt_title_edit_activity).setText("Hill repeats")
        screen.findViewById<View>(R.id.liner_privacy_edit_activity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        screen.findViewById<View>(R.id.tv_save_edit_activity).performClick()
        // The screen finishes only after a successful save.
        FakeBikeComputer.runUntil("saved") { screen.isFinishing }
        assertEquals(listOf("Hill repeats", 1), summary()!!.let { listOf(it.title, it.openStatus) })
        val again = edit(ActivityEditBean().apply { rideid = id; title = "Hill repeats"; status = 1 })
        // Delete asks for confirmation; once confirmed, the screen finishes and summary returns
        // null because the ride is gone.
        again.findViewById<View>(R.id.ll_del_activity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        FakeBikeComputer.runUntil("deleted") { again.isFinishing }
        assertNull(summary())
    }

    @Test
    fun olderEditRefusesAnEmptyOrOverlongTitleAndReportsAFailedDelete() {
        val before = summary()!!.title
        val screen = edit(ActivityEditBean().apply { rideid = id; title = "old"; status = 0 })
        val field = screen.findViewById<EditText>(R.id.edt_title_edit_activity)
        // Two spaces count as an empty title, and a 21-character title is out of range; each click
        // must show its own toast.
        for ((text, message) in listOf("  " to R.string.please_enter_a_title, "x".repeat(21) to R.string.title_is_out_of_valid_range)) {
            field.setText(text)
            screen.findViewById<View>(R.id.tv_save_edit_activity).performClick()
            assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // Neither rejected title reached the server.
        assertEquals(before, summary()!!.title)
        // Int.MAX_VALUE is a ride id the server does not hold, so both save and delete fail, and
        // the screen reports each failure and stays open.
        val gone = edit(ActivityEditBean().apply { rideid = Int.MAX_VALUE; title = "gone"; status = 0 })
        gone.findViewById<View>(R.id.tv_save_edit_activity).performClick()
        val notSaved = context.getString(R.string.save_fail)
        FakeBikeComputer.runUntil("the failed save told") { ShadowToast.getTextOfLatestToast() == notSaved }
        assertFalse(gone.isFinishing)
        gone.findViewById<View>(R.id.ll_del_activity).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val failed = context.getString(R.string.delete_failed_pls_try_again)
        FakeBikeComputer.runUntil("the failure told") { ShadowToast.getTextOfLatestToast() == failed }
        assertFalse(gone.isFinishing)
    }

    @Test
    fun olderTrackWithAnEmptyAnswerReachesTheSingleResultWithAnError() {
        val heard = mutableListOf<String>()
        NewApiHelper.getRideActivityTrackData(context, "http://127.0.0.1:${System.getProperty("cloud.port")}/upload/track/${Int.MAX_VALUE}.json",
            object : Http2.HttpResultCallback<RideActivityTrackDataBean>() {
                // Any call to the single-result callback is logged as "result" and notes whether
                // it got an error; the list callback is logged as "list".
                override fun onResultCallback(result: RideActivityTrackDataBean?, json: String?, error: Throwable?) { heard += "result, error ${error != null}" }
                override fun onResultListCallback(results: List<RideActivityTrackDataBean>?, json: String?, error: Throwable?) { heard += "list" }
            })
        FakeBikeComputer.runUntil("the answer") { heard.isNotEmpty() }
        // An empty answer for the unknown track must call only the single-result callback, and
        // with an error.
        assertEquals(listOf("result, error true"), heard)
    }

    @Test
    fun olderSharePageLoadsTheRidesThumbnailPage() {
        val share = Robolectric.buildActivity(ShareActivity::class.java, Intent(context, ShareActivity::class.java).putExtra("rideid", id)).setup().get()
        val url = shadowOf(share.findViewById<WebView>(R.id.webviewShare)).lastLoadedUrl
        // The share screen loads the server's thumbnail page for this ride.
        assertEquals("http://127.0.0.1:${System.getProperty("cloud.port")}/thumb/activity/$id", url)
        // The page is fetched directly, since the shadow WebView only records the URL, and must
        // describe the ride's duration and climb.
        assertTrue(URL(url).readText().contains("in 30 min, 210 m ascent"))
    }

    @Test
    fun browserShowsTheGivenAddressUnderItsTitle() {
        val url = "http://127.0.0.1:${System.getProperty("cloud.port")}/home/help"
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, Intent(context, BrowserActivity::class.java)
            .putExtra("url", url).putExtra("title", "Help")).setup().get()
        // The browser loads the url extra and shows the title extra in its action bar.
        assertEquals(listOf(url, "Help"), listOf(shadowOf(browser.findViewById<WebView>(R.id.webviewBrowser)).lastLoadedUrl, browser.supportActionBar!!.title))
    }
}
