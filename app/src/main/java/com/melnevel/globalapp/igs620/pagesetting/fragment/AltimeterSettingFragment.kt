/*
 * Shows the data fields of one altimeter page and lets the user reorder, delete, add and edit
 * them, and choose whether the fields sit above or under. The field list comes from the
 * activity-wide PageSettingViewModel's pageBean. Generation 2 uses the altimeterBean details, and
 * any other generation uses the generalPageList entry whose pageIndex matches. Drag, swipe, add,
 * edit, back and position-toggle events only go to the host's OnListFragmentInteractionListener or
 * open a FieldSelectionFragment. The pageBean observer then refreshes the list, the swipe state,
 * the add button and the position label.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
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
import com.melnevel.globalapp.igs620.pagesetting.adapter.HeightPageDataFieldAdapter
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel

class AltimeterSettingFragment : Fragment() {

    companion object {
        const val TAG = "AltimeterSettingFragment"
        /**
         * ABOVE and UNDER are compared with a page's dataSite and passed to
         * onHeightPageDisplayPositionChanged when the user toggles the position.
         */
        const val ABOVE = 1
        const val UNDER = 0
        const val GENERATION_ARG = "generation"
        const val PAGE_INDEX_ARG = "page_index"
        /**
         * The observer hides the add button once the field count reaches the limit: the _520 limit
         * (2) applies to generation 3 and the _620 limit (4) to generation 2.
         */
        const val MAX_COUNT_HEIGHT_PAGE_DATA_FIELD_520 = 2
        const val MAX_COUNT_HEIGHT_PAGE_DATA_FIELD_620 = 4

        /**
         * Stores both values in the arguments Bundle so that onCreate can read them back,
         * including when the system recreates the fragment.
         */
        fun newInstance(generation: Int, pageIndex: Int) =
            AltimeterSettingFragment().apply {
                arguments = Bundle().apply {
                    putInt(GENERATION_ARG, generation)
                    putInt(PAGE_INDEX_ARG, pageIndex)
                }
            }
    }

    private lateinit var pageSettingViewModel: PageSettingViewModel
    private var mAdapter: HeightPageDataFieldAdapter? = null
    private var generation: Int? = null
    private var pageIndex: Int? = null
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * Stays -1 until the first drag starts, so a drag end that arrives before any drag start is
     * not reported to the listener.
     */
    private var startPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields stay null when there are no arguments, and a missing key reads as -1.
        arguments?.let {
            generation = it.getInt(GENERATION_ARG, -1)
            pageIndex = it.getInt(PAGE_INDEX_ARG, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping the ViewModel to the activity means this fragment reads and observes the same
        // pageBean as the activity and the FieldSelectionFragment it opens.
        pageSettingViewModel = ViewModelProviders.of(
            activity!!,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(PageSettingViewModel::class.java)
        val rootView = inflater.inflate(R.layout.fragment_altimeter_setting, container, false)
        val rvDataField = rootView.findViewById<RecyclerView>(R.id.rv_data_field)
        val context = rvDataField.context
        rvDataField.layoutManager = LinearLayoutManager(context)
        val onItemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag start , pos = $pos")
                startPosition = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder, from: Int,
                target: RecyclerView.ViewHolder, to: Int
            ) {
                Log.d(TAG, "move from: ${source.adapterPosition} to: ${target.adapterPosition}")
            }

            // Only announces that a drag finished, passing the generation and page index without
            // the positions, so the listener has to read the new order itself.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag end , pos = $pos")
                if (startPosition == -1) return
                listener?.onHeightPageDataFieldItemDragEnd(
                    generation!!,
                    pageIndex!!
                )
            }
        }
        val paint = Paint().apply {
            isAntiAlias = true
            textSize = 20f
            color = Color.BLACK
        }
        val onItemSwipeListener = object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "view swiped start: $pos")
            }

            // Every time a swiped row's view is cleared, the host is asked to delete a field of
            // this page, using only the generation and page index.
            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                listener?.onHeightPageDataFieldItemDelete(generation!!, pageIndex!!)
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            }

            override fun onItemSwipeMoving(
                canvas: Canvas,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                isCurrentlyActive: Boolean
            ) {
                // While a row is swiped, the whole canvas is filled with colorPrimary behind it.
                canvas.drawColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }
        // For any generation other than 2, the first page whose pageIndex matches is used, and
        // get(0) throws when no page matches.
        val dataFieldList = when (generation) {
            2 -> pageSettingViewModel.pageBean.value?.altimeterBean?.detailsBean?.dataFieldList
            else -> pageSettingViewModel.pageBean.value?.generalPageList?.filter { generalPageBean ->
                generalPageBean.pageIndex == pageIndex
            }?.get(0)?.dataFieldList
        }
        // The adapter holds this list object, so the later notifyDataSetChanged calls only show
        // edits made to this same list.
        mAdapter = HeightPageDataFieldAdapter(context, dataFieldList, listener).also {
            ItemDragAndSwipeCallback(it).apply {
                val mItemTouchHelper = ItemTouchHelper(this)
                mItemTouchHelper.attachToRecyclerView(rootView.findViewById(R.id.rv_data_field))
                // swipe horizontally to delete
                setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)

                it.setOnItemSwipeListener(onItemSwipeListener)
                // Swipe and drag are only enabled when the page starts with more than one field.
                // A null list throws here.
                if (dataFieldList!!.size > 1) {
                    it.apply {
                        enableSwipeItem()
                        enableDragItem(mItemTouchHelper)
                        setOnItemDragListener(onItemDragListener)
                    }
                }
            }
        }
        // The list is looked up again at click time rather than taken from dataFieldList, and the
        // field's value and row position go to FieldSelectionFragment with mode argument 1.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val dataField = when (generation) {
                2 -> pageSettingViewModel.pageBean.value?.altimeterBean?.detailsBean?.dataFieldList
                else -> pageSettingViewModel.pageBean.value?.generalPageList?.filter { generalPageBean ->
                    generalPageBean.pageIndex == pageIndex
                }?.get(0)?.dataFieldList
            }!![position].value
            // The selection screen is added on top of R.id.container and put on the back stack, so
            // pressing back returns to this list.
            activity?.let {
                it.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(null)
                    .add(
                        R.id.container,
                        FieldSelectionFragment.newInstance(generation!!, pageIndex, 1, dataField, position)
                    )
                    .commit()
            }
        }
        rvDataField.adapter = mAdapter

        // LiveData runs this once with the current value as soon as the observer becomes active,
        // and again on every later change.
        val pageObserver = Observer<PageFromPBBean> { pageBean ->
            mAdapter?.notifyDataSetChanged()
            when (generation) {
                3 -> {
                    // Swipe stays enabled only while more than one field remains, so the last
                    // field cannot be swiped away. For example, 1 field disables swipe and shows
                    // the add button, and 2 fields enable swipe and hide it.
                    val dataFieldCount = pageBean.generalPageList!!
                        .filter { it.pageIndex == pageIndex }[0].dataFieldList!!.size
                    if (dataFieldCount > 1) {
                        mAdapter?.enableSwipeItem()
                    } else {
                        mAdapter?.disableSwipeItem()
                    }
                    val positionRg = pageBean.generalPageList!!
                        .filter { it.pageIndex == pageIndex }[0]
                    rootView.findViewById<ImageView>(R.id.iv_add).visibility =
                        if (positionRg.dataFieldList!!.size < MAX_COUNT_HEIGHT_PAGE_DATA_FIELD_520) View.VISIBLE else View.GONE
                    rootView.findViewById<TextView>(R.id.tv_display_position).text =
                        if (positionRg.dataSite != ABOVE) getString(R.string.under) else getString(R.string.above)
                }

                2 -> {
                    // For generation 2, a page with 3 fields keeps the add button visible and 4
                    // fields hide it. A null altimeterBean, details bean or list throws at the !!
                    // here.
                    val fieldSize =
                        pageBean.altimeterBean?.detailsBean?.dataFieldList?.size!!
                    if (fieldSize > 1) {
                        mAdapter?.enableSwipeItem()
                    } else {
                        mAdapter?.disableSwipeItem()
                    }
                    val positionRg = pageBean.altimeterBean
                    if (positionRg != null) {
                        rootView.findViewById<ImageView>(R.id.iv_add).visibility =
                            if (positionRg.detailsBean!!.dataFieldList!!.size < MAX_COUNT_HEIGHT_PAGE_DATA_FIELD_620) View.VISIBLE else View.GONE
                        // The label is rewritten from dataSite, which replaces any text set
                        // earlier by the toggle click.
                        rootView.findViewById<TextView>(R.id.tv_display_position).text =
                            if (positionRg.detailsBean!!.dataSite == ABOVE) getString(R.string.above) else getString(
                                R.string.under
                            )
                    }
                }
            }
        }
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started.
        pageSettingViewModel.pageBean.observe(this, pageObserver)

        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }
        // Opens FieldSelectionFragment with mode argument 0 and no field value or position, which
        // the observer's limit check allows only while the add button is visible.
        rootView.findViewById<View>(R.id.iv_add).setOnClickListener {
            activity?.let {
                it.supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(null)
                    .add(
                        R.id.container,
                        FieldSelectionFragment.newInstance(generation!!, pageIndex, 0)
                    )
                    .commit()
            }
        }
        // The next state is decided from the label's current text, not from the model. The label
        // is changed at once, and the listener is then given the new ABOVE or UNDER value.
        rootView.findViewById<View>(R.id.rl_display_position).setOnClickListener {
            rootView.findViewById<TextView>(R.id.tv_display_position).apply {
                if (text == getString(R.string.above)) {
                    text = getString(R.string.under)
                    listener?.onHeightPageDisplayPositionChanged(
                        UNDER,
                        generation!!,
                        pageIndex!!
                    )
                } else {
                    text = getString(R.string.above)
                    listener?.onHeightPageDisplayPositionChanged(
                        ABOVE,
                        generation!!, pageIndex!!
                    )
                }
            }
        }
        return rootView
    }

    /**
     * A host that does not implement the interface makes attachment fail with a RuntimeException.
     * Since onAttach runs before onCreateView, the adapter receives a non-null listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    /**
     * Clearing the listener means events arriving after detachment are dropped by the safe calls
     * instead of reaching the old activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
