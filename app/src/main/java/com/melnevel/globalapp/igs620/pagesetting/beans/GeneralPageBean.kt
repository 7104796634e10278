package com.melnevel.globalapp.igs620.pagesetting.beans

import com.melnevel.blelib.bean.Config
import java.io.Serializable

/**
 * 通用页面（数据页）Bean
 */
data class GeneralPageBean(val name: String, var switchStatus: Boolean, val initialIndex: Int, var pageIndex: Int, var pageType: Config.PAGE_TYPE? = null, var dataSite: Int? = null, var dataFieldList: MutableList<CommonDataFieldBean>) : Serializable
