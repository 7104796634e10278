/*
 * Selects history activities whose size is at least 1.5, so a size of exactly 1.5 is included.
 */
package com.melnevel.globalapp.igs620.service

import com.melnevel.blelib.bean.HistoryActivity

object LargeActivityFilter : (HistoryActivity) -> Boolean {
    override fun invoke(activity: HistoryActivity): Boolean {
        return activity.size >= 1.5F
    }
}
