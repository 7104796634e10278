/*
 * Shows and edits the data fields of one map page, using a PageSettingViewModel shared with the
 * host activity. It picks the field list by generation and binds it to a drag-and-swipe adapter.
 * Whenever pageBean changes, it refreshes the add button and the display-position label. Reorders,
 * swipe deletions, position toggles and back presses are reported to the host's
 * OnListFragmentInteractionListener with generation and pageIndex. Field selection opens
 * FieldSelectionFragment in the activity's container. onAttach must set the listener before any
 * view callback fires.
 */
package com.melnevel.globalapp.igs620.pagesetting.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.pagesetting.adapter.MapPageDataFieldAdapter
import com.melnevel.globalapp.igs620.pagesetting.beans.CommonDataFieldBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel

class MapPageSettingsFragment : Fragment() {

    /**
     * Filled from arguments in onCreate; -1 when a key is missing, and null when there are no
     * arguments at all, in which case the later generation!! and pageIndex!! calls throw.
     */
    private var generation: Int? = null
    private var pageIndex: Int? = null

    private var listener: OnListFragmentInteractionListener? = null
    private var mAdapter: MapPageDataFieldAdapter? = null
    /**
     * Set only when a drag starts and not reset in this class, so the check at drag end only skips
     * an end that had no start since creation.
     */
    private var startPosition = -1

    private lateinit var pageSettingViewModel: PageSettingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            generation = it.getInt(GENERATION_ARG, -1)
            pageIndex = it.getInt(PAGE_INDEX_ARG, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so this fragment and any other fragment of that activity share
        // one instance; activity!! throws if called while detached, and igpDeviceService!! throws
        // if the service is null.
        pageSettingViewModel =
            ViewModelProviders.of(
                activity!!,
                BaseViewModelFactory(
                    MelnevelApp.igpDeviceService!!,
                    ApiService.create()
                )
            ).get(
                PageSettingViewModel::class.java
            )
        val view = inflater.inflate(R.layout.fragment_map_display_setting, container, false)

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_data_field)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val dragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag start , pos = $pos")
                startPosition = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                Log.d(
                    TAG,
                    "move from: " + source.adapterPosition + " to: " + target.adapterPosition
                )
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag end , pos = $pos")
                // Skips the report when no drag start has been seen, so the host is only told
                // after a real reorder gesture.
                if (startPosition == -1) return
                listener?.onMapPageDataFieldItemDragEnd(generation!!, pageIndex!!)
            }
        }

        val paint = Paint()
        paint.isAntiAlias = true
        paint.textSize = 20f
        paint.color = Color.BLACK

        val swipeListener = object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "view swiped start: $pos")
            }

            // Deletion is reported here, when the swiped row's view is cleared; onItemSwiped below
            // does nothing.
            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                listener?.onMapPageDataFieldItemDelete(generation!!, pageIndex!!)
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }

            // Fills the whole canvas behind the row with the primary colour while it is being
            // swiped.
            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
                canvas.drawColor(ContextCompat.getColor(recyclerView.context, R.color.colorPrimary))
            }
        }
        var mapPageDataFieldList: List<CommonDataFieldBean>? = null
        // Generation 2 reads the map bean's details; any other generation takes the first general
        // page whose pageIndex matches, and get(0) throws if none matches.
        if (generation == 2) {
            mapPageDataFieldList = pageSettingViewModel.pageBean.value?.mapBean?.detailsBean?.dataFieldList
        } else {
            mapPageDataFieldList = pageSettingViewModel.pageBean.value?.generalPageList?.filter { it.pageIndex == pageIndex }?.get(0)?.dataFieldList
        }
        // The adapter receives this list once; later pageBean updates only trigger
        // notifyDataSetChanged, and no new list is handed to the adapter in this class.
        mAdapter = MapPageDataFieldAdapter(
            recyclerView.context,
            mapPageDataFieldList,
            listener
        )
        val callback = ItemDragAndSwipeCallback(mAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.rv_data_field))
        // Rows can be swiped off toward either the start or the end edge.
        callback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        mAdapter?.enableSwipeItem()
        mAdapter?.setOnItemSwipeListener(swipeListener)
        mAdapter?.enableDragItem(itemTouchHelper)
        mAdapter?.setOnItemDragListener(dragListener)
        // The clicked field's value is read again from the ViewModel at that position; dataField!!
        // throws if the lookup yields null.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val dataField = if (generation == 2) pageSettingViewModel.pageBean.value?.mapBean?.detailsBean?.dataFieldList?.get(position)?.value
            else
                pageSettingViewModel.pageBean.value?.generalPageList?.filter { it.pageIndex == pageIndex }?.get(0)?.dataFieldList?.get(position)?.value
            // An existing field is opened with 1, its value and its position, while the add button
            // below passes 0 and neither of these.
            val fragment = FieldSelectionFragment.newInstance(generation!!, pageIndex, 1, dataField!!, position)
            // Added on top of this fragment and put on the back stack, so pressing back returns to
            // this screen.
            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container, fragment)?.commit()
        }

        recyclerView.adapter = mAdapter
        // Bound to the fragment's lifecycle; generations other than 2 and 3 only refresh the list.
        pageSettingViewModel.pageBean.observe(this, Observer {
            mAdapter?.notifyDataSetChanged()
            if (generation == 2) {
                val detailsBean = it.mapBean
                if (null != detailsBean) {
                    // With MAX_COUNT_MAP_PAGE_DATA_FIELD = 2, a page with 2 fields hides the add
                    // button and a page with 1 field shows it.
                    view.findViewById<ImageView>(R.id.iv_add).visibility =
                        if (detailsBean.detailsBean.dataFieldList.size >= MAX_COUNT_MAP_PAGE_DATA_FIELD) View.GONE else View.VISIBLE
                    val tv_display_position = view.findViewById<TextView>(R.id.tv_display_position)
                    // Only dataSite == ABOVE shows "above"; any other value shows "under".
                    tv_display_position.text =
                        if (detailsBean.detailsBean.dataSite == ABOVE) getString(
                            R.string.above
                        ) else getString(R.string.under)
                }
            } else if (generation == 3) {
                // Takes the first page matching pageIndex; [0] throws if the list has none.
                val mapPageBean = it.generalPageList.filter { it.pageIndex == pageIndex }[0]
                val iv_add              = view.findViewById<ImageView>(R.id.iv_add)
                iv_add.visibility =
                    if (mapPageBean.dataFieldList.size >= MAX_COUNT_MAP_PAGE_DATA_FIELD) View.GONE else View.VISIBLE

                val tv_display_position = view.findViewById<TextView>(R.id.tv_display_position)
                tv_display_position.text =
                    if (mapPageBean.dataSite == ABOVE) getString(
                        R.string.above
                    ) else getString(R.string.under)
            }
        })

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }

        view.findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            val fragment = FieldSelectionFragment.newInstance(generation!!, pageIndex, 0)
            activity?.supportFragmentManager?.beginTransaction()?.addToBackStack(null)?.add(R.id.container, fragment)?.commit()
        }

        view.findViewById<RelativeLayout>(R.id.rl_display_position).setOnClickListener {
            val tv_display_position = view.findViewById<TextView>(R.id.tv_display_position)
            // The toggle is decided by the text currently shown, not by the model. The label
            // changes at once and the host gets the new value; the next pageBean emission rewrites
            // the label from the model.
            if (tv_display_position.text == getString(R.string.above)) {
                tv_display_position.text = getString(R.string.under)
                listener?.onMapPageDisplayPositionChanged(
                    UNDER, generation!!,
                    pageIndex!!
                )
            } else {
                tv_display_position.text = getString(R.string.above)
                listener?.onMapPageDisplayPositionChanged(
                    ABOVE, generation!!,
                    pageIndex!!
                )
            }
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface makes attachment fail with a
        // RuntimeException.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, every listener?. call in the callbacks above does nothing.
        listener = null
    }

    companion object {
        const val TAG = "MapPageSettingsFragment"
        const val GENERATION_ARG = "generation"
        const val PAGE_INDEX_ARG = "page_index"
        const val MAX_COUNT_MAP_PAGE_DATA_FIELD = 2
        /**
         * Both values are stored as ints, so onCreate reads them back as non-null.
         */
        fun newInstance(generation: Int, pageIndex: Int): MapPageSettingsFragment {
            val fragment = MapPageSettingsFragment()
            val args = Bundle()
            args.putInt(GENERATION_ARG, generation)
            args.putInt(PAGE_INDEX_ARG, pageIndex)
            fragment.arguments = args
            return fragment
        }
        /**
         * Values sent to onMapPageDisplayPositionChanged and compared with dataSite.
         */
        const val UNDER = 0
        const val ABOVE = 1
    }
}
