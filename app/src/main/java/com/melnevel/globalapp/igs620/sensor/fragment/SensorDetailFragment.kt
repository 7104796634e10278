/*
 * Shows one sensor's details, passed in through the fragment arguments, and turns user actions
 * into calls on the host activity or a shared view model. onCreateView first gets the
 * activity-scoped SensorViewModel, loads the current user and builds the ignore dialog, then fills
 * the views and wires three click handlers. Leaving through the back icon saves any non-empty
 * edited name into the user's name map, keyed first by encrypted user id and then by sensor key.
 * Picking a crank length sends a sensor message through the view model, and confirming the dialog
 * hands the sensor to the listener, which must be the host activity set in onAttach.
 */
package com.melnevel.globalapp.igs620.sensor.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melnevel.blelib.bean.Sensor
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.bean.SensorNameInfo
import com.melnevel.globalapp.igs620.sensor.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.igs620.sensor.beans.SensorDetailInfo
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import com.melnevel.globalapp.igs620.sensor.util.SensorUtil
import com.melnevel.globalapp.uic.ClearableEditText

// 界面自身责任
// 1. 展示由activity传递过来的对象数据
// 2. 将交互转义为对viewModel的调用


class SensorDetailFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so callbacks that fire
     * while the fragment is detached do nothing.
     */
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * Built once in initDialog and reused each time the ignore action is chosen.
     */
    private var dialogIgnoreDevice: MaterialDialog? = null
    /**
     * Inflated content of dialogIgnoreDevice; showReconfirmDialog looks up its buttons here.
     */
    private var customIgnoreDevice: View? = null
    /**
     * Read from the arguments in onCreateView; when it is null the views keep their layout
     * defaults.
     */
    private var sensorDetailInfo: SensorDetailInfo? = null


    /**
     * Created in initData; the back-icon handler reads and reassigns its sensorNameInfo.
     */
    private var userIdentity: UserIdentity? = null
    /**
     * Assigned at the start of onCreateView, before the crank picker listener can use it.
     */
    private lateinit var _sensorViewModel: SensorViewModel

    /**
     * Outer key of allSensorNameMap; it stays empty until initData runs.
     */
    private var uidEncrypted = ""

    companion object {
        private const val SENSOR_DETAIL_INFO_ARG = "SENSOR_DETAIL_INFO_ARG"
        const val TAG = "SensorDetailFragment"
        /**
         * Stores the info as a Serializable in the arguments, so it comes back when the framework
         * recreates the fragment.
         */
        fun newInstance(sensorDetailInfo: SensorDetailInfo): SensorDetailFragment {
            val fragment = SensorDetailFragment()
            val args = Bundle()
            args.putSerializable(SENSOR_DETAIL_INFO_ARG, sensorDetailInfo)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SafeCast", "MissingInflatedId")
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passing the activity as the scope makes this fragment share one SensorViewModel instance
        // with its host activity.
        _sensorViewModel = ViewModelProviders.of(
                activity!!,
                BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create())
        ).get(
                SensorViewModel::class.java
        )

        // initData runs before any handler is wired, because the handlers read userIdentity and
        // uidEncrypted.
        initData()
        initDialog()
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_sensor_detail, container, false)
        // The nullable cast yields null instead of throwing when the argument is missing.
        sensorDetailInfo = arguments?.getSerializable(SENSOR_DETAIL_INFO_ARG) as SensorDetailInfo?

        if (sensorDetailInfo != null) {
            val tvSensorType = view.findViewById<TextView>(R.id.tv_sensor_type)

            tvSensorType.text = SensorUtil.getSensorTypeName(
                    view.context,
                    sensorDetailInfo!!.sensorType
            )

            val editSensorName = view.findViewById<ClearableEditText>(R.id.et_sensor_name)
            editSensorName.setText(sensorDetailInfo!!.name)
            // The name can be edited only while the sensor is connected, and the text colour
            // follows the same flag.
            editSensorName.isEnabled = sensorDetailInfo!!.isConnected
            editSensorName.setTextColor(
                    if (sensorDetailInfo!!.isConnected)
                        editSensorName.resources.getColor(R.color.data_field_color_black)
                    else
                        editSensorName.resources.getColor(R.color.data_field_color_gray)
            )


            val llCrankLength = view.findViewById<LinearLayout>(R.id.ll_crank_length)
            // The crank length row is shown only for the pedal power sensor type.
            llCrankLength.visibility =
                    if (sensorDetailInfo!!.sensorType == Sensor.SENSOR_TYPE.enum_SENSOR_TYPE_PEDAL_BPWR)
                        View.VISIBLE
                    else
                        View.GONE


            val tvCrankLengthValue = view.findViewById<TextView>(R.id.tv_crank_length_value)
            // Shown as the Double's string, for example 172.5 becomes "172.5"; the row's click
            // handler later parses this text back.
            tvCrankLengthValue.text = sensorDetailInfo!!.crankLength.toString()
            // A disabled rl_crank_length does not deliver clicks, so the picker cannot be opened
            // for a disconnected sensor.
            if (sensorDetailInfo!!.isConnected) {
                val rlCrankLength = view.findViewById<RelativeLayout>(R.id.rl_crank_length)
                rlCrankLength.isEnabled = true
                view.findViewById<TextView>(R.id.tv_crank_length_value)
                        .setTextColor(view.resources.getColor(R.color.data_field_color_black))
                view.findViewById<TextView>(R.id.tv_crank_length_unit)
                        .setTextColor(view.resources.getColor(R.color.data_field_color_black))
            } else {
                val rlCrankLength = view.findViewById<RelativeLayout>(R.id.rl_crank_length)
                rlCrankLength.isEnabled = false
                view.findViewById<TextView>(R.id.tv_crank_length_value)
                        .setTextColor(view.resources.getColor(R.color.data_field_color_gray))
                view.findViewById<TextView>(R.id.tv_crank_length_unit)
                        .setTextColor(view.resources.getColor(R.color.data_field_color_gray))
            }
        }

        // 更新设备名
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            val editSensorName = view.findViewById<ClearableEditText>(R.id.et_sensor_name)
            val sensorNameText = editSensorName?.text!!
            // An empty name leaves the stored names untouched; onBackClicked is called either way.
            if (sensorNameText.isNotEmpty()) {
                // There are three cases: with no name info yet, a nested map is created; with no
                // map for this user, one is added; otherwise the sensor key is overwritten. For
                // example, key "A" with text " Left " stores "Left" under uidEncrypted → "A".
                if (userIdentity?.sensorNameInfo == null) {
                    val sensorKeyNameMap =
                            mutableMapOf(sensorDetailInfo!!.key to sensorNameText.trim().toString())
                    val allSensorNameMap = mutableMapOf(uidEncrypted to sensorKeyNameMap)
                    userIdentity?.sensorNameInfo = SensorNameInfo(allSensorNameMap)
                } else {
                    if (userIdentity?.sensorNameInfo?.allSensorNameMap!![uidEncrypted] == null) {
                        val sensorKeyNameMap =
                                mutableMapOf(sensorDetailInfo!!.key to sensorNameText.trim().toString())
                        userIdentity?.sensorNameInfo?.allSensorNameMap?.put(
                                uidEncrypted,
                                sensorKeyNameMap
                        )
                        // Assigning a new SensorNameInfo goes through the property's setter,
                        // instead of only changing the map that was read.
                        userIdentity?.sensorNameInfo = SensorNameInfo(
                                userIdentity?.sensorNameInfo?.allSensorNameMap!!
                        )
                    } else {
                        val sensorKeyNameMap: MutableMap<String, String> =
                                userIdentity?.sensorNameInfo?.allSensorNameMap!![uidEncrypted]!!
                        sensorKeyNameMap[sensorDetailInfo!!.key] =
                                sensorNameText.trim().toString()
                        userIdentity?.sensorNameInfo?.allSensorNameMap?.put(
                                uidEncrypted,
                                sensorKeyNameMap
                        )
                        userIdentity?.sensorNameInfo = SensorNameInfo(
                                userIdentity?.sensorNameInfo?.allSensorNameMap!!
                        )
                    }
                }
            }
            listener?.onBackClicked()
        }

        // 踏频曲柄长度更新
        view.findViewById<RelativeLayout>(R.id.rl_crank_length).setOnClickListener {
            val tvCrankLengthValue = view.findViewById<TextView>(R.id.tv_crank_length_value)
            // The current text sets the picker's first selection and must parse as a Double.
            initCrankLengthPicker(
                    tvCrankLengthValue.text.toString().toDouble(),
                    view
            )
            // A new picker is built on every click, so the selection always starts from the value
            // shown.
            pvCrankLength?.show()
        }

        // 忽略传感器设备
        view.findViewById<RelativeLayout>(R.id.rl_del).setOnClickListener {
            showReconfirmDialog()
        }

        return view
    }

    private fun initData() {
        // 获取当前登录用户
        userIdentity = UserIdentity(context)
        // Read once here; later renames use this value even if the login changes.
        uidEncrypted = userIdentity!!.userIdEncrypted
    }

    private fun initDialog() {
        dialogIgnoreDevice = MaterialDialog(context!!)
                .customView(R.layout.dialog_ignore_device)
                .cancelable(true)
        // getCustomView returns the view inflated from dialog_ignore_device.
        customIgnoreDevice = dialogIgnoreDevice!!.getCustomView()
    }

    private fun showReconfirmDialog() {

        val btnCancel = customIgnoreDevice?.findViewById<Button>(R.id.btn_cancel)
        // Listeners are set again each time the dialog is shown, replacing the earlier ones.
        btnCancel?.setOnClickListener {
            if (dialogIgnoreDevice!!.isShowing) {
                dialogIgnoreDevice!!.dismiss()
            }
        }

        val btnIgnore = customIgnoreDevice?.findViewById<Button>(R.id.btn_ignore)
        btnIgnore?.setOnClickListener {
            if (dialogIgnoreDevice!!.isShowing) {
                dialogIgnoreDevice!!.dismiss()
            }

            // The sensor is handed to the host before navigating back, so ignoring happens before
            // the back step.
            listener?.onIgnoreSensorDevice(sensorDetailInfo!!)
            listener?.onBackClicked()
        }

        dialogIgnoreDevice?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                    context.toString() + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


    /**
     * Seven fixed choices spaced 2.5 apart; only these values can be picked.
     */
    private val crankLengthList: List<Double> =
            listOf(165.0, 167.5, 170.0, 172.5, 175.0, 177.5, 180.0)
    /**
     * Keeps the last index that matched; if the shown value is not in the list, the earlier index,
     * starting at 0, stays in use.
     */
    private var selectCrankLengthIndex = 0
    private var pvCrankLength: OptionsPickerView<Double>? = null
    private fun initCrankLengthPicker(
            originalCrankLength: Double,
            view: View
    ) {
        // The comparison is exact on Double: 172.5 matches index 3.
        for (i in 0 until crankLengthList.size) {
            if (originalCrankLength == crankLengthList[i]) {
                selectCrankLengthIndex = i
                break
            }
        }

        // On submit, options1 indexes crankLengthList, the text is updated, and a sensor message
        // built from sensorDetailInfo's type, radio type and key carries the length times ten as
        // an Int, for example 172.5 becomes 1725.
        pvCrankLength = OptionsPickerBuilder(context,
                OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                    val targetCrankLength = crankLengthList[options1]
                    view.findViewById<TextView>(R.id.tv_crank_length_value).text =
                            targetCrankLength.toString()
                    _sensorViewModel.setSensor(
                            Sensor.sensor_data_message.newBuilder()
                                    .setSensorType(sensorDetailInfo?.sensorType)
                                    .setSensorRadioType(sensorDetailInfo?.sensorRadioType)
                                    .setSensorKey(sensorDetailInfo?.key)
                                    .setCrankLength((targetCrankLength * 10).toInt())
                                    .build()
                    )
                })
                .setOptionsSelectChangeListener { _, _, _ -> }
                .setTitleText(getString(R.string.crank_length))
                .setTitleColor(resources.getColor(R.color.data_field_color_black))
                .setTitleSize(18)
                .setSubmitText(getString(R.string.string_ok))
                .setSubmitColor(resources.getColor(R.color.colorPrimary))
                .setCancelText(getString(R.string.string_cancel))
                .setCancelColor(resources.getColor(R.color.bottom_dialog_cancel_button_color))
                .build()

        // setPicker loads the single column first, so setSelectOptions applies to the loaded list.
        pvCrankLength!!.setPicker(crankLengthList)
        pvCrankLength!!.setSelectOptions(selectCrankLengthIndex)
    }

}
