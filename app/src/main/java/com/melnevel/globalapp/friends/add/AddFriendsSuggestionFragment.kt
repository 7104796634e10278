/*
 * Shows suggested friends from the view model held by AddFriendsActivity. It is the entry screen
 * of the flow: back closes the activity, the search icon asks the listener to switch to the search
 * fragment, and reload asks the view model to fetch suggestions again. An observer on
 * suggestionFriendsList rebuilds the list on each non-null value, showing it when it has items and
 * hiding it when it is empty.
 */
package com.melnevel.globalapp.friends.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R

class AddFriendsSuggestionFragment : Fragment() {

    companion object {
        fun newInstance() = AddFriendsSuggestionFragment()
    }
    lateinit var listener: FriendsModuleListener
    lateinit var addFriendsViewModel: AddFriendsViewModel

    var suggestionAdapter: SuggestionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be AddFriendsActivity, or this cast throws.
        addFriendsViewModel = (activity as AddFriendsActivity).viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_friends_suggestion, container, false)

        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }
        rootView.findViewById<ImageView>(R.id.searchButton).setOnClickListener {
            listener.toSearchFragment()
        }


        rootView.findViewById<TextView>(R.id.reloadTextView).setOnClickListener {

            // This passes the encrypted uid held by the host activity, the same id the search
            // screen uses.
            addFriendsViewModel.fetchSuggestionFriends((activity as AddFriendsActivity).mUidEncrypted)
        }

        // Null values are skipped and change nothing on screen, so the previous list stays
        // visible.
        addFriendsViewModel.suggestionFriendsList.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            val rv = rootView.findViewById<RecyclerView>(R.id.recyclerFragmentView)
            // For example, a list of three friends gets a new adapter over three rows. An empty
            // list sets the RecyclerView to GONE.
            if (addFriendsViewModel.suggestionFriendsList.value != null &&
                    addFriendsViewModel.suggestionFriendsList.value!!.isNotEmpty()) {

                // toMutableList makes a new list, so the adapter's copy is separate from the view
                // model's value.
                suggestionAdapter = SuggestionAdapter(it.toMutableList(), listener)
                rv.visibility = View.VISIBLE
                rv.layoutManager = LinearLayoutManager(rv.context)
                rv.adapter = suggestionAdapter
                rv.isNestedScrollingEnabled = true
            }else{
                rv.visibility = View.GONE
            }
        })

        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this check, the lateinit listener used by the search icon would fail only later,
        // on the first click.
        if (context is FriendsModuleListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }
}
