/*
 * Shows the bike list held by the host activity's BikeSettingViewModel and forwards user actions
 * to the host. onAttach requires the host context to implement OnListFragmentInteractionListener,
 * and onCreateView also casts the activity to BikeSettingActivity to reach the shared view model.
 * Units are read once from the user's system settings. Each list emitted by bikeList then replaces
 * the adapter and toggles the add button, and requestBikeList starts the load only after that
 * observer is in place. Adding, refreshing, going back and row actions all go through the
 * listener, which is cleared in onDetach.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.util.UnitType

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [OnListFragmentInteractionListener] interface.
 */
class BikeListFragment : Fragment() {

    /**
     * Taken from the activity rather than created here, so the activity and this fragment share
     * one bikeList.
     */
    private lateinit var bikeSettingViewModel: BikeSettingViewModel

    /**
     * Set in onAttach and cleared in onDetach; every call uses ?., so nothing is sent while the
     * fragment is detached.
     */
    private var listener: OnListFragmentInteractionListener? = null
    private var userIdentity: UserIdentity? = null
    /**
     * Both units stay Metric unless the stored settings say otherwise, and the values are handed
     * to each new adapter.
     */
    private var unitTypeLength: UnitType = UnitType.Metric
    private var unitTypeWeight: UnitType = UnitType.Metric

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        bikeSettingViewModel = (activity as BikeSettingActivity).viewModel
        val userIdentity = UserIdentity(context)
        this.userIdentity = userIdentity
        val sysSettingV2 = userIdentity!!.sysSettingVer2

        // unitMetric 0 makes both units Metric and 1 makes both Statute. With 2, unitLength and
        // unitWeight choose separately, where 0 means Metric and any other value Statute. Missing
        // settings or any other unitMetric keep the Metric defaults.
        if (null != sysSettingV2) {
            if (sysSettingV2.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (sysSettingV2.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (sysSettingV2.unitMetric == 2) {
                unitTypeLength = if (sysSettingV2.unitLength == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight = if (sysSettingV2.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }
        val view = inflater.inflate(R.layout.fragment_bike_list, container, false)

        // Five or more bikes hide and disable the add button; a list of 4 still allows adding a
        // fifth.
        bikeSettingViewModel.bikeList.observe(this, androidx.lifecycle.Observer<List<BikeFromPBBean>> { list ->
            if (list!!.size > 4) {
                view.findViewById<TextView>(R.id.addButton).apply {
                    isEnabled = false
                    visibility=View.GONE
                }

            } else {
                view.findViewById<TextView>(R.id.addButton).apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                }
            }
            // Set the adapter
            val recyclerView = view.findViewById<RecyclerView>(R.id.list_container)
            // A fresh adapter and layout manager are set on every emission, so the rows always
            // match the latest list with the current units.
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = BikeItemRecyclerViewAdapter(list, listener, unitTypeLength, unitTypeWeight)
            }

            // The host is notified only after the rows have been replaced.
            listener?.onDataChange()
        })
        view.findViewById<TextView>(R.id.addButton).setOnClickListener {
            // A null index marks a request to add a bike, while row clicks pass an existing index.
            listener?.onListFragmentInteraction(null)
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Pull-to-refresh is only forwarded to the host.
            listener?.onRefreshData()
        }
        view.findViewById<ImageView>(R.id.img_back_data_fragment).setOnClickListener {
            listener?.onBackClicked()
        }

        // Called after the observer is registered, so the loaded list reaches the handler above.
        bikeSettingViewModel.requestBikeList()
        return view
    }


    /**
     * Fails with a RuntimeException when the host context does not implement the listener
     * interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {

        /**
         * Takes no arguments because the fragment gets all its data from the activity's view
         * model.
         */
        fun newInstance(): BikeListFragment {
            return BikeListFragment()
        }
    }
}
