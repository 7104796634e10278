/*
 * Checks the firmware screen against a fake bonded iGS620: a device reporting mcuVersion 99 is
 * offered 1.0.0 and receives its download URL, and a device first found up to date, then given a
 * changed Bluetooth version, is taken into DFU.
 */
package com.melnevel.globalapp.igs620

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.FirmwareDetectionActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirmwareDetectionTest : DeviceScreens() {

    /**
     * Opens the screen for the iGS620 named in the devName extra.
     */
    private fun open() = Robolectric.buildActivity(FirmwareDetectionActivity::class.java,
        Intent(app, FirmwareDetectionActivity::class.java).putExtra("devName", "iGS620")).setup().get()

    @Test
    fun findsNewerFirmwareAndSendsItToTheDevice() {
        // Set before the screen opens so its first check sees this version.
        computer.mcuVersion = 99
        val screen = open()
        FakeBikeComputer.runUntil("the new version") { screen.findViewById<Button>(R.id.btn_download).text == screen.getString(R.string.upgrade_immediately) }
        assertEquals("1.0.0", screen.findViewById<TextView>(R.id.tv_version).text.toString())
        screen.findViewById<Button>(R.id.btn_download).performClick()
        FakeBikeComputer.runUntil("the firmware on the device") { computer.firmwareUpdate != null }
        assertTrue(computer.firmwareUpdate!!.url.endsWith("/download/firmware/firmware-1.0.0.bin"))
    }

    @Test
    fun upToDateOrBluetoothFirmwareTakesTheDeviceIntoDfu() {
        val screen = open()
        // With the device's default versions the button settles on check_version and the status
        // reads already_the_latest.
        FakeBikeComputer.runUntil("the check") { screen.findViewById<Button>(R.id.btn_download).text == screen.getString(R.string.check_version) }
        assertEquals(screen.getString(R.string.already_the_latest), screen.findViewById<TextView>(R.id.tv_status).text.toString())
        // Changing only bleVersion, then checking again, turns the button into
        // upgrade_immediately.
        computer.bleVersion = 99
        screen.findViewById<Button>(R.id.btn_download).performClick()
        FakeBikeComputer.runUntil("the BLE update") { screen.findViewById<Button>(R.id.btn_download).text == screen.getString(R.string.upgrade_immediately) }
        screen.findViewById<Button>(R.id.btn_download).performClick()
        FakeBikeComputer.runUntil("DFU") { computer.inDfu }
    }
}
