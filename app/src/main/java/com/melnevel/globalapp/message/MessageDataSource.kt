/*
 * Pages one member's messages from the server and serves page 1 from the local cache when it is
 * there. loadInitial picks the next key: 1 after a cache hit, or 2 after a network fetch.
 * loadAfter then requests pages by that key. isLoading is set with postValue around the initial
 * load and around the key-1 append. Any failure yields a single placeholder item instead of an
 * error.
 */
package com.melnevel.globalapp.message

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.melnevel.globalapp.base.BasePagingResponseBean
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.MsgCenterBean
import com.melnevel.globalapp.core.MsgCenterResponseBean
import com.melnevel.globalapp.util.ACache
import java.io.Serializable

class MessageDataSource(
    val apiService: ApiService,
    private val memberID: String,
    private val aCache: ACache,
    private val isLoading: MutableLiveData<Boolean>
) : PageKeyedDataSource<Int, MsgCenterBean>() {
    val cacheList = mutableListOf<MsgCenterBean>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MsgCenterBean>
    ) {
        try {
            isLoading.postValue(true)
            // 先读取本地缓存
            val cacheResultPair = aCache.getAsObject("message")
            // A cache miss, or an entry of another type, takes the network path. After a hit, next
            // key 1 makes loadAfter refresh the cached page 1.
            if (cacheResultPair is MsgCenterResponseBean) {
                callback.onResult(cacheResultPair.data, null, 1)
            } else {
                val responseBean =
                    apiService.getMessages(memberID, 1).execute().body()!!
                assert(responseBean.data.isNotEmpty())
                aCache.put("message", responseBean)
                callback.onResult(responseBean.data, null, 2)
            }
        } catch (e: Exception) {
            // Id -1 marks a failed first load, including a null body caught through !!. Both keys
            // are null, so no further pages are requested.
            callback.onResult(listOf(MsgCenterBean(-1, 0, 0, "", "", "", "", 0)), null, null)
            e.printStackTrace()
        } finally {
            isLoading.postValue(false)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MsgCenterBean>
    ) {
        try {
            if (params.key == 1) {
                isLoading.postValue(true)
            }
            val responseBean =
                apiService.getMessages(memberID, params.key).execute().body()!!
            if (params.key == 1) {
                aCache.put("message", responseBean)
            }
            // Page 1 is already shown from the cache, so the page appended after it is page 2.
            val nextBean = if (params.key == 1) apiService.getMessages(memberID, 2).execute().body()!! else responseBean
            // After a key-1 load the next key skips past page 2. For example, key 1 gives 3 and
            // key 4 gives 5.
            callback.onResult(nextBean.data, if (params.key == 1) 3 else params.key + 1)
        } catch (e: Exception) {
            // Id -2 marks a failed append, and a null next key ends paging.
            callback.onResult(listOf(MsgCenterBean(-2, 0, 0, "", "", "", "", 0)), null)
            e.printStackTrace()
        } finally {
            if (params.key == 1) {
                isLoading.postValue(false)
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MsgCenterBean>
    ) {
        // Do nothing
    }
}
