/*
 * Checks the figures of uploaded rides on SportsDetailActivity and on RankActivity, where the
 * rider's own distance line and the ranked list of riders are read. Each test signs in members
 * with nanoTime-unique names, so its rows can be picked out among riders that other tests left on
 * the server. Ranking tests stamp rides ten seconds ago with fitNow, and the list test scrolls to
 * page on until its riders appear. All waits go through FakeBikeComputer.runUntil.
 */
package com.melnevel.globalapp.rides

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.more.rank.RankActivity
import com.melnevel.globalapp.more.rank.RankListAdapter
import com.melnevel.globalapp.personal.PersonalCenterActivity
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RidesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun service() {
        // A created IGPDeviceService is put on MelnevelApp before any screen opens.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
    }

    /**
     * Defaults to the fixed start; the ranking tests pass fitNow() instead.
     */
    private fun uploadRide(start: Long = MARCH_10) = uploadFit(context, start)

    @Test
    fun rideDetailShowsTheFiguresOfTheUploadedFit() {
        signIn(context, "rides-detail-${System.nanoTime()}@t.test")
        val id = uploadRide()
        val screen = Robolectric.buildActivity(SportsDetailActivity::class.java,
            Intent(context, SportsDetailActivity::class.java).putExtra("rideid", id).putExtra("isSelf", true)).setup().get()
        val mileage = screen.findViewById<TextView>(R.id.tv_mileage)
        // "--" is excluded as well as blank, so the wait ends only once real figures show.
        FakeBikeComputer.runUntil("the summary") { mileage.text.isNotEmpty() && mileage.text.toString() != "--" }
        // Expected are 12,345 m as 12.35km, 1800 s as 30:00, and the 210 m ascent.
        assertEquals(listOf("12.35km", "30:00", "210m"), listOf(mileage, screen.findViewById(R.id.tv_riding_time), screen.findViewById<TextView>(R.id.tv_ast)).map { it.text.toString() })
    }

    @Test
    fun rankingsShowTheRidersOwnWeeklyDistance() {
        val name = "rides-rank-${System.nanoTime()}"
        signIn(context, "$name@t.test")
        // A ride stamped ten seconds ago is counted in the current ranking.
        uploadRide(fitNow())
        val screen = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // the own-rank lines under a tab's list (the list's rows carry the same ids), on whichever tab's page, laid out or not
        fun own(id: Int) = screen.supportFragmentManager.fragments.mapNotNull { it.view as ViewGroup? }
            .mapNotNull { p -> (0 until p.childCount).map(p::getChildAt).firstOrNull { it.id == id } as TextView? }.firstOrNull { it.text.isNotEmpty() }
        FakeBikeComputer.runUntil("the own rank") { own(R.id.myRankDistance)?.text?.isNotEmpty() == true }
        // 12.345 km is shown rounded to 12km.
        assertEquals(listOf(name, "12km"), listOf(R.id.myRankName, R.id.myRankDistance).map { own(it)!!.text.toString() })
    }

    @Test
    fun rankingListOrdersRidersByDistanceAndOpensOnlyOthersProfiles() {
        val name = "rides-list-${System.nanoTime()}"
        // signIn returns the member id encrypted, and decrypting it gives the number the profile
        // intent must carry.
        val far = AESUtils.getInstance().decrypt(signIn(context, "$name-far@t.test")).toInt()
        // Two rides one second apart, uploaded under different file names, give far 24.69 km,
        // shown as 25km and ranked above me's 12km.
        fitNow().let { uploadRide(it); uploadRide(it - 1) }
        signIn(context, "$name-me@t.test")
        uploadRide(fitNow())
        val screen = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // any tab's list holding our riders; other tests' riders rank too, so page on (scroll to the end) until ours are loaded
        lateinit var list: RecyclerView
        fun names(rv: RecyclerView) = (rv.adapter as RankListAdapter).currentList.orEmpty().map { it.memberName }
        FakeBikeComputer.runUntil("our riders' rows") {
            // Walks the whole window for laid-out ranking lists and stores each in list as it is
            // checked. any stops at the first list holding "$name-me", so list ends on that one.
            screen.window.decorView.tree().filterIsInstance<RecyclerView>().filter { it.id == R.id.rankingRecyclerView && it.isLaidOut }
                .any { rv -> list = rv; val n = names(rv); ("$name-me" in n).also { if (!it) rv.scrollToPosition(n.size - 1) } }
        }
        val rows = listOf("$name-far", "$name-me").map { names(list).indexOf(it) }
        // Both riders must be present with far ranked before me; the message prints the indices on
        // failure.
        assertTrue(rows.toString(), rows[0] in 0 until rows[1])
        // Scrolls to row i and waits for it to be bound before returning its view.
        fun row(i: Int): View { list.scrollToPosition(i); FakeBikeComputer.runUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }; return list.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals(listOf("$name-far", "25km", "$name-me", "12km"), rows.flatMap { i -> listOf(R.id.myRankName, R.id.myRankDistance).map { row(i).findViewById<TextView>(it).text.toString() } })
        // Clicking another rider opens PersonalCenterActivity with that rider's member id in
        // FRIEND_MEMBER_ID.
        row(rows[0]).performClick()
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(PersonalCenterActivity::class.java.name to far, profile.component!!.className to profile.getIntExtra("FRIEND_MEMBER_ID", 0))
        // Clicking one's own row starts nothing and shows a toast instead.
        row(rows[1]).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals("this is yourself", ShadowToast.getTextOfLatestToast())
        // paged on to its end, the list closes with the "no more data" row (number -2)
        FakeBikeComputer.runUntil("the end row") { list.scrollToPosition(list.adapter!!.itemCount - 1); (list.adapter as RankListAdapter).currentList?.lastOrNull()?.num == -2 }
    }

    /**
     * The sequence is lazy and depth-first, parent before children, so the search above stops
     * walking once any finds a match.
     */
    private fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())
}
