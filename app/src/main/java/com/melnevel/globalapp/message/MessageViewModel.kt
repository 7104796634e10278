/*
 * Gives the message screen its data: an unread count, a paged message list and three update calls.
 * Each network action runs a blocking Retrofit call on a new thread and reports back through
 * LiveData with postValue. Each update call returns its own LiveData, which starts false and turns
 * true once the call returns without throwing.
 */
package com.melnevel.globalapp.message

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.melnevel.globalapp.base.BasePagingFactory
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.util.ACache
import kotlin.concurrent.thread

class MessageViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService,
    context: Context
) : BaseViewModel(igpDeviceService, apiService, context) {
    private val aCache = ACache.get(context)
    val isRefreshing = MutableLiveData(false)
    val unreadMessageNumber = MutableLiveData(0)
    fun fetchUnreadMessageNumber(memberID: String) {
        thread {
            try {
                val result =
                    apiService.getMsgNum(memberID).execute().body()!!
                // A null body makes !! throw, which is caught, so unreadMessageNumber keeps its
                // last value.
                unreadMessageNumber.postValue(result.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun fetchMessage(memberID: String): LiveData<PagedList<MsgCenterBean>> {
        // Uses the generic BasePagingFactory rather than MessageFactory. It passes the member ID
        // as the getMessages arguments, the same -1 and -2 placeholder items that
        // MessageDataSource uses, the shared isRefreshing flag and the "message" cache key.
        val dataSourceFactory: DataSource.Factory<Int, MsgCenterBean> =
            BasePagingFactory(
                apiService::getMessages,
                listOf(memberID),
                Pair(
                    MsgCenterBean(-1, 0, 0, "", "", "", "", 0),
                    MsgCenterBean(-2, 0, 0, "", "", "", "", 0)
                ),
                isRefreshing,
                "message",
                aCache
            )
        // The first load and every later page both ask for 20 items.
        val config =
            PagedList.Config.Builder()
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()
        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun allAsRead(memberID: String): LiveData<Boolean> {
        val result = MutableLiveData(false)
        thread {
            try {
                // execute() throws only on network or conversion errors, so an HTTP error status
                // still posts true.
                apiService.readAllMsg(memberID).execute()
                result.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun deleteMessage(messageID: Int): LiveData<Boolean> {
        val result = MutableLiveData(false)
        thread {
            try {
                apiService.deleteMessage(messageID).execute()
                result.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Stays false when the delete throws, and callers get no separate failure value.
        return result
    }

    fun messageAsRead(messageID: Int): LiveData<Boolean> {
        val result = MutableLiveData(false)
        thread {
            try {
                apiService.editMsgRead(messageID).execute()
                result.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
