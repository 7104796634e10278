/*
 * Shows one ranking tab: the current user's own rank in a header, with a paged list of riders
 * below it, both fetched from the host activity's view model for this fragment's type. newInstance
 * stores the type in the arguments, and onCreate reads it back. onAttach takes the listener and
 * the view model from the host, so the host must be a RankActivity that also implements
 * RankModuleListener. onCreateView wires up the list adapter, then fetches data once and again on
 * every pull-to-refresh. The refresh spinner is turned off only when the list arrives.
 */
package com.melnevel.globalapp.more.rank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.personal.VpSwipeRefreshLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class RankFragment : Fragment() {

    /**
     * Obtained from the host activity in onAttach, so it is already set when onCreateView uses it.
     */
    lateinit var viewModel: RankActivityViewModel
    lateinit var listener: RankModuleListener
    lateinit var rankListAdapter: RankListAdapter
    /**
     * Ranking type passed to the view model for both queries; it is 0 when no argument was given.
     */
    var type: Int = 0

    companion object {

        private const val FRAGMENT_TYPE = "FRAGMENT_TYPE"

        fun newInstance(type: Int?): RankFragment {
            val fragment = RankFragment()
            // A null type leaves the arguments unset, so onCreate falls back to 0.
            if (type != null) {
                val args = Bundle()
                args.putInt(FRAGMENT_TYPE, type)
                fragment.arguments = args
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt also returns 0 for a missing key, so both paths default to 0.
        type = arguments?.getInt(FRAGMENT_TYPE) ?: 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both casts throw ClassCastException if the host is not a RankActivity that implements
        // RankModuleListener.
        listener = context as RankModuleListener
        viewModel = (context as RankActivity).initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_rank_list, container, false)
        val recyclerView = view.findViewById(R.id.rankingRecyclerView) as RecyclerView
        // The adapter forwards row clicks to the host through this listener.
        rankListAdapter = RankListAdapter(listener)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = rankListAdapter

        // Loads the user's own rank and the ranking list, used on start and on pull-to-refresh
        fun fetchData() {
            // The spinner is cleared in the list observer below, not in the self-rank observer.
            view.findViewById<VpSwipeRefreshLayout>(R.id.rankSwipeLayout).isRefreshing = true
            viewModel.getSelfRank((view.context as RankActivity).mUidEncrypted, type)
                .observe(viewLifecycleOwner, Observer { rankBean ->
                    if (rankBean == null) return@Observer
                    // Ranks above 99 are capped in the header, so rank 150 reads "99+" while rank
                    // 42 reads "42".
                    view.findViewById<TextView>(R.id.myRankIndex).text =
                        if (rankBean.getNum() > 99) {
                            "99+"
                        } else {
                            rankBean.getNum().toString()
                        }
                    view.findViewById<TextView>(R.id.myRankName).text = rankBean.getMemberName()
                    // An integer distance in the activity's length unit, followed by that unit's
                    // suffix from unitMap.
                    view.findViewById<TextView>(R.id.myRankDistance).text =
                        ValueUnitConverter.getDistanceKmInteger(
                            rankBean.getRideDistance(),
                            (this.activity as RankActivity).mUnitTypeLength
                        )
                            .toString() +
                                (this.activity as RankActivity).unitMap[(this.activity as RankActivity).mUnitTypeLength]

                    // An empty avatar URL is skipped, which leaves whatever image the view already
                    // shows.
                    rankBean.getMemberAvatar().takeIf { it.isNotEmpty() }?.let {
                        Picasso.get().load(it)
                            .into(view.findViewById<CircleImageView>(R.id.myRankAvatar))
                    }
                })
            // Both observers are bound to viewLifecycleOwner, so they stop receiving updates when
            // the fragment's view is destroyed.
            viewModel.getRankList((view.context as RankActivity).mUidEncrypted, type)
                .observe(viewLifecycleOwner, Observer { pagedList ->
                    rankListAdapter.submitList(pagedList)
                    view.findViewById<VpSwipeRefreshLayout>(R.id.rankSwipeLayout).isRefreshing = false
                })
        }

        fetchData()

        view.findViewById<VpSwipeRefreshLayout>(R.id.rankSwipeLayout).setOnRefreshListener {
            fetchData()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
    }
}
