/*
 * Builds a fresh AddFriendsSearchDataSource each time the paging library asks. The member ID,
 * keyword and shared status LiveData are passed through to it.
 */
package com.melnevel.globalapp.friends.add

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.melnevel.globalapp.core.ApiService

class FriendsSearchFactory(
    val apiService: ApiService,
    private val memberID: String,
    private val searchKeyword: String,
    private val isNothingToLoad: MutableLiveData<SearchStatus>
) : DataSource.Factory<Int, FriendBean>() {
    private val friendsSearchDataSourceLiveData = MutableLiveData<AddFriendsSearchDataSource>()
    override fun create(): DataSource<Int, FriendBean> {
        val friendsDataSource =
            AddFriendsSearchDataSource(apiService, memberID, searchKeyword, isNothingToLoad)
        // Posting rather than setting lets this run on whichever thread calls create.
        friendsSearchDataSourceLiveData.postValue(friendsDataSource)
        return friendsDataSource
    }
}
