/*
 * Loads a Retrofit-backed list page by page for the Paging library, numbering pages from 1 and
 * optionally serving the first page from ACache. loadInitial uses cached data, a held response or
 * a fresh page 1, while loadAfter fetches later pages or, for key 1, a fresh first page that
 * triggers invalidation.
 */
package com.melnevel.globalapp.base

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.melnevel.globalapp.util.ACache
import java.io.Serializable
import kotlin.reflect.KFunction
import retrofit2.Call

open class BaseDataSource<RESPONSE : BasePagingResponseBean<DATA>, DATA : Serializable>(
    private val aCall: KFunction<Call<RESPONSE>>,
    private val requestArgus: List<Any>,
    private val statusCheckPair: Pair<DATA, DATA>,
    private val isLoading: MutableLiveData<Boolean>? = null,
    private val cacheKey: String? = null,//缓存的key
    private val aCache: ACache? = null
) :
    PageKeyedDataSource<Int, DATA>() {
    /**
     * Only loadAfter sets this, for key 1; loadInitial uses it once and then clears it.
     */
    var tempResponse: RESPONSE? = null

    override fun invalidate() {
        // Overwrites this source's cache entry before the Paging library is told to reload.
        aCache?.put(cacheKey, "")
        super.invalidate()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DATA>
    ) {
        try {
            isLoading?.postValue(true)
            val aCacheResult = aCache?.getAsObject(cacheKey) as? BasePagingResponseBean<DATA>
            if (aCacheResult != null) {
                // Cached data gets next key 1, so the first loadAfter fetches page 1 from the
                // network again instead of page 2.
                callback.onResult(aCacheResult.data, null, 1)
            } else if (tempResponse != null) {
                with(tempResponse!!) {
                    assert(this.data.isNotEmpty())
                    aCache?.put(cacheKey, this)
                    callback.onResult(this.data, null, 2)
                }
                tempResponse = null
            } else {
                // The page number is appended after requestArgus, so the called function's last
                // parameter must take it; for example, args [q] become call(q, 1).
                val response = aCall.call(*requestArgus.toTypedArray(), 1).execute()
                response.body()!!.apply {
                    assert(this.data.isNotEmpty())
                    aCache?.put(cacheKey, this)
                    callback.onResult(this.data, null, 2)
                }
            }
        } catch (e: Exception) {
            // A null body or any other exception shows statusCheckPair.first alone with no next
            // key, so no further pages load.
            callback.onResult(listOf(statusCheckPair.first), null, null)
            e.printStackTrace()
        } finally {
            isLoading?.postValue(false)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DATA>) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DATA>) {
        try {
            // Only a key-1 refresh toggles isLoading; ordinary appends leave it unchanged.
            if (params.key == 1) {
                isLoading?.postValue(true)
            }
            val response = aCall.call(*requestArgus.toTypedArray(), params.key).execute()
            response.body()!!.apply {
                if (params.key == 1) {
                    // keep the fresh first page and let loadInitial deliver it after invalidation
                    tempResponse = this
                    invalidate()
                } else {
                    // For example, key 2 delivers page 2 and requests key 3 next.
                    callback.onResult(this.data, params.key + 1)
                }
            }
        } catch (e: Exception) {
            // On failure, statusCheckPair.second is appended with a null key, which ends paging.
            callback.onResult(listOf(statusCheckPair.second), null)
            e.printStackTrace()
        } finally {
            if (params.key == 1) {
                isLoading?.postValue(false)
            }
        }
    }
}
