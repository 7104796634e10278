/*
 * Supplies the Paging library with a new BaseDataSource, built from the same call, arguments and
 * cache settings, each time the previous source is invalidated.
 */
package com.melnevel.globalapp.base

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.melnevel.globalapp.util.ACache
import java.io.Serializable
import kotlin.reflect.KFunction
import retrofit2.Call

class BasePagingFactory<RESPONSE : BasePagingResponseBean<DATA>, DATA : Serializable>(
    private val aCall: KFunction<Call<RESPONSE>>,
    private val requestArgus: List<Any>,
    private val statusCheckPair: Pair<DATA, DATA>,
    private val isLoading: MutableLiveData<Boolean>? = null,
    private val cacheKey: String? = null,//缓存的key
    private val aCache: ACache? = null
) :
    DataSource.Factory<Int, DATA>() {
    private val baseSourceLiveData = MutableLiveData<BaseDataSource<RESPONSE, DATA>>()
    override fun create(): DataSource<Int, DATA> {
        return BaseDataSource(aCall, requestArgus, statusCheckPair, isLoading, cacheKey, aCache).also {
            // postValue lets create run off the main thread while each new source is published to
            // baseSourceLiveData.
            baseSourceLiveData.postValue(it)
        }
    }
}
