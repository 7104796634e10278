/*
 * Supplies a ViewPager2 with two ranking pages, and each page's position becomes that
 * RankFragment's type, either 0 or 1.
 */
package com.melnevel.globalapp.more.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }
    override fun createFragment(position: Int): Fragment {
        return RankFragment.newInstance(position)
    }
}
