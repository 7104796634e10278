/*
 * Shows one paged, pull-to-refresh list of friends inside FriendsActivity, either fans (type 0) or
 * follows (type 1), narrowed by a search string. onAttach takes the listener and the shared view
 * model from the activity. onCreate reads type and search text from the arguments that newInstance
 * stores. onCreateView then builds the adapter, asks the view model for a LiveData of pages and
 * observes it. The shared isRefreshing flag drives the swipe spinner, and both a pull gesture and
 * onResume invalidate the current data source so that a new list is loaded.
 */
package com.melnevel.globalapp.friends

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.AttentionFriendBean
import com.melnevel.globalapp.personal.VpSwipeRefreshLayout

class FriendsFragment : Fragment() {

    // PagedListAdapter is a RecyclerView.Adapter base class for presenting paged data from
    // RecyclerViews, and handles loading pages as the user scrolls.
    lateinit var friendsListAdapter: FriendsListAdapter
    lateinit var viewModel: FriendsActivityViewModel // Not only this fragment, but also its activity use this

    /**
     * Passed both to the adapter, which picks icons and click behaviour from it, and to fetch.
     */
    var type: Int = 0 //0 - fans; 1 - follow,

    lateinit var listener: MyFriendsModuleListener

    /**
     * Kept so that refresh can reach the data source behind the latest PagedList; it stays null
     * until onCreateView runs.
     */
    var liveData: LiveData<PagedList<AttentionFriendBean>>? = null

    var searchContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle falls back to 0, so the fragment shows fans.
        type = arguments?.getInt(FRAGMENT_TYPE) ?: 0
        searchContent = arguments?.getString(SEARCH_CONTENT,"")!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FriendsActivity, since it serves as the click listener and the view
        // model source; any other host makes this cast throw.
        val activity = context as FriendsActivity
        listener = activity
        // onAttach runs before onCreateView, so viewModel is set before fetch uses it there.
        viewModel = activity.initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_friends_list, container, false)
        val friendsRecyclerView: RecyclerView = fragmentView.findViewById(R.id.friendsRecyclerView)


        // Set up the list and its adapter.
        friendsListAdapter = FriendsListAdapter(listener, type)


        friendsRecyclerView.layoutManager = LinearLayoutManager(friendsRecyclerView.context)
        friendsRecyclerView.adapter = friendsListAdapter

        // Observe to download the data
        viewModel.isRefreshing.value = true
        // isRefreshing was set true just above so the spinner shows until the first PagedList
        // reaches the observer, which sets it back to false.
        liveData = viewModel.fetch(
            (fragmentView.context as FriendsActivity).mUidEncrypted,
            searchContent, type)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view never gets duplicate observers.
        liveData?.observe(viewLifecycleOwner,
            object : Observer<PagedList<AttentionFriendBean>> {
            override fun onChanged(posts: PagedList<AttentionFriendBean>) {
                friendsListAdapter.submitList(posts)
                viewModel.isRefreshing.value = false
            }
        })
        viewModel.isRefreshing.observe(viewLifecycleOwner,
            object :  Observer<Boolean>{
                override fun onChanged(refreshing:Boolean) {
                    val refreshView = fragmentView.findViewById<VpSwipeRefreshLayout>(R.id.friendsSwipeLayout)
                    refreshView.setRefreshing(refreshing)
                }
            })

        // Refresh the list when the user drag it
        val refreshView = fragmentView.findViewById<VpSwipeRefreshLayout>(R.id.friendsSwipeLayout)
        refreshView.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Invalidate the data then download again
                liveData?.value?.dataSource?.invalidate()
            }
        })

        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Refresh page
        liveData?.value?.dataSource?.invalidate()

    }

    companion object {
        private val FRAGMENT_TYPE = "FRAGMENT_TYPE"
        private val SEARCH_CONTENT = "SEARCH_CONTENT"

        /**
         * @param type, 0 - fans; 1 - follow
         */
        fun newInstance(type: Int, searchContent: String): FriendsFragment {
            val fragment = FriendsFragment()

            val args = Bundle()
            args.putInt(FRAGMENT_TYPE, type)
            args.putString(SEARCH_CONTENT, searchContent)
            fragment.arguments = args

            return fragment
        }
    }
}
