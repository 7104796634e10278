/*
 * Checks the message centre screen against the server: a follow from other leaves me a "follows
 * you" message. Each test reads the unread count and message list straight through ApiService,
 * acts on the screen, and waits until the server and the screen agree. The first test reads one
 * message and then all of them. The second deletes messages from a long-press menu and opens a web
 * notice, checking that deletion touches only the signed-in member's copies.
 */
package com.melnevel.globalapp.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.message.MessageActivity
import com.melnevel.stubdevice.FakeBikeComputer
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageCentreTest : SocialScreens() {

    /**
     * Synchronous Retrofit call for me's unread count; the !! fails the test on an empty body.
     */
    private fun unread() = ApiService.create().getMsgNum(me).execute().body()!!.data

    @Test
    fun readsAFollowMessageThenMarksAllRead() {
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", other)
        // Taken before the screen opens, so the badge text follows from it: a count of 2 shows
        // (2), and after one row is read, (1).
        val before = unread()
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val badge = screen.findViewById<TextView>(R.id.messageUnreadNumberTextView)
        FakeBikeComputer.runUntil("the unread badge") { badge.text.toString() == "($before)" }
        val list = screen.findViewById<RecyclerView>(R.id.messageRecyclerView)
        FakeBikeComputer.runUntil("the messages") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("follows you", row.findViewById<TextView>(R.id.contentTextView).text.toString())
        // Tapping the first row marks just that message read, so the count drops by exactly one.
        row.performClick()
        FakeBikeComputer.runUntil("the message read") { unread() == before - 1 }
        assertEquals("(${before - 1})", badge.text.toString())
        screen.findViewById<ImageView>(R.id.allReadImageView).performClick()
        // With nothing unread the badge is hidden rather than shown as (0).
        FakeBikeComputer.runUntil("all read") { unread() == 0 && badge.visibility == View.GONE }
    }

    @Test
    fun deletesAMessageOnTheServer() {
        cloud("more/getmsgcenter", other) // the first rider has listed its copy of the Welcome notice
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", other)
        val before = unread()
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.messageRecyclerView)
        FakeBikeComputer.runUntil("the messages") { list.findViewHolderForAdapterPosition(0) != null }
        // The server id of the follow message is taken now, so its deletion can be checked by id
        // rather than by position.
        val id = ApiService.create().getMessages(me).execute().body()!!.data.first { it.descr == "follows you" }.id
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press shows a popup. Its listener is called directly with item 0, the entry
        // that deletes, instead of clicking the shown menu.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        FakeBikeComputer.runUntil("the message gone") { ApiService.create().getMessages(me).execute().body()!!.data.none { it.id == id } }
        val badge = screen.findViewById<TextView>(R.id.messageUnreadNumberTextView)
        // Deleting an unread message recounts the badge to one less.
        FakeBikeComputer.runUntil("the badge recounted") { badge.text.toString() == "(${before - 1})" }
        FakeBikeComputer.runUntil("the list reloaded") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.contentTextView)?.text?.toString() == "Welcome to the companion app."
        }
        FakeBikeComputer.runUntil("the end row") {
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.nothingToShowTextView)?.text?.toString() == app.getString(R.string.list_no_more_data)
        }
        // single() throws unless exactly one message remains, the notice.
        val notice = ApiService.create().getMessages(me).execute().body()!!.data.single().id
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the notice starts the web page screen. Its settings extra carries the notice
        // page URL, built from host and the notice id.
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebFrameActivitySimple::class.java.name, page.component!!.className)
        val url = (page.getSerializableExtra("settings") as WebFrameSettings).url
        assertEquals("$host/home/notice?id=$notice", url)
        // The page is fetched from the server to check that it really holds the notice body.
        assertTrue(URL(url).readText().contains("<h1>Welcome</h1><p>Welcome to the companion app.</p>"))
        // Opening the notice marks it read, leaving nothing unread.
        FakeBikeComputer.runUntil("the notice read") { unread() == 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.getItem(0)) }
        FakeBikeComputer.runUntil("the notice gone") { !cloud("more/getmsgcenter", me).contains("Welcome") }
        // With every message gone, the list shows a single no-data row instead of the end row.
        FakeBikeComputer.runUntil("the no data row") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.nothingToShowTextView)?.text?.toString() == app.getString(R.string.no_data)
        }
        // the first rider still holds its copy, unread
        assertEquals(listOf(0), ApiService.create().getMessages(other).execute().body()!!.data.map { it.isRead })
    }
}
