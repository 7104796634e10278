/*
 * Hosts a MyFriendsFragment and switches the screen between a normal layout and a search layout,
 * driven by the view model's currentPage LiveData. It implements MyFriendsModuleListener, so the
 * fragment's item-click and follow-change callbacks arrive here. An item click opens the personal
 * center for that member, and a follow change is passed to the view model together with
 * mUidEncrypted.
 */
package com.melnevel.globalapp.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.AttentionFriendBean
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity

class FriendsActivity : UIBaseActivity<FriendsActivityViewModel>(), MyFriendsModuleListener {
    companion object {
        fun jump(context: Context) {
            val intent = Intent(context, FriendsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var myFriendsFragment: MyFriendsFragment


    override fun initViewModel(): FriendsActivityViewModel {
        // The !! throws a NullPointerException if MelnevelApp.igpDeviceService is still null when
        // the view model is first created.
        return ViewModelProviders.of(
            this, ContextViewModelFactory(
                MelnevelApp.igpDeviceService!!, ApiService.create(), this
            )
        ).get(FriendsActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.my_friends_activity)

        myFriendsFragment = MyFriendsFragment.newInstance()
        supportFragmentManager.beginTransaction().replace(
            R.id.myFriendsLayoutContainer, myFriendsFragment
        ).commit()

        // ViewModel
        viewModel.currentPage.value = 0
        // currentPage is set to 0 just before observing, so once the activity starts the observer
        // receives 0 and shows the normal layout; any other value, such as 1, shows the search
        // layout.
        viewModel.currentPage.observe(this, Observer {
            when (it) {
                0 -> {
                    toMyFriendsStatus()
                }
                else -> {
                    toSearchStatus()
                }
            }
        })
    }

    override fun toSearchStatus() {
        // my_friends_activity.xml normalLayout
        val normalLayout = this.findViewById<RelativeLayout>(R.id.normalLayout)
        // Both layouts are looked up on every call, so these methods can run again each time
        // currentPage changes.
        normalLayout.visibility = View.GONE

        // searchLayout
        val searchLayout = this.findViewById<RelativeLayout>(R.id.searchLayout)
        searchLayout.visibility = View.VISIBLE
    }

    override fun toMyFriendsStatus() {
        // my_friends_activity.xml normalLayout
        val normalLayout = this.findViewById<RelativeLayout>(R.id.normalLayout)
        normalLayout.visibility = View.VISIBLE

        // searchLayout
        val searchLayout = this.findViewById<RelativeLayout>(R.id.searchLayout)
        searchLayout.visibility = View.GONE
    }

    override fun onItemClicked(position: Int, item: AttentionFriendBean) {
        // Any exception from converting memberId or from starting the activity is caught and
        // printed, so a bad id leaves the user on this screen.
        try {
            PersonalCenterActivity.jump(
                this, true,
                item.memberId.toInt(),
                123
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onFollowStatusChange(position: Int, item: AttentionFriendBean) {
        // The item is passed with its current status, and the view model uses that status to
        // choose between follow and unfollow.
        viewModel.changeFollow(mUidEncrypted, item)
    }
}
