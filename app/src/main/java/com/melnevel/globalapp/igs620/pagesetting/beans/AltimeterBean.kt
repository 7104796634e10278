/*
 * An altimeter page entry with its name, toggle state and detail settings.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

data class AltimeterBean(val name: String, var switchStatus: Boolean, val detailsBean: AltimeterDetailsBean)
