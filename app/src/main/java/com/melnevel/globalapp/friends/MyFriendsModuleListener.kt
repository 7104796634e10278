/*
 * Callbacks from the friends screen to its host for item clicks, follow changes and search-mode
 * switching.
 */
package com.melnevel.globalapp.friends

import com.melnevel.globalapp.core.AttentionFriendBean

interface MyFriendsModuleListener {
    fun onItemClicked(position: Int, item: AttentionFriendBean)
    fun onFollowStatusChange(position: Int, item: AttentionFriendBean)
    fun toSearchStatus()
    fun toMyFriendsStatus()
}
