/*
 * Covers the older ride lists: HistoryListFragment inside NewMainActivity, and ActivityFragment
 * added by hand to MainActivity. Setup installs a real IGPDeviceService, signs in a fresh member
 * and writes the numeric user id and member info into UserIdentity. Tests upload rides to the
 * local server, build the screen and poll with runUntil. They then check list contents and, for
 * history, the activity a tapped card starts.
 */
package com.melnevel.globalapp.rides

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.RealTabHost
import com.melnevel.globalapp.activity.HistoryListFragment
import com.melnevel.globalapp.activity.RideDetailActivityNew
import com.melnevel.globalapp.activity.v2.NewMainActivity
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.bean.v3.UserInfoBean
import com.melnevel.globalapp.core.GsonHelper
import com.melnevel.globalapp.fragment.v3.ActivityFragment
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older ride lists: the history tab of the older main screen and the orphaned older home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTabHost::class, RealTabHost.RealTabSpec::class])
class OlderRideListsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun account() {
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        val member = signIn(context, "lists-${System.nanoTime()}@t.test")
        UserIdentity(context).apply { // what the login and the profile screen keep
            // signIn returns the encrypted member id; decrypting gives the numeric id, and toInt
            // throws if the result is not a number.
            userId = AESUtils.getInstance().decrypt(member).toInt()
            // Member info is fetched with ver 2 and stored as a UserInfoBean.
            userInfo = GsonHelper.convertEntity(cloud("member/GetMemberInfo", "ver" to "2", "memberid" to member), UserInfoBean::class.java)
        }
    }

    private fun history(): Pair<NewMainActivity, View> {
        val main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // The history tab is found by fragment type; view!! relies on setup() having created its
        // view.
        return main to main.supportFragmentManager.fragments.first { it is HistoryListFragment }.view!!
    }

    @Test
    fun historyListsTheRidesAndOpensOne() {
        val id = uploadFit(context, MARCH_10)
        val (main, view) = history()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewRidelist)
        FakeBikeComputer.runUntil("the ride card") { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("12.35km", card.findViewById<TextView>(R.id.text_ridecard_movedistance).text.toString())
        val t = SystemClock.uptimeMillis()
        // A child's left and top are in the list's coordinates, so this point is the card's centre
        // as the RecyclerView sees it.
        val (x, y) = card.left + card.width / 2f to card.top + card.height / 2f
        // The tap is a real DOWN then UP, 50 ms apart, sent through the RecyclerView, so the
        // list's own touch handling decides what opens.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val opened = shadowOf(main).nextStartedActivity
        // The tap must open RideDetailActivityNew with the uploaded ride's id.
        assertEquals(listOf(RideDetailActivityNew::class.java.name, id), listOf(opened.component!!.className, opened.getIntExtra("rideid", 0)))
    }

    @Test
    fun historyWithoutRidesShowsTheEmptyNote() {
        val (_, view) = history()
        FakeBikeComputer.runUntil("the empty note") { view.findViewById<View>(R.id.layout_no_activity).visibility == View.VISIBLE }
        // With no rides, the empty note is shown and the adapter holds zero items.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerViewRidelist).adapter!!.itemCount)
    }

    @Test
    fun olderHomeSummarisesTheWeekAndListsMyAndFollowedRides() {
        // The next signIn makes the other member current, so this member's encrypted id is kept
        // and written back after the other's ride is uploaded.
        val me = UserIdentity(context).userIdEncrypted
        val other = signIn(context, "lists-other-${System.nanoTime()}@t.test")
        // The other member's ride, timed 60 seconds before now.
        uploadFit(context, fitNow() - 60)
        UserIdentity(context).userIdEncrypted = me
        // The follow call takes the followed user's numeric id, hence the decrypt, and this
        // member's encrypted id.
        cloud("v4.4/buddy/addfollowing", "followUserId" to AESUtils.getInstance().decrypt(other), "memberid" to me)
        // This member's own ride is uploaded after the identity is restored.
        uploadFit(context, fitNow())
        Util.saveIgsDevice(context, IgsDevice("iGS620", "00:11:22:33:44:55", -50)) // a device bound before
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ActivityFragment() // no screen of the program holds it; the main screen is the BaseActivity it reads
        // commitNow attaches the fragment at once, so home.view is ready on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val view = home.view!!
        // The week shows 12.35km, one ride's distance, so only this member's own ride counts; the
        // followed rider's ride does not.
        FakeBikeComputer.runUntil("the week's distance") { view.findViewById<TextView>(R.id.tv_total_distance)?.text.toString() == "12.35km" }
        view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viw_pager).currentItem = 1
        // Page 1 lists this member's rides and page 2 the followed riders'. Each page is expected
        // to hold one ride, and safe calls allow for lists not built yet.
        FakeBikeComputer.runUntil("my rides") { view.findViewById<ListView>(R.id.lv_my_activity)?.adapter?.count == 1 }
        view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viw_pager).currentItem = 2
        FakeBikeComputer.runUntil("the followed rider's ride") { view.findViewById<ListView>(R.id.lv_attention_activity)?.adapter?.count == 1 }
    }
}
