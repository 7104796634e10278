/*
 * Declares the Retrofit interface the app uses to reach its server for activities, calendar
 * statistics, rankings, friends, accounts, messages, weather, workouts, firmware and file
 * downloads. Each method only describes one HTTP request: its path, its method, and where each
 * argument goes (URL query, form field, multipart part or full URL). It returns an unexecuted Call
 * that the caller must execute or enqueue. The companion's create builds the OkHttp client and
 * Retrofit instance that turn this interface into a working object, with bodies decoded by the
 * converter from ApiFactory. Most member-scoped methods give memberid the same default string,
 * which is sent whenever the caller omits it.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.base.BasePagingResponseBean
import com.melnevel.globalapp.bean.ActivityLapBean
import com.melnevel.globalapp.bean.RideActivityTrackDataBean
import com.melnevel.globalapp.bean.api.MonthSummary
import com.melnevel.globalapp.bean.api.v2.activityStatistics.MonthStatistics
import com.melnevel.globalapp.bean.api.v2.activityStatistics.YearStatistics
import com.melnevel.globalapp.bean.v3.MainPageActivityBean
import com.melnevel.globalapp.bean.v3.WeekResponse
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.friends.add.FriendBean
import com.melnevel.globalapp.friends.add.SearchFriendsResponse
import com.melnevel.globalapp.igs620.bean.PersonalitySetting
import com.melnevel.globalapp.igs620.bean.WeatherForecastBean
import com.melnevel.globalapp.igs620.bean.WeatherHourlyBean
import com.melnevel.globalapp.igs620.bean.WeatherNowBean
import com.melnevel.globalapp.igs620.bean.WorkoutDetailBean
import com.melnevel.globalapp.igs620.bean.WorkoutListBean
import com.melnevel.globalapp.personal.MonthDetailBean
import com.melnevel.globalapp.personal.MonthDetailResponse
import com.melnevel.globalapp.personal.OtherResponse
import com.melnevel.globalapp.personal.YearDetailResponse

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, so every method needs exactly one HTTP method
 * annotation, and its parameter annotations alone decide where each argument is sent.
 */
interface ApiService {


    /**
     * The path has no leading slash, so it is resolved under BASE_URL; memberid travels in the URL
     * query and the POST carries an empty body.
     */
    @POST("v4.4/activity/getactivityweek")
    fun getWeekData(@Query("memberid") memberid: String = "000+sQ=="):Call<WeekResponse>

    /**
     * A leading slash resolves against the host root and drops any path inside BASE_URL: with a
     * base ending in /api/, this becomes host/v4.4/Ranking/GetRanking. Only type is required; page
     * starts at 1.
     */
    @POST("/v4.4/Ranking/GetRanking")
    fun getRankList(
        @Query("memberid") memberid: String = "000+sQ==",
        @Query("type") type: Int,
        @Query("page") page: Int = 1
    ): Call<BasePagingResponseBean<TopFiveBean>>


    /**
     * Uses the same type parameter as getRankList, but returns the TopFiveResponse shape also used
     * by getTopFive.
     */
    @POST("/v4.4/Ranking/GetMineRanking")
    fun getSelfRank(
        @Query("memberid") memberid: String = "000+sQ==",
        @Query("type")type: Int
    ):Call<TopFiveResponse>

    @POST("Personality/GetPersonalitySetting")
    fun getPersonalitySetting(@Query("memberid") memberid: String = "000+sQ=="): Call<PersonalitySetting>
    /**
     * Each setting is sent as a separate Int query parameter, and all seven must be supplied on
     * every edit.
     */
    @POST("Personality/EditPersonalitySetting")
    fun editPersonalitySetting(
        @Query("memberid") memberid: String = "000+sQ==",
        @Query("map") map: Int,
        @Query("notice") notice: Int,
        @Query("track") track: Int,
        @Query("email") email: Int,
        @Query("friend") friend: Int,
        @Query("upload") upload: Int,
        @Query("wifi") wifi: Int
    ): Call<ErrorBeanOld>
    @POST("v4.4/activity/GetRecentActivity")
    fun getMyActivityInPage(@Query("memberid") memberid: String = "000+sQ=="): Call<MainPageActivityBean>

    /**
     * Keyed only by rideId; no memberid is sent.
     */
    @POST("v4.3/activitysingle/ActivitySummary")
    fun getActivitySummary(@Query("rideid") rideId: Int): Call<GetRideActivitySummaryResponseBean>
    /**
     * Same shape as getFollowList; only the path differs, and key is required with no default.
     */
    @POST("/v4.4/Buddy/Follower")
    fun getFollowerList(
        @Query("memberid") memberid: String = "000+sQ==",
        @Query("key") key: String,
        @Query("page") page: Int = 1
    ): Call<BasePagingResponseBean<AttentionFriendBean>>

    @POST("/v4.4/Buddy/Following")
    fun getFollowList(
        @Query("memberid") memberid: String = "000+sQ==",
        @Query("key") key: String,
        @Query("page") page: Int = 1
    ): Call<BasePagingResponseBean<AttentionFriendBean>>

    @POST("member/GetSearchUsers?ver=2")
    fun searchFriend(
        @Query("memberid") memberID: String = "000+sQ==",
        @Query("key") key: String = "000+sQ==",
        @Query("page") page: Int = 1
    ): Call<BasePagingResponseBean<FriendBean>>

    /**
     * memberid is nullable; Retrofit leaves a query parameter out entirely when its value is null.
     */
    @POST("/v4.4/ranking/gettopfive")
    fun getTopFive(
        @Query("memberid") memberid: String? = "000+sQ=="
    ):Call<TopFiveResponse>


    /**
     * date is passed through as a raw string; its format is not checked here.
     */
    @POST("v4.3/calendar/GetMonthlyActivity")
    fun getMonthlyActivity(@Query("memberid") memberid: String = "000+sQ==",
                           @Query("date") date:String):Call<DayActivityResponseBean>

    @FormUrlEncoded
    @POST("account/login?ver=3")
    fun login(@Query(value = "email") email:String,@Field(value = "password") password:String):Call<LoginResponseBean>

    /**
     * Placement follows the annotations, not the parameter order: password and code go in the
     * body, memberid and key in the URL.
     */
    @FormUrlEncoded
    @POST("account/bindUserAccount?ver=3")
    fun bindUserAccountGlobal(@Field(value = "password") password:String,@Field(value = "code")code:String,
                        @Query(value = "memberid")memberid:String="000+sQ==",@Query(value = "key")key:String):Call<BindUserAccountResponseBean>


    /**
     * Same endpoint as getAccountBindingInformation, but with ver=2 and a different response bean.
     */
    @POST("account/GetAccountBind?ver=2")
    fun getAccountBindingInformationCn(@Query(value = "memberid") memberid:String="000+sQ==")
            :Call<GetAccountBindingInformationResponseBeanCn>


    /**
     * tel is sent in the URL, and the verification code in the form body.
     */
    @FormUrlEncoded
    @POST("account/bindUserTel")
    fun bindUserTel(@Query(value = "memberid") memberid:String="000+sQ==",@Query(value = "tel")tel:String,
                          @Field(value = "code")code:String): Call<BindUserAccountResponseBean>

    /**
     * Like bindUserTel, but it also sends a password field in the body.
     */
    @FormUrlEncoded
    @POST("account/bindUserTelPwd")
    fun bindUserTelPwd(@Query(value = "memberid") memberid:String="000+sQ==",@Query(value = "tel")tel:String,
                    @Field(value = "password")password:String,@Field(value = "code")code:String)
            :Call<BindUserAccountResponseBean>



    @FormUrlEncoded
    @POST("account/CheckCode?ver=3")
    fun checkCode(@Query(value = "key") key:String, @Field(value = "code" )code:String):Call<ErrorBean>

    @POST("account/GetAccountBind")
    fun getAccountBindingInformation(@Query(value = "memberid") memberid:String="000+sQ==")
            :Call<GetAccountBindingInformationResponseBean>


    /**
     * The password is a form field, so it stays out of the URL, unlike memberid.
     */
    @FormUrlEncoded
    @POST("account/CloseAccount?ver=2")
    fun closeAccount(   @Query(value = "memberid") memberid:String="000+sQ==",@Field(value = "password")
    password:String): Call<ErrorBean>

    @POST("account/userverify?ver=2")
    fun userVerify(@Query(value = "key") key:String):Call<ErrorBean>

    @POST("calendar/GetMonthSummary")
    fun getMonthSummary(   @Query(value = "memberid") memberid:String="000+sQ==",@Query("date")
    date:String): Call<MonthSummary>

    /**
     * key travels in the query; password and code go in the form body.
     */
    @FormUrlEncoded
    @POST("account/register?ver=4")
    fun register(@Query(value = "key") key:String,@Field(value = "password")password:String,@Field("code")code:String)
            :Call<RegisterResponseBean>

    @FormUrlEncoded
    @POST("account/ResetPassword?ver=4")
    fun resetPassword(@Query(value = "key") key:String,@Field(value = "password")password:String)
            :Call<ResetPasswordResponseBean>

    /**
     * One of the few GET calls; memberid is appended as a query parameter.
     */
    @GET("member/GetMemberDetailsInfo")
    fun getUserDetailInformation(   @Query(value = "memberid") memberid:String="000+sQ=="):Call<UserDetailResponseBean>

    @POST("account/SendCodeByEmail?ver=2")
    fun sendCode(@Query(value = "email") email:String): Call<ErrorBean>

    @POST("account/SendCaptcha")
    fun sendCaptcha(@Query(value = "key") key:String): Call<ErrorBean>

    @Multipart
    @POST("activitysingle/editActivity")
    fun editActivity(@Part(value = "rideid") rideId:Int,@Part("title") title:RequestBody, @Part("descr")description:RequestBody,@Part("status") status:Int):Call<ErrorBeanOld>

    /**
     * Returns the same MonthSummary type as getMonthSummary, so the caller can refresh from the
     * reply.
     */
    @POST("calendar/editAims?ver=2")
    fun editAims(@Query(value = "memberid") memberid:String="000+sQ==",@Query("date") date:String, @Query("aims")aims:Int): Call<MonthSummary>

    @POST("v4.4/member/GetMemberInfo")
    fun getUserInformation(   @Query(value = "memberid") memberid:String="000+sQ=="):Call<GetUserInformationResponseBean>
    /**
     * memberid has no default here and must always be passed.
     */
    @POST("more/getMsgNum")
    fun getMsgNum(@Query("memberid") memberid: String): Call<UnreadMessagesResponseBean>

    @POST("activity/RideActivityRecord?ver=2")
    fun getYearDetail(@Query("memberid") memberid: String="000+sQ==",@Query("year") year:Int): Call<YearDetailResponse>


    @POST("calendar/GetActivityByDay?ver=3")
    fun getActivityByDay(@Query("memberid") memberid: String="000+sQ==",@Query("day") day: String): Call<SingleDayActivityResponseBean>

    /**
     * rideId is a String here, while the other ride calls take an Int.
     */
    @POST("activitysingle/DelActivity?ver=2")
    fun delActivity(@Query("memberid") memberid: String="000+sQ==",@Query("rideid") rideId: String): Call<ErrorBean>

    @POST("member/EditMemberInfo?ver=2")
    fun setUserInformation(@Query("memberid") memberid: String="000+sQ==",@Query("data") data: String): Call<ErrorBean>

    @POST("member/GetUserInfo")
    fun getOtherInformation(@Query("memberid") memberID: String= "000+sQ==",@Query("userid")
    otherMemberID:Int):Call<OtherResponse>


    /**
     * The target user goes in userid and the caller in memberid; page defaults to 1.
     */
    @POST("activity/GetActivityMonthByUser")
    fun getOtherActivityByMonth(@Query("memberid") memberID: String= "000+sQ==",@Query("userid")
    otherMemberID:Int,@Query("year") year:Int,@Query("month") month:Int,@Query("page") page:Int=1):Call<BasePagingResponseBean<MonthDetailBean>>

    /**
     * Shares its path with getMonthDetail but adds page and decodes into the paged wrapper.
     */
    @POST("activity/GetActivityByMonth")
    fun getPersonalActivityByMonth(@Query("memberid") memberID: String= "000+sQ==",@Query("year") year:Int,
                                   @Query("month")month:Int,@Query("page") page:Int=1):Call<BasePagingResponseBean<MonthDetailBean>>

    /**
     * Same endpoint as getPersonalActivityByMonth, with no page parameter and decoded into
     * MonthDetailResponse.
     */
    @POST("activity/GetActivityByMonth")
    fun getMonthDetail(@Query("memberid") memberid: String= "000+sQ==",@Query("year") year:Int,
                       @Query("month")month:Int):Call<MonthDetailResponse>
    @POST("activity/GetMonthStatistics")
    fun getMonthStatistics(@Query("memberid") memberid: String= "000+sQ==",@Query("date") date:String):Call<MonthStatistics>

    /**
     * The reply is decoded as a bare list, so the body must be a JSON array.
     */
    @POST("activity/GetYearStatistics")
    fun getYearStatistics(@Query("memberid") memberid: String= "000+sQ=="):Call<List<YearStatistics>>

    @POST("/v4.4/member/GetBestRecord")
    fun getPersonalBest(@Query("memberid") memberid: String= "000+sQ=="):Call<PersonalBestResponse>

    @GET("workout/GetWorkOutDetail")
    fun getWorkoutDetail(@Query("id") id: Int): Call<WorkoutDetailBean>

    @GET("workout/GetWorkOutList")
    fun getWorkoutList(): Call<WorkoutListBean>

    /**
     * Coordinates are sent as multipart parts, lng before lat; each Double is turned into a body
     * by the converter.
     */
    @Multipart
    @POST("weather/WeatherNow")
    fun getWeatherNow(@Part("lng") lng : Double , @Part("lat") lat : Double) : Call<WeatherNowBean>

    /**
     * Same parts as getWeatherNow, with the reply decoded into a mutable list.
     */
    @Multipart
    @POST("weather/WeatherHourly")
    fun getWeatherHourly(@Part("lng") lng : Double , @Part("lat") lat : Double) : Call<MutableList<WeatherHourlyBean>>

    @Multipart
    @POST("weather/WeatherForecast")
    fun getWeatherForecast(@Part("lng") lng : Double , @Part("lat") lat : Double) : Call<MutableList<WeatherForecastBean>>

    @Multipart
    @POST("activity/UploadFile")
    fun uploadFitFile(@Part("memberid") memberId:RequestBody,@Part fileByteArray:MultipartBody.Part):Call<Int>



    @Streaming
    @GET
    fun getRideActivityTrackData(@Url jsonUrl:String): Call<RideActivityTrackDataBean>

    @GET("activitysingle/getActivityLap")
    fun getRideActivityLaps(@Query("rideid")rideId:Int): Call<List<ActivityLapBean>>

    /**
     * Both device name and language code go in the query.
     */
    @POST("v4.4/device/GetFirmwareCheck")
    fun getFirmwareCheck(@Query("name")deviceName:String,@Query("lang")language:Int)
            :Call<FirmwareCheckInfoResponse>

    @POST("v4.4/device/Help")
    fun getConnectDeviceHelpUrl(@Query("lang")lang:Int,@Query("type")type:Int):
            Call<DeviceConnectUrlResponseBean>




    /**
     * Same endpoint as getMessages, but this one sends lang and requires page.
     */
    @POST("more/GetMsgCenter")
    fun getMsgCenterList(@Query("memberid")
                         memberid: String= "000+sQ==",@Query("page")
                         page:Int,@Query("lang") lang: Int):
            Call<MsgCenterResponseBean>

    /**
     * msgid is sent as a multipart part, not a query parameter.
     */
    @Multipart
    @POST("more/eidtMsgRead")
    fun editMsgRead(@Part("msgid") msgid: Int): Call<EditMsgReadResponseBean>


    /**
     * The trailing comma after the only parameter is valid Kotlin.
     */
    @POST("more/readMsgAll")
    fun readAllMsg(@Query("memberid")
                   memberid: String= "000+sQ==",
    ): Call<ReadAllMsgResponseBean>


    /**
     * Same path as getMsgCenterList, with no lang, page defaulting to 1, and a paged wrapper.
     */
    @POST("more/GetMsgCenter")
    fun getMessages(
        @Query("memberid")
        memberID: String= "000+sQ==",
        @Query("page") page:Int=1
    ): Call<BasePagingResponseBean<MsgCenterBean>>

    /**
     * Returns the raw ResponseBody, which the caller must close after reading.
     */
    @POST("more/delMsg")
    fun deleteMessage(
        @Query("msgid") messageID:Int
    ):Call<ResponseBody>

    /**
     * The body streams from the network as it is read, so it must be consumed and closed off the
     * main thread.
     */
    @Streaming
    @GET
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String): Call<ResponseBody>


    @GET("v4.4/more/GetAppAuthInfo")
    fun getThirdPartAuthorizeList(@Query("memberid")
                                  memberid: String= "000+sQ=="):
            Call<ThirdPartResponseBean>

    /**
     * memberid has no default and must be passed together with type.
     */
    @POST("more/DelAppAuth")
    fun cancelAuthorization(@Query("memberid")
                            memberid: String, @Query("type")
                            type:Int
    ): Call<CancelAuthorizationResponseBean>

    @GET("v4.4/device/GetMapList")
    fun getMapList(): Call<GetMapListResponseBean>




    /**
     * followByID and unFollowByID take the same parameters and differ only in path; both return
     * the raw body.
     */
    @POST("v4.4/Buddy/AddFollowing")
    fun followByID(@Query("memberid") memberID:String= "000+sQ==",
                   @Query("followUserId") friendID:Int): Call<ResponseBody>
    @POST("v4.4/Buddy/DelFollowing")
    fun unFollowByID(@Query("memberid") memberID:String= "000+sQ==",
                   @Query("followUserId") friendID:Int): Call<ResponseBody>


    /**
     * type defaults to 0, so a call with no arguments sends type=0 with the default memberid.
     */
    @POST("/v4.4/Buddy/FollowerStatus")
    fun setOrGetNewFollower(
        @Query("memberid")
        memberid: String= "000+sQ==",
        @Query("type")
        type:Int=0
    ):Call<NewFollowerResponse>


    @POST("member/RecommendUsers")
    fun getSuggestionUsers(
        @Query("memberid")
        memberID: String= "000+sQ=="
    ):Call<SearchFriendsResponse>


    companion object {
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended to
        // APIHOST.
        private val BASE_URL = Constants.APIHOST+"/"
        // Matches the HTTP 200 OK status code.
        const val STATUS_OK = 200
        const val TIME_OUT = -2

        // Each call builds a new client and Retrofit instance, so instances do not share
        // connection pools. The timeout applies separately to connect, write and read; for
        // example, create(30) allows 30 s for each phase.
        fun create(timeoutInSeconds: Long = 10): ApiService {
            val logging = HttpLoggingInterceptor()
            // Request bodies carry passwords and codes, so they must not be logged
            logging.level = HttpLoggingInterceptor.Level.NONE
            // With retryOnConnectionFailure, OkHttp may quietly resend a request after some
            // connection failures, POSTs included.
            val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .build()
            // The ApiFactory converter decodes every typed response and encodes non-RequestBody
            // parts; Retrofit checks BASE_URL when build runs.
            return Retrofit.Builder()
                    .addConverterFactory(ApiFactory.create())
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .build()
                    .create(ApiService::class.java)
        }
    }
}
