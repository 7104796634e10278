/*
 * Shows a list of ThirdPartBean items held by a ThirdPartAuthorizeViewModel that is scoped to the
 * host activity, so the data outlives this fragment's view. onAttach requires the host to
 * implement OnListFragmentInteractionListener and keeps it until onDetach. Each non-null list
 * emission rebuilds the RecyclerView's adapter with that list and the current listener.
 */
package com.melnevel.globalapp.igs620.thirdpart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ThirdPartBean
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory

/**
 * A fragment representing a list of Items.
 */
class ThirdPartListFragment : Fragment() {

    /**
     * Non-null only between onAttach and onDetach; adapters built in that window hold the host as
     * their listener.
     */
    private var listener: OnListFragmentInteractionListener? = null
    lateinit var thirdPartAuthorizeViewModel :ThirdPartAuthorizeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Throws if the fragment has no activity or the device service is null; repeated calls
        // return the same activity-scoped instance.
        thirdPartAuthorizeViewModel = ViewModelProviders.of(this.activity!!, BaseViewModelFactory( MelnevelApp.igpDeviceService!!, ApiService.create())).get(ThirdPartAuthorizeViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_item_list, container, false)

        root.findViewById<ImageView>(R.id.img_back_data_fragment).setOnClickListener {
                activity?.apply {
                    onBackPressed()
                }
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // recreated views don't add duplicate observers.
        thirdPartAuthorizeViewModel.thirdPartList.observe(viewLifecycleOwner, Observer<List<ThirdPartBean>> {

            if (it != null) {
                with(root.findViewById<RecyclerView>(R.id.list)) {
                    // Layout manager and adapter are replaced on every emission; a null emission
                    // keeps the previous list on screen.
                    layoutManager = LinearLayoutManager(context)
                    adapter = ThirdPartItemRecyclerViewAdapter(it, listener)
                }
            }
        })
        return root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(" must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        @JvmStatic
        fun newInstance(): ThirdPartListFragment {
            return ThirdPartListFragment()
        }
    }
}
