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

@RunWith(RobolectricTestRunner::class)
class BikeAndPageSettingTest : DeviceScreens() {

    @Test
    fun addsABikeToTheDevice() {
        computer.bikes += Config.bike_msg.newBuilder().setBikeIndex(1).setBikeName("road").setBikeWeigth(85)
            .setWheelDia(2096).setOdometer(0).setBikeStatus(1).build()
        val screen = Robolectric.buildActivity(BikeSettingActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the bike list") { screen.viewModel.bikeList.value?.size == 1 }
        screen.findViewById<TextView>(R.id.addButton).performClick()
        FakeBikeComputer.runUntil("the edit page") { screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")?.view != null }
        val edit = screen.supportFragmentManager.findFragmentByTag("BikeEditFragment")!!.requireView()
        edit.findViewById<EditText>(R.id.bikeNameTextView).setText("gravel 2")
        edit.findViewById<EditText>(R.id.bikeWeightTextView).setText("9.5")
        edit.findViewById<EditText>(R.id.bikeCustomWheelTextView).setText("2105")
        edit.findViewById<EditText>(R.id.bikeTotalDistanceTextView).setText("12")
        edit.findViewById<TextView>(R.id.addButton).performClick()
        FakeBikeComputer.runUntil("the new bike") { screen.viewModel.bikeList.value?.size == 2 }
        val bike = computer.bikes.single { it.bikeIndex == 2 }
        assertEquals(listOf("gravel 2", 95, 2105, 1_200_000L, 0), listOf(bike.bikeName, bike.bikeWeigth, bike.wheelDia, bike.odometer.toLong(), bike.bikeStatus))
    }
}
