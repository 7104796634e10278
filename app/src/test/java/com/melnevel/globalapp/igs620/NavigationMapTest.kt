/*
 * Checks that switching the navigation map to north-up reaches both the bike computer, as a map
 * config message, and the server's personality setting, after the stored rotation 0 has been sent
 * on opening.
 */
package com.melnevel.globalapp.igs620

import android.view.View
import com.melnevel.blelib.bean.Map
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.navigation.NavigationMapActivity
import com.melnevel.stubdevice.FakeBikeComputer
import java.net.URL
import java.net.URLEncoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationMapTest : DeviceScreens() {

    /**
     * The config of the latest map config command the computer received, or null when none has
     * arrived or it carries no map data.
     */
    private fun rotation() = computer.received.filterIsInstance<Map.map_msg>().lastOrNull { it.mapOperateType == Map.MAP_OPERATE_TYPE.enum_MAP_CONFIG_CMD }
        ?.mapDataMsgList?.firstOrNull()?.config

    @Test
    fun turnsAutoRotationOffOnTheDeviceAndTheServer() {
        val member = signIn()
        val controller = Robolectric.buildActivity(NavigationMapActivity::class.java).setup()
        val screen = controller.get()
        FakeBikeComputer.runUntil("the stored rotation sent") { rotation() == 0 }
        screen.findViewById<View>(R.id.rl_northward_facing_up).performClick()
        FakeBikeComputer.runUntil("north up on the device") { rotation() == 1 }
        // The encrypted member id is URL-encoded for the query string.
        val setting = "http://127.0.0.1:${System.getProperty("cloud.port")}/personality/getpersonalitysetting?memberid=${URLEncoder.encode(member, "UTF-8")}"
        FakeBikeComputer.runUntil("north up stored") { URL(setting).readText().contains("\"MapOrientation\":1") }
        controller.pause().stop().destroy() // ends the progress poller
    }
}
