package com.melnevel.globalapp.social

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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

    private fun firstRow(screen: FriendsActivity): android.view.View? =
        (screen.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<RecyclerView>(R.id.friendsRecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView

    @Test
    fun listsTheFollowedUserAndUnfollowsAFollower() {
        cloud("v4.4/buddy/addfollowing?followUserId=${id(other)}", me)
        cloud("v4.4/buddy/addfollowing?followUserId=${id(me)}", other)
        val screen = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        FakeBikeComputer.runUntil("the followed user") { firstRow(screen)?.findViewById<TextView>(R.id.friendIDTextView)?.text?.isNotEmpty() == true }
        assertEquals(id(other).toString(), firstRow(screen)!!.findViewById<TextView>(R.id.friendIDTextView).text.toString())
        screen.viewModel.selectedTab.value = 1
        screen.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        FakeBikeComputer.runUntil("the follower") {
            (screen.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)
                ?.itemView?.findViewById<RecyclerView>(R.id.friendsRecyclerView)?.findViewHolderForAdapterPosition(0) != null
        }
        (screen.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<RecyclerView>(R.id.friendsRecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<ImageView>(R.id.followImageView).performClick()
        FakeBikeComputer.runUntil("the unfollow stored") { !cloud("v4.4/buddy/following", me).contains("\"MemberId\":\"${id(other)}\"") }
        assertFalse(cloud("v4.4/buddy/follower", other).contains("\"MemberId\":\"${id(me)}\""))
    }
}
