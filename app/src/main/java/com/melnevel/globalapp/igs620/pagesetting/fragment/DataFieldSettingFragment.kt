/*
 * Shows and edits the data-field list of one general page, taken from the activity-scoped
 * PageSettingViewModel's page bean and picked out by the position argument. onCreateView reads the
 * arguments, binds GeneralPageDataFieldAdapter to that page's dataFieldList, and wires drag, swipe
 * and tap handling through an ItemTouchHelper. Reorders and deletions are reported to the host
 * activity through OnListFragmentInteractionListener, which onAttach requires. An observer on the
 * page bean refreshes the rows, toggles swipe and drag, and hides the add icon once a
 * generation-specific field cap is reached. Tapping a field or the add icon stacks a
 * FieldSelectionFragment on top.
 */
package com.melnevel.globalapp.igs620.pagesetting.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.pagesetting.adapter.GeneralPageDataFieldAdapter
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel

/**
 * 数据页设置界面
 */

class DataFieldSettingFragment : Fragment() {

    //page中的第几页
    private var initialIndex: Int? = null
    /**
     * Index into generalPageList that every list lookup uses; an index outside the bean's list
     * throws when the view is built or when the observer runs.
     */
    private var position: Int? = null
    /**
     * Only the values 2 and 3 select a field cap; any other value, including the -1 default,
     * leaves the add icon visible.
     */
    private var generation: Int? = null
    /**
     * Read by DataFieldSwipeListener and passed to every listener callback, so it must be set
     * before any drag or swipe ends.
     */
    internal var pageIndex: Int? = null
    /**
     * Set in onAttach and cleared in onDetach; callers use safe calls, so events that arrive while
     * no host is attached are dropped.
     */
    internal var listener: OnListFragmentInteractionListener? = null
    private var mAdapter: GeneralPageDataFieldAdapter? = null
    /**
     * Stays -1 until the first drag starts; onItemDragEnd does nothing while it is still -1.
     */
    private var startPosition = -1

    companion object {
        private const val INITIAL_INDEX_ARG = "INITIAL_INDEX_ARG"
        private const val PAGE_INDEX_ARG = "PAGE_INDEX_ARG"
        private const val POSITION_ARG = "POSITION_ARG"
        const val GENERATION_ARG = "generation"
        /**
         * Field cap when generation is 2: at 10 fields the add icon is hidden.
         */
        private const val MAX_DATA_FIELD_SIZE_620 = 10
        /**
         * Field cap when generation is 3: at 8 fields the add icon is hidden.
         */
        private const val MAX_DATA_FIELD_SIZE_520 = 8

        const val TAG = "DataFieldSettingFragment"
        /**
         * The three nullable indices are unwrapped with !!, so passing null throws here rather
         * than later in onCreateView.
         */
        fun newInstance(initialIndex: Int?, pageIndex: Int?, position: Int?, generation: Int): DataFieldSettingFragment {
            val fragment = DataFieldSettingFragment()
            val args = Bundle().apply {
                putInt(INITIAL_INDEX_ARG, initialIndex!!)
                putInt(PAGE_INDEX_ARG, pageIndex!!)
                putInt(POSITION_ARG, position!!)
                putInt(GENERATION_ARG, generation)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var pageSettingViewModel: PageSettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model is scoped to the activity, so this fragment shares its page bean with the
        // other page-setting fragments in the same activity. It needs MelnevelApp.igpDeviceService
        // to be non-null.
        pageSettingViewModel = ViewModelProviders.of(
            activity!!, BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(PageSettingViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_data_field_setting, container, false)

        // Bundle.getInt returns 0 for a missing key, so the indices are null only when there are
        // no arguments at all.
        initialIndex = arguments?.getInt(INITIAL_INDEX_ARG)
        pageIndex = arguments?.getInt(PAGE_INDEX_ARG)
        position = arguments?.getInt(POSITION_ARG)
        // Defaults to -1 when the key is absent, so neither cap branch in the observer matches.
        generation = arguments?.getInt(GENERATION_ARG, -1)
        Log.e(
            TAG, "initialIndex = $initialIndex" +
                    ",pageIndex = $pageIndex" +
                    " , position = $position"
        )

        //页面
        val title = view.findViewById<TextView>(R.id.tv_title)
        // Generation 2 shows the page string followed by initialIndex, for example initialIndex 3
        // gives that string plus "3"; other generations show the page's own name, which needs a
        // non-null pageBean.
        title.text = if (generation == 2) context?.resources?.getString(R.string.page) + initialIndex.toString()
        else pageSettingViewModel
            .pageBean.value!!
            .generalPageList[position!!].name


        val dataFieldRV: RecyclerView = view.findViewById(R.id.rv_data_field)

        // This local shadows the fragment's context for the rest of the method, so the adapter is
        // built with the RecyclerView's context.
        val context = dataFieldRV.context

        dataFieldRV.layoutManager = LinearLayoutManager(context)
        val dragListener = object : OnItemDragListener {
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                Log.d(TAG, "move from: " + source.adapterPosition + " to: " + target.adapterPosition)
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

                Log.d(TAG, "drag start , pos = $pos")
                // Records that a drag really began, so that onItemDragEnd reports a reorder.
                startPosition = pos

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {

                Log.d(TAG, "drag end , pos = $pos")
                if (startPosition == -1) {
                    return
                }
                // Logging only; it prints the fields of the first page in the list, whatever
                // position is.
                pageSettingViewModel.pageBean.value?.generalPageList?.get(0)?.dataFieldList?.forEach {
                    Log.e(TAG, "before dataField value2 = ${it.value}")
                }

                // Lets the host act on the reordered list for this page.
                listener?.onGeneralPageDataFieldItemDragEnd(pageIndex!!)
            }

        }
        val paint = Paint().apply {
            isAntiAlias = true
            textSize = 20f
            color = Color.BLACK
        }
        //  data field swipe to delete listener
        val swipeListener = DataFieldSwipeListener(dataFieldRV, this, view)


        // The adapter is built over the bean's current dataFieldList for this page, and the
        // observer later calls notifyDataSetChanged when the bean changes.
        mAdapter = GeneralPageDataFieldAdapter(
            context,
            pageSettingViewModel.pageBean.value!!.generalPageList[position!!].dataFieldList,
            listener


        )

        // The library callback turns the adapter's swipe and drag flags into ItemTouchHelper
        // gestures on rv_data_field.
        val callback = ItemDragAndSwipeCallback(mAdapter)
        val helper = ItemTouchHelper(callback)

        helper.attachToRecyclerView(
            view.findViewById(R.id.rv_data_field)
        )

        // 设置滑动删除的方向
        callback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)


        mAdapter?.run {
            setOnItemSwipeListener(swipeListener)
            setOnItemDragListener(dragListener)
        }
        // With a single field, swipe and drag stay off, so the last field cannot be swiped away;
        // the observer keeps this in step afterwards.
        if (pageSettingViewModel.pageBean.value!!.generalPageList[position!!].dataFieldList.size > 1) {

            mAdapter?.run {
                enableSwipeItem()
                enableDragItem(helper)
            }
        }


        /*数据项列表 Adapter 点击事件处理*/
        mAdapter?.setOnItemClickListener { adapter, _, pos ->

            val dataFieldName =
                pageSettingViewModel.pageBean.value!!.generalPageList[position!!].dataFieldList[pos].value

            // An existing field opens the selection screen with mode 1, its current value and its
            // row index; the add icon instead passes mode 0 and no field.
            val fragment = FieldSelectionFragment.newInstance(generation!!, pageIndex, 1, dataFieldName, pos)
            // add rather than replace keeps this fragment beneath, and addToBackStack makes Back
            // return to it.
            activity?.supportFragmentManager?.run {
                beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, fragment)
                    .commit()
            }

        }

        // The adapter is attached after its listeners are set, so the first bind already has them.
        dataFieldRV.adapter = mAdapter

        //整个页面
        pageSettingViewModel.pageBean.observe(this, Observer<PageFromPBBean> {
            // Runs on every page bean update while this fragment's lifecycle is active. Swipe and
            // drag are re-enabled or disabled here as the field count crosses 1.
            mAdapter?.notifyDataSetChanged()

            // enable/disable swipe item
            if (it.generalPageList[position!!].dataFieldList.size > 1) {
                // For example, two fields left: swipe stays on, and deleting one brings the count
                // to 1, which takes the else branch.
                mAdapter?.enableSwipeItem()
                mAdapter?.enableDragItem(helper)
            } else {
                mAdapter?.disableSwipeItem()
                mAdapter?.disableDragItem()
            }
            // Both branches below use this lookup, so the icon state is recomputed on every bean
            // update.
            val addView = view.findViewById<ImageView>(R.id.iv_add)
            // enable/disable add icon


            // 如果 generation 为 2 并且 项数达到 10 那么隐藏 添加按钮
            if (generation != null
                && generation == 2 && it.generalPageList[position!!].dataFieldList.size >= MAX_DATA_FIELD_SIZE_620
            ) {
                // For example, generation 2 with 10 fields hides the icon, while 9 fields shows
                // it.
                addView.visibility = View.GONE
            }
            // 如果 generation 为 3 并且 项数达到 8 那么隐藏 添加按钮
            else if (generation == 3 && it.generalPageList[position!!].dataFieldList.size  >= MAX_DATA_FIELD_SIZE_520
            ) {
                // For example, generation 3 with 8 fields hides the icon.
                addView.visibility = View.GONE
            } else {
                // Re-shows the icon when the count drops below the cap, or for any generation
                // without a cap.
                addView.visibility = View.VISIBLE
            }
        })



        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {

            // Navigation back is left to the host activity.
            listener?.onBackClicked()
        }


        view.findViewById<ImageView>(R.id.iv_add).setOnClickListener {

            // Mode 0 opens the selection screen to add a new field to this page.
            val fragment = FieldSelectionFragment.newInstance(generation!!, pageIndex, 0)

            activity?.supportFragmentManager?.run {
                beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, fragment)
                    .commit()
            }
        }



        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the interface; any other host throws here, before any
        // view is created.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }


    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later callbacks find no host and are skipped.
        listener = null
    }


}
