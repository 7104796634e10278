/*
 * Drives the home screen's third tab and PersonalCenterActivity under Robolectric, with rides
 * uploaded as FIT files and follows made through cloud calls before each screen is built. Each
 * test signs users in, uploads rides with chosen dates and distances, builds the activity, then
 * waits with FakeBikeComputer.runUntil because the figures arrive asynchronously. Each test then
 * checks texts, visibility or the intent a tap started. The signed-in identity is the shared
 * state: member() and every follow act for whoever signed in last, so the order of sign-ins
 * decides who follows whom. A freshly created IGPDeviceService is placed on MelnevelApp before
 * each test.
 */
package com.melnevel.globalapp.calendar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.globalapp.personal.MonthDataListFragment
import com.melnevel.globalapp.personal.PersonalCenterActivity
import com.melnevel.globalapp.personal.PersonalDataFragment
import com.melnevel.stubdevice.FakeBikeComputer
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** The More tab, the personal centre (own and a friend's), and the rankings; every figure from uploaded FIT rides. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h3000dp", shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class PersonalCenterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Current year and month as the app computes them; the expected chart indexes, bar positions
     * and labels below are derived from these.
     */
    private val year = DateUtils.getYear()
    private val month = DateUtils.getMonth()
    /**
     * Appended to every name and address in this class, so each run signs in new users instead of
     * reusing earlier users' rides and follows.
     */
    private val tag = System.nanoTime()

    @Before
    fun service() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
    }

    /**
     * The view's current text as a String; a missing id fails with a null dereference rather than
     * returning empty.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Blocks until the view shows exactly that text; the text also serves as the wait's
     * description.
     */
    private fun Activity.waitFor(id: Int, text: String) = FakeBikeComputer.runUntil("$text shown") { text(id) == text }

    /**
     * Read afresh on each call, so it changes with every sign-in.
     */
    private fun member() = UserIdentity(context).userIdEncrypted


    @Test
    fun moreTabShowsCountsBestsAndTheTopFive() {
        val fan = "more-fan-$tag"
        val fanId = signInWithInfo(context, fan)
        // 4,100,000 m puts the fan first in the ranking, shown as 4100km.
        uploadRide(context, fitNow(), 4_100_000f)
        // Captured now, before the next sign-ins, because member() always reflects the latest one.
        val fanMember = member()
        val secondFan = signIn(context, "more-second-fan-$tag@t.test")
        val me = "more-me-$tag"
        val myId = signInWithInfo(context, me)
        uploadRide(context, fitNow(), 4_000_000f)
        // An older ride of 7200 s; it is the ride the best-ride card must open.
        val longest = uploadRide(context, fitTime(2025, 1, 5), 20000f, 7200)
        // Both fans follow me, so my followed count is 2 and the new-follower dot has two
        // followers to show.
        cloud("v4.4/Buddy/AddFollowing", "memberid" to fanMember, "followUserId" to "$myId")
        cloud("v4.4/Buddy/AddFollowing", "memberid" to secondFan, "followUserId" to "$myId")
        // Runs as me, the last to sign in, so my follow count becomes 1.
        cloud("v4.4/Buddy/AddFollowing", "memberid" to member(), "followUserId" to "$fanId")

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 2 selects the third tab, whose views the waits below read.
        home.findViewById<TabHost>(android.R.id.tabhost).currentTab = 2
        home.waitFor(R.id.tv_nickname, me)
        home.waitFor(R.id.totalTimesTextView, "2")
        home.waitFor(R.id.name2, me)
        // The id label shows my numeric id; the ranking puts the fan's 4100km above my 4000km.
        assertEquals(listOf("1", "2", "$myId", fan, "4100km", "4000km"),
            listOf(R.id.followNumberTextView, R.id.followedNumberTextView, R.id.tv_numbering_value, R.id.name1, R.id.distance1, R.id.distance2).map { home.text(it) })
        FakeBikeComputer.runUntil("the new-follower dot, for two new followers") { home.findViewById<View>(R.id.newFollowerRedDot).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.maxRideTimesCard).performClick()
        // nextStartedActivity removes the intent it returns, so the next call sees only the
        // following start.
        val best = shadowOf(home).nextStartedActivity
        assertEquals(listOf(SportsDetailActivity::class.java.name, longest), listOf(best.component!!.className, best.getIntExtra("rideid", 0)))
        home.findViewById<View>(R.id.layout1).performClick()
        val profile = shadowOf(home).nextStartedActivity
        // The first ranking row is the fan's, so it opens a friend's profile carrying the fan's
        // id.
        assertEquals(listOf(true, fanId), listOf(profile.getBooleanExtra("FRIEND", false), profile.getIntExtra("FRIEND_MEMBER_ID", 0)))
    }

    /** The month page of the personal data pager, once its list is laid out. */
    private fun PersonalCenterActivity.monthList(m: Int): RecyclerView? =
        (personalDataFragment.view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter as? PersonalDataFragment.PersonalDataFragmentAdapter)
            ?.fragmentList?.firstOrNull { it.arguments!!.getInt(MonthDataListFragment.MONTH_ARG) == m - 1 }?.view?.findViewById(R.id.recyclerFragmentView)

    @Test
    fun personalCentreShowsYearsMonthsChartsAndTheMonthsRides() {
        signInWithInfo(context, "pc-me-$tag")
        // The month after the current one, wrapping 12 to 1, so it always falls in the current
        // year: month 3 gives 4, month 12 gives 1.
        val other = month % 12 + 1
        // Uploaded with the default distance, which the chart below reads as 12345.
        val now = uploadRide(context, fitNow())
        uploadRide(context, fitTime(year, other, 3), 10000f)
        uploadRide(context, fitTime(year - 1, 6, 5), 30000f)
        uploadRide(context, fitTime(year - 2, 1, 10), 5000f)
        uploadRide(context, fitTime(year - 3, 1, 10), 7000f)
        val screen = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        screen.waitFor(R.id.totalTimesTextView, "5")
        // The total counts all five rides: 12345 + 10000 + 30000 + 5000 + 7000 = 64345 m, shown as
        // 64km.
        assertEquals("64km", screen.text(R.id.totalDistanceTextView))

        // the annual chart: the last three years, newest first, one point a month; the current year filled
        val chart = screen.findViewById<LineChart>(R.id.annualLineChart)
        // The chart fills in asynchronously; three data sets mark it as loaded.
        FakeBikeComputer.runUntil("the annual chart") { chart.data?.dataSetCount == 3 }
        val sets = chart.data.dataSets.map { it as LineDataSet }
        // Twelve points per set, one per month, so index month - 1 is the current month.
        assertEquals(listOf(12, 12, 12), sets.map { it.values.size })
        // Set 0 is this year, set 1 last year (June at index 5) and set 2 two years back (January
        // at index 0).
        assertEquals(listOf(12345f, 10000f, 30000f, 5000f),
            listOf(sets[0].values[month - 1].y, sets[0].values[other - 1].y, sets[1].values[5].y, sets[2].values[0].y))
        assertEquals(listOf(true, false, false), sets.map { it.isDrawFilledEnabled })
        // The year totals cover this year's two rides: 12345 + 10000 = 22345 m, shown as 22.35km.
        assertEquals(listOf("$year", "2", "22.35km"), listOf(R.id.chartYearTextView, R.id.yearRideTimeTextView, R.id.yearRideDistanceTextView).map { screen.text(it) })

        // a month's bar opens its totals and one bar a day
        val bars = screen.findViewById<ViewGroup>(R.id.yearChartLayout)
        assertEquals(12, bars.childCount)
        // Bars are zero-based, so month - 1 is the current month's bar.
        bars.getChildAt(month - 1).performClick()
        screen.waitFor(R.id.monthRideTimesTextView, "1")
        val days = YearMonth.of(year, month).lengthOfMonth()
        // The label pairs the month with its last day, e.g. 2-28 for February of a common year;
        // the month chart has one bar per day.
        assertEquals(listOf("12.35km", "$month-$days"), listOf(R.id.monthRideDistanceTextView, R.id.monthLastDayTextView).map { screen.text(it) })
        assertEquals(days, screen.findViewById<ViewGroup>(R.id.monthChartLayout).childCount)

        // the month's ride list: open the ride, then delete it
        FakeBikeComputer.runUntil("the month's ride") { screen.monthList(month)?.getChildAt(0)?.findViewById<TextView>(R.id.rideDistanceTextView)?.text == "12.35km" }
        val row = screen.monthList(month)!!.getChildAt(0)
        row.performClick()
        assertEquals(now, shadowOf(screen).nextStartedActivity.getIntExtra("rideid", 0))
        row.performLongClick()
        // Invokes the first item of the long-press menu directly through the shadow's listener.
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        // Zero alpha on the month's list is the visible result the test awaits after the deletion.
        FakeBikeComputer.runUntil("the ride gone") { screen.monthList(month)!!.alpha == 0f }
        // The deletion must also reach the server: the ride's summary now carries status 201.
        assertTrue(cloud("v4.3/activitysingle/ActivitySummary", "rideid" to "$now").contains("\"status\":201"))
    }

    @Test
    fun personalCentreSelectionRules() {
        signInWithInfo(context, "pc-rules-$tag")
        uploadRide(context, fitNow())
        val screen = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        // The year count shows 1, the single ride just uploaded.
        screen.waitFor(R.id.yearRideTimeTextView, "1")
        val bars = screen.findViewById<ViewGroup>(R.id.yearChartLayout)
        val monthLayout = screen.findViewById<View>(R.id.monthLayout)
        // a bar toggles its month; an empty month's bar selects nothing
        bars.getChildAt(month - 1).performClick()
        assertEquals(View.VISIBLE, monthLayout.visibility)
        // A second tap on the same bar deselects its month.
        bars.getChildAt(month - 1).performClick()
        assertEquals(View.GONE, monthLayout.visibility)
        // Index month % 12 is the following month's bar, wrapping to January in December; that
        // month has no ride.
        bars.getChildAt(month % 12).performClick()
        assertEquals(View.GONE, monthLayout.visibility)
        // a year without rides shows zeros and no bars
        screen.findViewById<View>(R.id.selectYearLayout).performClick()
        // The first entry of the year menu is the year awaited next, for which no ride was
        // uploaded.
        ShadowPopupMenu.getLatestPopupMenu().let { popup -> shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0)) }
        screen.waitFor(R.id.chartYearTextView, "2013")
        assertEquals(listOf("0", "0.00km"), listOf(R.id.yearRideTimeTextView, R.id.yearRideDistanceTextView).map { screen.text(it) })
        // With no rides, the whole year block is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.yearLayout).visibility)
    }

    @Test
    fun ownProfileSwitchesPagesAfterRecreation() {
        signInWithInfo(context, "pc-again-$tag")
        uploadRide(context, fitNow())
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup()
        controller.get().waitFor(R.id.totalTimesTextView, "1")
        // as after a rotation: the pages switch between the fragments the screen restored
        val screen = controller.recreate().get()
        screen.findViewById<View>(R.id.chartButton).performClick()
        // Success is read from personalDataFragment being hidden; the record button must show it
        // again.
        FakeBikeComputer.runUntil("the chart page") { screen.personalDataFragment.isHidden }
        screen.findViewById<View>(R.id.recordButton).performClick()
        FakeBikeComputer.runUntil("the data page") { !screen.personalDataFragment.isHidden }
    }

    @Test
    fun aFriendsProfileIsFollowedChattedWithAndUnfollowed() {
        val friend = "pc-friend-$tag"
        val friendId = signInWithInfo(context, friend)
        // Captured while the friend is signed in; it is used later to close the friend's account.
        val friendMember = member()
        uploadRide(context, fitNow(), 40000f)
        // From here member() is the fan, who views the friend's profile.
        signInWithInfo(context, "pc-fan-$tag")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PersonalCenterActivity.jump(host, true, friendId)
        // jump starts the screen from host; the test takes that intent to build the real activity.
        val screen = Robolectric.buildActivity(PersonalCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.waitFor(R.id.tv_nickname, friend)
        // A friend's profile offers the follow action; the 40000 m total reads 40km, while the
        // month list formats the same ride as 40.00km.
        assertEquals(listOf("$friendId", "40km", "1", screen.getString(R.string.try_follow)),
            listOf(R.id.tv_numbering_value, R.id.totalDistanceTextView, R.id.totalTimesTextView, R.id.followTextView).map { screen.text(it) })
        FakeBikeComputer.runUntil("the friend's ride") { screen.monthList(month)?.getChildAt(0)?.findViewById<TextView>(R.id.rideDistanceTextView)?.text == "40.00km" }

        // The server's following list and the chat button are polled together, so both must
        // reflect the follow.
        screen.findViewById<View>(R.id.followTextView).performClick()
        FakeBikeComputer.runUntil("followed on the server and shown") {
            cloud("v4.4/Buddy/Following", "memberid" to member()).contains(friend) && screen.findViewById<View>(R.id.fab).visibility == View.VISIBLE
        }
        assertEquals(listOf(screen.getString(R.string.followed_friend), View.VISIBLE), listOf(screen.text(R.id.followTextView), screen.findViewById<View>(R.id.fab).visibility))
        screen.findViewById<View>(R.id.fab).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(ChatActivity::class.java.name, friend, friendId), listOf(chat.component!!.className, chat.getStringExtra("userName"), chat.getIntExtra("userId", 0)))
        // The same button now unfollows, which also hides the chat button.
        screen.findViewById<View>(R.id.followTextView).performClick()
        FakeBikeComputer.runUntil("unfollowed on the server and the chat button hidden") {
            !cloud("v4.4/Buddy/Following", "memberid" to member()).contains(friend) && screen.findViewById<View>(R.id.fab).visibility == View.GONE
        }
        // the friend closes the account: the server refuses the follow and the profile shows it unfollowed again
        cloud("account/closeaccount", "memberid" to friendMember, "password" to "secret1")
        screen.findViewById<View>(R.id.followTextView).performClick()
        // Polled because the server's refusal arrives after the tap; the label and button must
        // both return to the unfollowed state.
        FakeBikeComputer.runUntil("the refused follow undone") {
            screen.text(R.id.followTextView) == screen.getString(R.string.try_follow) && screen.findViewById<View>(R.id.fab).visibility == View.GONE
        }
    }
}
