/*
 * Drives the help page and the about page through Robolectric and checks where each tap leads. On
 * the help page, the manual row starts a web screen and the question row starts the question list,
 * whose entries arrive asynchronously. The feedback row starts the feedback screen. The about page
 * shows the installed version and, once the cloud publishes another version, offers the app market
 * and the policy page instead of the up-to-date mark. Every tap is followed by started, which
 * idles the main looper and then takes the next started intent, so each intent is read once.
 */
package com.melnevel.globalapp.settings

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.activity.v3.FAQActivity
import com.melnevel.globalapp.activity.v3.FeedbackActivity
import com.melnevel.globalapp.activity.v3.HelpPageActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.FAQBean
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpAndAboutTest : SettingsScreens() {

    /** Opens the web screen the intent names and returns the address its page loaded. */
    private fun loadedPage(intent: Intent): String {
        // Fails with the class name before anything is built if the intent targets another screen.
        // Each call builds a new WebFrameActivitySimple, so calling it twice for one intent loads
        // the page twice.
        assertEquals(WebFrameActivitySimple::class.java.name, intent.component!!.className)
        val web = open(WebFrameActivitySimple::class.java, intent)
        // first searches the decor view depth-first for the first WebView; its shadow reports the
        // last address passed to it.
        return shadowOf(web.window.decorView.first(WebView::class.java)!!).lastLoadedUrl
    }

    @Test
    fun helpOpensTheManualTheQuestionsAndFeedback() {
        shadowOf(app).checkActivities(true) // as on a phone: a screen the manifest does not declare does not start
        val help = open(HelpPageActivity::class.java)
        help.findViewById<View>(R.id.rl_product_manual).performClick()
        val manual = started(help)
        // The loaded address must equal the url in the WebFrameSettings passed as the "settings"
        // extra.
        assertEquals((manual.getSerializableExtra("settings") as WebFrameSettings).url, loadedPage(manual))
        assertTrue(loadedPage(manual).contains("/mobile/manuallist"))

        help.findViewById<View>(R.id.rl_common_question).performClick()
        val faq = open(FAQActivity::class.java, started(help))
        val list = faq.window.decorView.first(ListView::class.java)!!
        // The questions come in after the screen is built, so the test waits until the adapter
        // holds three of them before reading the first.
        waitFor("the questions") { list.adapter.count == 3 }
        assertEquals("How do I pair the device?", (list.adapter.getItem(0) as FAQBean).title)

        help.findViewById<View>(R.id.rl_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, started(help).component!!.className)
    }

    @Test
    fun aboutShowsTheVersionAndOffersANewerOneAndThePolicies() {
        val same = open(AboutUsActivity::class.java)
        // The label is the current_version string followed directly by the version name, with
        // nothing between, e.g. that prefix plus "4.4.5".
        assertEquals(same.getString(R.string.current_version) + "4.4.5", same.findViewById<TextView>(R.id.tv_local_version).text.toString())
        waitFor("up to date") { same.findViewById<View>(R.id.tv_newest).visibility == View.VISIBLE }
        assertEquals(View.GONE, same.findViewById<View>(R.id.iv_new_version).visibility)

        // Whatever the test asserts, finally publishes 4.4.5 again so that later tests find the
        // installed version current.
        publish("18020232", "4.4.6")
        try {
            // A new screen is opened so that its version check starts after 4.4.6 is published;
            // the first screen is left as it was.
            val newer = open(AboutUsActivity::class.java)
            waitFor("the newer version offered") { newer.findViewById<View>(R.id.iv_new_version).visibility == View.VISIBLE }
            assertEquals(View.GONE, newer.findViewById<View>(R.id.tv_newest).visibility)
            newer.findViewById<View>(R.id.iv_new_version).performClick()
            // Tapping the new-version icon starts an intent whose data is
            // Constants.APP_MARKET_URI.
            assertEquals(Constants.APP_MARKET_URI, started(newer).data.toString())
            newer.findViewById<View>(R.id.tv_terms_privacy).performClick()
            assertTrue(loadedPage(started(newer)).endsWith("/home/Policies"))
        } finally {
            publish("18020231", "4.4.5")
        }
    }
}
