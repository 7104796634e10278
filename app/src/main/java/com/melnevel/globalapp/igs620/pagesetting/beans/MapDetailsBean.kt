/*
 * Pairs an Int dataSite with a mutable list of data fields, and implements java.io.Serializable.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

import java.io.Serializable

data class MapDetailsBean(
    var dataSite: Int,//布局
    var dataFieldList: MutableList<CommonDataFieldBean>):Serializable{
}
