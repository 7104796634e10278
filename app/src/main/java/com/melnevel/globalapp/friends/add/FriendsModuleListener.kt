/*
 * Callbacks to switch between suggestion and search pages and report row or follow taps.
 */
package com.melnevel.globalapp.friends.add

interface FriendsModuleListener {
    fun toSuggestionFragment()
    fun toSearchFragment()
    fun onItemClicked(position: Int, item: FriendBean)
    fun onFollowStatusChange(position: Int, item: FriendBean)
}
