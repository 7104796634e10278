/*
 * Tests the route list against a bonded fake computer: favouriting a recommended route sends it to
 * the device, Mine lists, opens, creates and deletes routes, and two failures are shown, a full
 * route store and a device that stops answering. listWithAFavourite is the shared setup, and every
 * test ends by waiting for the device service's write queue to drain.
 */
package com.melnevel.globalapp.igs620

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.CreateRoadActivityCn
import com.melnevel.globalapp.igs620.activity.LinePlanningDetailActivityCn
import com.melnevel.globalapp.igs620.activity.LinePlanningListActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.melnevel.blelib.WriteCommand
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RouteListTest : DeviceScreens() {

    @After
    fun settle() = FakeBikeComputer.runUntil("the device idle") { service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE }

    /**
     * Builds a fresh row from the adapter rather than taking the one on screen; its buttons act
     * through whatever getView attaches.
     */
    private fun row(list: ListView, i: Int): View = list.adapter.getView(i, null, list)

    /** Opens the list signed in, favourites the nearest recommended route and so has it under Mine. */
    private fun listWithAFavourite(): LinePlanningListActivity {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(LinePlanningListActivity::class.java).setup().get()
        // Unlike the planner test, the fix is set after the activity is built, before the
        // recommended routes load.
        shadowOf(screen.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.13 })
        screen.findViewById<View>(R.id.tv_recommend).performClick()
        val recommended = screen.findViewById<ListView>(R.id.lv_recommend_road_book)
        FakeBikeComputer.runUntil("the recommended routes") { recommended.adapter.count > 0 }
        // Favouriting the first recommended route also starts sending it to the device.
        row(recommended, 0).findViewById<View>(R.id.btnIssued).performClick()
        return screen
    }

    @Test
    fun favouritesARecommendedRouteAndSendsItToTheDevice() {
        val screen = listWithAFavourite()
        FakeBikeComputer.runUntil("the route in use on the device") { computer.routeInUse != null }
        // The route is stored on the device as currentRoadId with a gpx suffix.
        assertEquals("${screen.currentRoadId}.gpx", computer.routeInUse)
        assertTrue(String(computer.routes.getValue(computer.routeInUse!!)).contains("<trkpt"))
        FakeBikeComputer.runUntil("the toast") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.line_set_success) }
    }

    @Test
    fun opensDeletesAndCreatesMyRoutes() {
        val screen = listWithAFavourite()
        FakeBikeComputer.runUntil("the route in use") { computer.routeInUse != null }
        screen.findViewById<View>(R.id.tv_mine).performClick()
        // Refresh is called directly so the Mine list loads the favourite.
        screen.onRefresh(screen.findViewById(R.id.rl_mine))
        val mine = screen.findViewById<ListView>(R.id.lv_mine_road_book)
        FakeBikeComputer.runUntil("my routes") { mine.adapter.count == 1 }
        row(mine, 0).findViewById<View>(R.id.ll_content).performClick()
        FakeBikeComputer.runUntil("the detail screen") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(LinePlanningDetailActivityCn::class.java.name, detail.component!!.className)
        assertEquals(screen.myLineInfoList[0].roadId, detail.getIntExtra("roadid", -1))
        screen.findViewById<View>(R.id.rl_create_road_book).performClick()
        assertEquals(CreateRoadActivityCn::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        row(mine, 0).findViewById<View>(R.id.btn_confirm_delete).performClick()
        // Deleting removes the route from the list and from the computer, and clears the route in
        // use.
        FakeBikeComputer.runUntil("the route gone") { screen.myLineInfoList.isEmpty() && computer.routes.isEmpty() && computer.routeInUse == null }
        assertEquals(null, computer.routeInUse)
    }

    @Test
    fun aFullRouteStoreShowsTheDevicesMessage() {
        // With no room on the device the send must fail.
        computer.routeCapacity = 0
        val screen = listWithAFavourite()
        FakeBikeComputer.runUntil("the full-store notice") { screen.dialogErrorState?.isShowing == true }
        assertEquals(screen.getString(R.string.route_plan_file_num_full), screen.customViewErrorState!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(computer.routes.isEmpty())
    }

    @Test
    fun aDeviceThatStopsAnsweringEndsTheSend() {
        // With the device silent from the start, the send ends in a timeout toast.
        computer.answering = false
        val screen = listWithAFavourite()
        FakeBikeComputer.runUntil("the timeout") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.connect_time_out) }
        computer.answering = true
        computer.received.clear()
        row(screen.findViewById(R.id.lv_recommend_road_book), 0).findViewById<View>(R.id.btnIssued).performClick()
        // Answering resumes until the device receives the first request, then stops mid-transfer,
        // which must end in the send error dialog with no route in use.
        FakeBikeComputer.runUntil("the route asked for") { computer.received.isNotEmpty() }
        computer.answering = false
        FakeBikeComputer.runUntil("the broken transfer") { screen.dialogSendRoadPlanFileError!!.isShowing }
        assertEquals("线路下载失败，请检查蓝牙连接状况后重试！", screen.customViewSendRoadPlanFileError!!.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(null, computer.routeInUse)
        // Answering is restored so the @After wait runs against a responsive device.
        computer.answering = true
    }
}
