package com.melnevel.globalapp.igs620.pagesetting.beans

/**
 * 保存一张页面的数据
 */
data class PageData(val strResId: Int,val value: Int)
