/*
 * Checks the older personal-centre screen and the older page of another rider. Their totals, month
 * chart and ride lists come from FIT rides uploaded with the uploadRide helper. Account names
 * carry tag, so accounts are new on every run, and member() reads the encrypted id of the latest
 * sign-in. Each centre that olderCentre builds is recorded in opened. leave destroys them after
 * each test, and a test that needs a freshly loaded centre calls leave itself first.
 */
package com.melnevel.globalapp.calendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.RideDetailActivityNew
import com.melnevel.globalapp.activity.v2.MyFocusActivity
import com.melnevel.globalapp.activity.v2.OtherCenterActivity
import com.melnevel.globalapp.activity.v2.PersonalCenterActivityOld
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The older personal centre and the older page of another rider, from uploaded FIT rides. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h3000dp")
class OlderCentresTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * nanoTime is taken at construction, and JUnit builds a new instance for each test, so names
     * differ between tests.
     */
    private val tag = System.nanoTime()

    @Before
    fun service() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.waitFor(id: Int, text: String) = FakeBikeComputer.runUntil("$text shown") { text(id) == text }

    /**
     * Read on each call, so it follows whichever account signed in most recently.
     */
    private fun member() = UserIdentity(context).userIdEncrypted

    private val opened = mutableListOf<ActivityController<*>>()

    /** The screen's pages are kept as single instances until the screen is destroyed, as leaving it does. */
    @After
    fun leave() {
        // Pauses, stops and destroys each centre in lifecycle order, then clears the list so a
        // second call has nothing left to tear down.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    private fun olderCentre() = Robolectric.buildActivity(PersonalCenterActivityOld::class.java,
        Intent(context, PersonalCenterActivityOld::class.java).putExtra("memberId", member())).setup().also { opened += it }.get()

    @Test
    fun olderPersonalCentreShowsTotalsRidesAndMonthChart() {
        signInWithInfo(context, "old-me-$tag")
        val month = DateUtils.getMonth()
        val other = month % 12 + 1
        val ride = uploadRide(context, fitNow())
        uploadRide(context, fitTime(DateUtils.getYear(), other, 3), 20000f)
        val screen = olderCentre()
        // The two rides total 32.345 km, shown as 33. Two 1800 s rides make 3600 s, shown as 1.
        screen.waitFor(R.id.tv_activities_count, "2")
        assertEquals(listOf("33", "1", "0", "0"), listOf(R.id.tv_total_distance, R.id.tv_total_time, R.id.tv_focus_count, R.id.tv_fans_count).map { screen.text(it) })

        // the statistics page: one bar a month, scaled to the best month
        val chart = screen.findViewById<BarChart>(R.id.chart_month_exercise_capacity)
        FakeBikeComputer.runUntil("the month chart") { chart.data != null }
        val bars = chart.data.getDataSetByIndex(0).values
        // Bars are scaled to the best month: the 20 km month gets 1 and this month gets 12345 /
        // 20000 ≈ 0.617.
        assertEquals(listOf(12f, 12345f / 20000f, 1f), listOf(bars.size.toFloat(), bars[month - 1].y, bars[other - 1].y))

        // the rides page lists the year's rides by month; a ride opens the ride screen
        val list = screen.findViewById<RecyclerView>(R.id.rv_data_rideactivity)
        // Returns the row whose distance ends with 12.35km, or null while that row is not
        // attached.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_ride_distance)?.text?.endsWith("12.35km") == true }
        FakeBikeComputer.runUntil("the ride listed") { row() != null }
        row()!!.findViewById<View>(R.id.ll_ride_day_activity).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(RideDetailActivityNew::class.java.name, ride), listOf(open.component!!.className, open.getIntExtra("rideid", 0)))
    }

    @Test
    fun ridersWithoutRidesSeeTheOlderCentreAndEachOthersPage() {
        val otherId = signInWithInfo(context, "old-idle-other-$tag")
        signInWithInfo(context, "old-idle-me-$tag")
        val chart = olderCentre().findViewById<BarChart>(R.id.chart_month_exercise_capacity)
        FakeBikeComputer.runUntil("the current year's month chart") { chart.data != null }
        // With no rides, all twelve bars are 0.
        assertEquals(List(12) { 0f }, chart.data.getDataSetByIndex(0).values.map { it.y })
        val other = Robolectric.buildActivity(OtherCenterActivity::class.java, Intent(context, OtherCenterActivity::class.java)
            .putExtra("memberId", member()).putExtra("userId", otherId)).setup().get()
        other.waitFor(R.id.tv_farthest_distance_value, "0")
    }

    @Test
    fun olderCentreOpensTheFollowListOnlyWhenThereIsOne() {
        val friendId = signInWithInfo(context, "old-friend-$tag")
        // The fan signs in last, so the fan is the viewer of the centre.
        signInWithInfo(context, "old-fan-$tag")
        uploadRide(context, fitNow())
        var screen = olderCentre()
        screen.waitFor(R.id.tv_focus_count, "0")
        screen.findViewById<View>(R.id.ll_focus).performClick()
        // With 0 followed, the tap starts nothing.
        assertNull(shadowOf(screen).nextStartedActivity)
        cloud("v4.4/Buddy/AddFollowing", "memberid" to member(), "followUserId" to "$friendId")
        // Destroying the open centre makes the next one a fresh instance that reloads the follow
        // count.
        leave()
        screen = olderCentre()
        screen.waitFor(R.id.tv_focus_count, "1")
        screen.findViewById<View>(R.id.ll_focus).performClick()
        assertEquals(MyFocusActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun olderRiderPageShowsPublicRidesAndIsFollowedAndWrittenTo() {
        val rider = "old-rider-$tag"
        val riderId = signInWithInfo(context, rider)
        uploadRide(context, fitNow(), 40000f)
        val hidden = uploadRide(context, fitTime(2025, 2, 2), 10000f)
        // With status 1 the ride is left out of the public list below, though it still counts in
        // the activities total.
        cloud("activitysingle/editActivity", "rideid" to "$hidden", "status" to "1")
        signInWithInfo(context, "old-visitor-$tag")
        val screen = Robolectric.buildActivity(OtherCenterActivity::class.java, Intent(context, OtherCenterActivity::class.java)
            .putExtra("memberId", member()).putExtra("userId", riderId)).setup().get()
        screen.waitFor(R.id.tv_nickname, rider)
        screen.waitFor(R.id.tv_farthest_distance_value, "40")
        val rides = screen.findViewById<ListView>(R.id.lv_other_activity)
        FakeBikeComputer.runUntil("the public rides") { rides.adapter.count == 1 && screen.text(R.id.tv_focus) == screen.getString(R.string.focus_value) }
        // Two rides are counted but only one is listed; the farthest value reads 40 because of the
        // 40 km ride.
        assertEquals(listOf("2", screen.getString(R.string.focus_value)), listOf(screen.text(R.id.tv_activities_count), screen.text(R.id.tv_focus)))

        screen.findViewById<View>(R.id.tv_focus).performClick()
        screen.waitFor(R.id.tv_focus, screen.getString(R.string.followed))
        // The server's following list containing the rider's name confirms the follow.
        assertEquals(true, cloud("v4.4/Buddy/Following", "memberid" to member()).contains(rider))
        screen.findViewById<View>(R.id.iv_send_letter).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        // The chat screen receives the rider's name and numeric id.
        assertEquals(listOf(ChatActivity::class.java.name, rider, riderId), listOf(chat.component!!.className, chat.getStringExtra("userName"), chat.getIntExtra("userId", 0)))
        screen.findViewById<View>(R.id.tv_focus).performClick()
        // A second tap unfollows, and the server's list no longer names the rider.
        screen.waitFor(R.id.tv_focus, screen.getString(R.string.focus_value))
        assertEquals(false, cloud("v4.4/Buddy/Following", "memberid" to member()).contains(rider))
    }
}
