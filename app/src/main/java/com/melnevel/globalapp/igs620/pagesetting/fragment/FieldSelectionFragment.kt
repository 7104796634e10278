/*
 * Shows a grouped catalogue of data fields the user can check, and writes the choice into the page
 * settings held by the activity-scoped PageSettingViewModel. newInstance packs the generation,
 * page index, operation type and, for a replace, the old field's value and position into the
 * arguments. onCreateView reads them back, builds the header-and-child list with generateData, and
 * wires up the RecyclerView, the back button and the save button. In add mode, taps toggle values
 * into currentlySelectedValueList under a per-page cap, and nothing reaches the view model until
 * Save appends them. In replace mode, one tap swaps the field in place at once; both paths then
 * re-post pageBean and notify the host.
 */
package com.melnevel.globalapp.igs620.pagesetting.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.pagesetting.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.pagesetting.adapter.DataFieldSelectionAdapter
import com.melnevel.globalapp.igs620.pagesetting.beans.CommonDataFieldBean
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionHeadBean
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionValueBean
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionValueBean.STATUS_CANNOT_BE_SELECTED
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionValueBean.STATUS_SELECTED
import com.melnevel.globalapp.igs620.pagesetting.beans.DataFieldSelectionValueBean.STATUS_UNSELECTED
import com.melnevel.globalapp.igs620.pagesetting.beans.PageData
import com.melnevel.globalapp.igs620.pagesetting.beans.PageField
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel

class FieldSelectionFragment : Fragment() {

    /**
     * Header and child tree built by generateData and handed to the adapter; clicks change the
     * children's selectStatus in place, and notifyDataSetChanged redraws from this same list.
     */
    private var dataList: ArrayList<MultiItemEntity>? = null
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so every call through it is
     * a no-op while detached.
     */
    var listener: OnListFragmentInteractionListener? = null

    /**
     * Chooses the field catalogue: 2 uses PageField.pageDataMap and 3 uses pageDataMap520. It
     * reads back as -1 if the argument is missing, and then generateData yields no groups.
     */
    var generation: Int? = null
    var pageIndex: Int? = null
    /**
     * Holds TYPE_ADD or TYPE_REPLACE. It decides the click behaviour and whether the save button
     * is shown.
     */
    var operateType: Int? = null
    /**
     * Value of the field being replaced, or -1 when newInstance was not given one. generateData
     * marks the matching child as STATUS_SELECTED.
     */
    private var willBeReplacedDataFieldValue: Int? = null
    /**
     * Index of the field being replaced within the target page's dataFieldList. Replace mode
     * passes it to removeAt and add, so it must be a valid index there; the -1 default would make
     * removeAt throw.
     */
    var willBeReplacedDataFieldPosition: Int? = null

    /**
     * Pending add-mode choices in tap order. They count against the page cap and are only written
     * to the view model when Save is pressed, so leaving with the back button drops them.
     */
    var currentlySelectedValueList = mutableListOf<Int>()

    /**
     * Assigned in onCreateView before generateData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageSettingViewModel: PageSettingViewModel

    var mAdapter: DataFieldSelectionAdapter? = null


    /**
     * Argument keys and the two operation types shared by newInstance, onCreateView and the click
     * handlers.
     */
    companion object {
        const val TAG = "FieldSelectionFragment"
        private const val GENERATION_ARG = "generation"
        private const val PAGE_INDEX_ARG = "PAGE_INDEX_ARG"
        private const val OPERATE_TYPE_ARG = "OPERATE_TYPE_ARG"
        private const val WILL_BE_REPLACED_DATA_FIELD_VALUE = "WILL_BE_REPLACED_DATA_FIELD_VALUE"
        private const val WILL_BE_REPLACED_DATA_FIELD_POSITION = "WILL_BE_REPLACED_DATA_FIELD_POSITION"

        /**
         * Values stored under OPERATE_TYPE_ARG. Any other value leaves clicks doing nothing and
         * hides the save button.
         */
        const val TYPE_ADD = 0
        const val TYPE_REPLACE = 1


        /**
         * Builds the fragment with its arguments. pageIndex and operateType are nullable in the
         * signature but force-unwrapped, so passing null throws NullPointerException here instead
         * of later.
         */
        fun newInstance(
            generation: Int,
            pageIndex: Int?,
            operateType: Int?,
            willBeReplacedDataFieldValue: Int? = null,
            willBeReplacedDataFieldPosition: Int? = null
        ): FieldSelectionFragment {
            val fragment = FieldSelectionFragment()
            val args = Bundle()
            args.putInt(GENERATION_ARG, generation)
            args.putInt(PAGE_INDEX_ARG, pageIndex!!)
            args.putInt(OPERATE_TYPE_ARG, operateType!!)
            // The two replace-only values are stored only when given. onCreateView reads them with
            // a default of -1, so "absent" and "-1" look the same afterwards.
            if (willBeReplacedDataFieldValue != null) {
                args.putInt(WILL_BE_REPLACED_DATA_FIELD_VALUE, willBeReplacedDataFieldValue)
            }
            if (willBeReplacedDataFieldPosition != null) {
                args.putInt(WILL_BE_REPLACED_DATA_FIELD_POSITION, willBeReplacedDataFieldPosition)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Order matters here: the view model and the arguments must both be in place before
     * generateData runs, because it reads pageBean, generation, pageIndex, operateType and
     * willBeReplacedDataFieldValue.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Throws if the fragment is not attached to an activity or if the app's igpDeviceService
        // has not been set.
        val fragmentActivity = activity!!
        val deviceService = MelnevelApp.igpDeviceService!!
        val apiService = ApiService.create()
        // The ViewModel is scoped to the activity, not to this fragment, so pageBean is the same
        // instance the other page-setting screens observe. Edits made here are visible to them
        // once re-posted.
        pageSettingViewModel = ViewModelProviders.of(
            fragmentActivity,
            BaseViewModelFactory(deviceService, apiService)
        ).get(PageSettingViewModel::class.java)


        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_data_field_selection, container, false)


        generation = arguments?.getInt(GENERATION_ARG, -1)
        // Read without a default, so a missing key gives 0, which matches none of the page
        // branches below.
        pageIndex = arguments?.getInt(PAGE_INDEX_ARG)
        operateType = arguments?.getInt(OPERATE_TYPE_ARG)
        willBeReplacedDataFieldValue = arguments?.getInt(WILL_BE_REPLACED_DATA_FIELD_VALUE, -1)
        willBeReplacedDataFieldPosition = arguments?.getInt(WILL_BE_REPLACED_DATA_FIELD_POSITION, -1)

        Log.e(
            TAG, "pageIndex = $pageIndex , operateType = $operateType " +
                    ", willBeReplacedDataFieldValue = $willBeReplacedDataFieldValue" +
                    ", willBeReplacedDataFieldPosition = $willBeReplacedDataFieldPosition"
        )

        // Built after the arguments are read. It sets the initial status of each child from the
        // fields already on the target page.
        dataList = generateData()
        view.findViewById<RecyclerView>(R.id.rv_data_field).let { rv ->
            val context = rv.context
            rv.layoutManager = LinearLayoutManager(context)
            mAdapter = DataFieldSelectionAdapter(dataList,
                object : DataFieldSelectionAdapter.OnChildItemClickListener {
                    // Receives one child row per tap. The row's selectStatus is changed in place,
                    // and the view model is touched only in replace mode or later on Save.
                    override fun onChildItemClick(dataFieldSelectionValueBean: DataFieldSelectionValueBean) {
                        Log.e(
                            TAG, "name = ${dataFieldSelectionValueBean.dataFieldName} , " +
                                    "selectStatus = ${dataFieldSelectionValueBean.selectStatus} , " +
                                    "value = ${dataFieldSelectionValueBean.value}"
                        )

                        // Copies the property into a stable local for the when branches and the
                        // final listener call in this handler.
                        val pageIndex = pageIndex
                        when (operateType) {


                            // Add mode toggles rows between unselected and selected. A row in
                            // STATUS_CANNOT_BE_SELECTED (already on the page) matches neither
                            // branch and is ignored.
                            TYPE_ADD -> {
                                // A new selection must first pass a cap check. The cap counts the
                                // fields already on the page plus those pending in
                                // currentlySelectedValueList.
                                if (dataFieldSelectionValueBean.selectStatus == STATUS_UNSELECTED) {
                                    // Generation 2 picks the target list by page index, while
                                    // generation 3 picks the cap by the page's pageType. Any other
                                    // generation, page index or page type leaves the tap without
                                    // effect.
                                    when (generation) {
                                        2 -> {
                                            when (pageIndex) {
                                                in 1..5 -> {
                                                    // Finds the general page with this index. It throws
                                                    // NullPointerException if pageBean or
                                                    // generalPageList is null, and
                                                    // IndexOutOfBoundsException if no page has this
                                                    // index.
                                                    val mPageFromPBBean =
                                                        pageSettingViewModel.pageBean.value
                                                    val pageDataSize =
                                                        mPageFromPBBean?.generalPageList?.filter { it.pageIndex == pageIndex }!![0].dataFieldList.size
                                                    // The tap is refused when the total already equals
                                                    // the cap, for example 7 existing fields plus 3
                                                    // pending makes 10. The check is equality, so it
                                                    // relies on the total never going past the cap by
                                                    // other routes.
                                                    if (pageDataSize + currentlySelectedValueList.size
                                                        == 10
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_ten_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }


                                                    // The row is marked selected before its value is
                                                    // recorded, and the adapter redraws the whole list
                                                    // so the new state shows.
                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)
                                                }
                                                // Page 6 stores its fields under
                                                // altimeterBean.detailsBean, with a cap of 4. For
                                                // example, 2 existing and 2 pending refuses a third
                                                // pending field.
                                                6 -> {
                                                    val mPageFromPBBean =
                                                        pageSettingViewModel.pageBean.value
                                                    val altimeterDataSize =
                                                        mPageFromPBBean?.altimeterBean?.detailsBean?.dataFieldList?.size!!
                                                    if (altimeterDataSize + currentlySelectedValueList.size
                                                        == 4
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_four_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }


                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)
                                                }
                                                // Page 7 stores its fields under
                                                // mapBean.detailsBean, with a cap of 2. With one
                                                // field already there, one pending pick reaches the
                                                // cap.
                                                7 -> {
                                                    val mPageFromPBBean =
                                                        pageSettingViewModel.pageBean.value
                                                    val altimeterDataSize =
                                                        mPageFromPBBean?.mapBean?.detailsBean?.dataFieldList?.size!!
                                                    if (altimeterDataSize + currentlySelectedValueList.size
                                                        == 2
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_two_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }


                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)

                                                }
                                            }

                                        }
                                        // Generation 3 always looks up the page in
                                        // generalPageList, whatever the page index, and reads the
                                        // cap from that page's pageType.
                                        3 -> {
                                            val mPageFromPBBean =
                                                pageSettingViewModel.pageBean.value
                                            val currentPage =
                                                mPageFromPBBean?.generalPageList?.filter { it.pageIndex == pageIndex }!!
                                            val pageType = currentPage[0].pageType
                                            Log.e(TAG, "pageType = $pageType")
                                            when (pageType) {
                                                Config.PAGE_TYPE.enum_PAGE_TYPE_DATA -> {
                                                    // A data page allows 8 fields. For example, 5 on the
                                                    // page plus 3 pending refuses the next tap.
                                                    if (currentPage[0].dataFieldList.size + currentlySelectedValueList.size
                                                        == 8
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_eight_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }
                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)

                                                }
                                                // Elevation pages allow 2 fields in total.
                                                Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION -> {
                                                    if (currentPage[0].dataFieldList.size + currentlySelectedValueList.size
                                                        == 2
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_two_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }
                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)
                                                }
                                                // Map pages allow 2 fields in total.
                                                Config.PAGE_TYPE.enum_PAGE_TYPE_MAP -> {
                                                    if (currentPage[0].dataFieldList.size + currentlySelectedValueList.size
                                                        == 2
                                                    ) {
                                                        Toast.makeText(
                                                            rv.context,
                                                            rv.context.getString(R.string.up_to_two_items_can_be_selected),
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        return
                                                    }
                                                    dataFieldSelectionValueBean.selectStatus = STATUS_SELECTED
                                                    mAdapter?.notifyDataSetChanged()

                                                    currentlySelectedValueList.add(dataFieldSelectionValueBean.value)
                                                }
                                                else -> {}
                                            }
                                        }

                                    }

                                } else if (dataFieldSelectionValueBean.selectStatus == STATUS_SELECTED) {
                                    // Deselecting needs no cap check. remove on a MutableList<Int>
                                    // removes the first element equal to the value, not the
                                    // element at that index.
                                    dataFieldSelectionValueBean.selectStatus = STATUS_UNSELECTED
                                    mAdapter?.notifyDataSetChanged()

                                    currentlySelectedValueList.remove(dataFieldSelectionValueBean.value)
                                }

                            }

                            // Replace mode applies the first valid tap straight to the view
                            // model's page list and then leaves, so it needs no save button.
                            TYPE_REPLACE -> {
                                // The row being replaced was set to STATUS_SELECTED by
                                // generateData, and rows already on the page are
                                // STATUS_CANNOT_BE_SELECTED, so both are refused to keep values
                                // from repeating on the page.
                                if (dataFieldSelectionValueBean.selectStatus == STATUS_SELECTED || dataFieldSelectionValueBean.selectStatus == STATUS_CANNOT_BE_SELECTED) {
                                    Toast.makeText(
                                        rv.context,
                                        rv.context.getString(R.string.do_not_select_the_field_that_has_already_been_selected),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return
                                }

                                // The target list is chosen by page index only, whatever the
                                // generation: 1 to 5 use generalPageList, 6 uses the altimeter
                                // details and 7 the map details. Any other index changes nothing,
                                // but the re-post and listener calls below still run.
                                when(pageIndex){
                                    in 1..5 -> {
                                        val mPageFromPBBean =
                                            pageSettingViewModel.pageBean.value
                                        mPageFromPBBean?.generalPageList?.filter { it.pageIndex == pageIndex }!![0].dataFieldList.let { dataFieldList ->
                                            dataFieldList.removeAt(willBeReplacedDataFieldPosition!!)

                                            // The new bean goes back at the same index, so the
                                            // other fields keep their order. Its third argument is
                                            // the position plus one, the same 1-based numbering
                                            // Save gives through size + 1. For example, position 2
                                            // gets 3.
                                            dataFieldList.add(
                                                willBeReplacedDataFieldPosition!!,
                                                CommonDataFieldBean(
                                                    PageField.allDataMap[dataFieldSelectionValueBean.value]!!,
                                                    dataFieldSelectionValueBean.value,
                                                    willBeReplacedDataFieldPosition!! + 1
                                                )
                                            )
                                        }
                                    }
                                    6 -> {
                                        val mPageFromPBBean =
                                            pageSettingViewModel.pageBean.value
                                        mPageFromPBBean?.altimeterBean?.detailsBean?.dataFieldList?.let { dataFieldList ->
                                            dataFieldList.removeAt(willBeReplacedDataFieldPosition!!)

                                            dataFieldList.add(
                                                willBeReplacedDataFieldPosition!!,
                                                CommonDataFieldBean(
                                                    PageField.allDataMap[dataFieldSelectionValueBean.value]!!,
                                                    dataFieldSelectionValueBean.value,
                                                    willBeReplacedDataFieldPosition!! + 1
                                                )
                                            )
                                        }
                                    }
                                    7 -> {
                                        val mPageFromPBBean =
                                            pageSettingViewModel.pageBean.value
                                        mPageFromPBBean?.mapBean?.detailsBean?.dataFieldList?.let { dataFieldList ->
                                            dataFieldList.removeAt(willBeReplacedDataFieldPosition!!)

                                            dataFieldList.add(
                                                willBeReplacedDataFieldPosition!!,
                                                CommonDataFieldBean(
                                                    PageField.allDataMap[dataFieldSelectionValueBean.value]!!,
                                                    dataFieldSelectionValueBean.value,
                                                    willBeReplacedDataFieldPosition!! + 1
                                                )
                                            )
                                        }
                                    }

                                }


                                // 刷新 viewModel 以更新 UI
                                pageSettingViewModel.pageBean.postValue(pageSettingViewModel.pageBean.value)

                                // The same pageBean object was just re-posted so observers see the
                                // in-place edit. The host is then told which generation and page
                                // changed and asked to go back. generation and pageIndex are
                                // force-unwrapped, so both must have been read from the arguments.
                                listener?.onDataFieldAddOrReplace(generation!!, pageIndex!!)
                                listener?.onBackClicked()
                            }

                        }


                    }

                })
            rv.adapter = mAdapter
        }

        // Going back here only calls the host. Pending add-mode selections are never written, and
        // replace mode has already written its change on tap.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onBackClicked()
            }
        })

        // The save button exists only in add mode. Replace mode commits on the tap itself, so it
        // is hidden there.
        view.findViewById<TextView>(R.id.tv_save).apply {
            when (operateType) {
                TYPE_ADD -> {
                    this.visibility = View.VISIBLE

                }
                else -> {
                    this.visibility = View.GONE
                }
            }

        }.setOnClickListener(object : View.OnClickListener {
            // Commits the pending add-mode choices. Each value is appended to the end of the
            // page's list in the order it was tapped, then the view model is re-posted and the
            // host is notified.
            override fun onClick(v: View?) {

                // The target list is chosen by page index as in replace mode, so a page index
                // outside 1 to 7 appends nothing.
                currentlySelectedValueList.forEach { selectedDataFieldValue ->
                    when (pageIndex) {
                        in 1..5 -> {
                            val mPageFromPBBean =
                                pageSettingViewModel.pageBean.value
                            val dataFieldList =
                                mPageFromPBBean?.generalPageList?.filter { it.pageIndex == pageIndex }!![0].dataFieldList
                            // size is read again on each pass, so appends are numbered in
                            // sequence. For example, 3 existing fields and two pending values get
                            // 4 and 5. allDataMap must contain every pending value, or this throws
                            // NullPointerException.
                            dataFieldList.add(
                                CommonDataFieldBean(
                                    PageField.allDataMap[selectedDataFieldValue]!!,
                                    selectedDataFieldValue,
                                    dataFieldList.size + 1
                                )
                            )
                        }
                        // A null altimeterBean, detailsBean or list skips the append silently
                        // through let.
                        6 -> {
                            val mPageFromPBBean =
                                pageSettingViewModel.pageBean.value
                            mPageFromPBBean?.altimeterBean?.detailsBean?.dataFieldList?.let { dataFieldList ->
                                dataFieldList.add(
                                    CommonDataFieldBean(
                                        PageField.allDataMap[selectedDataFieldValue]!!,
                                        selectedDataFieldValue,
                                        dataFieldList.size + 1
                                    )
                                )
                            }
                        }
                        // A null mapBean, detailsBean or list skips the append silently through
                        // let.
                        7 -> {
                            val mPageFromPBBean =
                                pageSettingViewModel.pageBean.value
                            mPageFromPBBean?.mapBean?.detailsBean?.dataFieldList?.let { dataFieldList ->
                                dataFieldList.add(
                                    CommonDataFieldBean(
                                        PageField.allDataMap[selectedDataFieldValue]!!,
                                        selectedDataFieldValue,
                                        dataFieldList.size + 1
                                    )
                                )
                            }
                        }

                    }
                }


                // 刷新 viewModel 以更新 UI
                pageSettingViewModel.pageBean.postValue(pageSettingViewModel.pageBean.value)

                // Reached even when nothing was selected; then the host is notified with an
                // unchanged page.
                listener?.onDataFieldAddOrReplace(generation!!, pageIndex!!)
                listener?.onBackClicked()

            }
        })

        return view
    }

    /**
     * Builds one header per key of the generation's catalogue map, and one child per field under
     * it. Each child starts with a status derived from the target page's current fields.
     */
    private fun generateData(): ArrayList<MultiItemEntity> {
        // Assigned only in the generation 2 and 3 branches. Any other generation leaves groupSum
        // at 0, so the result is an empty list.
        val pageDataMap: Map<Int, List<PageData>>
        var groupSum = 0


        var sampleCount: List<Int> = listOf()
        when (generation) {
            2 -> {
                pageDataMap = PageField.pageDataMap
                groupSum = pageDataMap.keys.size
                // Keys are taken in the map's own iteration order, and that order sets the order
                // of the groups on screen.
                sampleCount = pageDataMap.keys.toList()
            }
            3 -> {
                pageDataMap = PageField.pageDataMap520
                groupSum = pageDataMap.keys.size
                sampleCount = pageDataMap.keys.toList()
            }
        }


        val data = ArrayList<MultiItemEntity>()

        (0 until groupSum).forEach { i ->

            val thisTypePageDataMap = when (generation) {
                2 -> {
                    PageField.pageDataMap
                }
                3 -> {
                    PageField.pageDataMap520
                }
                else -> {
                    PageField.pageDataMap520
                }
            }


            // Each key is looked up again by index; the key came from the same map, so the lookup
            // is expected to find its list.
            val thisGroupFieldIDList = thisTypePageDataMap[sampleCount[i]]!!

            // The map key is used as a string resource id for the group title, so getString needs
            // the fragment attached, which holds inside onCreateView.
            val item = DataFieldSelectionHeadBean(getString(sampleCount[i]))


            thisGroupFieldIDList.forEachIndexed { j, pageData ->

                val childItem = DataFieldSelectionValueBean(
                    "${getString(thisGroupFieldIDList[j].strResId)}",
                    thisGroupFieldIDList[j].value,
                    STATUS_UNSELECTED
                )

                // A field already on the target page is shown as STATUS_CANNOT_BE_SELECTED so it
                // cannot be added twice. Page indexes outside 1 to 7 leave every child unselected.
                when (pageIndex) {
                    in 1..5 -> {
                        val mPageFromPBBean =
                            pageSettingViewModel.pageBean.value
                        // This fetch and filter run again for every child. It throws if pageBean
                        // is null or no general page has this index.
                        val currentDataFieldValueList =
                            mPageFromPBBean?.generalPageList?.filter { it.pageIndex == pageIndex }!![0].dataFieldList.map { it.value }
                        childItem.selectStatus =
                            if (currentDataFieldValueList.contains(thisGroupFieldIDList[j].value)) STATUS_CANNOT_BE_SELECTED else STATUS_UNSELECTED
                    }
                    6 -> {
                        val mPageFromPBBean =
                            pageSettingViewModel.pageBean.value
                        val currentDataFieldValueList =
                            mPageFromPBBean?.altimeterBean?.detailsBean?.dataFieldList?.map { it.value }!!
                        childItem.selectStatus =
                            if (currentDataFieldValueList.contains(thisGroupFieldIDList[j].value)) STATUS_CANNOT_BE_SELECTED else STATUS_UNSELECTED
                    }
                    7 -> {
                        val mPageFromPBBean =
                            pageSettingViewModel.pageBean.value
                        val currentDataFieldValueList =
                            mPageFromPBBean?.mapBean?.detailsBean?.dataFieldList?.map { it.value }!!
                        childItem.selectStatus =
                            if (currentDataFieldValueList.contains(thisGroupFieldIDList[j].value)) STATUS_CANNOT_BE_SELECTED else STATUS_UNSELECTED
                    }

                }


                // This runs after the page check, so in replace mode the field being replaced
                // turns STATUS_SELECTED even though it is also on the page. With no value given
                // (-1), no child is expected to match.
                if (operateType == TYPE_REPLACE && thisGroupFieldIDList[j].value == willBeReplacedDataFieldValue) {
                    childItem.selectStatus = STATUS_SELECTED
                }

                // The child is attached to its header so the adapter can show it under that group.
                item.addSubItem(childItem)
            }

            data.add(item)
        }

        return data
    }

    /**
     * The host activity must implement OnListFragmentInteractionListener, or attaching fails at
     * once with a RuntimeException naming the context.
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
     * Clearing the listener stops later callbacks from reaching an activity this fragment no
     * longer belongs to.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }


}
