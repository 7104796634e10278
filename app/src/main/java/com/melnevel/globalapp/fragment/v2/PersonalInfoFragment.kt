/*
 * Shows one member's profile details and four personal-best ride records, with each value
 * converted to the user's metric or statute unit setting. onCreate runs init, which reads the
 * member id from the arguments and works out the units. The first onCreateView then inflates the
 * layout, binds the views and click handlers, starts both network requests and registers for
 * EventBus events. The best-record reply stores ride ids that the row clicks later use to open
 * ride details. EventBus pushes refresh the profile or reload the records after an activity is
 * deleted, and onDestroy clears the shared instance and unregisters.
 */
package com.melnevel.globalapp.fragment.v2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.RideDetailActivityNew
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.api.PersonalBestRecord
import com.melnevel.globalapp.bean.v3.DelActivityResp
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserDetailResponseBean
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.bean.UserInfo
import com.melnevel.globalapp.util.UnitType
import com.wang.avi.AVLoadingIndicatorView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 个人信息模块
 */
class PersonalInfoFragment : Fragment(), View.OnClickListener {
    /**
     * Inflated only once and returned again on later onCreateView calls, so the view lookups, the
     * two requests and EventBus registration run once per fragment object.
     */
    private var convertView: View? = null

    // 个人信息
    //地址
    private var tvCity: TextView? = null
    //性别
    private var tvSex: TextView? = null

    //身高
    private var tvHeight: TextView? = null
    //体重
    private var tvWeight: TextView? = null
    //年龄
    private var tvAge: TextView? = null
    //功率
    private var tvPower: TextView? = null
    //最大摄氧量
    private var tvMaxOxygenUptake: TextView? = null

    // 个人最佳
    // 最远距离
    private var tvTimeFarthestDistance: TextView? = null
    private var tvFarthestDistanceValue: TextView? = null
    private var tvUnitDistance: TextView? = null
    /**
     * The four record rows are click targets whose handlers read the matching rideId field below.
     */
    private var rlFarthestDistance: RelativeLayout? = null

    // 最快速度
    private var tvTimeFastestSpeed: TextView? = null
    private var tvFastestSpeedValue: TextView? = null
    private var tvUnitSpeed: TextView? = null
    private var rlFastestSpeed: RelativeLayout? = null

    // 最长时间
    private var tvTimeLongestTime: TextView? = null
    private var tvLongestTimeValue: TextView? = null
    private var rlLongestTime: RelativeLayout? = null

    // 最大爬升
    private var tvTimeMaxClimb: TextView? = null
    private var tvMaxClimbValue: TextView? = null
    private var tvUnitAscent: TextView? = null
    private var rlMaxClimb: RelativeLayout? = null

    // 最佳功率
    private var tvTimeOptimumPower: TextView? = null
    private var tvOptimumPowerValue: TextView? = null

    /**
     * Opens UserInfoActivity for editing the profile.
     */
    private var rlEdit: RelativeLayout? = null

    private var loadingViewPersonalInfo: AVLoadingIndicatorView? = null
    /**
     * Shown while the best-record request runs and hidden again by its callback.
     */
    internal var loadingViewPersonalRecord: AVLoadingIndicatorView? = null

    private var userIdentity: UserIdentity? = null
    /**
     * Set from the PARAM1 argument in init; sent with the best-record request.
     */
    private var memberId = ""
    // 公英制
    private var unitTypeLength = UnitType.Metric
    /**
     * Three separate choices exist because settings mode 2 lets length, height and weight differ.
     * Length drives distance and speed, height drives the height and ascent text, and weight
     * drives the weight text.
     */
    private var unitTypeHeight = UnitType.Metric
    private var unitTypeWeight = UnitType.Metric

    /**
     * -1 means no record has been loaded yet; refreshBestRecord replaces it with the real ride id.
     */
    private var rideIdFarthestDistance = -1
    private var rideIdFastestSpeed = -1
    private var rideIdLongestTime = -1
    private var rideIdMaxClimb = -1

    /**
     * init needs the arguments and a context, so it runs here before any view code reads the unit
     * fields or memberId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_personal_info, null)
            Log.i(TAG, "onCreateView")
            initView()
            initEvent()
            getUserDetailInfo()
            getPersonalRecord()
            // Registered only on the first inflate, matching the single unregister in onDestroy.
            EventBus.getDefault().register(this)
        }
        return convertView
    }

    /**
     * Throws if the fragment was created without arguments, so use newInstance to build it.
     */
    private fun init() {
        val args = arguments!!
        memberId = args.getString(PARAM1, "")
        Log.i(TAG, "init: memberId = $memberId")
        val context = context!!
        userIdentity = UserIdentity(context)
        val sysSettingVer2 = userIdentity!!.sysSettingVer2
        if (sysSettingVer2 != null) {
            // unitMetric 0 sets all three to metric, 1 sets all three to statute, and 2 takes each
            // from its own field. Null settings or any other value keep the metric defaults.
            if (sysSettingVer2.unitMetric == 0) {
                unitTypeLength = UnitType.Metric
                unitTypeHeight = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (sysSettingVer2.unitMetric == 1) {
                unitTypeLength = UnitType.Statute
                unitTypeHeight = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (sysSettingVer2.unitMetric == 2) {
                // In mode 2 only 0 means metric. For example, unitLength 0 and unitHeight 1 give
                // metric distance and statute height.
                unitTypeLength = if (sysSettingVer2.unitLength == 0) UnitType.Metric else UnitType.Statute
                unitTypeHeight = if (sysSettingVer2.unitHeight == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight = if (sysSettingVer2.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }
    }

    /**
     * Must run after convertView is inflated; every later method uses these fields with !!.
     */
    private fun initView() {
        loadingViewPersonalInfo = convertView!!.findViewById(R.id.loading_view_personal_info)
        rlEdit = convertView!!.findViewById(R.id.rl_edit)

        tvCity = convertView!!.findViewById(R.id.tv_city)
        tvWeight = convertView!!.findViewById(com.melnevel.igpsportandroid.R.id.tv_weight)
        tvSex = convertView!!.findViewById(R.id.tv_sex)
        tvHeight = convertView!!.findViewById(com.melnevel.igpsportandroid.R.id.tv_height)
        tvAge = convertView!!.findViewById(com.melnevel.igpsportandroid.R.id.tv_age)
        tvPower = convertView!!.findViewById(R.id.tv_power)
        tvMaxOxygenUptake = convertView!!.findViewById(R.id.tv_maximal_oxygen_uptake)

        loadingViewPersonalRecord = convertView!!.findViewById(R.id.loading_view_personal_record)
        //最远距离
        rlFarthestDistance = convertView!!.findViewById<View>(R.id.rl_farthest_distance) as RelativeLayout
        tvTimeFarthestDistance = convertView!!.findViewById(R.id.tv_time_farthest_distance)
        tvFarthestDistanceValue = convertView!!.findViewById(R.id.tv_farthest_distance_value)
        tvUnitDistance = convertView!!.findViewById(com.melnevel.igpsportandroid.R.id.tv_unit_distance)
        // 最快速度
        rlFastestSpeed = convertView!!.findViewById<View>(R.id.rl_fastest_speed) as RelativeLayout
        tvTimeFastestSpeed = convertView!!.findViewById(R.id.tv_time_fastest_speed)
        tvFastestSpeedValue = convertView!!.findViewById(R.id.tv_fastest_speed_value)
        tvUnitSpeed = convertView!!.findViewById(R.id.tv_unit_speed)
        // 最长时间
        rlLongestTime = convertView!!.findViewById<View>(R.id.rl_longest_time) as RelativeLayout
        tvTimeLongestTime = convertView!!.findViewById(R.id.tv_time_longest_time)
        tvLongestTimeValue = convertView!!.findViewById(R.id.tv_longest_time_value)
        // 最大爬升
        rlMaxClimb = convertView!!.findViewById<View>(R.id.rl_max_climb) as RelativeLayout
        tvTimeMaxClimb = convertView!!.findViewById(R.id.tv_time_max_climb)
        tvMaxClimbValue = convertView!!.findViewById(R.id.tv_max_climb_value)
        tvUnitAscent = convertView!!.findViewById(R.id.tv_unit_climb)
        // 最佳功率
        tvTimeOptimumPower = convertView!!.findViewById(R.id.tv_time_optimum_power)
        tvOptimumPowerValue = convertView!!.findViewById(R.id.tv_optimum_power_value)
    }

    /**
     * Depends on initView having bound the rows; a missing view throws at !!.
     */
    private fun initEvent() {
        rlEdit!!.setOnClickListener {
            val intent = Intent(context, UserInfoActivity::class.java)
            // The result is not read; onActivityResult only calls super.
            startActivityForResult(intent, REQUEST_CODE_MODIFY_USER_INFO)
        }
        rlFarthestDistance!!.setOnClickListener(this)
        rlFastestSpeed!!.setOnClickListener(this)
        rlLongestTime!!.setOnClickListener(this)
        rlMaxClimb!!.setOnClickListener(this)
    }

    /**
     * Each row opens the ride that holds that record. Before the records arrive, it shows a toast
     * instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_farthest_distance -> {
                if (rideIdFarthestDistance == -1) {
                    val msg = getString(R.string.request_data_first)
                    showToast(msg)
                    return
                }
                jumpActivity(rideIdFarthestDistance)
            }
            R.id.rl_fastest_speed -> {
                if (rideIdFastestSpeed == -1) {
                    val msg = getString(R.string.request_data_first)
                    showToast(msg)
                    return
                }
                jumpActivity(rideIdFastestSpeed)
            }
            R.id.rl_longest_time -> {
                if (rideIdLongestTime == -1) {
                    val msg = getString(R.string.request_data_first)
                    showToast(msg)
                    return
                }
                jumpActivity(rideIdLongestTime)
            }
            R.id.rl_max_climb -> {
                if (rideIdMaxClimb == -1) {
                    val msg = getString(R.string.request_data_first)
                    showToast(msg)
                    return
                }
                jumpActivity(rideIdMaxClimb)
            }
            else -> {}
        }
    }

    /**
     * 跳到活动详情
     */
    private fun jumpActivity(rideId: Int) {
        // The detail screen gets the ride id under the "rideid" extra key.
        val intent = Intent(context, RideDetailActivityNew::class.java)
        intent.putExtra("rideid", rideId)
        startActivity(intent)
    }

    /**
     * Fills the profile fields from a UserInfo. It is called from both the network reply and
     * EventBus events.
     */
    private fun refreshPersonalInfo(userInfoBean: UserInfo) {
        try {
            val birthDate = userInfoBean.BirthDate
            Log.i(TAG, "refreshPersonalInfo: birthDate = $birthDate")
            val parentAreaName = userInfoBean.ParentAreaName
            val areaName = userInfoBean.AreaName
            // An empty parent area shows just the area, for example "B". Otherwise it joins them,
            // for example "A-B".
            tvCity!!.text = if (parentAreaName == "") areaName else "$parentAreaName-$areaName"
            tvWeight!!.text = ValueUnitConverter.getWeightWithUnit(userInfoBean.Weight, unitTypeWeight)
            // Gender 1 shows male; any other value shows female.
            tvSex!!.text = if (userInfoBean.Gender == 1) getString(R.string.male) else getString(R.string.female)
            // Shows the height as a whole number followed by the unit text for the current height
            // unit.
            tvHeight!!.text = ValueUnitConverter.getHeightInteger(userInfoBean.Height, unitTypeHeight).toString() +
                ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight)
            // Age is set only for a non-empty birth date. The date is reformatted between the two
            // patterns before computing the age, so an empty date keeps the previous age text.
            if ("" != birthDate) {
                val date = ValueHelper.convertTime(birthDate, "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss")
                tvAge!!.text = Util.getAgeByBirthDay(date).toString()
            }
        } catch (e: Exception) {
            // Any exception ends the update, so fields already set keep their new text and the
            // rest keep their old text.
            e.printStackTrace()
        }
    }

    /**
     * Fetches the current user's profile by its encrypted id. This is not memberId, which only the
     * record request uses.
     */
    private fun getUserDetailInfo() {
        val httpClient = ApiService.create()
        val call = httpClient.getUserDetailInformation(userIdentity!!.userIdEncrypted)
        call.enqueue(object : Callback<UserDetailResponseBean> {
            override fun onResponse(call: Call<UserDetailResponseBean>, response: Response<UserDetailResponseBean>) {
                val body = response.body()
                // A reply with no body, for example an HTTP error, changes nothing.
                if (null == body) return
                val data = body.data
                if (null != data) {
                    // Caches the base info before showing it, so other readers of CacheManager get
                    // the same data.
                    CacheManager.getInstance().setUserInfo(data.base)
                    refreshPersonalInfo(data.base)
                }
            }

            // Failures are ignored, and the profile fields keep their layout text.
            override fun onFailure(call: Call<UserDetailResponseBean>, t: Throwable) {}
        })
    }

    /**
     * 个人最佳记录
     */
    private fun getPersonalRecord() {
        // Shown before the request, so every handled result code must hide it again.
        loadingViewPersonalRecord!!.visibility = View.VISIBLE
        NetSynchronizationHelper.getBestRecord(context, memberId, object : NetSynchronizationHelper.GetPersonalBestRecordCallback {
            override fun onGetPersonalBestRecordComplete(i: Int, map: Map<String, PersonalBestRecord>?, bean: ErrorBean?) {
                // 0 means success with a map, -1 means timeout, and -2 means a server error in
                // bean. Any other code leaves the spinner visible.
                if (0 == i) {
                    assert(map != null)
                    refreshBestRecord(map!!)
                    loadingViewPersonalRecord!!.visibility = View.INVISIBLE
                } else if (-1 == i) {
                    loadingViewPersonalRecord!!.visibility = View.INVISIBLE
                    // isAdded guards getString and context, because the reply can arrive after the
                    // fragment is detached.
                    if (isAdded) Toast.makeText(context, getString(R.string.request_time_out), Toast.LENGTH_SHORT).show()
                } else if (-2 == i) {
                    val errcode = bean!!.errcode
                    val errmsg = bean.errmsg
                    Log.i(TAG, "onGetPersonalBestRecordComplete: errcode = $errcode , errmsg = $errmsg")
                    // The spinner is hidden and the server message shown after 500 ms rather than
                    // at once.
                    Handler().postDelayed({
                        loadingViewPersonalRecord!!.visibility = View.INVISIBLE
                        if (isAdded) Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show()
                    }, 500)
                }
            }
        })
    }

    /**
     * Expects the keys RideDistance, AvgMovingSpeed, MovingTime and TotalAscent. If any one is
     * missing, it throws at !! before any text is set.
     */
    internal fun refreshBestRecord(map: Map<String, PersonalBestRecord>) {
        val personalBestRecordDistance = map["RideDistance"]//距离
        val personalBestRecordSpeed = map["AvgMovingSpeed"]//速度
        val personalBestRecordTime = map["MovingTime"]//时间
        val personalBestRecordAltitude = map["TotalAscent"]//高度

        //rideId
        rideIdFarthestDistance = personalBestRecordDistance!!.rideId
        rideIdFastestSpeed = personalBestRecordSpeed!!.rideId
        rideIdLongestTime = personalBestRecordTime!!.rideId
        rideIdMaxClimb = personalBestRecordAltitude!!.rideId

        //时间
        assert(tvTimeFarthestDistance != null)
        // The record timestamp is reformatted between the two patterns for its date line.
        tvTimeFarthestDistance!!.text = ValueHelper.convertTime(personalBestRecordDistance.time,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

        //距离
        val distanceKm = ValueUnitConverter.getDistanceKm(personalBestRecordDistance.value,
                unitTypeLength)
        // Rounded up to a whole number; a converted 42.1 shows as 43.
        val distanceKmCeil = Math.ceil(distanceKm!!).toInt()
        assert(tvFarthestDistanceValue != null)
        tvFarthestDistanceValue!!.text = distanceKmCeil.toString()
        // The unit label follows unitTypeLength, as the conversion does.
        tvUnitDistance!!.text = if (unitTypeLength == UnitType.Metric) "km" else "mile"

        //速度
        assert(tvTimeFastestSpeed != null)
        tvTimeFastestSpeed!!.text = ValueHelper.convertTime(personalBestRecordSpeed.time,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        val speedMetresPerSecond = personalBestRecordSpeed.value.toDouble()
        // Treats the value as metres per second; times 3.6 gives km/h, so 10 becomes 36. Rounding
        // up after conversion makes 36.2 show as 37.
        val speedKmPerHour = speedMetresPerSecond * 3.6
        LogUtils.i("speedMetresPerSecond = $speedMetresPerSecond , speedKmPerHour = $speedKmPerHour")
        val speedValue = ValueUnitConverter.getHorizontalSpeed(speedKmPerHour,
                unitTypeLength)
        val speedValueCeil = Math.ceil(speedValue).toInt()
        assert(tvFastestSpeedValue != null)
        tvFastestSpeedValue!!.text = speedValueCeil.toString()
        tvUnitSpeed!!.text = if (unitTypeLength == UnitType.Metric) "km/h" else "mile/h"

        //小时
        assert(tvTimeLongestTime != null)
        tvTimeLongestTime!!.text = ValueHelper.convertTime(personalBestRecordTime.time,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        assert(tvLongestTimeValue != null)
        // The stored value is passed as a Long to ValueHelper.getTimeString to build the duration
        // text.
        tvLongestTimeValue!!.text = ValueHelper.getTimeString(personalBestRecordTime.value.toLong())

        //高度
        assert(tvTimeMaxClimb != null)
        tvTimeMaxClimb!!.text = ValueHelper.convertTime(personalBestRecordAltitude.time,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
        val value = personalBestRecordAltitude.value
        // Total ascent is converted with the height unit, not the length unit, then rounded up the
        // same way.
        val altitude = ValueUnitConverter.getAltitude(value, unitTypeHeight)
        val altitudeInt = Math.ceil(altitude).toInt()
        assert(tvMaxClimbValue != null)
        tvMaxClimbValue!!.text = altitudeInt.toString()
        tvUnitAscent!!.text = if (unitTypeHeight == UnitType.Metric) "m" else "ft"
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userInfoBean: UserInfo) {
        Log.i(TAG, "onEvent: birthday = " + userInfoBean.BirthDate)
        refreshPersonalInfo(userInfoBean)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    //-------- event bus ---------
    /**
     * 删除活动接口监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelActivityEvent(delActivityResp: DelActivityResp) {
        // Only a successful delete (status 0) reloads the records, because the deleted ride may
        // have held one.
        if (delActivityResp.status == 0) {
            getPersonalRecord()
        }
    }
    //-------- event bus ---------

    //-------- on destroy ---------
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared instance makes the next newInstance call build a new fragment.
        instance = null
        // Pairs with the register call made on first inflate.
        EventBus.getDefault().unregister(this)
    }
    //-------- on destroy ---------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing beyond super, so the edit screen's result is not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Used by the row clicks while the fragment is shown, so the context is present.
     */
    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {

        //-------- new instance ---------
        private var instance: PersonalInfoFragment? = null

        /**
         * The argument key written by newInstance and read by init.
         */
        private var PARAM1 = "memberId"
        private const val REQUEST_CODE_MODIFY_USER_INFO = 0
        private const val RESULT_CODE_MODIFY_USER_INFO = 4

        /**
         * Returns one shared fragment until onDestroy clears it. Later calls with another memberId
         * get the same object, still holding its first memberId.
         */
        fun newInstance(memberId: String): PersonalInfoFragment {
            if (instance == null) {
                instance = PersonalInfoFragment()
                val args = Bundle().apply {
                    putString(PARAM1, memberId)
                }
                instance!!.arguments = args
            }
            return instance!!
        }
        //-------- new instance ---------

        internal val TAG = PersonalInfoFragment::class.java.simpleName

    }
}
