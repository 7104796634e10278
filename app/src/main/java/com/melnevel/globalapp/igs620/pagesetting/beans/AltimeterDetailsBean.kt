/*
 * Serializable altimeter settings holding a data site and a mutable list of data fields.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

import java.io.Serializable

data class AltimeterDetailsBean(var dataSite: Int, var dataFieldList: MutableList<CommonDataFieldBean>) : Serializable
