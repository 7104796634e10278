/*
 * Backs the friends screens with network calls and shared LiveData state. changeFollow and
 * getIsHaveNewFollower each start a new thread for a blocking execute() call, print any exception
 * and give no error to the caller. fetch builds a paged LiveData list of follows or followers from
 * a BasePagingFactory. The fields at the end hold tab, search and refresh state; the activity
 * observes currentPage.
 */
package com.melnevel.globalapp.friends

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.melnevel.globalapp.base.BasePagingFactory
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.AttentionFriendBean
import com.melnevel.globalapp.core.NewFollowerBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

class FriendsActivityViewModel(
    igpDeviceService: IGPDeviceService, apiService: ApiService, context: Context
) : BaseViewModel(igpDeviceService, apiService, context) {

    /**
     * memberID is the acting user's id. A status of 1 sends a follow and any other status sends an
     * unfollow. The item itself is not changed and no result is reported back.
     */
    fun changeFollow(memberID: String, item: AttentionFriendBean) {
        thread {
            try {
                if (item.status == 1) {
                    apiService.followByID(memberID, item.memberId.toInt()).execute()
                } else {
                    apiService.unFollowByID(memberID, item.memberId.toInt()).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetch(memberID: String, keywords: String, type: Int): LiveData<PagedList<AttentionFriendBean>> {
        // page data source
        val sourceFactory = BasePagingFactory(
            if (type == 0) {
                // A type of 0 loads the follow list and any other type loads the follower list;
                // both use memberID and keywords as arguments, with pages of 10.
                apiService::getFollowList
            } else {
                apiService::getFollowerList
            }, listOf(memberID, keywords),
            Pair(
                AttentionFriendBean("", 0, 0, "", "", 0, -1),
                AttentionFriendBean("", 0, 0, "", "", 0, -2)
            )
        )

        // page config
        val pagingConfig = PagedList.Config.Builder().setPageSize(10).build()

        // result
        return LivePagedListBuilder(sourceFactory, pagingConfig).build()
    }

    /*
    * 设置是否查看过新的关注
    * memberId 用户id
    * isClear true 查看过 false 毫无感觉
    * */
    fun getIsHaveNewFollower(
        memberId: String,
        isClear: Boolean = false
    ): LiveData<NewFollowerBean> {
        // Starts as null, so observers see null until the response arrives; after a failure it
        // stays null.
        val newFollower = MutableLiveData<NewFollowerBean>(null)
        // IO thread
        thread {
            try {
                val response = apiService.setOrGetNewFollower(
                    memberId,
                    if (isClear) {
                        // isClear true sends 1 and false sends 0.
                        1
                    } else {
                        0
                    }
                ).execute()
                val newFollowerResponse = response.body()
                val newFollowerResponseData = newFollowerResponse?.data
                // postValue is needed because this runs off the main thread; a missing body posts
                // null.
                newFollower.postValue(newFollowerResponseData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returned at once, before the request finishes.
        return newFollower
    }


    /*
    * 我的关注 - Fragment关联数据
    * fragment tab 事件
    * */
    val currentPage = MutableLiveData(0)// tab当前位置
    val selectedTab = MutableLiveData(0)// 选中的tab
    /**
     * Because this is a var, assigning a new MutableLiveData leaves existing observers on the old
     * object.
     */
    var searchText = MutableLiveData("")//搜索用
    val isRefreshing = MutableLiveData(false)//下拉刷新刷新用
}
