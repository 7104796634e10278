/*
 * Callback a host implements to receive the clicked ranking row's position and item.
 */
package com.melnevel.globalapp.more.rank

import com.melnevel.globalapp.core.TopFiveBean

interface RankModuleListener {
    fun onItemClicked(position: Int, item: TopFiveBean)
}
