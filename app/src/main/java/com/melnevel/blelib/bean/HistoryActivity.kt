package com.melnevel.blelib.bean

/**
 * 码表上的骑行记录
 * @param localTime 记录ID（FIT时间），也是文件名
 * @param size 文件大小（KB）
 */
data class HistoryActivity(
    val localTime: Long,
    val size: Double
)
