/*
 * Checks how the chat, search, fans, older message and friends screens handle blank input, error
 * answers and empty answers. Screens are built with the extras they read. Results are read from
 * the latest toast, the list adapters and the server. Some checks run right after setup without
 * waiting, so those screens must decide before any server answer.
 */
package com.melnevel.globalapp.social

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v2.MyFansActivity
import com.melnevel.globalapp.activity.v2.SearchFriendsActivity
import com.melnevel.globalapp.activity.v3.ChatActivity
import com.melnevel.globalapp.activity.v3.MessageActivity
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.friends.FriendsActivity
import com.melnevel.globalapp.uic.SearchEditText
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules the friends, messages and chat screens check: empty text, an error answer, an empty list. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class SocialRulesTest : SocialScreens() {
    companion object {
        init { retrofitAsOnADevice() }
    }

    /**
     * Text of the most recent toast, or null if none was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * ChatActivity reads the partner from the userName and userId extras.
     */
    private fun chat(userId: Int) = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(app, ChatActivity::class.java).putExtra("userName", "rider").putExtra("userId", userId)).setup().get()

    /**
     * Opens the search screen for me and fires the IME search action with key; apply hands back
     * the activity.
     */
    private fun search(key: String) = Robolectric.buildActivity(SearchFriendsActivity::class.java,
        Intent(app, SearchFriendsActivity::class.java).putExtra("memberId", me)).setup().get().apply {
        findViewById<SearchEditText>(R.id.et_search).apply { setText(key) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun emptyTextIsNeitherSearchedNorSent() {
        search("  ")
        // A blank key is rejected with a toast straight away, with no wait.
        assertEquals(app.getString(R.string.please_input_key), toast())
        val screen = chat(id(other))
        val list = screen.findViewById<ListView>(R.id.chat_list)
        // Three spaces with the send action must add no chat row and store no letter. The server
        // check reads as other, the receiver, with userId of me.
        screen.findViewById<EditText>(R.id.edit_text).apply { setText("   ") }.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals(0, list.adapter.count)
        assertFalse(cloud("v4.4/buddy/getletter?userId=${id(me)}", other).contains("\"SendMemberId\""))
    }

    @Test
    fun errorAnswersAreShown() {
        // An invalid partner id of -1 gives a system error toast right after setup.
        chat(-1)
        assertEquals(app.getString(R.string.system_error), toast())
        val older = Robolectric.buildActivity(MessageActivity::class.java, Intent(app, MessageActivity::class.java).putExtra("memberId", "nobody")).setup().get()
        older.findViewById<TextView>(R.id.tv_read_all).performClick()
        // A member id the server does not know makes read-all answer with the invalid member id
        // message.
        FakeBikeComputer.runUntil("the unknown member") { toast() == app.getString(R.string.invalid_memberId) }
        // Clearing both ids signs the app out: user id 0 and an empty encrypted id.
        UserIdentity(app).apply { setUserId(0); setUserIdEncrypted("") }
        Robolectric.buildActivity(MyFansActivity::class.java).setup()
        // This toast is compared with literal text, not with a string resource.
        FakeBikeComputer.runUntil("the signed-out fans list") { toast() == "invalid memberid" }
        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        // Signed out, the friends screen's first tab still shows its nothing-to-search row. The
        // look-up repeats FriendsTest's list helper inline.
        FakeBikeComputer.runUntil("the nothing-found row") {
            ((friends.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<RecyclerView>(R.id.friendsRecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<View>(R.id.nothingToSearchTextView)?.visibility) == View.VISIBLE
        }
    }

    @Test
    fun anEmptyAnswerShowsNoRows() {
        chat(id(other))
        FakeBikeComputer.runUntil("the empty chat") { toast() == app.getString(R.string.no_more_chat_record) }
        val key = "nobody-${System.nanoTime()}"
        val screen = search(key)
        // The tips text names the key once the search has answered. With a fresh nanoTime key
        // nobody matches, so the list stays empty.
        FakeBikeComputer.runUntil("the search answered") { screen.findViewById<TextView>(R.id.tv_tips).text.contains(key) }
        assertEquals(0, screen.findViewById<ListView>(R.id.lv_friends).adapter.count)
        val fans = Robolectric.buildActivity(MyFansActivity::class.java).setup().get()
        // The fans list is checked only after the refresh layout stops refreshing.
        FakeBikeComputer.runUntil("the fans answered") { !fans.findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(com.melnevel.igpsportandroid.R.id.refreshLayout).isRefreshing }
        assertEquals(0, fans.findViewById<ListView>(R.id.lv_my_fans).adapter.count)
    }
}
