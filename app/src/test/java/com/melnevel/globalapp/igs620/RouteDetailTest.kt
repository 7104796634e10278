/*
 * Tests the two route detail screens: one uploads a two-point route, opens it on
 * LinePlanningDetailActivityCn, renames it and sends it to the computer; the other sends a
 * recommended route from LinePlanningDetailActivity. Each waits until the computer reports the
 * route file in use.
 */
package com.melnevel.globalapp.igs620

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.activity.LinePlanningDetailActivityCn
import com.melnevel.globalapp.igs620.activity.LinePlanningDetailActivity
import com.melnevel.globalapp.device.cloud
import com.melnevel.stubdevice.FakeBikeComputer
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteDetailTest : DeviceScreens() {

    @Test
    fun showsEditsAndSendsMyRoute() {
        val member = signIn()
        // A temporary cnx file with two vertices; the first becomes the start point and the last
        // the end point.
        val cnx = File.createTempFile("route", ".cnx").apply {
            writeText("<Route><Vertice Lat=\"30.2590\" Lng=\"120.1300\"/><Vertice Lat=\"30.2500\" Lng=\"120.1350\"/></Route>")
        }
        var id = 0
        // The upload answers asynchronously, so id stays 0 until the callback stores the new route
        // id.
        NetSynchronizationHelper.uploadLine(app, member, "Lake", cnx, "") { _, resp, _ -> id = resp.routeid }
        FakeBikeComputer.runUntil("the upload") { id != 0 }
        // This screen reads the route id from the roadid extra; the other detail screen reads
        // roadId.
        val screen = Robolectric.buildActivity(LinePlanningDetailActivityCn::class.java, Intent(app, LinePlanningDetailActivityCn::class.java)
            .putExtra("roadid", id).putExtra("isSelf", true).putExtra("avatar", "").putExtra("fileType", "cnx").putExtra("xmlPath", "")).setup().get()
        // Vertex coordinates are shown with five decimals, 30.2590 as 30.25900, so this waits on
        // both ends.
        FakeBikeComputer.runUntil("the route and its ends named") { screen.tvEndAddress!!.text == "30.25000, 120.13500" && screen.tvStartAddress!!.text.toString() == "30.25900, 120.13000" }
        assertEquals("30.25900, 120.13000", screen.tvStartAddress!!.text.toString())
        screen.findViewById<View>(R.id.tv_edit).performClick()
        FakeBikeComputer.runUntil("the edit dialog") { (screen.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.titleEditText).setText("Lake loop")
        dialog.findViewById<View>(R.id.okButton).performClick()
        val detail = "http://127.0.0.1:${System.getProperty("cloud.port")}/LinePlanning/DetailsLine?roadid=$id"
        FakeBikeComputer.runUntil("the title stored") { URL(detail).readText().contains("\"Title\":\"Lake loop\"") }
        screen.findViewById<View>(R.id.btn_issued).performClick()
        // The route is sent under the name id.cnx, and its stored bytes must hold the second
        // vertex's 120.1350.
        FakeBikeComputer.runUntil("the route in use") { computer.routeInUse == "$id.cnx" }
        assertTrue(String(computer.routes.getValue("$id.cnx")).contains("120.1350"))
        // The screen's view model carries the renamed title too.
        assertEquals("Lake loop", screen.mViewModel.title.value)
    }

    @Test
    fun theOtherDetailScreenSendsARecommendedRoute() {
        signIn()
        // Takes the first RoadId from the recommended routes near 31.23, 121.47, page 1.
        val id = Regex("\"RoadId\":(\\d+)").find(cloud("LinePlanning/RecommendLine", "lat" to "31.23", "lon" to "121.47", "page" to "1"))!!.groupValues[1].toInt()
        val screen = Robolectric.buildActivity(LinePlanningDetailActivity::class.java, Intent(app, LinePlanningDetailActivity::class.java)
            .putExtra("roadId", id).putExtra("isSelf", false).putExtra("title", "River path").putExtra("description", "")
            .putExtra("createTime", "").putExtra("fileType", "gpx").putExtra("xmlPath", "")).setup().get()
        screen.findViewById<View>(R.id.btn_issued).performClick()
        FakeBikeComputer.runUntil("the route in use") { computer.routeInUse == "$id.gpx" }
        // The sent gpx writes latitude with six decimals.
        assertTrue(String(computer.routes.getValue("$id.gpx")).contains("<trkpt lat=\"31.230400\""))
    }
}
