/*
 * Gives a ViewPager2 two FriendsFragment pages, each built from its position and the search text
 * fixed when the adapter is constructed.
 */
package com.melnevel.globalapp.friends

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/*
* 我的关注 关注中/被关注统用
* */
class AttentionFragmentAdapter(fragment: Fragment, private val searchContent: String) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 or 1 is passed straight through to select the page's list.
        return FriendsFragment.newInstance(position, searchContent)
    }
}
