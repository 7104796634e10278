/*
 * Exercises the older message, search, fans and following screens, which use ListViews. Retrofit
 * is loaded as on a device once per class. The screens act for the member id they are given or the
 * id held by UserIdentity, and rows are built straight from the adapter. The second test moves the
 * signed-in numeric id between the two accounts, so each screen acts for the right side of the
 * follow.
 */
package com.melnevel.globalapp.social

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.MyFansActivity
import com.melnevel.globalapp.activity.v2.MyFocusActivity
import com.melnevel.globalapp.activity.v2.SearchFriendsActivity
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.activity.v3.MessageActivity
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.uic.SearchEditText
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older screens: the v3 message centre and the v2 fans, following and search screens. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class OlderScreensTest : SocialScreens() {
    /**
     * The init block runs when the test class is initialised, before any test, so the Retrofit
     * platform is chosen under the Dalvik name inside this class's own sandbox.
     */
    companion object {
        init { retrofitAsOnADevice() }
    }

    private fun unread() = ApiService.create().getMsgNum(me).execute().body()!!.data

    /**
     * True when member's following list holds of's numeric id as a quoted MemberId.
     */
    private fun following(member: String, of: String) = cloud("v4.4/buddy/following", member).contains("\"MemberId\":\"${id(of)}\"")

    /**
     * Builds row 0 from the adapter with no view to reuse, so it does not depend on the ListView
     * having been laid out.
     */
    private fun row(list: ListView) = list.adapter.getView(0, null, list)

    @Test
    fun olderMessageCentreOpensALetterAndReadsAll() {
        // The letter text is sent URL-encoded, hi%20there, and read back as hi there.
        cloud("v4.4/buddy/addlettertxt?userId=${id(me)}&strcon=hi%20there", other)
        val before = unread()
        val screen = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra("memberId", me)).setup().get()
        val list = screen.findViewById<ListView>(R.id.lv_all_msg)
        // At least two rows must arrive; the letter is expected on the first.
        FakeBikeComputer.runUntil("the messages") { (list.adapter?.count ?: 0) >= 2 }
        assertEquals("hi there", row(list).findViewById<TextView>(R.id.tv_descr).text.toString())
        list.performItemClick(row(list), 0, 0)
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The default of -1 makes a missing userId extra fail the comparison.
        assertEquals(id(other), chat.getIntExtra("userId", -1))
        FakeBikeComputer.runUntil("the letter read") { unread() == before - 1 }
        screen.findViewById<TextView>(R.id.tv_read_all).performClick()
        // Read-all is confirmed by its toast, and then the server count is checked directly.
        FakeBikeComputer.runUntil("all read") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.read_msg_success) }
        assertEquals(0, unread())
    }

    @Test
    fun searchesFollowsFollowsBackAndUnfollowsOnTheOlderScreens() {
        val search = Robolectric.buildActivity(SearchFriendsActivity::class.java, Intent(app, SearchFriendsActivity::class.java).putExtra("memberId", me)).setup().get()
        // The search runs on the IME search action, not on typing.
        search.findViewById<SearchEditText>(R.id.et_search).apply { setText(otherKey.substringBefore('@')) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.findViewById<ListView>(R.id.lv_friends)
        FakeBikeComputer.runUntil("the found user") { found.adapter.count == 1 }
        row(found).findViewById<TextView>(R.id.tv_status).performClick()
        FakeBikeComputer.runUntil("the follow stored") { following(me, other) }

        // Only the numeric id is switched, to other, so the fans screen lists other's followers:
        // me, shown with the follow label.
        UserIdentity(app).setUserId(id(other))
        val fans = Robolectric.buildActivity(MyFansActivity::class.java).setup().get().findViewById<ListView>(R.id.lv_my_fans)
        FakeBikeComputer.runUntil("the fan") { fans.adapter.count == 1 }
        assertEquals(fans.context.getString(R.string.focus_value), row(fans).findViewById<TextView>(R.id.tv_status).text.toString())
        row(fans).findViewById<TextView>(R.id.tv_status).performClick()
        FakeBikeComputer.runUntil("the follow back stored") { following(other, me) }

        UserIdentity(app).setUserId(id(me))
        val focus = Robolectric.buildActivity(MyFocusActivity::class.java).setup().get().findViewById<ListView>(R.id.lv_my_attentions)
        FakeBikeComputer.runUntil("the followed user") { focus.adapter.count == 1 }
        row(focus).findViewById<View>(R.id.iv_menu).performClick()
        // The row menu opens a popup window, and its unsubscribe entry does the unfollow.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.rl_unsubscribe).performClick()
        FakeBikeComputer.runUntil("the unfollow stored") { !following(me, other) }
        // After the unfollow the list is fetched again and comes back empty.
        FakeBikeComputer.runUntil("the list reloaded") { focus.adapter.count == 0 }
    }
}
