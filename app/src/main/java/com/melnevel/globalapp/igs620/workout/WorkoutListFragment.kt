/*
 * Shows a vertical list of workouts with a back button, but it sets no adapter itself.
 * recyclerView is public, and onStart asks the host to load the list through onLoadList. The host
 * context must implement OnListFragmentInteractionListener and is held only between attach and
 * detach.
 */
package com.melnevel.globalapp.igs620.workout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.R

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [OnListFragmentInteractionListener]
 * interface.
 */
class WorkoutListFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.workout_fragment_item_list, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).also {
            recyclerView = it
            it.layoutManager = LinearLayoutManager(it.context)
        }
        view.findViewById<ImageView>(R.id.backImageButton).setOnClickListener {
            listener?.onBackClicked()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible again, so the host is asked to load
        // the list on every return, not just once.
        listener?.onLoadList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host without the listener interface fails at once.
            throw RuntimeException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * No arguments are set, so onCreate's arguments block has nothing to read.
         */
        fun newInstance() =
                WorkoutListFragment().apply {
                }
    }
}
