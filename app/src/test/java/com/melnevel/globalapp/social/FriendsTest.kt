/*
 * Drives the friends screen against the server at host: the cloud calls make the accounts follow
 * each other, the screen is opened, and each step checks a row or badge on screen and then the
 * stored state on the server. The helpers reach into the pager's internal RecyclerView to get each
 * tab's list and first row. They return null until that page has been laid out, so every look-up
 * sits inside a runUntil condition or comes after one.
 */
package com.melnevel.globalapp.social

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.melnevel.globalapp.R
import com.melnevel.globalapp.friends.FriendsActivity
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendsTest : SocialScreens() {

    /**
     * ViewPager2 keeps its pages in a RecyclerView at child 0. The page holder at adapter position
     * tab carries that tab's own friendsRecyclerView.
     */
    private fun list(screen: FriendsActivity, tab: Int): RecyclerView? =
        (screen.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)
            ?.itemView?.findViewById(R.id.friendsRecyclerView)

    /**
     * The red dot sits in the custom view of tab index 1, the Follower tab. The !! calls throw if
     * that tab or its custom view is missing.
     */
    private fun followerDot(screen: FriendsActivity): View = screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.customView!!.findViewById(R.id.tabRedDot)

    private fun firstRow(screen: FriendsActivity, tab: Int = 0): View? = list(screen, tab)?.findViewHolderForAdapterPosition(0)?.itemView

    @Test
    fun listsTheFollowedUserAndUnfollowsAFollower() {
        cloud("v4.4/buddy/addfollowing?followUserId=${id(other)}", me)
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", other)
        val screen = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        // The condition waits for non-empty ID text, not just for the row to exist, before the
        // exact ID is compared.
        FakeBikeComputer.runUntil("the followed user") { firstRow(screen)?.findViewById<TextView>(R.id.friendIDTextView)?.text?.isNotEmpty() == true }
        assertEquals(id(other).toString(), firstRow(screen)!!.findViewById<TextView>(R.id.friendIDTextView).text.toString())
        FakeBikeComputer.runUntil("the new-follower dot") { followerDot(screen).visibility == View.VISIBLE }
        screen.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        // Opening the Follower tab must also clear the new-follower state on the server. The wait
        // ends only once the row exists and followerstatus for me reports Follower 0.
        FakeBikeComputer.runUntil("the follower, seen") { firstRow(screen, 1) != null && cloud("v4.4/buddy/followerstatus", me).contains("\"Follower\":0") }
        val answered = System.currentTimeMillis() + 500 // the Follower tab's own answer is shown by then
        FakeBikeComputer.runUntil("the Follower tab's answer") { System.currentTimeMillis() > answered }
        assertEquals(View.INVISIBLE, followerDot(screen).visibility)
        // The follows are mutual, so this row's button unfollows. The wait checks that me no
        // longer follows other, and the assert checks that other's follower list has lost me.
        firstRow(screen, 1)!!.findViewById<ImageView>(R.id.followImageView).performClick()
        FakeBikeComputer.runUntil("the unfollow stored") { !cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"${id(other)}\"") }
        assertFalse(cloud("v4.4/buddy/follower", other).contains("\"MemberId\":\"${id(me)}\""))
    }

    @Test
    fun searchesTheFollowersAndFollowsOneBack() {
        val third = register("t12c-${System.nanoTime()}@mail.example")
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", other)
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", third)
        val screen = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        // Both the view model's selected tab and the pager are moved to 1 before any answer is
        // waited on.
        screen.viewModel.selectedTab.value = 1
        screen.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        // Three items are the two followers, other and third, plus the end row.
        FakeBikeComputer.runUntil("both followers and the end row") { list(screen, 1)?.adapter?.itemCount == 3 }
        screen.findViewById<EditText>(R.id.friendSearchEditText).setText(otherKey.substringBefore('@'))
        FakeBikeComputer.runUntil("the one found") {
            list(screen, 1)?.adapter?.itemCount == 2 && firstRow(screen, 1)?.findViewById<TextView>(R.id.friendIDTextView)?.text?.toString() == id(other).toString()
        }
        firstRow(screen, 1)!!.findViewById<ImageView>(R.id.followImageView).performClick()
        FakeBikeComputer.runUntil("the follow stored") { cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"${id(other)}\"") }
        // Following back one searched row must leave the other follower, third, unfollowed.
        assertFalse(cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"${id(third)}\""))
        // A key nobody has leaves a single row whose nothing-to-search text is visible and set.
        screen.findViewById<EditText>(R.id.friendSearchEditText).setText("nobody-x")
        FakeBikeComputer.runUntil("the nothing-found row") {
            list(screen, 1)?.adapter?.itemCount == 1 && firstRow(screen, 1)?.findViewById<TextView>(R.id.nothingToSearchTextView)?.let { it.visibility == View.VISIBLE && it.text == app.getString(R.string.nothing_to_search) } == true
        }
    }
}
