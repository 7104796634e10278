/*
 * Backs the main page with LiveData for unread messages, firmware version, recent rides, seven-day
 * data, month summary, daily activities and device images. Each network call runs on its own plain
 * background thread and hands its result to observers through postValue. MainPageCacheData keeps
 * per-user JSON strings and a flag in one SharedPreferences file. refreshData first shows that
 * cached JSON, then refetches both feeds in parallel and rewrites the cache. The view model needs
 * a MainActivity as its context, because the cache and several requests take the encrypted uid
 * from it, and most failures are only printed and leave values unchanged.
 */
package com.melnevel.globalapp.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.DayActivity
import com.melnevel.globalapp.bean.api.MonthSummary
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.bean.v3.RideActivityBean
import com.melnevel.globalapp.bean.v3.WeekData
import com.melnevel.globalapp.bean.v3.WeekResponse
import com.melnevel.globalapp.core.ApiException
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.NewFollowerBean
import com.melnevel.globalapp.core.PersonalBestBean
import com.melnevel.globalapp.core.TopFiveBean
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseViewModel
import com.melnevel.globalapp.igs620.inter.ActivityViewModelInterface
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import kotlin.concurrent.thread

class MainPageViewModel constructor(
    igpDeviceService: IGPDeviceService,
    apiService: ApiService,
    context: Context,
) : BaseViewModel(igpDeviceService, apiService, context), ActivityViewModelInterface {
    /**
     * Seeded with the device service's activity list when the view model is constructed.
     */
    override var activities: MutableLiveData<List<DeviceActivityHistoryBean>> =
        MutableLiveData(igpDeviceService.mActivityList)
    val messageUnreadNumber = MutableLiveData(0)
    /**
     * Casting context to MainActivity here means constructing with any other Context throws
     * ClassCastException; the uid chooses which user's cache keys are read.
     */
    val constantConfigData =
        MainPageCacheData(context, (context as MainActivity).uidEncrypted)
    /**
     * Null until a value has been stored for this user, because loadSharePreferenceCache returns
     * null for a missing key.
     */
    val isAddFriendClicked: MutableLiveData<Boolean?> = MutableLiveData(constantConfigData.isClicked())
    val bleStatus = MutableLiveData(0)

    val isRefreshing = MutableLiveData(false)
    val clickedIndex = MutableLiveData(0)

    val sevenData: MutableLiveData<WeekData?> = MutableLiveData()

    /**
     * Keeps this starting value until fetchVersion posts a firmware code, and also keeps it when
     * that request fails.
     */
    val onlineFirmwareVersion = MutableLiveData(100)

    val recentTenData: MutableLiveData<List<RideActivityBean>> = MutableLiveData(emptyList())
    val monthSummary = MutableLiveData<MonthSummary>()
    val dayActivityList = MutableLiveData<List<DayActivity>>(emptyList())


    /**
     * These five resource ids are filled by initImage and stay 0 until it runs with a device
     * present.
     */
    var connectedImageId = 0
    var disconnectImageId = 0
    var synchronizingImageId = 0
    var syncFinishImageId = 0
    var syncFailImageId = 0


    /**
     * 获取未读消息数
     */
    fun fetchMessage() {
        // The blocking execute() call runs off the main thread, and postValue hands the result to
        // observers; a null body makes !! throw, which is caught, so the count keeps its last
        // value.
        thread {
            try {
                val response = apiService.getMsgNum((context as MainActivity).uidEncrypted).execute().body()
                messageUnreadNumber.postValue(response!!.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 获取固件在线版本
     */
    fun fetchVersion() {
        thread {
            try {
                // If igsDevice has no value, !! throws inside the try and onlineFirmwareVersion
                // stays unchanged.
                val response =
                    apiService.getFirmwareCheck(
                        igsDevice.value!!.name,
                        if ("cn" == "cn") 0 else 1
                    )
                        .execute().body()
                onlineFirmwareVersion.postValue(response!!.data.firmwareCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every key gets userID appended, so several users share the one preferences file without
     * clashing: with userID "u1" the flag key becomes "isClickedu1", and a null userID is written
     * into the key as the text "null".
     */
    class MainPageCacheData(val context: Context, val userID: String? = "") {
        fun isClicked(): Boolean? {
            return loadSharePreferenceCache(context, "isClicked$userID")
        }

        fun setClicked(value: Boolean?) {
            saveSharePreferenceCache(value, context, "isClicked$userID")
        }

        fun getRecentActivityString(): String? {
            return loadSharePreferenceCache(context, "recentActivityString$userID")
        }

        fun setRecentActivityString(value: String?) {
            saveSharePreferenceCache(value, context, "recentActivityString$userID")
        }

        fun getSevenDataString(): String? {
            return loadSharePreferenceCache(context, "sevenDataString$userID")
        }

        fun setSevenDataString(value: String?) {
            saveSharePreferenceCache(value, context, "sevenDataString$userID")
        }

        /**
         * Overwrites the entries with false and empty strings instead of removing the keys, so
         * later loads return those values rather than null.
         */
        fun clearCache() {
            setClicked(false)
            setRecentActivityString("")
            setSevenDataString("")
        }

        private fun <T> saveSharePreferenceCache(value: T, context: Context?, spName: String) {
            // The first apply is Kotlin's scope function and returns the editor; the trailing
            // apply() is the editor's own asynchronous save. A value of any type outside the five
            // branches, including null, matches nothing and writes nothing, so setClicked(null)
            // keeps the old flag.
            context?.getSharedPreferences("MainPageCacheData", Context.MODE_PRIVATE)?.edit()
                ?.apply {
                    when (value) {
                        is String -> putString(spName, value)
                        is Int -> putInt(spName, value)
                        is Long -> putLong(spName, value)
                        is Boolean -> putBoolean(spName, value)
                        is Float -> putFloat(spName, value)
                    }
                }?.apply()
        }

        /**
         * T is erased, so the cast checks nothing here; a stored value of another type fails with
         * ClassCastException only where the caller uses it, and a missing key gives null.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> loadSharePreferenceCache(context: Context?, spName: String): T? {
            var data: T? = null
            context?.getSharedPreferences("MainPageCacheData", Context.MODE_PRIVATE)?.apply {
                data = this.all?.get(spName) as T
            }
            return data
        }
    }

    /**
     * The two joins below block the calling thread until both requests finish, so calling this on
     * the main thread would freeze it for that time; all results are delivered with postValue,
     * which works from any thread.
     */
    fun refreshData() {
        try {
            // The seven-day cache holds the whole WeekResponse JSON, as the second thread below
            // writes it, so it is parsed back as WeekResponse and only data is posted; malformed
            // JSON is caught and the cached value is skipped.
            val response = Gson().fromJson(
                constantConfigData.getSevenDataString(),
                WeekResponse::class.java
            )
            sevenData.postValue(response?.data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The recent-ride cache holds only the bare list, so it is parsed with a list TypeToken; a
        // null result is not posted and the current list stays.
        try {
            val data = constantConfigData.getRecentActivityString()
            val data2 = Gson().fromJson<List<RideActivityBean>>(
                data,
                object : TypeToken<List<RideActivityBean?>?>() {}.type
            )
            if (data2 != null) recentTenData.postValue(
                data2
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cached values are posted before this flag. postValue keeps only the latest pending
        // value, so a fast network result can replace a cached one before observers see it.
        isRefreshing.postValue(true)
        // Both requests run in parallel. Each one writes its cache and posts only on success, and
        // a failure in one does not stop the other.
        val first = thread {
            try {
                val response2 = apiService.getMyActivityInPage((context as MainActivity).uidEncrypted).execute().body()
                val tempList = response2!!.data
                constantConfigData.setRecentActivityString(Gson().toJson(tempList))
                recentTenData.postValue(tempList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val second = thread {
            try {
                val response2 = apiService.getWeekData((context as MainActivity).uidEncrypted).execute().body()!!
                constantConfigData.setSevenDataString(Gson().toJson(response2))
                sevenData.postValue(response2.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        first.join()
        second.join()
        // This line is reached after both joins whether the requests succeeded or failed, so the
        // flag returns to false in either case.
        isRefreshing.postValue(false)
    }

    /**
     * The month asked for last. A summary of another month that answers later is dropped.
     */
    @Volatile
    private var monthSummaryDate = ""

    fun getMonthSummary(memberId: String, date: String) {
        monthSummaryDate = date
        thread {
            try {
                val response = apiService.getMonthSummary(memberId, date).execute().body()
                // Example: asking for month A and then month B sets monthSummaryDate to B, so if
                // A's reply arrives last it fails this check and is not posted; a null body for
                // the current month is posted as null.
                if (date == monthSummaryDate) monthSummary.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getMonthlyActivity(memberId: String, date: String) {
        thread {
            try {
                val response = apiService.getMonthlyActivity(memberId, date).execute().body()
                dayActivityList.postValue(response!!.data)
            } catch (e: Exception) {
                // Only an ApiException with status 201 clears the list. Any other failure,
                // including a null body, leaves the previous list, and only ApiException is
                // logged.
                if (e is ApiException) {
                    Log.e("getMonthlyActivity", "status = ${e.errorData.status}")
                    if (e.errorData.status == 201) {
                        dayActivityList.postValue(emptyList())
                    }
                }
            }
        }
    }


    fun editAims(memberId: String, date: String, aims: Int) {
        thread {
            try {
                // isRequesting comes from BaseViewModel; the finally block resets it to false
                // after both success and failure.
                isRequesting().postValue(true)
                val response = apiService.editAims(memberId, date, aims).execute().body()
                // The reply replaces monthSummary directly, without the monthSummaryDate check
                // that getMonthSummary applies.
                monthSummary.postValue(response)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isRequesting().postValue(false)
            }
        }
    }


    /**
     * Each call returns a new LiveData that starts at null and receives one posted value. The
     * caller must observe this returned instance, and it stays null when the request fails.
     */
    fun getUserInformation(memberID: String): MutableLiveData<UserInformation> {
        val userInfoLiveData: MutableLiveData<UserInformation> = MutableLiveData(null)
        thread {
            try {
                val response =
                    apiService.getUserInformation(memberID).execute().body()
                userInfoLiveData.postValue(response?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return userInfoLiveData
    }


    /**
     * 获取PB成绩
     */
    fun getPB(memberId: String): LiveData<List<PersonalBestBean>> {
        // Same pattern as getUserInformation: a fresh LiveData per call, filled once from a
        // background thread, and left null on failure.
        val pbLiveData = MutableLiveData<List<PersonalBestBean>>(null)
        thread {
            try {
                val response =
                    apiService.getPersonalBest(memberId).execute().body()
                pbLiveData.postValue(response?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return pbLiveData
    }

    /**
     * 获取等级前五的信息
     */
    fun getFirstFiveInRank(memberID: String): LiveData<List<TopFiveBean>> {
        // Each call starts its own thread and returns its own LiveData, so repeated calls do not
        // share results.
        val topFiveLiveData = MutableLiveData<List<TopFiveBean>>(null)
        thread {
            try {
                val result = apiService.getTopFive(memberID).execute().body()
                topFiveLiveData.postValue(result?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return topFiveLiveData
    }

    /**
     * 获取是否有新粉丝
     */
    fun getIsHaveNewFollower(memberId: String, isClear: Boolean = false):
            LiveData<NewFollowerBean> {
        val newFollowerLiveData = MutableLiveData<NewFollowerBean>(null)
        thread {
            try {
                val result =
                    apiService
                        .setOrGetNewFollower(memberId, if (isClear) 1 else 0)
                        .execute().body()
                newFollowerLiveData.postValue(result?.data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return newFollowerLiveData
    }

    /**
     * Must run after igsDevice has a value: with none it returns without touching the five ids,
     * which stay 0 if never set.
     */
    fun initImage() {
        // Pick the device images by model name
        if (igsDevice.value == null) return
        // Names are matched exactly and case-sensitively. iGS520 gets its own connected image but
        // the shared other-model images for the four remaining states.
        when (igsDevice.value!!.name) {
            "iGS620" -> {
                disconnectImageId = R.mipmap.igs620_disconnect
                connectedImageId = R.mipmap.c620
                synchronizingImageId = R.mipmap.igs620_synchronizing
                syncFinishImageId = R.mipmap.igs620_sync_finish
                syncFailImageId = R.mipmap.igs620_sync_fail
            }
            "iGS520" -> {
                disconnectImageId = R.mipmap.igs_other_disconnect
                connectedImageId = R.mipmap.c520
                synchronizingImageId = R.mipmap.igs_other_synchronizing
                syncFinishImageId = R.mipmap.igs_other_sync_finish
                syncFailImageId = R.mipmap.igs_other_sync_fail
            }
            "iGS60" -> {
                disconnectImageId = R.mipmap.igs60_disconnect
                connectedImageId = R.mipmap.c60
                synchronizingImageId = R.mipmap.igs60_synchronizing
                syncFinishImageId = R.mipmap.igs60_sync_finish
                syncFailImageId = R.mipmap.igs60_sync_fail
            }
            "iGS50" -> {
                disconnectImageId = R.mipmap.igs50_disconnect
                connectedImageId = R.mipmap.c50
                synchronizingImageId = R.mipmap.igs50_synchronizing
                syncFinishImageId = R.mipmap.igs50_sync_finish
                syncFailImageId = R.mipmap.igs50_sync_fail
            }
            "iGS618" -> {
                disconnectImageId = R.mipmap.igs618_disconnect
                connectedImageId = R.mipmap.c618
                synchronizingImageId = R.mipmap.igs618_synchronizing
                syncFinishImageId = R.mipmap.igs618_sync_finish
                syncFailImageId = R.mipmap.igs618_sync_fail
            }
            "iGS216" -> {
                disconnectImageId = R.mipmap.igs216_disconnect
                connectedImageId = R.mipmap.c216
                synchronizingImageId = R.mipmap.igs216_synchronizing
                syncFinishImageId = R.mipmap.igs216_sync_finish
                syncFailImageId = R.mipmap.igs216_sync_fail
            }
            "iGS20P", "iGS20" -> {
                disconnectImageId = R.mipmap.igs20p_disconnect
                connectedImageId = R.mipmap.c20
                synchronizingImageId = R.mipmap.igs20p_synchronizing
                syncFinishImageId = R.mipmap.igs20p_sync_finish
                syncFailImageId = R.mipmap.igs20p_sync_fail
            }
            else -> {
                disconnectImageId = R.mipmap.igs_other_disconnect
                connectedImageId = R.mipmap.igs_other_connect
                synchronizingImageId = R.mipmap.igs_other_synchronizing
                syncFinishImageId = R.mipmap.igs_other_sync_finish
                syncFailImageId = R.mipmap.igs_other_sync_fail
            }
        }
    }


}
