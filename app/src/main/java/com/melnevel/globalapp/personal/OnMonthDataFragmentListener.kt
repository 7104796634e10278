/*
 * Callback for clicks on and removal of ride items; removal also passes the adapter that holds the
 * item.
 */
package com.melnevel.globalapp.personal

interface OnMonthDataFragmentListener {

    fun onItemClicked(position: Int, monthDetailBean: MonthDetailBean)
    fun onItemRemoved(position: Int, monthDetailBean: MonthDetailBean, adapter: MonthDataRecyclerAdapter)
}
