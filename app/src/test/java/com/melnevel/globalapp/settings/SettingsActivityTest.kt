/*
 * Tests the display settings screen against the cloud. The screen reads a member's visibility,
 * notification and unit settings, lets the visibility be chosen in a picker and notifications be
 * switched, and saves the result. When the server rejects the member, it shows the error and stays
 * open. Each test waits, through loaded, for the first read to reach the status row before
 * touching anything.
 */
package com.melnevel.globalapp.settings

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.SettingsActivity
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : SettingsScreens() {

    /**
     * Waits until the activity status row shows the given string resource, which happens only
     * after the settings are read.
     */
    private fun loaded(screen: SettingsActivity, status: Int) =
        waitFor("the settings read") { screen.findViewById<TextView>(R.id.tv_active_status).text.toString() == screen.getString(status) }

    @Test
    fun readsTheSettingsFromTheServerAndSavesVisibilityAndNotifications() {
        // The seeded values drive the example: activey "1" reads as the secret status. After the
        // picker is set to 2, the row shows friends_only and the server stores ActiveyStatus 2.
        cloud("more/EditSysSetting", "memberid" to member, "activey" to "1", "notice" to "0", "UnitMetric" to "1")
        val screen = open(SettingsActivity::class.java)
        loaded(screen, R.string.secret)
        // this build's flavor (cn) hides the language and unit rows; the units read are sent back unchanged
        assertEquals("cn" == BuildConfig.FLAVOR, screen.findViewById<View>(R.id.ll_unit_setting).visibility == View.GONE)

        screen.findViewById<View>(R.id.rl_active_status).performClick()
        val content = screen.findViewById<android.view.ViewGroup>(android.R.id.content)
        // The picker is added last under the content frame, so the last child is taken and
        // searched for its NumberPicker and its OK button.
        val picker = content.getChildAt(content.childCount - 1)
        picker.first(NumberPicker::class.java)!!.value = 2
        textView(picker, screen.getString(R.string.string_ok))!!.performClick()
        assertEquals(screen.getString(R.string.friends_only), screen.findViewById<TextView>(R.id.tv_active_status).text.toString())
        // With notice "0" the switch starts on; toggling it off is stored as SystemNotice 1.
        screen.findViewById<SwitchButton>(R.id.sb_system_notification).apply { toggle(); waitFor("the switch off") { !isChecked } }
        screen.findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_save).performClick()

        waitFor("the change saved") { ShadowToast.showedToast(screen.getString(R.string.successfully_modified)) }
        val stored = sysSetting()
        // The stored settings text is the assertion message, so a failure shows what the server
        // holds.
        assertTrue(stored, stored.contains("\"ActiveyStatus\":2") && stored.contains("\"SystemNotice\":1") && stored.contains("\"UnitMetric\":1"))
        assertEquals(2, UserIdentity(app).sysSettingVer2.activeyStatus)
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anErrorAnswerIsShownAndTheScreenStays() {
        // The server does not know this id, so the read fails, the status row keeps the open
        // string, and the save is answered with invalid_memberId.
        UserIdentity(app).userIdEncrypted = "unknown-member"
        val screen = open(SettingsActivity::class.java)
        loaded(screen, R.string.open)
        screen.findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_save).performClick()
        waitFor("the error shown") { ShadowToast.showedToast(screen.getString(R.string.invalid_memberId)) }
        assertFalse(screen.isFinishing)
    }
}
