/*
 * Bundles an integer status and a message with a ShareUrl payload from the igs620 bean package.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.igs620.bean.ShareUrl

data class ShareUrlResponse( val status: Int,
    val msg: String,
    val data: ShareUrl)
