/*
 * Exercises profile editing and bike setup: FTP entry on the newer and the older profile screens,
 * with the server checked afterwards, the first-registration save leading home, and choosing a
 * tyre size that reaches the bike computer. Pickers and OK buttons are found by walking the
 * content view's tree, and FakeBikeComputer.runUntil waits on each asynchronous result.
 */
package com.melnevel.globalapp.igs620

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.R
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingActivity
import com.melnevel.globalapp.igs620.bikesetting.TierSizeSelectFragment
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.melnevel.globalapp.social.retrofitAsOnADevice

/**
 * Robolectric also instruments the retrofit2 package for this class, alongside the setup call in
 * the companion below.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["retrofit2"])
class ProfileAndTyreTest : DeviceScreens() {
    companion object {
        /**
         * Runs once, when the class is initialised, before any test here.
         */
        init { retrofitAsOnADevice() }
    }

    /**
     * The view followed by all its descendants, depth first, each parent before its children; a
     * plain view yields a one-element list.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Opens UserInfoActivity with both extras set to first and waits for the loaded profile; a
     * first registration opens already editing, otherwise the edit button is clicked, and either
     * way the FTP row must be present.
     */
    private fun edit(first: Boolean): UserInfoActivity {
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java, Intent(app, UserInfoActivity::class.java)
            .putExtra("is_first_registration", first).putExtra("EDIT", first)).setup().get()
        FakeBikeComputer.runUntil("the profile") { screen.viewModel.userInfoBean.value != null }
        if (!first) screen.findViewById<View>(R.id.editButton).performClick()
        FakeBikeComputer.runUntil("the edit page") { screen.findViewById<View>(R.id.ftpLayout) != null }
        return screen
    }

    @Test
    fun setsFtpAndItsPowerZonesOnTheServer() {
        val member = signIn()
        val screen = edit(false)
        screen.findViewById<View>(R.id.ftpLayout).performClick()
        val root = screen.findViewById<View>(android.R.id.content)
        // The last picker in the tree is taken; its value sits 100 below the watts, so 150 gives
        // 250 W.
        root.all().filterIsInstance<NumberPicker>().last().value = 150 // 100 … 500: 250 W
        root.all().filterIsInstance<TextView>().last { it.text == screen.getString(R.string.string_ok) }.performClick()
        FakeBikeComputer.runUntil("the FTP chosen") { screen.viewModel.userInfoBean.value!!.ftp == 250 }
        screen.findViewById<View>(R.id.calculateFTPZone).performClick()
        screen.findViewById<View>(R.id.saveText).performClick()
        FakeBikeComputer.runUntil("the FTP stored") { cloud("member/getmemberdetailsinfo", "memberid" to member).contains("\"Ftp\":250") }
        // For FTP 250 the server must hold seven zones; the fifth starts at 250 itself and the
        // sixth at 277, up to the top bound 2000.
        assertTrue(cloud("member/getmemberdetailsinfo", "memberid" to member).contains("\"pow\":[[0,124],[125,216],[217,236],[237,249],[250,276],[277,749],[750,2000]]"))
    }

    @Test
    fun theOlderProfileScreenStoresFtpToo() {
        val member = signIn()
        // the regions the main screen loads at its start
        NetSynchronizationHelper.getAllArea(app) { _, list -> CacheManager.getInstance().provinceBeanList = list }
        FakeBikeComputer.runUntil("the regions") { !CacheManager.getInstance().provinceBeanList.isNullOrEmpty() }
        val controller = Robolectric.buildActivity(com.melnevel.globalapp.activity.v3.UserInfoActivity::class.java).setup()
        val screen = controller.get()
        val ftp = screen.findViewById<TextView>(R.id.tv_power_ftp)
        // The account's stored FTP shows as 200 before editing.
        FakeBikeComputer.runUntil("the profile") { ftp.text.toString() == "200" }
        screen.findViewById<View>(R.id.rl_power_ftp).performClick()
        val root = screen.findViewById<View>(android.R.id.content)
        root.all().filterIsInstance<NumberPicker>().last().value = 160 // 100 … 500: 260 W
        root.all().filterIsInstance<TextView>().last { it.text == screen.getString(R.string.string_ok) }.performClick()
        // The text updates at once, before any save.
        assertEquals("260", ftp.text.toString())
        // The save view's id comes from the com.melnevel.igpsportandroid resources.
        screen.findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_save).performClick()
        FakeBikeComputer.runUntil("the profile saved") { screen.isFinishing }
        assertEquals(4, shadowOf(screen).resultCode)
        assertTrue(cloud("member/getmemberdetailsinfo", "memberid" to member).contains("\"Ftp\":260"))
    }

    @Test
    fun firstProfileAfterRegistrationLeadsToTheHomeScreen() {
        signIn()
        val screen = edit(true)
        // Saving a first profile starts MainActivity and finishes this screen.
        screen.findViewById<View>(R.id.saveText).performClick()
        FakeBikeComputer.runUntil("the home screen") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun picksATyreSizeForABike() {
        // The computer holds one bike, index 1, with wheelDia 2096 before the tyre is picked.
        computer.bikes += Config.bike_msg.newBuilder().setBikeIndex(1).setBikeName("road").setBikeWeigth(85)
            .setWheelDia(2096).setOdometer(0).setBikeStatus(1).build()
        val screen = Robolectric.buildActivity(BikeSettingActivity::class.java).setup().get()
        val bikes = screen.findViewById<RecyclerView>(R.id.list_container)
        FakeBikeComputer.runUntil("the bike") { bikes.findViewHolderForAdapterPosition(0) != null }
        bikes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        FakeBikeComputer.runUntil("the edit page") { screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")?.view != null }
        val edit = screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")!!.requireView()
        edit.findViewById<View>(R.id.bikeWheelTextView).performClick()
        FakeBikeComputer.runUntil("the tyre list") { screen.supportFragmentManager.fragments.any { it is TierSizeSelectFragment && it.view != null } }
        val tyres = screen.supportFragmentManager.fragments.filterIsInstance<TierSizeSelectFragment>().single().requireView().findViewById<ListView>(R.id.list_container)
        // Clicks list position 1 directly; the edit page then shows that tyre's label and value,
        // 12x1.75 and 935.
        tyres.performItemClick(null, 1, 0)
        assertEquals("12x1.75,935", edit.findViewById<TextView>(R.id.bikeWheelTextView).text.toString())
        edit.findViewById<View>(R.id.addButton).performClick()
        // Reads the computer's bikes while holding its monitor, and expects 935 to have replaced
        // 2096.
        FakeBikeComputer.runUntil("the tyre on the device") { synchronized(computer) { computer.bikes.single().wheelDia == 935 } }
    }
}
