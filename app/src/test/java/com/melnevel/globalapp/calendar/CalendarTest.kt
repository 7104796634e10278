/*
 * Checks the calendar tab of the main screen and the single-day ride list against rides uploaded
 * as FIT files to the test server. The @Before method signs in a new account for each test, so
 * only that test's rides count. Figures arrive after network calls, so each check on loaded data
 * waits through FakeBikeComputer.runUntil. The tall w360dp-h3000dp screen gives the RecyclerViews
 * room to attach many rows. The cell helper relies on that, because it searches attached children
 * only.
 */
package com.melnevel.globalapp.calendar

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TabHost
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.activity.v2.SingleDayEventListActivity
import com.melnevel.globalapp.bean.Date
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.main.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Calendar tab (month strip, day grid, monthly goal) and the rides of a day, all figures from uploaded FIT rides. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h3000dp", shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class CalendarTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Year and month are read once per test instance and name the month the calendar opens on.
     */
    private val year = DateUtils.getYear()
    private val month = DateUtils.getMonth()
    private lateinit var member: String

    @Before
    fun signedIn() {
        // A device service is created and set before any screen opens; nanoTime makes the account
        // name unique.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        member = signIn(context, "cal-${System.nanoTime()}@t.test")
    }

    private fun calendarTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // Tab index 1 is the Calendar tab, the second of Status, Calendar and More.
        it.findViewById<TabHost>(android.R.id.tabhost).currentTab = 1
    }

    private fun Activity.waitFor(id: Int, text: String) =
        FakeBikeComputer.runUntil("$text shown") { findViewById<TextView>(id).text.toString() == text }

    /** The grid cell of a day of the shown month. */
    private fun RecyclerView.cell(day: Int): View {
        // Matches only an enabled date label whose text is the day padded to two digits, so day 7
        // is 07. It waits until that cell is attached, then searches again to return it.
        FakeBikeComputer.runUntil("day $day laid out") { (0 until childCount).any { getChildAt(it).findViewById<TextView>(R.id.tv_date).let { d -> d.isEnabled && d.text == "%02d".format(day) } } }
        return (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_date).let { d -> d.isEnabled && d.text == "%02d".format(day) } }
    }

    @Test
    fun calendarShowsEachMonthsRidesAndTheGoalSetForIt() {
        // The month after the current one, wrapping 12 to 1: 12 % 12 + 1 = 1, which lands in
        // January of the same year.
        val other = month % 12 + 1
        // Today's ride uses the default 12345 m and shows as 12.35 km; the two rides on the 10th
        // of the other month add up to 50 km.
        uploadRide(context, fitNow())
        uploadRide(context, fitTime(year, other, 10, 9), 30000f)
        uploadRide(context, fitTime(year, other, 10, 15), 20000f)
        val home = calendarTab()
        home.waitFor(R.id.tv_real_value, "12.35")
        FakeBikeComputer.runUntil("today's ride counted") { home.findViewById<RecyclerView>(R.id.rv_calendar).cell(DateUtils.getDay()).findViewById<TextView>(R.id.tv_num).text == "1" }

        home.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_goal).setText("20")
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        home.waitFor(R.id.tv_goal_value, "20.00")
        // 12.35 of 20 km is 61.75%, shown rounded as 62%. The server keeps the goal in metres: 20
        // × 1000 = 20000.
        assertEquals("62%", home.findViewById<TextView>(R.id.tv_progress).text)
        assertTrue(cloud("calendar/GetMonthSummary", "memberid" to member, "date" to DateUtils.getDateOfYearMonth(year, month)).contains("\"Aims\":20000"))

        val months = home.findViewById<RecyclerView>(R.id.rv_months)
        // The month strip is indexed from 0, so month m sits at position m − 1; its view holder
        // exists only once it is laid out.
        months.scrollToPosition(other - 1)
        FakeBikeComputer.runUntil("the month strip") { months.findViewHolderForAdapterPosition(other - 1) != null }
        months.findViewHolderForAdapterPosition(other - 1)!!.itemView.findViewById<View>(R.id.tv_month).performClick()
        home.waitFor(R.id.tv_real_value, "50.00")
        // The goal edit icon is hidden while the other month is shown.
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_edit).visibility)
        val grid = home.findViewById<RecyclerView>(R.id.rv_calendar)
        FakeBikeComputer.runUntil("the ride day") { grid.cell(10).findViewById<TextView>(R.id.tv_num).text == "2" }
    }

    @Test
    fun goalProgressRules() {
        uploadRide(context, fitNow())
        val home = calendarTab()
        // with no goal set any distance counts as done
        home.waitFor(R.id.tv_progress, "100%")
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.iv_victory).visibility)
        home.findViewById<View>(R.id.iv_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val ok = dialog.findViewById<Button>(R.id.btn_ok)
        assertFalse("no goal typed yet", ok.isEnabled)
        // a lone decimal point is no number: the dialog stays open
        dialog.findViewById<EditText>(R.id.et_goal).setText(".")
        ok.performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_goal).setText("12.3")
        assertTrue(ok.isEnabled)
        ok.performClick()
        // the goal is sent truncated to whole km: 12 km, passed by 12.35 km
        home.waitFor(R.id.tv_goal_value, "12.00")
        assertEquals(listOf("100%", View.VISIBLE), listOf(home.findViewById<TextView>(R.id.tv_progress).text.toString(), home.findViewById<View>(R.id.iv_victory).visibility))
        home.findViewById<View>(R.id.iv_edit).performClick()
        ShadowDialog.getLatestDialog().run { findViewById<EditText>(R.id.et_goal).setText("13"); findViewById<Button>(R.id.btn_ok).performClick() }
        // 12.35 of 13 km is 95%, below 100%, so the victory image is gone.
        home.waitFor(R.id.tv_progress, "95%")
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_victory).visibility)
    }

    private fun dayScreen(date: Date) = Robolectric.buildActivity(SingleDayEventListActivity::class.java,
        Intent(context, SingleDayEventListActivity::class.java).putExtra("date", date)).setup().get()

    @Test
    fun aDaysRidesAreDeletedTogetherAndOpened() {
        // Rides at 9, 12 and 15 o'clock on 8 April 2025. Distance is 10000 m times the hour,
        // giving 90, 120 and 150 km.
        val ids = listOf(9, 12, 15).map { uploadRide(context, fitTime(2025, 4, 8, it), 10000f * it) }
        val screen = dayScreen(Date(2025, 4, 8))
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        FakeBikeComputer.runUntil("the day's rides") { list.childCount == 3 }
        screen.findViewById<View>(R.id.iv_choose).performClick()
        // Select mode is detected by the status column's LinearLayout weight becoming 1.
        FakeBikeComputer.runUntil("select mode") { list.getChildAt(0).findViewById<View>(R.id.ll_status).layoutParams.let { it is android.widget.LinearLayout.LayoutParams && it.weight == 1f } }
        // Rows 0 and 2 are picked, so after the deletion is confirmed only the 120 km ride
        // remains.
        list.getChildAt(0).performClick()
        list.getChildAt(2).performClick()
        screen.findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        FakeBikeComputer.runUntil("the rides left") { list.childCount == 1 }
        assertEquals("120.00km", list.getChildAt(0).findViewById<TextView>(R.id.tv_distance).text)
        // Only the kept ride still gets status 200 from the server's ride summary.
        assertEquals(listOf(ids[1]), ids.filter { cloud("v4.3/activitysingle/ActivitySummary", "rideid" to "$it").contains("\"status\":200") })

        // Outside select mode, a tap opens the ride detail with that ride's rideid.
        list.getChildAt(0).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(listOf(SportsDetailActivity::class.java.name, ids[1]), listOf(open.component!!.className, open.getIntExtra("rideid", 0)))
    }

    @Test
    fun dayScreenRules() {
        uploadRide(context, fitTime(2025, 5, 6))
        uploadRide(context, fitTime(2025, 5, 20))
        // 13 May 2025 falls between the two ride days, so the screen opens on an empty day.
        val screen = dayScreen(Date(2025, 5, 13))
        // a day without rides shows the placeholder; the week strip starts on Sunday 11 May
        val week = screen.findViewById<RecyclerView>(R.id.rv_week)
        FakeBikeComputer.runUntil("the week") { week.childCount == 7 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_no_data).visibility)
        // "last" jumps to the previous day with rides, across weeks
        screen.findViewById<View>(R.id.tv_last_week).performClick()
        FakeBikeComputer.runUntil("the earlier ride") { screen.findViewById<RecyclerView>(R.id.rv_data).childCount == 1 }
        // delete stays disabled until a ride is picked; undo leaves select mode
        screen.findViewById<View>(R.id.iv_choose).performClick()
        assertFalse(screen.findViewById<View>(R.id.iv_delete).isEnabled)
        screen.findViewById<View>(R.id.iv_undo).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.iv_choose, R.id.iv_delete).map { screen.findViewById<View>(it).visibility })
        // going back hands the day shown to the calendar
        screen.findViewById<View>(R.id.iv_back).performClick()
        val back = shadowOf(screen)
        // Back returns RESULT_CODE_BACK with the last day shown. After the jump that is 6 May, not
        // the 13 May the screen opened on.
        assertEquals(listOf(SingleDayEventListActivity.RESULT_CODE_BACK, "2025-05-06"),
            listOf(back.resultCode, back.resultIntent.getSerializableExtra(SingleDayEventListActivity.CURRENT_DATE_ARG).toString()))
    }
}
