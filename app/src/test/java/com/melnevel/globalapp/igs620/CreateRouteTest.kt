/*
 * Drives the route planner end to end on a signed-in account: a GPS fix fills the start point, a
 * keyword search goes through the tips screen, the map camera sets the end point, and saving names
 * the route and opens its detail page. The second test runs the planner with no location fix.
 * FakeBikeComputer.runUntil is the wait between asynchronous steps.
 */
package com.melnevel.globalapp.igs620

import android.Manifest
import android.content.Intent
import android.database.DataSetObserver
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.melnevel.globalapp.igs620.activity.InputTipsActivity
import com.melnevel.globalapp.uic.SearchEditText
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapFragment
import com.amap.api.maps.model.LatLng
import com.melnevel.globalapp.R
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.igs620.activity.CreateRoadActivityCn
import com.melnevel.globalapp.igs620.activity.LinePlanningDetailActivityCn
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CreateRouteTest : DeviceScreens() {

    @Test
    fun plansARouteFromHereAndUploadsIt() {
        signIn()
        // Permission, provider and last-known fix must all exist before the activity is built; the
        // start point then shows the fix in five-decimal form, 30.25 as 30.25000.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply { setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.13 })
        // With INIT_LINE_NUMBER 2, the title dialog later suggests a name ending in 3.
        val screen = Robolectric.buildActivity(CreateRoadActivityCn::class.java, Intent(app, CreateRoadActivityCn::class.java).putExtra("INIT_LINE_NUMBER", 2)).setup().get()
        FakeBikeComputer.runUntil("here as the start") { screen.findViewById<TextView>(R.id.tv_starting_address).text == "30.25000, 120.13000" }
        screen.findViewById<View>(R.id.main_keywords).performClick()
        // This record is kept so the tips screen's result can be handed back with receiveResult;
        // the next line only checks which screen was opened.
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals(InputTipsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val tips = Robolectric.buildActivity(InputTipsActivity::class.java, search.intent).setup().get()
        // Found by position: the content view's first child holds the search field at index 0 and
        // the tips ListView at index 1.
        val keywords = (tips.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as SearchEditText
        var relisted = false
        ((keywords.parent as ViewGroup).getChildAt(1) as ListView).adapter.registerDataSetObserver(object : DataSetObserver() { override fun onChanged() { relisted = true } })
        keywords.setText("West Lake")
        // Offline the map service's tips answer with its network error, posted to the main thread: the list stays as it was.
        val main = shadowOf(Looper.getMainLooper()).apply { idle() }
        // Polls every 5 ms, for at most 45 seconds, until something new is posted to the main
        // looper, where the tips answer arrives.
        val end = System.currentTimeMillis() + 45_000
        while (main.isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
        assertFalse("the tips search never answered", main.isIdle)
        // Running that posted answer without any adapter change shows the failed search kept the
        // list as it was.
        main.idle()
        assertFalse(relisted)
        // The search action ends the tips screen with a result; receiveResult feeds it to the
        // planner, which then shows the typed keyword.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(screen).receiveResult(search.intent, shadowOf(tips).resultCode, shadowOf(tips).resultIntent)
        assertEquals("West Lake", screen.findViewById<TextView>(R.id.main_keywords).text.toString())
        // The end point follows the camera centre: moving it to 30.27, 120.13 shows as 30.27000,
        // 120.13000.
        screen.findViewById<View>(R.id.rl_add_end_point).performClick()
        (screen.fragmentManager.findFragmentById(R.id.map) as MapFragment).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(30.27, 120.13), 16f))
        FakeBikeComputer.runUntil("the end named") { screen.findViewById<TextView>(R.id.tv_end_address).text == "30.27000, 120.13000" }
        screen.findViewById<View>(R.id.btn_preview).performClick()
        // Always true, so the planned leg is not checked here; the stored Distance at the end
        // confirms it.
        FakeBikeComputer.runUntil("the planned leg") { true }
        screen.findViewById<View>(R.id.generateRoadButton).performClick()
        FakeBikeComputer.runUntil("the title dialog") { (screen.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog?.isShowing == true }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireDialog()
        assertEquals("线路 3", dialog.findViewById<EditText>(R.id.titleEditText).text.toString())
        dialog.findViewById<EditText>(R.id.titleEditText).setText("To the lake")
        dialog.findViewById<View>(R.id.okButton).performClick()
        FakeBikeComputer.runUntil("the new route's page") { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(LinePlanningDetailActivityCn::class.java.name, detail.component!!.className)
        val stored = cloud("LinePlanning/DetailsLine", "roadid" to detail.getIntExtra("roadid", -1).toString())
        assertTrue(stored, stored.contains("\"Title\":\"To the lake\""))
        val file = cloud(Regex("\"Cnx\":\"([^\"]+)\"").find(stored)!!.groupValues[1].trimStart('/'))
        // The ends differ by 0.02 degrees of latitude, about 2224 m, so 2200..2260 accepts a leg
        // close to that straight-line distance.
        assertTrue(file, Regex("<Distance>(\\d+)</Distance>").find(file)!!.groupValues[1].toInt() in 2200..2260)
    }

    @Test
    fun previewWithoutALocationFixPlansNothing() {
        signIn()
        val screen = Robolectric.buildActivity(CreateRoadActivityCn::class.java).setup().get()
        FakeBikeComputer.runUntil("the failed fix") { ShadowToast.showedToast("定位失败") }
        // Cleared so the count below covers only the two clicks.
        ShadowToast.reset()
        screen.findViewById<View>(R.id.rl_add_end_point).performClick()
        screen.findViewById<View>(R.id.btn_preview).performClick()
        // One toast over both clicks, repeating the failed-fix text.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast())
    }
}
