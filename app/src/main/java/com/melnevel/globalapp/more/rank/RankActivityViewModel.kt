/*
 * Supplies rank data through background work: one method posts the caller's own rank entry into a
 * fresh LiveData for each call, and another builds a paged list whose pages a factory loads from
 * the rank endpoint. selectedTab starts at 0 and is kept separately from both.
 */
package com.melnevel.globalapp.more.rank

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.melnevel.globalapp.base.BasePagingFactory
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.TopFiveBean
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

class RankActivityViewModel(igpDeviceService: IGPDeviceService, apiService: ApiService, context: Context) : BaseViewModel(igpDeviceService, apiService, context) {

    val selectedTab = MutableLiveData<Int>(0)

    fun getSelfRank(memberID: String, type: Int): LiveData<TopFiveBean> {
        // Each call returns a new LiveData and sends its own request.
        val data = MutableLiveData<TopFiveBean>()
        thread {
            try {
                // An empty list makes first() throw, which is caught, so null is posted.
                data.postValue(apiService.getSelfRank(memberID, type).execute().body()?.data?.first())
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Null means no entry was obtained, whether the cause was an exception or an empty
                // response.
                data.postValue(null)
            }
        }
        return data
    }

    fun getRankList(memberID: String, type: Int): LiveData<PagedList<TopFiveBean>> {
        // The endpoint is passed together with memberID and type as its arguments, in that order.
        val dataFactory = BasePagingFactory(apiService::getRankList, listOf(memberID, type),
                Pair(TopFiveBean("", 0, "0", -1, 0, 0.0), TopFiveBean("", 0, "0", -2, 0, 0.0)), null, null, null)
        // The first load asks for 100 items, then pages of 10.
        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(100)
                .setPageSize(10)
                .build()
        // Each call creates its own factory and LiveData, so callers do not share paging state.
        return LivePagedListBuilder(dataFactory, config).build()
    }

}
