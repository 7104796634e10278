/*
 * Shows a search screen that takes a query and lists paged friend results. onAttach must succeed
 * first, because the click handlers use the listener it sets. onCreate takes the view model held
 * by the host AddFriendsActivity. Both the search button and the keyboard's search action follow
 * the same path: a new SearchAdapter and layout manager go on the RecyclerView, the fragment
 * observes the result of search() for the host's encrypted uid and the typed text, each PagedList
 * is passed to the adapter, and the keyboard is hidden. The back arrow asks the listener to show
 * the suggestion screen.
 */
package com.melnevel.globalapp.friends.add

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R

class AddFriendsSearchFragment : Fragment() {

    companion object {
        fun newInstance() = AddFriendsSearchFragment()
    }

    lateinit var listener: FriendsModuleListener
    lateinit var addFriendsViewModel: AddFriendsViewModel
    var searchAdapter: SearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts this fragment. Because
        // the view model comes from the activity, both fragments share one instance.
        addFriendsViewModel = (activity as AddFriendsActivity).viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_friends_search, container, false)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener.toSuggestionFragment()
        }
        view.findViewById<ImageView>(R.id.searchButton).setOnClickListener {
            // Each search replaces the adapter, so the list starts empty for the new query.
            searchAdapter = SearchAdapter(listener)
            view.findViewById<RecyclerView>(R.id.searchFriendsRecyclerView).adapter = searchAdapter
            view.findViewById<RecyclerView>(R.id.searchFriendsRecyclerView).layoutManager = LinearLayoutManager(context)
            // The fragment is the lifecycle owner, so PagedList updates reach the adapter only
            // while the fragment is active.
            addFriendsViewModel.search((activity as AddFriendsActivity).mUidEncrypted, view.findViewById<EditText>(R.id.searchEditText).text.toString()).observe(this, Observer<PagedList<FriendBean>> {
                searchAdapter?.submitList(it)
            })
            // Here it is the clicked button, and its window token is enough to close the keyboard.
            hideKeyboard(it.windowToken)
        }
        // The handler returns true for every action id, so the EditText consumes every editor
        // action. Only IME_ACTION_SEARCH triggers a search.
        view.findViewById<EditText>(R.id.searchEditText).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchAdapter = SearchAdapter(listener)
                    view.findViewById<RecyclerView>(R.id.searchFriendsRecyclerView).adapter = searchAdapter
                    view.findViewById<RecyclerView>(R.id.searchFriendsRecyclerView).layoutManager = LinearLayoutManager(context)
                    addFriendsViewModel.search((activity as AddFriendsActivity).mUidEncrypted, view.findViewById<EditText>(R.id.searchEditText).text.toString()).observe(this, Observer<PagedList<FriendBean>> {
                        searchAdapter?.submitList(it)
                    })
                    // v is the EditText that raised the action.
                    hideKeyboard(v.windowToken)
                    true
                }
                else -> true
            }


        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, the box is cleared and focused, so returning from
        // another screen shows an empty query.
        this.view?.findViewById<EditText>(R.id.searchEditText)?.setText("")
        this.view?.findViewById<EditText>(R.id.searchEditText)?.requestFocus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement FriendsModuleListener fails immediately,
        // so the lateinit listener is never read uninitialised.
        if (context is FriendsModuleListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    private fun hideKeyboard(token: IBinder?) {
        // A null token skips hiding. context!! throws if this runs after detach. HIDE_NOT_ALWAYS
        // leaves a keyboard open if it was opened with SHOW_FORCED.
        token?.let {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }
}
