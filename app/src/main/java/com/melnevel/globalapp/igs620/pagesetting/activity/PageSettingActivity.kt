/*
 * Runs the page-setting screen for the connected device: it shows PageSettingFragment as the root
 * and handles the list and editor callbacks declared by OnListFragmentInteractionListener. Nearly
 * every callback reads PageSettingViewModel.pageBean, turns the page it touches into
 * Config.page_msg builders, passes them to requestWritePageList, and often patches the same
 * in-memory bean so the screen matches what was sent. The generation read in onCreate chooses the
 * message layout. Generation 2 writes the altimeter and map as fixed pages 6 and 7 from their own
 * beans; generation 3 keeps them in generalPageList and tags each message with a page type.
 * pageBean must hold a value before most callbacks run, because many paths use !!.
 */
package com.melnevel.globalapp.igs620.pagesetting.activity

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.pagesetting.beans.GeneralPageBean
import com.melnevel.globalapp.igs620.pagesetting.fragment.AltimeterSettingFragment
import com.melnevel.globalapp.igs620.pagesetting.fragment.DataFieldSettingFragment
import com.melnevel.globalapp.igs620.pagesetting.fragment.MapPageSettingsFragment
import com.melnevel.globalapp.igs620.pagesetting.fragment.PageSettingFragment
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel

/**
 * The activity is the single receiver of the fragments' edit events, so every write to the device
 * for this screen passes through the methods below.
 */
class PageSettingActivity : BaseActivity<PageSettingViewModel>() , OnListFragmentInteractionListener {


    /**
     * The factory gets the device service and an API client. The !! throws if the application has
     * no device service when the view model is first requested. ViewModelProviders.of ties the
     * instance to this activity, so it survives configuration changes.
     */
    override fun initViewModel(): PageSettingViewModel {
        val viewModelFactory = BaseViewModelFactory(
            MelnevelApp.igpDeviceService!!,
            ApiService.create()
        )
        return ViewModelProviders.of(this, viewModelFactory).get(
            PageSettingViewModel::class.java
        )
    }

    companion object {
        const val TAG = "PageSettingActivity"
    }

    /**
     * Read once, when the activity is constructed. It is null when no device service exists;
     * generation then stays -1.
     */
    private val igpDevice = MelnevelApp.igpDeviceService?.manager
    /**
     * Only 2 and 3 are acted on below. With -1, onPageListItemClick opens nothing, and the
     * generation-3 checks fall back to the generation-2 form of each message.
     */
    var generation = -1


    /**
     * Assigned only on a fresh start. After recreation the fragment manager restores the fragment,
     * but this property stays uninitialized, and reading it would throw.
     */
    lateinit var pageSettingFragment: PageSettingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_settings)

        // The !! throws if a manager exists but reports no device type.
        igpDevice?.let {
            generation = it.getIGPDeviceType()!!.generation
        }

        // Registers the view model with the device service before the fragment is created.
        MelnevelApp.igpDeviceService?.setPageSettingViewModel(viewModel)

        // A restored instance already has its fragment back, so replacing it again would create a
        // duplicate. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            pageSettingFragment = PageSettingFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container,pageSettingFragment)
                .commitNow()
        }
    }

    /**
     * Opens an editor over the page list. It uses add plus addToBackStack, so the list stays
     * underneath and back returns to it. Generation 2 always opens the data-field editor.
     * Generation 3 chooses the editor from the tapped page's type. The map and altimeter editors
     * get only the generation and pageIndex.
     */
    override fun onPageListItemClick(initialIndex: Int, pageIndex: Int, position: Int) {
        if (generation == 2) {
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.container,
                    DataFieldSettingFragment.newInstance(initialIndex,pageIndex, position, generation),
                    "DataFieldSettingFragment")
                .commit()
            return
        }
        if (generation == 3) {
            // On generation 3 the pages must already be read, or the !! throws. position
            // indexes generalPageList directly.
            val pageFromPBBean = viewModel.pageBean.value!!
            // Example: position 2 reads the third element of generalPageList. It does not look the
            // page up by its pageIndex, so the list order must match the order shown.
            val pageType = pageFromPBBean.generalPageList[position].pageType
            when (pageType) {
                Config.PAGE_TYPE.enum_PAGE_TYPE_DATA -> {
                    supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container,
                            DataFieldSettingFragment.newInstance(initialIndex,pageIndex, position, generation),
                            "DataFieldSettingFragment")
                        .commit()
                }
                Config.PAGE_TYPE.enum_PAGE_TYPE_MAP -> {
                    supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container,
                            MapPageSettingsFragment.newInstance(generation,pageIndex))
                        .commit()
                }
                Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION -> {
                    supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container,
                            AltimeterSettingFragment.newInstance(generation,pageIndex))
                        .commit()
                }
                else -> {}
            }
            return
        }
    }

    /**
     * Builds messages for every general page whose pageIndex matches, normally one. Example on
     * generation 3 with a MAP page, dataSite 4, checked: the message has status 1, dataSite 4 and
     * type MAP. The same page on generation 2 gets dataSite 0 and type INVALID.
     */
    override fun onItemCheckChanged(pageIndex: Int, isChecked: Boolean) {
        val currentPageList = viewModel.pageBean.value?.generalPageList?.filter {
            it.pageIndex == pageIndex
        }?.map {
            Config.page_msg.newBuilder()
                .setPageIndex(it.pageIndex)
                .setPageName(it.name)
                .setDataSite(if (generation == 3) {
                    if (it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION || it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_MAP) it.dataSite!! else 0
                } else {
                    0
                })
                .setStatus(if(isChecked) 1 else 0)
                .setPageType(if (generation == 3) it.pageType else Config.PAGE_TYPE.enum_PAGE_TYPE_INVALID)
                .addAllData(it.dataFieldList.map { dataField ->
                    dataField.value
                })
                .build()
        }
        // The !! throws if pageBean or its list is null. If no page matches, an empty list is
        // sent.
        viewModel.requestWritePageList(currentPageList!!)

        // Applies the new status locally after the write request. get(0) throws if no page has
        // this pageIndex.
        viewModel.pageBean.value?.generalPageList?.filter {
            it.pageIndex == pageIndex
        }?.get(0)?.switchStatus = isChecked

        // Dumps every page's status to the error log on each toggle.
        viewModel.pageBean.value?.generalPageList?.forEach {
            Log.e(TAG, "currentPageIndex = ${it.pageIndex} , currentStatus = ${it.switchStatus}")
        }
    }

    /**
     * The !! throws if the altimeter bean or its details are absent. The data fields are re-sent
     * unchanged, so only the status changes on the device.
     */
    override fun onHeightPageCheckChanged(isChecked: Boolean) {
        viewModel.requestWritePageList(listOf(
            Config.page_msg.newBuilder()
                // 6 is the altimeter page
                .setPageIndex(6)
                .setDataSite(viewModel.pageBean.value?.altimeterBean?.detailsBean?.dataSite!!)
                .setStatus(if (isChecked) 1 else 0)
                .addAllData(
                    viewModel.pageBean.value?.altimeterBean?.detailsBean?.dataFieldList?.map {
                        it.value
                    }
                )
                .build()
        ))
        // The local flag is updated only after the request is built, and it is not rolled back if
        // the write fails.
        viewModel.pageBean.value?.altimeterBean?.switchStatus = isChecked
    }

    /**
     * This is the map counterpart of onHeightPageCheckChanged, with the same null rules, and it
     * writes page 7.
     */
    override fun onMapPageCheckChanged(isChecked: Boolean) {
        viewModel.requestWritePageList(listOf(
            Config.page_msg.newBuilder()
                // 7 is the map page
                .setPageIndex(7)
                .setDataSite(viewModel.pageBean.value?.mapBean?.detailsBean?.dataSite!!)
                .setStatus(if (isChecked) 1 else 0)
                .addAllData(
                    viewModel.pageBean.value?.mapBean?.detailsBean?.dataFieldList?.map {
                        it.value
                    }
                )
                .build()
        ))
        viewModel.pageBean.value?.mapBean?.switchStatus = isChecked
    }

    /**
     * This page carries no data fields and dataSite 0, so only its status is sent. Locally, only
     * hrIntervalSwitchStatus is stored.
     */
    override fun onHeartIntervalCheckChanged(isChecked: Boolean) {
        viewModel.requestWritePageList(listOf(
            Config.page_msg.newBuilder()
                // 8 is the heart rate interval page
                .setPageIndex(8)
                .setDataSite(0)
                .setStatus(if (isChecked) 1 else 0)
                .addAllData(listOf())
                .build()
        ))
        viewModel.pageBean.value?.hrIntervalSwitchStatus = isChecked
    }

    /**
     * Moves one general page and rewrites all of them. Any page between the two positions gets a
     * new pageIndex, so every page must be resent.
     */
    override fun onGeneralPageItemDragEnd(startPosition: Int, endPosition: Int) {
        val currentPageList = ArrayList<GeneralPageBean>()
        // Only the list is new. Its elements are the same page objects as in the view model, so
        // the renumbering below changes them in the view model too.
        currentPageList.addAll(viewModel.pageBean.value?.generalPageList!!)

        // Example with pages A, B, C and a drag from 0 to 2: removeAt(0) returns A and leaves B,
        // C; add(2, A) gives B, C, A. After renumbering, B=1, C=2, A=3.
        currentPageList.add(endPosition,currentPageList.removeAt(startPosition))
        var pageIndex = 0

        // page indices are renumbered starting at 1 in the new order
        currentPageList.forEach {
            it.pageIndex = ++pageIndex
        }

        currentPageList.forEach {
            Log.e(TAG, "onGeneralPageItemDragEnd initialIndex = ${it.initialIndex} , pageIndex = ${it.pageIndex}")
        }

        // Each message uses the new pageIndex and keeps the page's stored status and data fields.
        // dataSite is sent only for ELEVATION and MAP pages on generation 3.
        viewModel.requestWritePageList(currentPageList.map {
            Config.page_msg.newBuilder()
                .setPageIndex(it.pageIndex)
                .setPageName(it.name)
                .setDataSite(if (generation == 3) {
                    if (it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION || it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_MAP) it.dataSite!! else 0
                } else {
                    0
                })
                .setStatus(if (it.switchStatus) 1 else 0)
                .setPageType(if (generation == 3) it.pageType else Config.PAGE_TYPE.enum_PAGE_TYPE_INVALID)
                .addAllData(it.dataFieldList.map {
                    it.value
                })
                .build()
        })
        // Puts the reordered list in the bean so that list position and pageIndex agree again.
        // onPageListItemClick relies on that when it indexes by position.
        viewModel.pageBean.value?.generalPageList = currentPageList
    }


    /**
     * Resends the matching page with its data fields in their current list order. Unlike
     * onItemCheckChanged, it always sends dataSite 0 and, on generation 3, type DATA whatever the
     * stored type is. The !! throws if pageBean or its list is null.
     */
    override fun onGeneralPageDataFieldItemDragEnd(pageIndex: Int) {
        viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
            it.pageIndex == pageIndex
        }?.map {
            Config.page_msg.newBuilder()
                .setPageIndex(it.pageIndex)
                .setPageName(it.name)
                .setDataSite(0)
                .setStatus(if (it.switchStatus) 1 else 0)
                .setPageType(if (generation == 3) Config.PAGE_TYPE.enum_PAGE_TYPE_DATA else Config.PAGE_TYPE.enum_PAGE_TYPE_INVALID)
                .addAllData(it.dataFieldList.map { dataField ->
                    dataField.value
                })
                .build()
        }!!)
    }

    /**
     * Builds the same message as onGeneralPageDataFieldItemDragEnd, from the data fields left on
     * the page.
     */
    override fun onGeneralPageDataFieldItemDelete(pageIndex: Int) {
        viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
            it.pageIndex == pageIndex
        }?.map {
            Config.page_msg.newBuilder()
                .setPageIndex(it.pageIndex)
                .setPageName(it.name)
                .setDataSite(0)
                .setStatus(if (it.switchStatus) 1 else 0)
                .setPageType(if (generation == 3) Config.PAGE_TYPE.enum_PAGE_TYPE_DATA else Config.PAGE_TYPE.enum_PAGE_TYPE_INVALID)
                .addAllData(it.dataFieldList.map { dataField ->
                    dataField.value
                })
                .build()
        }!!)
        // Posts the same bean object again so that pageBean observers are notified and redraw
        // without the deleted field. postValue delivers the value later, on the main thread.
        viewModel.pageBean.postValue(viewModel.pageBean.value)
    }

    /**
     * The generation parameter comes from the caller and hides the activity's field, so the branch
     * follows the editor's value. Generation 2 writes fixed page 6 with the altimeter bean's
     * status. Generation 3 writes the matching general page as ELEVATION. Any other value does
     * nothing.
     */
    override fun onHeightPageDisplayPositionChanged(dataSite: Int, generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.requestWritePageList(listOf(
                Config.page_msg.newBuilder()
                    .setPageIndex(6)
                    .setDataSite(dataSite)
                    .setStatus(if (viewModel.pageBean.value?.altimeterBean?.switchStatus!!) 1 else 0)
                    .addAllData(
                        viewModel.pageBean.value?.altimeterBean?.detailsBean?.dataFieldList?.map {
                            it.value
                        }
                    )
                    .build()
            ))
            // The new position is stored only after the request, so the bean keeps the old
            // dataSite if the !! above throws.
            viewModel.pageBean.value?.altimeterBean?.detailsBean?.dataSite = dataSite
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(dataSite)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
            // get(0) throws if no general page has this pageIndex.
            viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.get(0)?.dataSite = dataSite
        }
    }

    /**
     * Resends the altimeter page with its reordered data fields and the stored dataSite and
     * status; nothing local changes. On generation 2 a missing altimeter bean skips the write
     * silently through let. On generation 3 the !! on dataSite throws if the page has none.
     */
    override fun onHeightPageDataFieldItemDragEnd(generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.pageBean.value?.altimeterBean?.let { altimeterBean ->
                viewModel.requestWritePageList(listOf(
                    Config.page_msg.newBuilder()
                        .setPageIndex(6)
                        .setDataSite(altimeterBean.detailsBean?.dataSite!!)
                        .setStatus(if (altimeterBean.switchStatus) 1 else 0)
                        .addAllData(
                            altimeterBean.detailsBean?.dataFieldList?.map {
                                it.value
                            }
                        )
                        .build()
                ))
            }
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(it.dataSite!!)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
        }
    }

    /**
     * Same messages as onHeightPageDataFieldItemDragEnd, sent after a field was removed.
     */
    override fun onHeightPageDataFieldItemDelete(generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.pageBean.value?.altimeterBean?.let { altimeterBean ->
                viewModel.requestWritePageList(listOf(
                    Config.page_msg.newBuilder()
                        .setPageIndex(6)
                        .setDataSite(altimeterBean.detailsBean?.dataSite!!)
                        .setStatus(if (altimeterBean.switchStatus) 1 else 0)
                        .addAllData(
                            altimeterBean.detailsBean?.dataFieldList?.map {
                                it.value
                            }
                        )
                        .build()
                ))
            }
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(it.dataSite!!)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
        }
        // Posted whatever the generation, even when neither branch sent anything.
        viewModel.pageBean.postValue(viewModel.pageBean.value)
    }

    /**
     * Map counterpart of onHeightPageDisplayPositionChanged: generation 2 writes fixed page 7 with
     * the map bean's status, and generation 3 tags the general page MAP.
     */
    override fun onMapPageDisplayPositionChanged(dataSite: Int, generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.requestWritePageList(listOf(
                Config.page_msg.newBuilder()
                    .setPageIndex(7)
                    .setDataSite(dataSite)
                    .setStatus(if (viewModel.pageBean.value?.mapBean?.switchStatus!!) 1 else 0)
                    .addAllData(
                        viewModel.pageBean.value?.mapBean?.detailsBean?.dataFieldList?.map {
                            it.value
                        }
                    )
                    .build()
            ))
            // Stored locally after the request is built, as in the altimeter branch.
            viewModel.pageBean.value?.mapBean?.detailsBean?.dataSite = dataSite
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(dataSite)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_MAP)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
            // get(0) throws if no general page has this pageIndex.
            viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.get(0)?.dataSite = dataSite
        }
    }

    /**
     * Resends the map page with its data fields in current order, using the stored dataSite and
     * status. A missing map bean on generation 2 skips the write.
     */
    override fun onMapPageDataFieldItemDragEnd(generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.pageBean.value?.mapBean?.let { mapBean ->
                viewModel.requestWritePageList(listOf(
                    Config.page_msg.newBuilder()
                        .setPageIndex(7)
                        .setDataSite(mapBean.detailsBean?.dataSite!!)
                        .setStatus(if (mapBean.switchStatus) 1 else 0)
                        .addAllData(
                            mapBean.detailsBean?.dataFieldList?.map {
                                it.value
                            }
                        )
                        .build()
                ))
            }
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(it.dataSite!!)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_MAP)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
        }
    }

    /**
     * Same messages as onMapPageDataFieldItemDragEnd, then pageBean is posted again so observers
     * redraw.
     */
    override fun onMapPageDataFieldItemDelete(generation: Int, pageIndex: Int) {
        if (generation == 2) {
            viewModel.pageBean.value?.mapBean?.let { mapBean ->
                viewModel.requestWritePageList(listOf(
                    Config.page_msg.newBuilder()
                        .setPageIndex(7)
                        .setDataSite(mapBean.detailsBean?.dataSite!!)
                        .setStatus(if (mapBean.switchStatus) 1 else 0)
                        .addAllData(
                            mapBean.detailsBean?.dataFieldList?.map {
                                it.value
                            }
                        )
                        .build()
                ))
            }
        } else if (generation == 3) {
            viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                it.pageIndex == pageIndex
            }?.map {
                Config.page_msg.newBuilder()
                    .setPageIndex(it.pageIndex)
                    .setPageName(it.name)
                    .setDataSite(it.dataSite!!)
                    .setStatus(if (it.switchStatus) 1 else 0)
                    .setPageType(Config.PAGE_TYPE.enum_PAGE_TYPE_MAP)
                    .addAllData(it.dataFieldList.map { dataField ->
                        dataField.value
                    })
                    .build()
            }!!)
        }
        // Runs for any generation, including values other than 2 and 3.
        viewModel.pageBean.postValue(viewModel.pageBean.value)
    }

    override fun onDataChange() {
        TODO("not implemented")
    }

    /**
     * Pops the top editor fragment if one is stacked. Otherwise it hands off to the activity's
     * normal back handling, which leaves the screen.
     */
    override fun onBackClicked() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }

    /**
     * Chooses the message source by pageIndex: 1 to 5 are general pages, 6 the altimeter bean and
     * 7 the map bean. Any other pageIndex sends nothing. The generation argument, not the field,
     * decides the general-page format.
     */
    override fun onDataFieldAddOrReplace(generation: Int, pageIndex: Int) {
        when (pageIndex) {
            1, 2, 3, 4, 5 -> {
                viewModel.requestWritePageList(viewModel.pageBean.value?.generalPageList?.filter {
                    it.pageIndex == pageIndex
                }?.map {
                    Config.page_msg.newBuilder()
                        .setPageIndex(it.pageIndex)
                        .setPageName(it.name)
                        .setDataSite(if (generation == 3) {
                            // Example on generation 3: an ELEVATION page with dataSite 1 sends 1,
                            // and a DATA page sends 0. The !! throws for an ELEVATION or MAP page
                            // with no dataSite.
                            if (it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION || it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_MAP) it.dataSite!! else 0
                        } else {
                            0
                        })
                        .setStatus(if (it.switchStatus) 1 else 0)
                        .setPageType(if (generation == 3) it.pageType else Config.PAGE_TYPE.enum_PAGE_TYPE_INVALID)
                        .addAllData(it.dataFieldList.map { dataField ->
                            dataField.value
                        })
                        .build()
                }!!)
            }
            // Same message as onHeightPageDataFieldItemDragEnd's generation-2 branch, whatever the
            // generation argument.
            6 -> {
                viewModel.pageBean.value?.altimeterBean?.let { altimeterBean ->
                    viewModel.requestWritePageList(listOf(
                        Config.page_msg.newBuilder()
                            .setPageIndex(6)
                            .setDataSite(altimeterBean.detailsBean?.dataSite!!)
                            .setStatus(if (altimeterBean.switchStatus) 1 else 0)
                            .addAllData(
                                altimeterBean.detailsBean?.dataFieldList?.map {
                                    it.value
                                }
                            )
                            .build()
                    ))
                }
            }
            // Same message as onMapPageDataFieldItemDragEnd's generation-2 branch, whatever the
            // generation argument.
            7 -> {
                viewModel.pageBean.value?.mapBean?.let { mapBean ->
                    viewModel.requestWritePageList(listOf(
                        Config.page_msg.newBuilder()
                            .setPageIndex(7)
                            .setDataSite(mapBean.detailsBean?.dataSite!!)
                            .setStatus(if (mapBean.switchStatus) 1 else 0)
                            .addAllData(
                                mapBean.detailsBean?.dataFieldList?.map {
                                    it.value
                                }
                            )
                            .build()
                    ))
                }
            }
        }
    }
}
