/*
 * Tests the add-friends screen. A search that matches nobody shows a single nothing-found row, and
 * a search by otherKey lists the other member. Following from a search result or from the
 * suggestion list is stored on the server. Follows are checked in me's following list and, for the
 * search, in other's follower list too.
 */
package com.melnevel.globalapp.social

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.friends.add.AddFriendsActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindFriendsTest : SocialScreens() {

    @Test
    fun searchesAUserAndFollowsThem() {
        val screen = Robolectric.buildActivity(AddFriendsActivity::class.java).setup().get()
        // The first tap only opens the search page; its field exists after that, hence the wait.
        screen.findViewById<ImageView>(R.id.searchButton).performClick()
        FakeBikeComputer.runUntil("the search page") { screen.findViewById<EditText>(R.id.searchEditText) != null }
        val list = screen.findViewById<RecyclerView>(R.id.searchFriendsRecyclerView)
        screen.findViewById<EditText>(R.id.searchEditText).setText("nobody-x")
        screen.findViewById<ImageView>(R.id.searchButton).performClick()
        // A search with no match still fills position 0, with a row holding the nothing_to_search
        // text.
        FakeBikeComputer.runUntil("the nothing-found row") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(screen.getString(R.string.nothing_to_search),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.nothingToSearchTextView).text.toString())
        screen.findViewById<EditText>(R.id.searchEditText).setText(otherKey)
        screen.findViewById<ImageView>(R.id.searchButton).performClick()
        // The row at position 0 must carry the other member's id.
        FakeBikeComputer.runUntil("the found user") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(id(other).toString(), row.findViewById<TextView>(R.id.friendIDTextView).text.toString())
        row.findViewById<ImageView>(R.id.followImageView).performClick()
        // The follow is stored asynchronously; once it is in me's following list, other's follower
        // list must show me as well.
        FakeBikeComputer.runUntil("the follow stored") { cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"${id(other)}\"") }
        assertTrue(cloud("v4.4/buddy/follower", other).contains("\"MemberId\":\"${id(me)}\""))
    }

    @Test
    fun followsASuggestedUser() {
        val screen = Robolectric.buildActivity(AddFriendsActivity::class.java).setup().get()
        // Suggestions load as the screen opens, without a search.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerFragmentView)
        FakeBikeComputer.runUntil("the suggestions") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val suggested = row.findViewById<TextView>(R.id.friendIDTextView).text.toString()
        // The suggested member must not be followed yet, so that the wait below shows the tap made
        // the follow.
        assertFalse(cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"$suggested\""))
        row.findViewById<ImageView>(R.id.followImageView).performClick()
        FakeBikeComputer.runUntil("the follow stored") { cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"$suggested\"") }
    }
}
