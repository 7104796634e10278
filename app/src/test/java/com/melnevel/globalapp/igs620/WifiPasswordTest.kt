/*
 * Covers joining a password-protected network, either picked from the scanned list or added by
 * hand. Setup signs in, seeds one encrypted network and waits until the list holds it plus the
 * trailing add-by-hand row. The helpers chain together: tap clicks a row, which makes the screen
 * start a child for a result; answer builds that child from the recorded intent, fills it, presses
 * join and feeds the result back; joined waits for the connected name.
 */
package com.melnevel.globalapp.igs620

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.blelib.bean.Wifi
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.activity.EnterWifiPasswordActivity
import com.melnevel.globalapp.igs620.activity.ManuallyAddWifiActivity
import com.melnevel.globalapp.igs620.activity.WifiSettingActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiPasswordTest : DeviceScreens() {
    /**
     * Both fields are assigned in openTheNetworks before every test, and each helper reads them.
     */
    private lateinit var screen: WifiSettingActivity
    private lateinit var list: RecyclerView

    @Before
    fun openTheNetworks() {
        signIn()
        // Open status 0 with key secret123 marks the network as encrypted; the password typed
        // later must match this key.
        computer.wifiNetworks += Wifi.wifi_data_message.newBuilder().setSsid("office").setKey("secret123").setOpenStatus(0).setSignalStrength(-60).build()
        screen = Robolectric.buildActivity(WifiSettingActivity::class.java).setup().get()
        list = screen.findViewById(R.id.rv_wifi_list)
        FakeBikeComputer.runUntil("the networks") { screen.wlanInfoArrayList!!.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
    }

    private fun tap(position: Int) {
        // RecyclerView only creates holders for rows on screen, so the row is scrolled into view
        // before its holder is looked up.
        list.scrollToPosition(position)
        FakeBikeComputer.runUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.rl_content).performClick()
    }

    /** Runs the screen the Wi-Fi screen started, and hands its result back as the system does. */
    private fun <T : Activity> answer(type: Class<T>, fill: (T) -> Unit) {
        // This takes the next activity started for a result off the shadow's queue; the class
        // check catches a tap that opened the wrong screen.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        val child = Robolectric.buildActivity(type, started.intent).setup().get()
        fill(child)
        child.findViewById<View>(R.id.tv_join).performClick()
        shadowOf(screen).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /**
     * The connected-SSID label switching to "office" is the sign that either join path worked.
     */
    private fun joined() = FakeBikeComputer.runUntil("joined") { screen.findViewById<TextView>(R.id.tv_connected_wifi_ssid).text == "office" }

    @Test
    fun joinsAnEncryptedNetworkWithItsPassword() {
        tap(0)
        // The tap starts the password screen asynchronously, so answer must not run until a
        // started intent is queued.
        FakeBikeComputer.runUntil("the password screen") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        answer(EnterWifiPasswordActivity::class.java) {
            it.findViewById<EditText>(com.melnevel.igpsportandroid.R.id.et_password).setText("secret")
            // With only "secret" typed, join must stay disabled, so the click inside answer takes
            // effect only once the full seeded key is entered.
            assertFalse(it.findViewById<View>(R.id.tv_join).isEnabled)
            it.findViewById<EditText>(com.melnevel.igpsportandroid.R.id.et_password).setText("secret123")
        }
        joined()
        // Status 1 on the single network confirms the fake recorded the join.
        assertEquals(1, computer.wifiNetworks.single().status)
    }

    @Test
    fun joinsANetworkAddedByHandAfterAWrongPassword() {
        fun addByHand(password: String) {
            // The add-by-hand row is always the last entry, hence size - 1.
            tap(screen.wlanInfoArrayList!!.size - 1)
            answer(ManuallyAddWifiActivity::class.java) {
                it.findViewById<EditText>(R.id.et_wifi_ssid).setText("office")
                it.findViewById<EditText>(com.melnevel.igpsportandroid.R.id.et_password).setText(password)
            }
        }
        addByHand("wrong-one")
        // A wrong password is reported by a toast and leaves the Wi-Fi screen open, so the same
        // path can be retried with the right key.
        FakeBikeComputer.runUntil("the wrong-password toast") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.wrong_password_try_again) }
        addByHand("secret123")
        joined()
    }
}
