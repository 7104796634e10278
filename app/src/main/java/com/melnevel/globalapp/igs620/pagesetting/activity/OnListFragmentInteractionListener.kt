/*
 * Callbacks that a page-setting list fragment raises to its host for toggles, clicks, drag
 * reorders, deletions and field add-or-replace. General-page field callbacks take pageIndex alone,
 * while the height and map ones also take generation.
 */
package com.melnevel.globalapp.igs620.pagesetting.activity

interface OnListFragmentInteractionListener {

    fun onDataChange()

    fun onItemCheckChanged(pageIndex: Int, isChecked: Boolean)

    fun onMapPageCheckChanged(isChecked: Boolean)

    fun onHeightPageCheckChanged(isChecked: Boolean)

    fun onHeartIntervalCheckChanged(isChecked: Boolean)

    fun onBackClicked()

    /**
     * It passes the page's initial index, its current index and its list position.
     */
    fun onPageListItemClick(initialIndex: Int, pageIndex: Int, position: Int)

    fun onHeightPageDisplayPositionChanged(dataSite: Int, generation: Int, pageIndex: Int)

    fun onMapPageDisplayPositionChanged(dataSite: Int, generation: Int, pageIndex: Int)

    fun onGeneralPageItemDragEnd(startPosition: Int, endPosition: Int)

    fun onGeneralPageDataFieldItemDragEnd(pageIndex: Int)

    fun onHeightPageDataFieldItemDragEnd(generation: Int, pageIndex: Int)

    fun onMapPageDataFieldItemDragEnd(generation: Int, pageIndex: Int)

    fun onDataFieldAddOrReplace(generation: Int, pageIndex: Int)

    fun onGeneralPageDataFieldItemDelete(pageIndex: Int)

    fun onHeightPageDataFieldItemDelete(generation: Int, pageIndex: Int)

    fun onMapPageDataFieldItemDelete(generation: Int, pageIndex: Int)
}
