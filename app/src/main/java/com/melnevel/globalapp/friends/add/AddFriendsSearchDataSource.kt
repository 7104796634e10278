/*
 * Pages through friend search results for one member id and keyword, using blocking execute calls
 * on the paging thread. The first request sends no page number and passes key 2 onward. Each later
 * page raises the key by one until a short page or a failure ends it. The outcome is posted to the
 * shared isNothingToLoad LiveData for the UI.
 */
package com.melnevel.globalapp.friends.add

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.melnevel.globalapp.core.ApiService

class AddFriendsSearchDataSource(val apiService: ApiService,
                                 private val memberID:String,
                                 private val searchKeyword: String,
                                 private val isNothingToLoad: MutableLiveData<SearchStatus>) : PageKeyedDataSource<Int, FriendBean>() {
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FriendBean>) {
        try {
            val response = apiService.searchFriend(memberID,searchKeyword).execute()
            val resultBean = response.body()!!
            callback.onResult(resultBean.data, null, 2) // 第一页后，key 从 2 开始递增
        }catch (e:Exception){
            isNothingToLoad.postValue(SearchStatus.NothingToSearch)
            e.printStackTrace()
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FriendBean>) {
        try {
            val response = apiService.searchFriend(memberID,searchKeyword, params.key).execute()
            val resultBean = response.body()!!
            val result = resultBean.data
            // A page of fewer than 10 items ends paging: key 3 returning 7 items posts NoMoreData
            // and passes null, while 10 items passes key 4.
            val lessThanTenItems = result.size < 10
            if(lessThanTenItems)isNothingToLoad.postValue(SearchStatus.NoMoreData)
            callback.onResult(result, if (lessThanTenItems) null else params.key + 1)
        }catch (e:Exception){
            isNothingToLoad.postValue(SearchStatus.NoMoreData)
            e.printStackTrace()
        }
    }

    /**
     * Paging only moves forward, so earlier pages are never requested.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FriendBean>) {
    }
}
