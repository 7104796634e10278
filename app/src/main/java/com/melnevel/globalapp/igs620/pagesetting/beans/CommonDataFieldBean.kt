/*
 * An immutable, serializable data-field entry holding a resource id, a value and an index.
 */
package com.melnevel.globalapp.igs620.pagesetting.beans

import java.io.Serializable

data class CommonDataFieldBean(val dataFieldResId: Int, val value: Int, val index: Int) : Serializable
