/*
 * Holds a named map entry whose switch state can be changed in place, plus its details.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

data class MapBean(val name: String,
                   var switchStatus: Boolean,
                   val detailsBean: MapDetailsBean)
