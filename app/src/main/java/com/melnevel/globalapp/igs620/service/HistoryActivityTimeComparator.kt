/*
 * Orders history activities newest first: the larger localTime sorts before the smaller one.
 */
package com.melnevel.globalapp.igs620.service

import com.melnevel.blelib.bean.HistoryActivity

class HistoryActivityTimeComparator : Comparator<HistoryActivity> {
    override fun compare(first: HistoryActivity, second: HistoryActivity): Int {
        return second.localTime.compareTo(first.localTime)
    }
}
