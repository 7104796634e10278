package com.melnevel.globalapp.igs620.bikesetting

/**
 * Callbacks from the bike list and edit fragments to their hosting activity.
 */
interface OnListFragmentInteractionListener {
    fun onListFragmentInteraction(position: Int?)
    fun onItemCheckChanged(position: Int, isChecked: Boolean)
    /**
     * A null position adds a bike in the first free slot; otherwise that index is rewritten.
     */
    fun onAddButtonClicked(position: Int?, bikeFromPBBean: BikeFromPBBean)
    fun onDeleteButtonClicked(position: Int)
    fun onDataChange()
    fun onRefreshData()
    fun onBackClicked()
}
