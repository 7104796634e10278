/*
 * Shows a fixed list of wheel sizes, topped by a "Custom" header row, and writes the chosen size
 * straight into the views of the fragment tagged "BikeEditFragment". Rows come from tierSizeMap
 * through mListAdapter. The click handler maps list positions back to that same list, then pops
 * the back stack. The back arrow is routed to the host activity through
 * OnListFragmentInteractionListener, which onAttach requires the host to implement.
 */
package com.melnevel.globalapp.igs620.bikesetting

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevel.globalapp.R

class TierSizeSelectFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so the back arrow calls the host only while this
     * fragment is attached.
     */
    private var listener: OnListFragmentInteractionListener? = null
    private var itemPosition: Int? = null
    private var bikeSettingViewModel: BikeSettingViewModel? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The `as` cast throws if the host activity is not a BikeSettingActivity.
        bikeSettingViewModel = (activity as BikeSettingActivity).viewModel
        val args = arguments
        // Stays null when newInstance was given a null position, because no arguments bundle is
        // set then.
        itemPosition = args?.getInt(BIKE_TIER_ARG)
        val view = inflater.inflate(R.layout.fragment_tier_list, container, false)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.tierListSwipeRefreshLayout)
        // The refresh indicator is cleared at once and nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener { swipeRefreshLayout.isRefreshing = false }

        val listViewContainer = view.findViewById<ListView>(R.id.list_container)

        // The header reuses the row layout but hides the number and unit views, so only the
        // "Custom" label shows.
        val customView = View.inflate(activity!!, R.layout.list_item_tier, null)
        val displayName = customView.findViewById<TextView>(R.id.displayName)
        displayName.text = "Custom"

        val sizeIntText = customView.findViewById<TextView>(R.id.sizeInt)
        sizeIntText.visibility = View.GONE

        val sizeUnitText = customView.findViewById<TextView>(R.id.sizeUnit)
        sizeUnitText.visibility = View.GONE

        // The header occupies list position 0, so every adapter row appears one position later in
        // the click handler.
        listViewContainer.addHeaderView(customView)

        listViewContainer.adapter = mListAdapter
        listViewContainer.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val bikeEditFragment = fragmentManager?.findFragmentByTag("BikeEditFragment") as?BikeEditFragment
            val bikeEditView = bikeEditFragment?.view
            if (bikeEditView != null) {
                // Position 0 is the "Custom" header row, so list entries are shifted by one
                if (position != 0) {
                    val wheelTextView = bikeEditView.findViewById<TextView>(R.id.bikeWheelTextView)
                    // For example, position 3 maps to tierSizeMap[2], which is 1020 to "14x1.50",
                    // so the text becomes "14x1.50,1020".
                    wheelTextView.text = tierSizeMap[position-1].second + "," + tierSizeMap[position-1].first


                    val customSizeLayout = bikeEditView.findViewById<ConstraintLayout>(R.id.customWheelSizeLayout)
                    customSizeLayout.visibility = View.GONE

                    val bikeWheelSizeText = bikeEditView.findViewById<TextView>(R.id.wheelSizeUnit)
                    bikeWheelSizeText.visibility = View.VISIBLE
                    val customSize = bikeEditView.findViewById<EditText>(R.id.bikeCustomWheelTextView)
                    // The custom input field also receives the millimetre value, "1020" in the
                    // example above.
                    customSize.setText( SpannableStringBuilder(tierSizeMap[position-1].first.toString()))
                } else {
                    val wheelTextView = bikeEditView.findViewById<TextView>(R.id.bikeWheelTextView)
                    wheelTextView.text = "Custom"

                    val bikeWheelSizeText = bikeEditView.findViewById<TextView>(R.id.wheelSizeUnit)
                    bikeWheelSizeText.visibility = View.GONE

                    val customSizeLayout = bikeEditView.findViewById<ConstraintLayout>(R.id.customWheelSizeLayout)
                    customSizeLayout.visibility = View.VISIBLE
                }
            }
            // This runs for every click, whichever branch was taken.
            activity?.supportFragmentManager?.popBackStack()
        }
        view.findViewById<ImageView>(R.id.img_back_data_fragment_tire_list).setOnClickListener {
            listener?.onBackClicked()
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement the listener fails immediately instead
            // of leaving the back arrow without a target.
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private val mListAdapter = object : BaseAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A fresh row is inflated on every call, with label, millimetre value and a fixed "mm"
            // unit.
            val vi = layoutInflater.inflate(R.layout.list_item_tier, null)
            val displayNameText = vi.findViewById<TextView>(R.id.displayName)
            displayNameText.text = tierSizeMap[position].second

            val sizeIntText = vi.findViewById<TextView>(R.id.sizeInt)
            sizeIntText.text = tierSizeMap[position].first.toString()

            val sizeUnitText = vi.findViewById<TextView>(R.id.sizeUnit)
            sizeUnitText.text = "mm"

            return vi
        }

        override fun getItem(position: Int): Any {
            // This returns a placeholder object and no row data, so the click handler indexes
            // tierSizeMap itself.
            return Any()
        }

        override fun getCount(): Int {
            // There are 10 sizes, so with the header the list shows 11 rows.
            return tierSizeMap.count()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object {

        private const val BIKE_TIER_ARG = "BIKE_TIER_ARG"

        /**
         * With a null position no arguments are attached, and onCreateView then reads a null
         * itemPosition.
         */
        fun newInstance(position: Int?): TierSizeSelectFragment {
            val fragment = TierSizeSelectFragment()
            if (position != null) {
                val args = Bundle()
                args.putInt(BIKE_TIER_ARG, position)
                fragment.arguments = args
            }
            return fragment
        }

        /**
         * Each pair holds the size in millimetres and its label. The list order sets both the row
         * order and the position-1 lookup on click.
         */
        val tierSizeMap = listOf(935 to "12x1.75",
                940 to "12x1.95",
                1020 to "14x1.50",
                1055 to "14x1.75",
                1185 to "16x1.50",
                1195 to "16x1.75",
                1245 to "16x2.00",
                1290 to "16x1-1/8",
                1300 to "16x1-3/8",
                1340 to "17x1-1/4")
    }
}
