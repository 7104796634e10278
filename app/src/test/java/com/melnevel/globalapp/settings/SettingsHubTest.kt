/*
 * Tests the settings hub, SettingActivity, after the settings have been fetched and kept as the
 * main screen keeps them. The rows show the kept values, each notification switch saves to the
 * server at once, and every row starts its own screen. A second test adds the older
 * SettingActivityFragment on top of the hub and checks that it shows the member's name and opens
 * help.
 */
package com.melnevel.globalapp.settings

import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.LogoutActivity
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.activity.v3.CnAccountBindingActivity
import com.melnevel.globalapp.activity.v3.FeedbackActivity
import com.melnevel.globalapp.activity.v3.HelpPageActivity
import com.melnevel.globalapp.activity.v3.SettingsActivity
import com.melnevel.globalapp.activity.v3.V3UpdatePasswordActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.igs620.thirdpart.ThirdPartAuthorizeActivity
import com.melnevel.globalapp.more.setting.SettingActivity
import com.melnevel.globalapp.more.setting.SettingActivityFragment
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsHubTest : SettingsScreens() {

    @Test
    fun hubShowsTheSettingsStoresNotificationTogglesAndOpensItsScreens() {
        // The seeded values and what the hub shows: activey "0" gives the open string and
        // UnitMetric "1" gives imperial. Notice and letter "0" become 1 on the server once their
        // switches are toggled.
        cloud("more/EditSysSetting", "memberid" to member, "activey" to "0", "notice" to "0", "letter" to "0", "UnitMetric" to "1")
        // the main screen fetches the settings at start and keeps them
        NetSynchronizationHelper.getSysSettingVer2(app, member) { _, _, _ -> }
        // The hub reads the kept settings, so it opens only after the callback has stored them.
        waitFor("the settings kept") { UserIdentity(app).sysSettingVer2 != null }
        val hub = open(SettingActivity::class.java)
        assertEquals(hub.getString(R.string.open), hub.findViewById<TextView>(R.id.activityStatusTextView).text.toString())
        assertEquals(hub.getString(R.string.imperial), hub.findViewById<TextView>(R.id.unitTextView).text.toString())

        // There is no save step here: the toggle alone must reach the server, which the wait
        // checks.
        hub.findViewById<SwitchButton>(R.id.systemNotificationSwitch).toggle()
        waitFor("system notices off on the server") { sysSetting().contains("\"SystemNotice\":1") }
        hub.findViewById<SwitchButton>(R.id.friendNotificationSwitch).toggle()
        // The friend switch must update the kept settings as well as the server.
        waitFor("friend messages off on the server and kept") { sysSetting().contains("\"PrivateLetter\":1") && UserIdentity(app).sysSettingVer2.privateLetter == 1 }

        // Maps each row id to the screen its tap must start. started takes intents in order, so a
        // row that started two screens would make a later row fail.
        val rows = mapOf(R.id.rowBindAccount to CnAccountBindingActivity::class.java, R.id.rowDisplay to SettingsActivity::class.java,
            R.id.rowFeedback to FeedbackActivity::class.java, R.id.rowHelp to HelpPageActivity::class.java,
            R.id.rowAboutUs to AboutUsActivity::class.java, R.id.rowThirdParty to ThirdPartAuthorizeActivity::class.java,
            R.id.rowModifyPassword to V3UpdatePasswordActivity::class.java, R.id.rowCloseAccount to LogoutActivity::class.java)
        for ((row, screen) in rows) {
            hub.findViewById<android.view.View>(row).performClick()
            assertEquals(screen.name, started(hub).component!!.className)
        }
        hub.findViewById<android.view.View>(R.id.rowTerms).performClick()
        val terms = started(hub)
        assertEquals(WebFrameActivitySimple::class.java.name, terms.component!!.className)
        // The terms row opens the web frame with a WebFrameSettings extra whose url ends in
        // /home/Policies.
        assertTrue((terms.getSerializableExtra("settings") as WebFrameSettings).url.endsWith("/home/Policies"))
    }

    @Test
    fun olderSettingsMenuShowsTheMemberAndOpensHelp() {
        val hub = open(SettingActivity::class.java)
        // commitNow adds the fragment synchronously, so its views can be found right after.
        hub.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingActivityFragment()).commitNow()
        val nickname = hub.findViewById<TextView>(com.melnevel.igpsportandroid.R.id.tv_nickname)
        waitFor("the member's name") { nickname.text.toString() == email.substringBefore('@') }
        hub.findViewById<android.view.View>(R.id.rl_help).performClick()
        assertEquals(HelpPageActivity::class.java.name, started(hub).component!!.className)
    }
}
