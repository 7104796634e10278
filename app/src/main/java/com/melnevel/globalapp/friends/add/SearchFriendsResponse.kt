/*
 * Holds one friend search reply: the matched FriendBean list, a message text and a numeric status.
 */
package com.melnevel.globalapp.friends.add

data class SearchFriendsResponse(val data: List<FriendBean>, val msg: String, val status: Int) {
    override fun toString(): String {
        return "SearchFriendsResponse(data=$data, msg=$msg, status=$status)"
    }
} // end of SearchFriendsResponse
