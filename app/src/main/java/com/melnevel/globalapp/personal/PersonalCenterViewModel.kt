/*
 * Backs a personal-profile screen. It loads yearly, monthly and per-year detail activity
 * statistics, another member's profile and follow state, and paged lists of activity records, and
 * exposes each as LiveData. Every network call runs blocking on a new thread started with thread
 * {} and hands its result back through postValue. On failure the stack trace is printed and the
 * result LiveData stays unchanged. Requests are keyed by loadDataUidEncrypted, and the
 * other-member calls also use otherMemberID, so both must be set before fetching. Annual and
 * year-detail results are saved in ACache and read back when the ViewModel is built; monthly
 * statistics are cached only in memory.
 */
package com.melnevel.globalapp.personal

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevel.globalapp.base.BasePagingFactory
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.util.ACache
import kotlin.concurrent.thread
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class PersonalCenterViewModel(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService,
    context: Context
) : BaseViewModel(
    igpDeviceService, apiService, context
) {
    /**
     * Seeds annualData and monthDetailList at construction and is handed to both paging factories.
     */
    val aCache: ACache = ACache.get(context)
    var loadDataUidEncrypted = ""
    var otherMemberID = 0
    val amIFollowedIt = MutableLiveData<Boolean>(false)
    val currentPage = MutableLiveData<PersonalPageType>(PersonalPageType.Data)
    var isFriendView = false

    ///////////Year//////////////
    val monthDetailList =
        MutableLiveData<YearDetailResponse?>(aCache.getAsObject(MONTH_DETAIL_CACHE) as YearDetailResponse?)
    val currentSelectYear = MutableLiveData<Int>(2020)
    /**
     * Starts from the JSON string that fetchAnnualData saves. It is parsed with a TypeToken so
     * Gson builds a typed list, and it is null when nothing was cached.
     */
    val annualData = MutableLiveData<List<YearStatistics>?>(aCache.getAsString(ANNUAL_CACHE)?.let { annualString ->
        Gson().fromJson<List<YearStatistics>>(
            annualString,
            object : TypeToken<List<YearStatistics>>() {}.type
        )
    })

    ///////////Month//////////////
    private val cacheMonthStaticsDataMap = java.util.concurrent.ConcurrentHashMap<String, MonthStatistics>()
    val monthData = MutableLiveData<MonthStatistics>()
    val selectMonthIndex = MutableLiveData<Int>(-1)
    val selectDayIndex = MutableLiveData<Int>(-1)
    var lastMonthSelect =  0

    /////////// Share /////////////////
    val isRefreshing = MutableLiveData<Boolean>(false)

    /**
     * The finally block clears isRefreshing even when the request fails or the body is null, which
     * throws at !!. The cache is written before posting, so the next construction shows this same
     * list.
     */
    fun fetchAnnualData() {
        thread {
            isRefreshing.postValue(true)
            try {
                val data = apiService.getYearStatistics(loadDataUidEncrypted).execute().body()!!
                aCache.put(ANNUAL_CACHE, Gson().toJson(data))
                annualData.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * A date already in the map is served synchronously with setValue, so a cache hit must come
     * from the main thread; a miss fetches on a new thread. With isPreLoad true the result is only
     * stored. For example, after preLoadMonthData(2021) has finished, a call for one of those
     * dates returns at once without a request.
     */
    fun fetchMonthStaticsData(date: String, isPreLoad: Boolean = false) {
        val cacheMonthData = cacheMonthStaticsDataMap[date]
        if (cacheMonthData != null) {
            if (!isPreLoad) monthData.value = cacheMonthData
            return
        }
        thread {
            try {
                // The map is concurrent because these background threads write it while callers
                // read it.
                cacheMonthStaticsDataMap[date] =
                    apiService.getMonthStatistics(
                        memberid = loadDataUidEncrypted,
                        date = date
                    ).execute().body()!!
                if (!isPreLoad) monthData.postValue(cacheMonthStaticsDataMap[date])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchYearDataDetail(year: Int) {
        thread {
            isRefreshing.postValue(true)
            try {
                val data =
                    apiService.getYearDetail(loadDataUidEncrypted, year).execute().body()!!
                // Stored as an object rather than JSON, matching the getAsObject read that seeds
                // monthDetailList.
                aCache.put(MONTH_DETAIL_CACHE, data)
                monthDetailList.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * The keys come from DateUtils.getDateOfYearMonth for months 1 to 12. Hits occur only when
     * later callers pass date strings in the same form.
     */
    fun preLoadMonthData(year: Int) {
        for (i in 1..12) {
            DateUtils.getDateOfYearMonth(year, i).apply {
                fetchMonthStaticsData(this, true)
            }
        }
    }

    /**
     * Each call returns a fresh LiveData that receives at most one value. A follow field of 1 in
     * the reply also sets amIFollowedIt.
     */
    fun fetchOtherInformation(): LiveData<OtherBean> {
        val tempLiveData = MutableLiveData<OtherBean>()
        thread {
            try {
                apiService.getOtherInformation(
                    memberID = loadDataUidEncrypted,
                    otherMemberID = otherMemberID
                ).execute().body()!!.data.apply {
                    tempLiveData.postValue(this)
                    amIFollowedIt.postValue(this.follow == 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempLiveData
    }

    fun changeFollow(isFollowIt: Boolean) {
        thread {
            try {
                // Here amIFollowedIt ends as isAccepted, so a rejected follow posts false. After
                // an unfollow it ends as the negation, so a rejected unfollow posts true.
                if (isFollowIt) {
                    val response = apiService.followByID(
                        memberID = loadDataUidEncrypted,
                        friendID = otherMemberID
                    ).execute()
                    // The screen shows the new state as soon as the request is sent; a request the
                    // server rejects puts the old state back.
                    amIFollowedIt.postValue(isAccepted(response))
                } else {
                    val response = apiService.unFollowByID(
                        memberID = loadDataUidEncrypted,
                        friendID = otherMemberID
                    ).execute()
                    amIFollowedIt.postValue(!isAccepted(response))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The server took the request only when the envelope's status is 200.
     */
    private fun isAccepted(response: Response<ResponseBody>) =
        response.isSuccessful && JSONObject(response.body()!!.string()).optInt("status") == 200

    /**
     * The cache key is a plain concatenation. For uid "u", member 7, year 2021 and month 3, it is
     * "u720213". isRefreshing doubles as the factory's loading flag.
     */
    fun getOtherPagingData(month:Int, year:Int): LiveData<PagedList<MonthDetailBean>> {
        val dataFactory = BasePagingFactory(
            aCall = apiService::getOtherActivityByMonth,
            requestArgus = listOf<Any>(loadDataUidEncrypted, otherMemberID, year, month),
            statusCheckPair = Pair(
                MonthDataRecyclerAdapter.NOTHING_TO_SHOW_BEAN,
                MonthDataRecyclerAdapter.NO_MORE_TO_SHOW_BEAN
            ),
            isLoading = isRefreshing,
            cacheKey = (loadDataUidEncrypted + otherMemberID.toString() + year.toString() + month.toString()),
            aCache = aCache
        )
        // Pages hold three items each.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(3).build()
        return LivePagedListBuilder<Int, MonthDetailBean>(dataFactory, pagedListConfig).build()
    }

    /**
     * Same as getOtherPagingData, but otherMemberID is left out of both the request arguments and
     * the cache key.
     */
    fun getPersonalPagingData(month:Int, year:Int): LiveData<PagedList<MonthDetailBean>> {
        val dataFactory = BasePagingFactory(
            aCall = apiService::getPersonalActivityByMonth,
            requestArgus = listOf<Any>(loadDataUidEncrypted, year, month),
            statusCheckPair = Pair(
                MonthDataRecyclerAdapter.NOTHING_TO_SHOW_BEAN,
                MonthDataRecyclerAdapter.NO_MORE_TO_SHOW_BEAN
            ),
            isLoading = isRefreshing,
            cacheKey = (loadDataUidEncrypted + year.toString() + month.toString()),
            aCache = aCache
        )
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(3).build()
        return LivePagedListBuilder<Int, MonthDetailBean>(dataFactory, pagedListConfig).build()
    }

    fun remove(item: MonthDetailBean): LiveData<Boolean> {
        val tempLiveData = MutableLiveData<Boolean>()
        thread {
            try {
                val response = apiService.delActivity(
                    memberid = loadDataUidEncrypted,
                    rideId = item.rideId.toString()
                ).execute()
                // Only a body status of 200 posts true. A rejection or an exception posts nothing,
                // so observers never receive false.
                if (response.body()?.status == 200) tempLiveData.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempLiveData
    }

    /**
     * Keys of the two ACache entries that survive recreation of the ViewModel.
     */
    companion object {
        private const val ANNUAL_CACHE = "ANNUAL_CACHE"
        private const val MONTH_DETAIL_CACHE = "MONTH_DETAIL_CACHE"
    }
}
