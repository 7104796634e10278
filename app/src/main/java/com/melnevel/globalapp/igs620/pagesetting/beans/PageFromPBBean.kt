package com.melnevel.globalapp.igs620.pagesetting.beans

/**
 * 原始数据
 */
data class PageFromPBBean(
        var generalPageList:List<GeneralPageBean>,
        var altimeterBean:AltimeterBean?=null,
        var mapBean:MapBean?=null,
        var hrIntervalSwitchStatus: Boolean? = null
)
