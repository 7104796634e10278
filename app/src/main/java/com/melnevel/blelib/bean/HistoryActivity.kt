package com.melnevel.blelib.bean

import com.melnevel.blelib.utils.FitUtil
import java.util.TimeZone

/**
 * 码表上的骑行记录
 * @param localTime 记录ID（FIT时间），也是文件名
 * @param size 文件大小（KB）
 */
data class HistoryActivity(
    val localTime: Long,
    val size: Double
) {
    /** 记录开始时间（FIT时间） */
    val activityTime: Long get() = localTime

    /** 记录时间，与上传的文件名同格式（UTC），如 2020-01-02-03-04-05 */
    val displayTime: String get() = FitUtil.convertFitTimeToString(localTime, "yyyy-MM-dd-HH-mm-ss", TimeZone.getTimeZone("UTC"))
}
