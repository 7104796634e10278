/*
 * Shows one month of one year's rides as a paged list inside PersonalCenterActivity. newInstance
 * stores the month position and year as arguments, and onCreate reads them back. onCreateView then
 * takes the activity's shared PersonalCenterViewModel and asks it for either the friend or the
 * personal paged data for that month. Each emitted list is fed into a MonthDataRecyclerAdapter,
 * which also receives the host's OnMonthDataFragmentListener for item clicks and removals.
 */
package com.melnevel.globalapp.personal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R

class MonthDataListFragment : Fragment() {
    /**
     * Zero-based month index; onCreateView adds one before querying, so position 0 asks for month
     * 1.
     */
    private var monthPosition: Int? = null
    /**
     * Overwritten in onCreate from the arguments, so this initial value only holds before then.
     */
    private var year: Int = 2020
    private var listener: OnMonthDataFragmentListener? = null
    var listAdapter: MonthDataRecyclerAdapter? = null
    lateinit var personalCenterViewModel: PersonalCenterViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must exist, so the fragment has to be built through newInstance;
        // Bundle.getInt yields 0 for a missing key.
        monthPosition = arguments!!.getInt(MONTH_ARG)
        year = arguments!!.getInt(YEAR_ARG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here, as a restored fragment is created before the recreated activity has its
        // ViewModel.
        personalCenterViewModel = (activity as PersonalCenterActivity).viewModel
        val view = inflater.inflate(R.layout.fragment_month_data_list, container, false)
        // the month position is zero-based, the paging source expects 1..12
        val pagingData =
            if (personalCenterViewModel.isFriendView) personalCenterViewModel.getOtherPagingData(
                monthPosition!! + 1,
                year
            ) else personalCenterViewModel.getPersonalPagingData(monthPosition!! + 1, year)
        // onAttach runs before onCreateView, so the listener passed here is already set; the unit
        // types come from the activity.
        listAdapter = MonthDataRecyclerAdapter(
            listener,
            (activity as PersonalCenterActivity).mUnitTypeLength,
            (activity as PersonalCenterActivity).mUnitTypeHeight,
            personalCenterViewModel.isFriendView
        )
        // Set the adapter
        val recycleView = view.findViewById<View>(R.id.recyclerFragmentView) as RecyclerView
        recycleView.visibility = View.VISIBLE
        with(recycleView) {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            isNestedScrollingEnabled = true
        }
        // Bound to the view lifecycle, so observation stops when the view is destroyed and a
        // recreated view registers again against its new adapter.
        pagingData.observe(viewLifecycleOwner, Observer {
            listAdapter?.submitList(it)
        })
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time, so a host without the callback interface fails at once rather
        // than on the first click.
        if (context is OnMonthDataFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Only the fragment's reference is cleared; the adapter keeps the listener it was given at
        // creation.
        listener = null
    }

    companion object {
        const val MONTH_ARG = "MONTH_ARG"
        const val YEAR_ARG = "YEAR_ARG"
        /**
         * position is the zero-based month index, stored under MONTH_ARG, with the year under
         * YEAR_ARG.
         */
        fun newInstance(position: Int, year: Int): MonthDataListFragment {
            val fragment = MonthDataListFragment()
            val args = Bundle()
            args.putInt(MONTH_ARG, position)
            args.putInt(YEAR_ARG, year)
            fragment.arguments = args
            return fragment
        }
    }
}
