/*
 * Builds a FIT file name for a history activity from its local time, followed by the ".fit"
 * extension.
 */
package com.melnevel.globalapp.igs620.service

import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.globalapp.common.ValueHelper

object ActivityFileNameMapper : (HistoryActivity) -> String {
    override fun invoke(activity: HistoryActivity): String {
        return ValueHelper.convertFitTimeToFilenameString(activity.localTime) + ".fit"
    }
}
