package com.melnevel.globalapp.rides

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.SingleDayEventListActivity
import com.melnevel.globalapp.bean.Date
import com.melnevel.globalapp.more.rank.RankActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RidesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun service() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
    }

    private fun uploadRide(start: Long = MARCH_10) = uploadFit(context, start)

    @Test
    fun rideDetailShowsTheFiguresOfTheUploadedFit() {
        signIn(context, "rides-detail-${System.nanoTime()}@t.test")
        val id = uploadRide()
        val screen = Robolectric.buildActivity(SportsDetailActivity::class.java,
            Intent(context, SportsDetailActivity::class.java).putExtra("rideid", id).putExtra("isSelf", true)).setup().get()
        val mileage = screen.findViewById<TextView>(R.id.tv_mileage)
        FakeBikeComputer.runUntil("the summary") { mileage.text.isNotEmpty() && mileage.text.toString() != "--" }
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(mileage, screen.findViewById(R.id.tv_riding_time), screen.findViewById<TextView>(R.id.tv_ast)).map { it.text.toString() })
    }

    @Test
    fun aDaysRidesListTheUploadedRide() {
        signIn(context, "rides-day-${System.nanoTime()}@t.test")
        uploadRide(MARCH_10)
        val screen = Robolectric.buildActivity(SingleDayEventListActivity::class.java,
            Intent(context, SingleDayEventListActivity::class.java).putExtra("date", Date(2025, 3, 10))).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_data)
        FakeBikeComputer.runUntil("the day's rides") { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(R.id.tv_distance, R.id.tv_record_time, R.id.tv_ascent).map { list.getChildAt(0).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun rankingsShowTheRidersOwnWeeklyDistance() {
        val name = "rides-rank-${System.nanoTime()}"
        signIn(context, "$name@t.test")
        uploadRide(fitNow())
        val screen = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // the own-rank lines under a tab's list (the list's rows carry the same ids); either tab's page may be laid out first
        fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())
        fun own(id: Int) = screen.window.decorView.tree().filter { it.id == R.id.rankSwipeLayout }.map { it.parent as ViewGroup }
            .mapNotNull { p -> (0 until p.childCount).map(p::getChildAt).firstOrNull { it.id == id } as TextView? }.firstOrNull { it.text.isNotEmpty() }
        FakeBikeComputer.runUntil("the own rank") { own(R.id.myRankDistance)?.text?.isNotEmpty() == true }
        assertEquals(listOf(name, "12km"), listOf(R.id.myRankName, R.id.myRankDistance).map { own(it)!!.text.toString() })
    }
}
