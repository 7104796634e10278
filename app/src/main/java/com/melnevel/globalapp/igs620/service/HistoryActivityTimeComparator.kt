package com.melnevel.globalapp.igs620.service

import com.melnevel.blelib.bean.HistoryActivity

class HistoryActivityTimeComparator : Comparator<HistoryActivity> {
    override fun compare(a0: HistoryActivity, a1: HistoryActivity): Int {
        // Orders by descending localTime, newest activity first.
        return a1.localTime.compareTo(a0.localTime)
    }
}
