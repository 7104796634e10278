/*
 * Checks the Status tab of MainActivity against rides uploaded to the local server. Before each
 * test, a real IGPDeviceService is installed on MelnevelApp and a member is signed in with a
 * nanoTime-based address, so each test starts with its own rides. The helper home builds
 * MainActivity and returns it with the MainActivityFragment view. The helper started drains the
 * screen's launched intents until the wanted class appears. Assertions are made only after
 * runUntil sees the asynchronous data arrive.
 */
package com.melnevel.globalapp.rides

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.friends.add.AddFriendsActivity
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.globalapp.main.MainActivityFragment
import com.melnevel.globalapp.message.MessageActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity
import com.melnevel.stubdevice.FakeBikeComputer
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Status tab of the main screen: weekly summary, recent rides and the shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class HomeTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var member: String

    @Before
    fun service() {
        // The service is installed before any screen is built, because screens reach it through
        // MelnevelApp.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        member = signIn(context, "home-${System.nanoTime()}@t.test")
    }

    private fun home(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() runs the activity to resumed, so the fragment's view exists and view!! holds.
        return main to main.supportFragmentManager.fragments.first { it is MainActivityFragment }.view!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * generateSequence stops at the first null, so first throws if the target was never started;
     * any non-matching intents before it are consumed.
     */
    private fun started(main: MainActivity, target: Class<*>) = generateSequence { shadowOf(main).nextStartedActivity }
        .first { it.component?.className == target.name }

    @Test
    fun weeklySummaryShowsSevenDaysAndADaysTotals() {
        uploadFit(context, fitNow())
        // 86400 seconds is one day, so this ride falls two days before today.
        uploadFit(context, fitNow() - 2 * 86400)
        val (_, view) = home()
        FakeBikeComputer.runUntil("the week") { view.text(R.id.weekDistanceTextView) == "24.69km" }
        // Two 30-minute rides add up to the one-hour weekly time.
        assertEquals("01:00:00", view.text(R.id.weekTimeTextView))
        val days = view.findViewById<LinearLayout>(R.id.weekProgressLayout)
        // Index 6 is today, as its label below shows, and index 4 is two days back; each day with
        // a ride shows progress 100, and every other day shows 0.
        assertEquals(listOf(0, 0, 0, 0, 100, 0, 100), (0 until 7).map { ((days.getChildAt(it) as LinearLayout).getChildAt(0) as ProgressBar).progress })
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), ((days.getChildAt(6) as LinearLayout).getChildAt(1) as TextView).text.toString())
        // Tapping today's column narrows the totals to that day's single ride (12.35km, 30:00) and
        // dims the other days to alpha 0.5.
        days.getChildAt(6).performClick()
        assertEquals(listOf("12.35km", "30:00", "0.5"), listOf(view.text(R.id.weekDistanceTextView), view.text(R.id.weekTimeTextView), days.getChildAt(5).alpha.toString()))
        // A second tap on the same column deselects it, restoring the week totals and full alpha.
        days.getChildAt(6).performClick()
        assertEquals(listOf("24.69km", "1.0"), listOf(view.text(R.id.weekDistanceTextView), days.getChildAt(5).alpha.toString()))
    }

    @Test
    fun recentRidesListTheUploadedRideAndOpenItsDetail() {
        val id = uploadFit(context, MARCH_10)
        val (main, view) = home()
        val list = view.findViewById<RecyclerView>(R.id.recentActivitiesList)
        FakeBikeComputer.runUntil("the recent ride") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("12.35km", "0kcal"), listOf(row.text(R.id.tv_ride_distance), row.text(R.id.hotNumber)))
        // MARCH_10 plus FIT_EPOCH, times 1000, gives the milliseconds Date expects; both sides
        // format in the default time zone.
        assertEquals(SimpleDateFormat("MM.dd HH:mm").format(Date((MARCH_10 + FIT_EPOCH) * 1000)), row.text(R.id.tv_start_time))
        row.performClick()
        // The detail screen receives the id that uploadFit returned, under the rideid extra.
        assertEquals(id, started(main, SportsDetailActivity::class.java).getIntExtra("rideid", -1))
    }

    @Test
    fun aWeekWithoutRidesHidesTheWeeklySummary() {
        // The only ride is at the fixed MARCH_10 time, so the recent list gets a row while the
        // current week is expected to be empty.
        uploadFit(context, MARCH_10)
        val (main, view) = home()
        val list = view.findViewById<RecyclerView>(R.id.recentActivitiesList)
        val week = (main.supportFragmentManager.fragments.first { it is MainActivityFragment } as MainActivityFragment).mainPageViewModel.sevenData
        // This waits for both loads, so the GONE check runs on the loaded week data rather than on
        // the layout's state before loading.
        FakeBikeComputer.runUntil("list and week") { list.findViewHolderForAdapterPosition(0) != null && week.value != null }
        assertEquals(View.GONE, view.findViewById<View>(R.id.weekLayout).visibility)
    }

    @Test
    fun shortcutsShowTheUnreadCountAndOpenMessagesFriendsAndPersonalCentre() {
        // The count is read straight from the server, so the expected badge does not depend on how
        // many messages the new member has.
        val unread = ApiService.create().getMsgNum(member).execute().body()!!.data
        val (main, view) = home()
        // The badge pads the count with one space on each side.
        FakeBikeComputer.runUntil("the unread badge") { view.text(R.id.ringBellNumberText) == " $unread " }
        view.findViewById<View>(R.id.messageLayout).performClick()
        assertEquals(member, started(main, MessageActivity::class.java).getStringExtra("memberId"))
        view.findViewById<View>(R.id.friendLayout).performClick()
        assertEquals(member, started(main, AddFriendsActivity::class.java).getStringExtra("memberId"))
        // The red dot must stay hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.redDotView).visibility)
        view.findViewById<View>(R.id.toMoreTextView).performClick()
        assertEquals(member, started(main, PersonalCenterActivity::class.java).getStringExtra("memberId"))
    }
}
