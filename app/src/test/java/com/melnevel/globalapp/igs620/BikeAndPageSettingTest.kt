/*
 * Robolectric tests for the bike and data-page settings screens. The tests extend DeviceScreens,
 * which supplies `computer`. Each test seeds computer.bikes or computer.pages before opening the
 * screen, and after the edits it reads the same lists back to see what the screen wrote to the
 * device. Setting computer.answering to false makes the device silent, so the timeout path is
 * tested: the screen closes with one request_time_out toast, even when it was resumed twice.
 */
package com.melnevel.globalapp.igs620

import android.widget.EditText
import android.widget.TextView
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.bikesetting.BikeSettingActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.igs620.pagesetting.activity.PageSettingActivity
import java.util.concurrent.TimeUnit
import com.suke.widget.SwitchButton

@RunWith(RobolectricTestRunner::class)
class BikeAndPageSettingTest : DeviceScreens() {

    @Test
    fun addsABikeToTheDevice() {
        // Seeds one bike with index 1. The new bike is then expected to get index 2.
        computer.bikes += Config.bike_msg.newBuilder().setBikeIndex(1).setBikeName("road").setBikeWeigth(85)
            .setWheelDia(2096).setOdometer(0).setBikeStatus(1).build()
        val screen = Robolectric.buildActivity(BikeSettingActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the bike list") { screen.viewModel.bikeList.value?.size == 1 }
        screen.findViewById<TextView>(R.id.addButton).performClick()
        FakeBikeComputer.runUntil("the edit page") { screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")?.view != null }
        val edit = screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")!!.requireView()
        edit.findViewById<EditText>(R.id.bikeNameTextView).setText("gravel 2")
        // The form takes weight in kilograms and distance as a whole number. The assertion expects
        // "9.5" to be stored as 95 and "12" as 1_200_000, that is times 10 and times 100000.
        edit.findViewById<EditText>(R.id.bikeWeightTextView).setText("9.5")
        edit.findViewById<EditText>(R.id.bikeCustomWheelTextView).setText("2105")
        edit.findViewById<EditText>(R.id.bikeTotalDistanceTextView).setText("12")
        edit.findViewById<TextView>(R.id.addButton).performClick()
        FakeBikeComputer.runUntil("the new bike") { screen.viewModel.bikeList.value?.size == 2 }
        // single() also fails if the device holds more than one bike with index 2. The new bike
        // must come with status 0.
        val bike = computer.bikes.single { it.bikeIndex == 2 }
        assertEquals(listOf("gravel 2", 95, 2105, 1_200_000L, 0), listOf(bike.bikeName, bike.bikeWeigth, bike.wheelDia, bike.odometer.toLong(), bike.bikeStatus))
    }

    @Test
    fun theBikeListIsShownAgainAfterARotation() {
        computer.bikes += Config.bike_msg.newBuilder().setBikeIndex(1).setBikeName("road").setBikeWeigth(85)
            .setWheelDia(2096).setOdometer(0).setBikeStatus(1).build()
        val controller = Robolectric.buildActivity(BikeSettingActivity::class.java).setup()
        FakeBikeComputer.runUntil("the bike list") { controller.get().viewModel.bikeList.value?.size == 1 }
        // recreate() builds a new activity instance. The list must be shown again from data that
        // outlives the old instance.
        controller.recreate()
        FakeBikeComputer.runUntil("the bike list again") { controller.get().findViewById<RecyclerView>(R.id.list_container)?.adapter?.itemCount == 1 }
    }

    @Test
    fun turnsADataPageAndTheAltimeterPageOn() {
        // Builds a page with the given index, on flag and data site, and two data fields.
        fun page(index: Int, on: Int, site: Int = 0) = Config.page_msg.newBuilder().setPageIndex(index).setStatus(on).setDataSite(site)
            .addAllData(listOf(0x101, 0x102)).build()
        // Page 1 is on; pages 2, 6 and 7 are off, and 6 and 7 use data site 1.
        computer.pages += listOf(page(1, 1), page(2, 0), page(6, 0, 1), page(7, 0, 1))
        val screen = Robolectric.buildActivity(PageSettingActivity::class.java).setup().get()
        // Adapter position 1 is expected to be the row for page index 2, which the next steps
        // switch on.
        FakeBikeComputer.runUntil("the pages") { screen.findViewById<RecyclerView>(R.id.rv_pages)?.findViewHolderForAdapterPosition(1) != null }
        val row = screen.findViewById<RecyclerView>(R.id.rv_pages).findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<SwitchButton>(R.id.sb_switch).isChecked = true
        // The device's page list is read while holding computer's lock.
        FakeBikeComputer.runUntil("page 2 on") { synchronized(computer) { computer.pages.single { it.pageIndex == 2 }.status == 1 } }
        // Advances 600 ms of main-looper time after page 2 is written and before the altimeter
        // switch is used.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        screen.findViewById<SwitchButton>(R.id.sb_height).isChecked = true
        FakeBikeComputer.runUntil("the altimeter page on") { synchronized(computer) { computer.pages.single { it.pageIndex == 6 }.status == 1 } }
        // Switching the altimeter page on must leave its two data fields as they were.
        assertEquals(listOf(0x101, 0x102), computer.pages.single { it.pageIndex == 6 }.dataList)
    }

    @Test
    fun aDeviceThatDoesNotAnswerClosesTheBikeScreen() {
        // The device stops answering, so every request from the screen runs into its timeout.
        computer.answering = false
        val screen = Robolectric.buildActivity(BikeSettingActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the timeout") { screen.isFinishing }
        assertEquals(screen.getString(R.string.request_time_out), ShadowToast.getTextOfLatestToast())
        // The bike list was never filled, so its value is still null when the screen closes.
        assertEquals(null, screen.viewModel.bikeList.value)
    }

    @Test
    fun aScreenVisitedTwiceReportsATimeoutOnce() {
        computer.answering = false
        // Resumes the screen a second time before the timeout. Only one timeout toast may be
        // shown.
        val screen = Robolectric.buildActivity(BikeSettingActivity::class.java).setup().pause().stop().restart().start().resume().get()
        FakeBikeComputer.runUntil("the timeout") { screen.isFinishing }
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
