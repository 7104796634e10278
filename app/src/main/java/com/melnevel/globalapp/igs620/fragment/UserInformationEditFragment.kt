/*
 * Edits a user profile held in a UserInformationViewModel shared with the hosting
 * UserInfoActivity. Each editor (wheel pickers, nickname dialog, avatar picker) changes the
 * userInfoBean LiveData value in place, then posts that same object so bound views refresh. init()
 * first chooses metric or statute units, and initData then builds the option lists once in
 * onActivityCreated. Each picker is rebuilt from those lists and the current bean on every tap, so
 * it opens at the stored value. Zone lows come from percentages of max heart rate or FTP, and
 * observers set each lower zone's high to the next low minus one; a picked avatar comes back
 * through onActivityResult, which uploads it and updates bean, cache and EventBus.
 */
package com.melnevel.globalapp.igs620.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.bean.v3.ProvinceBean
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.InLineEditDialog
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.common.v3.FileHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.databinding.UserInformationEditFragmentBinding
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.activity.UserInfoInterface
import com.melnevel.globalapp.igs620.model.UserInformationViewModel
import com.melnevel.globalapp.util.UnitType
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

import org.greenrobot.eventbus.EventBus

/**
 * Must be attached to a context that implements UserInfoInterface and be hosted by
 * UserInfoActivity, whose view model it reuses; newInstance builds it with no arguments.
 */
class UserInformationEditFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, any read before that throws.
     */
    internal lateinit var userInformationEditFragmentBinding: UserInformationEditFragmentBinding
    /**
     * Taken from the hosting UserInfoActivity, so edits made here are visible to anything else
     * reading that activity's view model.
     */
    internal lateinit var userInformationViewModel: UserInformationViewModel
    /**
     * Assigned in onAttach, which throws rather than leave it null, so it is null only before
     * attachment.
     */
    internal var listener: UserInfoInterface? = null

    /**
     * Each picker is rebuilt every time its row is tapped, so a stored instance reflects the bean
     * as it was at the last tap.
     */
    private var pvGender: OptionsPickerView<String>? = null
    private var pvBirthday: TimePickerView? = null //生日选择器
    private var pvHeight: OptionsPickerView<Int>? = null
    private var pvWeight: OptionsPickerView<Int>? = null
    private var pvPowerFtp: OptionsPickerView<Int>? = null
    /**
     * Built by initCityPicker, which is internal so the picker can be created from outside this
     * class with chosen province and city indices.
     */
    internal var pvCity: OptionsPickerView<Any>? = null

    private var lineEditDialog: InLineEditDialog? = null


    /**
     * Both start as Metric and only init() changes them; initData and the height and weight
     * pickers read them, so init() must run first.
     */
    internal var unitTypeHeight = UnitType.Metric //身高单位
    internal var unitTypeWeight = UnitType.Metric //体重单位

    /**
     * Replaced in initData by the cached province list; cityList must stay index-aligned with it,
     * because the city picker reads the chosen city from provinceList[options1].cities[options2].
     */
    internal var provinceList: MutableList<ProvinceBean> = ArrayList()//选项1：更换级别只需要更改这里 省
    internal val cityList: MutableList<MutableList<String>> = ArrayList() //选项2: 市
    private val genderList = ArrayList<String>() //选项3: 性别
    private val heightList = ArrayList<Int>() //选项4: 身高
    private val weightList = ArrayList<Int>() //选项5: 体重
    private val powerFtpList = ArrayList<Int>()
    /**
     * Filled with the integers 2 through 150 in initData.
     */
    private val maximumOxygenUptakeList = ArrayList<Int>()

    /**
     * Internal so they can be set from outside; initCityPicker takes its indices as parameters and
     * does not read these fields.
     */
    internal var selectProvinceIndex = 0 //默认选中的省
    internal var selectCityIndex = 0 //默认选中的市
    /**
     * Each holds the last matched position; when the stored value matches no entry, the previous
     * index is kept, which at first is 0, the lowest entry.
     */
    private var selectHeightIndex = 0 //默认选中的身高
    private var selectWeightIndex = 0 //默认选中的体重
    private var selectPowerFtpIndex = 0
    private var selectMaximumOxygenUptakeIndex = 0

    /**
     * Receives the local copy of the cropped avatar made in onActivityResult.
     */
    private var fileAvatar: File? = null
    /**
     * Created in init() from the context and read there for the unit settings.
     */
    private var userIdentity: UserIdentity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserInfoInterface) {
            listener = context
        } else {
            // Fails at attach time, so listener is non-null for the whole time the fragment is
            // attached.
            throw RuntimeException("$context must implement UserInfoInterface")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userInformationEditFragmentBinding =
            UserInformationEditFragmentBinding.inflate(inflater, container, false)
        // The cast throws ClassCastException under any other activity, so this fragment only runs
        // inside UserInfoActivity.
        userInformationViewModel = (activity as UserInfoActivity).viewModel
        userInformationEditFragmentBinding.userModel = userInformationViewModel
        // With the fragment as lifecycle owner, LiveData bound in the layout updates the views
        // while the fragment is active.
        userInformationEditFragmentBinding.lifecycleOwner = this
        return userInformationEditFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init() must come before initData() because the height and weight ranges are converted
        // with the unit types that init() sets.
        init()
        initData()
        // Picking is blocked with the netwo_err toast while the profile, or its AreaName,
        // BirthDate or avatar, is null.
        userInformationEditFragmentBinding.rlAvatar.setOnClickListener {
            val userInfo = userInformationViewModel.userInfoBean.value
            if (userInfo == null || (userInfo.AreaName == null || userInfo.BirthDate == null || userInfo.avatar == null)) {
                Toast.makeText(context, R.string.netwo_err, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Opens the gallery for one image, with a camera option, and crops it 1:1 under a
            // circle-dimmed layer to 220 by 220 at quality 80, with compression on. Camera shots
            // go to the cache directory, and the result returns to onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(this@UserInformationEditFragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE)
                .previewImage(true).previewVideo(false).enablePreviewAudio(false).isCamera(true).isZoomAnim(true).sizeMultiplier(
                    0.5f
                ).enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .cropWH(220, 220).cropCompressQuality(80).withAspectRatio(1, 1)
                .hideBottomControls(true).isGif(false).freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .setOutputCameraPath(activity?.cacheDir?.absolutePath)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        userInformationEditFragmentBinding.rlNickname.setOnClickListener { initNickNameDialog() }
        // The city, heart rate, FTP and zone rows use listener classes that receive this fragment;
        // the other rows build their picker fresh on each tap and then show it.
        userInformationEditFragmentBinding.rlCity.setOnClickListener(ProvinceLoadClickListener(this))
        userInformationEditFragmentBinding.rlGender.setOnClickListener {
            initGenderPicker()
            pvGender?.show()
        }
        userInformationEditFragmentBinding.rlDateOfBirth.setOnClickListener {
            initBirthdayPicker()
            pvBirthday?.show()
        }
        userInformationEditFragmentBinding.rlHeight.setOnClickListener {
            initHeightPicker()
            pvHeight?.show()
        }
        userInformationEditFragmentBinding.rlWeight.setOnClickListener {
            initWeightPicker()
            pvWeight?.show()
        }
        userInformationEditFragmentBinding.maxHeartRateLayout.setOnClickListener(MhrClickListener(this))
        userInformationEditFragmentBinding.ftpLayout.setOnClickListener(FtpClickListener(this))

        userInformationEditFragmentBinding.zone5Layout.setOnClickListener(HrZone5LowClickListener(this))
        userInformationEditFragmentBinding.zone4Layout.setOnClickListener(HrZone4LowClickListener(this))
        userInformationEditFragmentBinding.zone3Layout.setOnClickListener(HrZone3LowClickListener(this))
        userInformationEditFragmentBinding.zone2Layout.setOnClickListener(HrZone2LowClickListener(this))

        userInformationEditFragmentBinding.powerZone2Layout.setOnClickListener(PowerZone2LowClickListener(this))
        userInformationEditFragmentBinding.powerZone3Layout.setOnClickListener(PowerZone3LowClickListener(this))
        userInformationEditFragmentBinding.powerZone4Layout.setOnClickListener(PowerZone4LowClickListener(this))
        userInformationEditFragmentBinding.powerZone5Layout.setOnClickListener(PowerZone5LowClickListener(this))
        userInformationEditFragmentBinding.powerZone6Layout.setOnClickListener(PowerZone6ClickListener(this))
        userInformationEditFragmentBinding.powerZone7Layout.setOnClickListener(PowerZone7ClickListener(this))

        // The !! requires a loaded profile; a max heart rate under 10 leaves the zones unchanged.
        userInformationEditFragmentBinding.calculateHRZone.setOnClickListener {
            val value = userInformationViewModel.userInfoBean.value!!

            if (value.mhr < 10) return@setOnClickListener

            // Lows are 60, 70, 80 and 90 percent of mhr, truncated by toInt. For mhr 190 they are
            // 114, 133, 152 and 171, and the observers below then show zone highs 113, 132, 151
            // and 170.
            userInformationViewModel.hrZone2Low.value = (value.mhr * 0.6).toInt()
            userInformationViewModel.hrZone3Low.value = (value.mhr * 0.7).toInt()
            userInformationViewModel.hrZone4Low.value = (value.mhr * 0.8).toInt()
            userInformationViewModel.hrZone5Low.value = (value.mhr * 0.9).toInt()
        }
        userInformationEditFragmentBinding.calculateFTPZone.setOnClickListener {
            val value = userInformationViewModel.userInfoBean.value!!

            // An FTP under 10 leaves the power zones unchanged.
            if (value.ftp < 10) return@setOnClickListener

            // Lows are 50, 87, 95, 100, 111 and 300 percent of ftp, truncated. For ftp 250 that
            // gives 125, 217, 237, 250, 277 and 750, since 217.5, 237.5 and 277.5 drop their
            // fractions; zones 1 to 6 then show highs 124, 216, 236, 249, 276 and 749.
            userInformationViewModel.powerZone2Low.value = (value.ftp * 0.5).toInt()
            userInformationViewModel.powerZone3Low.value = (value.ftp * 0.87).toInt()
            userInformationViewModel.powerZone4Low.value = (value.ftp * 0.95).toInt()
            userInformationViewModel.powerZone5Low.value = (value.ftp * 1.0).toInt()
            userInformationViewModel.powerZone6Low.value = (value.ftp * 1.11).toInt()
            userInformationViewModel.powerZone7Low.value = (value.ftp * 3.0).toInt()
        }

        userInformationEditFragmentBinding.saveText.setOnClickListener(SaveClickListener(this))

        // Does nothing once the fragment is no longer attached to an activity.
        userInformationEditFragmentBinding.ivBack.setOnClickListener { if (activity != null) activity!!.onBackPressed() }

        // Registered with the fragment as owner, so updates reach this observer only while the
        // fragment is active and stop when it is destroyed.
        userInformationViewModel.userInfoBean.observe(
            this,
            AvatarObserver(this)
        )

        //心率区间，根据最大心率的百分比低值自动计算出高值，高值减一填充
        userInformationViewModel.hrZone2Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.zone1High.text = (integer - 1).toString()
        })
        userInformationViewModel.hrZone3Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.zone2High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.hrZone4Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.zone3High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.hrZone5Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.zone4High.text =
                (integer - 1).toString()
        })

        // The same rule applies to power: each powerZoneNLow sets the high of zone N-1, so a zone
        // 3 low of 217 shows 216 as the zone 2 high; no high is set for zone 7 here.
        userInformationViewModel.powerZone2Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone1High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.powerZone3Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone2High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.powerZone4Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone3High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.powerZone5Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone4High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.powerZone6Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone5High.text =
                (integer - 1).toString()
        })
        userInformationViewModel.powerZone7Low.observe(this, Observer { integer ->
            userInformationEditFragmentBinding.powerZone6High.text =
                (integer - 1).toString()
        })
    }

    override fun onStop() {
        super.onStop()
        // The view model is asked to request the profile again here and in onResume, so it is
        // requested each time the fragment resumes and again each time it stops.
        userInformationViewModel.requestUserInformation()
    }

    override fun onResume() {
        super.onResume()
        userInformationViewModel.requestUserInformation()
    }

    /**
     * unitMetric 0 makes both units metric and 1 makes both statute. With 2, unitHeight and
     * unitWeight each choose, where 0 means metric; missing settings or any other value keep the
     * metric defaults.
     */
    private fun init() {
        userIdentity = UserIdentity(context)
        val unitSetting = userIdentity!!.sysSettingVer2
        if (unitSetting != null) {
            if (unitSetting.unitMetric == 0) {
                unitTypeHeight = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (unitSetting.unitMetric == 1) {
                unitTypeHeight = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (unitSetting.unitMetric == 2) {
                unitTypeHeight = if (unitSetting.unitHeight == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight = if (unitSetting.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }
    }

    //初始化省市数据
    private fun initData() {
        // The cast throws if the cache holds a list that is not an ArrayList.
        provinceList = CacheManager.getInstance().provinceBeanList as ArrayList<ProvinceBean>
        // Builds one list of city names per province, in the same order, which is the shape
        // setPicker needs for a two-level wheel; cityList is only appended to here, never cleared.
        for (provinceBean in provinceList) {
            val cityBeanList = provinceBean.cities
            val provinceCity = ArrayList<String>()
            for (city in cityBeanList) {
                provinceCity.add(city.cityName)
            }
            cityList.add(provinceCity)
        }
        genderList.add(getString(R.string.male))
        genderList.add(getString(R.string.female))
        // Bounds 120 and 250 are converted to the chosen unit and rounded with Math.rint, which
        // rounds halves to the even integer; every integer between them, both ends included,
        // becomes an entry.
        val lowHeight = Math.rint(ValueUnitConverter.getHeight(120.0, unitTypeHeight)).toInt()
        val highHeight = Math.rint(ValueUnitConverter.getHeight(250.0, unitTypeHeight)).toInt()
        for (index in lowHeight..highHeight) {
            heightList.add(index)
        }

        // Weight uses the same rule, with bounds 30 and 200 before conversion.
        val lowWeight = Math.rint(ValueUnitConverter.getWeight(30.0, unitTypeWeight)).toInt()
        val highWeight = Math.rint(ValueUnitConverter.getWeight(200.0, unitTypeWeight)).toInt()
        for (index in lowWeight..highWeight) {
            weightList.add(index)
        }
        // The FTP list holds 401 values, 100 through 500.
        for (index in 100..500) {
            powerFtpList.add(index)
        }
        for (index in 2..150) {
            maximumOxygenUptakeList.add(index)
        }
    }

    /**
     * The parameters shadow the fields of the same name, and the picker opens at these indices.
     */
    internal fun initCityPicker(selectProvinceIndex: Int, selectCityIndex: Int) {
        pvCity = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, options2, _, _ ->
                val provinceBean = provinceList[options1]
                userInformationViewModel.userInfoBean.value?.parentAreaName = provinceBean.provinceName

                val cityBean = provinceBean.cities[options2]
                userInformationViewModel.userInfoBean.value?.areaName = cityBean.cityName
                userInformationViewModel.userInfoBean.value?.areaId = cityBean.cityID
                // Posting the same mutated object makes observers and bound views run again;
                // postValue also works off the main thread and delivers later.
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
            .setTitleText(getString(R.string.choose_city))
            .setContentTextSize(16)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(selectProvinceIndex, selectCityIndex)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.BLACK)
            .setTitleColor(Color.WHITE)
            .setCancelText(getString(R.string.string_cancel))
            .setSubmitText(getString(R.string.string_ok))
            .setCancelColor(Color.GREEN)
            .setSubmitColor(Color.GREEN)
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setBackgroundId(0x00000000)
            .setOptionsSelectChangeListener(CityPickerListener)
            .build()
        // Province beans fill the first wheel and the rows of cityList fill the second.
        pvCity!!.setPicker(provinceList, cityList)
    }

    private fun initGenderPicker() {
        pvGender = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, _, _, _ ->
                val tx = genderList[options1]
                // Male is stored as 1 and anything else as 0, decided by comparing with the
                // localized string.
                userInformationViewModel.userInfoBean.value?.Gender = if (tx == getString(R.string.male)) 1 else 0
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
            .setOptionsSelectChangeListener(GenderPickerListener)
            .setTitleText(getString(R.string.gender))
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .build<String>()
        pvGender?.setPicker(genderList)
        val gender = userInformationViewModel.userInfoBean.value
        // Male sits at index 0, so Gender 1 selects 0 and anything else, including a missing
        // profile, selects female at 1.
        val index = if (gender?.Gender == 1) 0 else 1
        pvGender?.setSelectOptions(index)
    }


    private fun initBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        // Without a profile the picker starts at today. Otherwise BirthDate is read in the
        // "yyyy/MM/dd HH:mm:ss" pattern, or in "yyyy/MM/dd" when it carries no time.
        val birthDate = userInformationViewModel.userInfoBean.value?.BirthDate
        val date = if (userInformationViewModel.userInfoBean.value == null) Date()
        else Util.getDate(birthDate, if (birthDate?.contains(":") == true) "yyyy/MM/dd HH:mm:ss" else "yyyy/MM/dd")
        selectedDate.time = date
        // Only the year, month and day wheels are enabled; the hour, minute and second wheels stay
        // hidden.
        pvBirthday = TimePickerBuilder(context,
            OnTimeSelectListener { date, _ ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // The date is joined as year/month/day with no padding, such as 1990/3/5, then
                // passed through ValueHelper.convertTime with yyyy/MM/dd as both patterns before
                // it is stored.
                userInformationViewModel.userInfoBean.value?.BirthDate =
                    ValueHelper.convertTime(
                        "$year/$month/$day",
                        "yyyy/MM/dd", "yyyy/MM/dd"
                    )
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)

            })
            .setTimeSelectChangeListener(BirthdayPickerListener)
            .setTitleText(getString(R.string.birthday))
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .setDate(selectedDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .isDialog(false)
            .build()
        // When the picker has a dialog, its content spans the full width at the bottom and the
        // window uses the picker_view_slide_anim animation.
        val mDialog = pvBirthday!!.dialog
        if (mDialog != null) {
            val layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT,
                Gravity.BOTTOM
            )
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            val mDialogContainerLayout = pvBirthday!!.dialogContainerLayout
            mDialogContainerLayout.layoutParams = layoutParams
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            }
        }
    }

    private fun initHeightPicker() {
        // Finds the first entry equal to the stored height converted to an integer in the chosen
        // unit; Height!! throws when the profile or its height is missing.
        for (index in 0 until heightList.size) {
            val temp = ValueUnitConverter.getHeightInteger(
                userInformationViewModel.userInfoBean.value?.Height!!,
                unitTypeHeight
            )
            if (temp == heightList[index]) {
                selectHeightIndex = index
                break
            }
        }
        pvHeight = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, _, _, _ ->
                val tx = heightList[options1]
                userInformationViewModel.userInfoBean.value?.Height =
                    java.lang.String.format(
                        Locale.ENGLISH, "%.1f",
                        ValueUnitConverter.setHeightInMetric(tx.toDouble(), unitTypeHeight)
                    ).toDouble()
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
            .setOptionsSelectChangeListener(HeightPickerListener)
            .setTitleText(getString(R.string.height))
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .build()
        pvHeight!!.setPicker(heightList)
        pvHeight!!.setSelectOptions(selectHeightIndex)
    }

    private fun initWeightPicker() {
        // Uses the same matching as height, against the stored weight in the chosen weight unit.
        for (index in 0 until weightList.size) {
            val temp = ValueUnitConverter.getWeightInteger(
                userInformationViewModel.userInfoBean.value?.Weight!!,
                unitTypeWeight
            )
            if (temp == weightList[index]) {
                selectWeightIndex = index
                break
            }
        }

        pvWeight = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, _, _, _ ->
                val tx = weightList[options1]
                userInformationViewModel.userInfoBean.value?.Weight =
                    java.lang.String.format(
                        Locale.ENGLISH, "%.1f",
                        ValueUnitConverter.setWeightInMetric(tx.toDouble(), unitTypeWeight)
                    ).toDouble()
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
            .setOptionsSelectChangeListener(WeightPickerListener)
            .setTitleText(getString(R.string.weight))
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .build()

        pvWeight!!.setPicker(weightList)
        pvWeight!!.setSelectOptions(selectWeightIndex)
    }

    /**
     * Ftp is compared with no unit conversion; a stored 250 selects index 150, and a value outside
     * 100 to 500 keeps the previous index.
     */
    private fun initPowerFtpPicker() {
        for (index in 0 until powerFtpList.size) {
            if (userInformationViewModel.userInfoBean.value?.Ftp == powerFtpList[index]) {
                selectPowerFtpIndex = index
                break
            }
        }
        pvPowerFtp = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, _, _, _ ->
                val tx = powerFtpList[options1]
                userInformationViewModel.userInfoBean.value?.Ftp = tx
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
            .setOptionsSelectChangeListener(PowerFtpPickerListener)
            .setTitleText(getString(R.string.power_ftp))
            .setTitleColor(Color.BLACK)
            .setSubmitText(getString(R.string.string_ok))
            .setCancelText(getString(R.string.string_cancel))
            .build()

        pvPowerFtp!!.setPicker(powerFtpList)
        pvPowerFtp!!.setSelectOptions(selectPowerFtpIndex)
    }

    /**
     * Builds a picker listing every integer from startValue to endValue inclusive, opened at
     * initValue, and passes the chosen integer to onSelect through ZoneValueSelectListener.
     */
    internal fun zoneValuePicker(
        initValue: Int,
        startValue: Int,
        endValue: Int,
        titleText: String,
        onSelect: (Int)->Unit
    ): OptionsPickerView<Int> {
        val displayList = (startValue..endValue).toList()
        // For 100 to 200 with initValue 150 this is 50; a value outside the range gives -1, which
        // goes to setSelectOptions unchanged.
        val initValueInDisplayListPosition = displayList.indexOf(initValue)

        val pvZoneValue = OptionsPickerBuilder(context,
            ZoneValueSelectListener(displayList, onSelect)).apply {
            setTitleText(titleText)
            setTitleColor(Color.BLACK)
            setSubmitText(getString(R.string.string_ok))
            setCancelText(getString(R.string.string_cancel))
        }.build<Int>()

        // The picker is returned unshown, so the caller must show it.
        pvZoneValue.setPicker(displayList)
        pvZoneValue.setSelectOptions(initValueInDisplayListPosition)

        return pvZoneValue
    }

    /**
     * A new dialog is created on every tap, seeded with the current nickname.
     */
    private fun initNickNameDialog() {
        lineEditDialog = InLineEditDialog(activity)
        lineEditDialog?.show(
            getString(R.string.nickname),
            "",
            userInformationViewModel.userInfoBean.value?.nickName,
            null,
            InputType.TYPE_CLASS_TEXT,
            0,
            InLineEditDialog.EditDialogCallback { _, text ->
                if (text.length > 15) {//限制条件
                    // Names longer than 15 characters are rejected with a toast and nothing is
                    // stored; exactly 15 characters is accepted.
                    Toast.makeText(context, R.string.more_than_15_characters, Toast.LENGTH_SHORT).show()
                    return@EditDialogCallback
                }
                userInformationViewModel.userInfoBean.value?.nickName = text
                userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
            })
    }

    // 选择图片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful image pick is handled; other request codes and cancelled picks get
            // nothing beyond the superclass call.
            PictureConfig.CHOOSE_REQUEST -> if (resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first selection is used, since the selector allows one image.
                if (selectList.size > 0) {
                    val media = selectList[0]
                    Log.e(javaClass.name, "头像位置: " + media.cutPath + "，线程" + Thread.currentThread().id)
                    try {
                        // The cropped file is copied into filesDir under a random UUID name; a
                        // failed copy is logged and the upload still goes ahead.
                        fileAvatar = File(activity?.filesDir, UUID.randomUUID().toString() + ".jpg")
                        FileHelper.copyFile(File(media.cutPath), fileAvatar)
                    } catch (e: Exception) {
                        Log.e(javaClass.name, "选择头像出错: ", e)
                    }
                    // The upload sends media.cutPath, the crop output, not the copy in fileAvatar.
                    // In the callback, errorCode 0 means a reply arrived and its status decides
                    // the outcome; -2 and -1 each get their own toast, and other codes give no
                    // feedback.
                    NetSynchronizationHelper.editAvatars(
                        context, userInformationViewModel.userIdentity.userIdEncrypted, media.cutPath,
                        NetSynchronizationHelper.EditAvatarsCallback { errorCode, response, error ->
                            if (errorCode == 0) {
                                if (response.status == 200) {
                                    val avatar = response.data.Avatar
                                    // On status 200 the returned avatar is written into the bean,
                                    // posted, cached through CacheManager and sent as a string on
                                    // the default EventBus.
                                    userInformationViewModel.userInfoBean.value?.Avatar = avatar
                                    userInformationViewModel.userInfoBean.postValue(userInformationViewModel.userInfoBean.value)
                                    //保存到缓存
                                    CacheManager.getInstance().setUserInfo(userInformationViewModel.userInfoBean.value)
                                    EventBus.getDefault().post(avatar)
                                    Toast.makeText(context, R.string.update_avatar_success, Toast.LENGTH_SHORT).show()
                                } else Toast.makeText(context, R.string.update_avatar_fail, Toast.LENGTH_SHORT).show()
                            } else if (-2 == errorCode) {
                                Toast.makeText(context, R.string.update_avatar_fail, Toast.LENGTH_SHORT).show()
                                Log.e("EditAvatars", "errorCode = " + error.status)
                            } else if (-1 == errorCode) {
                                Toast.makeText(context, R.string.request_time_out, Toast.LENGTH_SHORT).show()
                            }
                        })
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads its data from the activity's view model.
         */
        fun newInstance(): UserInformationEditFragment { return UserInformationEditFragment() }
    }
}
