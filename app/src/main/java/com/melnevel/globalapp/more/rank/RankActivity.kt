/*
 * Shows a tabbed ranking screen in a ViewPager2 linked to a TabLayout, where the first tab is
 * labelled global and the others national. The visible page is copied into the view model's
 * selectedTab so that shared state follows the pager. Clicking a ranked entry shows a toast when
 * it is the current user and otherwise opens that member's personal center.
 */
package com.melnevel.globalapp.more.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.TopFiveBean
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity
import kotlinx.android.synthetic.main.rank_activity.*

class RankActivity : UIBaseActivity<RankActivityViewModel>(), RankModuleListener {

    override fun initViewModel(): RankActivityViewModel {
        // The !! throws if MelnevelApp.igpDeviceService has not been set before this screen is
        // created.
        return ViewModelProviders.of(this, ContextViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create(), this))
                .get(RankActivityViewModel::class.java)
    }

    companion object {
        fun jump(context: Context) {
            context.startActivity(Intent(context, RankActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rank_activity)
        viewPager.adapter = RankFragmentAdapter(this)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.global else R.string.national)
        }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // This also runs during a swipe, so selectedTab can change before onPageSelected
                // fires, and it holds the leftmost visible page.
                viewModel.selectedTab.value = position
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.selectedTab.value = position
            }

        })
        // Passing false skips the scroll animation, so the screen opens directly on the first tab.
        viewPager.setCurrentItem(0, false)
        iv_back.setOnClickListener { onBackPressed() }
    }

    override fun onItemClicked(position: Int, item: TopFiveBean) {
        // isMe is an int flag, and only the value 1 counts as the current user.
        if (item.isMe==1) {
            Toast.makeText(this, "this is yourself", Toast.LENGTH_SHORT).show()
        } else {
            PersonalCenterActivity.jump(this, true, item.memberId)
        }
    }
}
