/*
 * Callbacks for deleting or opening a message row at a given list position.
 */
package com.melnevel.globalapp.message

import com.melnevel.globalapp.core.MsgCenterBean

interface MessageModuleListener {
    fun onMessageDelete(position: Int, item: MsgCenterBean, adapter: MessageAdapter)
    fun onMessageClick(position: Int, item: MsgCenterBean)
}
