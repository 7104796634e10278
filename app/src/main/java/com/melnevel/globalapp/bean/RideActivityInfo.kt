package com.melnevel.globalapp.bean

import com.melnevel.globalapp.core.RideActivity

/**
 * 骑行活动信息类
 */
data class RideActivityInfo(var isDeleteStatus: Boolean, var isSelected: Boolean, val data: RideActivity)
