package com.melnevel.globalapp.igs620.service

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.service.notification.NotificationListenerService
import android.util.Log
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.Config
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.pagesetting.beans.AltimeterBean
import com.melnevel.globalapp.igs620.pagesetting.beans.AltimeterDetailsBean
import com.melnevel.globalapp.igs620.pagesetting.beans.CommonDataFieldBean
import com.melnevel.globalapp.igs620.pagesetting.beans.GeneralPageBean
import com.melnevel.globalapp.igs620.pagesetting.beans.MapBean
import com.melnevel.globalapp.igs620.pagesetting.beans.MapDetailsBean
import com.melnevel.globalapp.igs620.pagesetting.beans.PageField
import com.melnevel.globalapp.igs620.pagesetting.beans.PageFromPBBean
import com.melnevel.globalapp.igs620.pagesetting.model.PageSettingViewModel
import com.melnevel.globalapp.igs620.sensor.model.SensorViewModel
import kotlin.KotlinNullPointerException

/**
 * Bridges BLE device callbacks to the page-setting and sensor view models.
 */
class IGPDeviceService : NotificationListenerService(), IGPBleManagerCallback {
    companion object {

        private lateinit var TAG: String
    }

    var mContext: Context? = null

    private var manager: IGPDeviceManager? = null

    // Page settings view model
    private var pageSettingViewModel: PageSettingViewModel? = null
    // Sensor view model
    private var sensorViewModel: SensorViewModel? = null

    var userIdentity: UserIdentity? = null

    /**
     * Converts the device's page messages into a PageFromPBBean, keyed by the device generation.
     */
    override fun onReadPage(device: BluetoothDevice, msg: MutableList<Config.page_msg>) {
        super.onReadPage(device, msg)

        val generalPageBeanList: MutableList<GeneralPageBean> = mutableListOf()
        var altimeterBean: AltimeterBean? = null
        var mapBean: MapBean? = null
        var bestTopDirectionAdaption: Boolean? = null

        // msg must hold at least one entry, because msg[0] is read before any page is handled.
        Log.e(TAG, "onReadPage---dataList = ${msg[0].dataList.toString()}")

        // Page indexes 1-5 are general pages; generation 2 devices also send
        // the elevation page (6), the map page (7) and a switch (8)
        when (manager?.igpDeviceType?.generation) {
            // Generation 2 sends no page names, so general pages get a blank name and pages 6 and
            // 7 take their titles from string resources.
            2 -> {
                msg.forEach {
                    when (it.pageIndex) {
                        1, 2, 3, 4, 5 -> {
                            generalPageBeanList.add(
                                GeneralPageBean(
                                    pageName = "",
                                    pageStatus = it.status == 1,
                                    pageIndex = it.pageIndex,
                                    origPageIndex = it.pageIndex,
                                    dataList =
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()

                                )
                            )
                        }
                        6 -> {
                            altimeterBean = AltimeterBean(
                                getString(R.string.elevation_no_unit),
                                pageStatus = it.status == 1,
                                elevationDetail = AltimeterDetailsBean(
                                    it.dataSite,
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()
                                )
                            )
                        }
                        7 -> {
                            mapBean = MapBean(
                                getString(R.string.map),
                                pageStatus = it.status == 1,
                                mapDetail = MapDetailsBean(
                                    it.dataSite,
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()
                                )
                            )
                        }
                        // This stays null when no page 8 arrives.
                        8 ->  bestTopDirectionAdaption = it.status == 1
                    }
                }
            }
            // Only pages 1-5 are read here. The elevation or map setting rides on the page type,
            // with dataSite kept as elevationIndex for those types and -1 for the rest.
            3 -> {
                msg.forEach {
                    when (it.pageIndex) {
                        1, 2, 3, 4, 5 -> {
                            generalPageBeanList.add(
                                GeneralPageBean(
                                    pageName = it.pageName,
                                    pageStatus = it.status == 1,
                                    pageIndex = it.pageIndex,
                                    origPageIndex = it.pageIndex,
                                    pageType = it.pageType,
                                    elevationIndex = if(it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_ELEVATION
                                        ||
                                        it.pageType == Config.PAGE_TYPE.enum_PAGE_TYPE_MAP ) it.dataSite else -1,
                                    dataList =
                                    it.dataList.mapIndexed { index, i ->
                                        CommonDataFieldBean(
                                            PageField.allDataMap[i]!!.toInt(),
                                            i,
                                            index + 1
                                        )
                                    }.toMutableList()

                                )
                            )

                        }
                    }
                }
            }
        }

        // Any other generation reaches here with an empty list and null altimeter, map and switch
        // values.
        try {
            // postValue is used because LiveData allows it off the main thread, unlike setting
            // value.
            pageSettingViewModel?.pageBean?.postValue(PageFromPBBean(generalPageBeanList, altimeterBean, mapBean, bestTopDirectionAdaption))
            pageSettingViewModel?.setRequestStatus(WriteCommand.ReadPage, true)
        } catch (e: KotlinNullPointerException) {
            // The read is reported as failed only when posting throws.
            pageSettingViewModel?.setRequestStatus(WriteCommand.ReadPage, false)
        }
    }

    fun writePageList(msg: List<Config.page_msg>) {
        // Setting value directly needs the main thread.
        pageSettingViewModel?.isRequesting?.value = true
        // The list is spread into the writePage vararg, so all pages go in one call.
        manager?.writePage(*msg.toTypedArray())
    }

    override fun onWritePage(device: BluetoothDevice, isSuccess: Boolean) {
        super.onWritePage(device, isSuccess)
        // Reports the outcome of the write started by writePageList under WritePage.
        pageSettingViewModel?.setRequestStatus(WriteCommand.WritePage, isSuccess)
    }


    fun setSensorViewModel(viewModel: SensorViewModel, context: Context) {
        this.sensorViewModel = viewModel
        // The identity is built from this service, not from the context passed in.
        userIdentity = UserIdentity(this@IGPDeviceService)
        mContext = context
    }


    fun readSensorList(isFirstRead: Boolean) {
        // Only the first read raises the requesting flag, so later refreshes run without it.
        if (isFirstRead) {
            sensorViewModel?.isRequesting?.postValue(true)
        }
        manager?.readSensorList()
    }


}
