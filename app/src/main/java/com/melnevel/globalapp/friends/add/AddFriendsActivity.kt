/*
 * Shows a friend-suggestion page and a search page in one container: whichever fragment is stored
 * in the view model's currentPage is swapped in by the observer, so switching pages only needs a
 * new value. The fragments report back through FriendsModuleListener to switch pages, open a
 * member's profile or toggle following. When the profile screen returns result code 123 with a
 * (member id, followed) pair, the matching row in the visible list is patched in place.
 */
package com.melnevel.globalapp.friends.add

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.personal.PersonalCenterActivity

class AddFriendsActivity : UIBaseActivity<AddFriendsViewModel>(), FriendsModuleListener {
    override fun initViewModel(): AddFriendsViewModel {
        return ViewModelProviders.of(this,
                ContextViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create(), this))
                .get(AddFriendsViewModel::class.java)
    }

    private lateinit var addFriendsSuggestionFragment: AddFriendsSuggestionFragment
    private lateinit var addFriendsSearchFragment: AddFriendsSearchFragment

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_friends_activity)
        addFriendsSuggestionFragment = AddFriendsSuggestionFragment.newInstance()
        addFriendsSearchFragment = AddFriendsSearchFragment.newInstance()
        // Setting the value before observing is enough: LiveData hands the current value to the
        // observer once the activity starts, so the suggestion page is committed on the first
        // launch.
        viewModel.fetchSuggestionFriends(mUidEncrypted)
        viewModel.currentPage.value = addFriendsSuggestionFragment
        viewModel.currentPage.observe(this, Observer<Fragment> {
            supportFragmentManager.beginTransaction().replace(R.id.friendsLayoutContainer, it).commit()
        })
    }

    override fun toSearchFragment() {
        viewModel.currentPage.value = addFriendsSearchFragment
    }

    override fun toSuggestionFragment() {
        viewModel.currentPage.value = addFriendsSuggestionFragment
    }

    override fun onItemClicked(position: Int, item: FriendBean) {
        // The same 123 is compared against the result code in onActivityResult below.
        PersonalCenterActivity.jump(this,true,item.MemberId,123)
    }

    override fun onFollowStatusChange(position: Int, item: FriendBean) {
        viewModel.changeFollow(mUidEncrypted, item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 123) {
            // A null intent or a wrong extra type throws here and is caught below, so no list is
            // touched.
            try {
                val pair = data!!.getSerializableExtra("RESULT_PAIR") as Pair<Int, Boolean>
                // The pair is applied only to the page now shown; the hidden page's list keeps its
                // old follow state.
                if (viewModel.currentPage.value == addFriendsSearchFragment) {
                    // The pair (42, true) finds the row whose MemberId is 42 and sets isAttention
                    // to 1. If no row matches, first throws, and the catch leaves the list
                    // unchanged.
                    val itemToChange = addFriendsSearchFragment.searchAdapter?.currentList?.first { it.MemberId == pair.first }!!
                    itemToChange.isAttention = if (pair.second) 1 else 0
                    addFriendsSearchFragment.searchAdapter?.notifyDataSetChanged()
                } else {
                    val itemToChange = addFriendsSuggestionFragment.suggestionAdapter?.mValues?.first { it.MemberId == pair.first }!!
                    itemToChange.isAttention = if (pair.second) 1 else 0
                    addFriendsSuggestionFragment.suggestionAdapter?.notifyDataSetChanged()
                }
            }catch (e:Exception){e.printStackTrace()}
        }
    }
}
