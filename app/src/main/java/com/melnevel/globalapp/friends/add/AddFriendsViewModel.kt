/*
 * Backs the add-friends screens. Suggestions are fetched on a background thread and posted to
 * suggestionFriendsList. Search results come back as a paged LiveData built from
 * BasePagingFactory. Follow changes are sent without waiting for a result. Each network call
 * blocks its own thread, and failures are only printed, so observers just see no update.
 */
package com.melnevel.globalapp.friends.add

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.melnevel.globalapp.base.BasePagingFactory
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

class AddFriendsViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService,
    context: Context
) :
    BaseViewModel(igpDeviceService, apiService, context) {
    val suggestionFriendsList = MutableLiveData<List<FriendBean>>()
    /**
     * Holds the fragment currently shown; nothing in this class writes it.
     */
    val currentPage = MutableLiveData<Fragment>()

    fun fetchSuggestionFriends(memberID: String) {
        thread {
            try {
                // A null body throws here and lands in the catch, leaving the previous list in
                // place.
                val res = apiService.getSuggestionUsers(memberID).execute().body()!!
                suggestionFriendsList.postValue(res.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun search(memberID: String, keywords: String): LiveData<PagedList<FriendBean>> {

        // The two placeholder beans mark "nothing found" (-1) and "no more data" (-2) rows
        val dataSourceFactory: DataSource.Factory<Int, FriendBean> = BasePagingFactory(
            apiService::searchFriend, listOf(memberID, keywords),
            Pair(
                FriendBean(-1, "", 0, 0, "", 0, 0),
                FriendBean(-2, "", 0, 0, "", 0, 0)
            )
        )
        // Pages hold 10 rows; the library's default first load is three pages, so 30 rows.
        val config = PagedList.Config.Builder().setPageSize(10).build()
        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun changeFollow(memberID: String, item: FriendBean) {
        thread {
            try {
                // Sends follow when isAttention is 1 and unfollow for any other value; the
                // response is ignored.
                if (item.isAttention == 1) {
                    apiService.followByID(memberID, item.MemberId).execute()
                } else {
                    apiService.unFollowByID(memberID, item.MemberId).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
