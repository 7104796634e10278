/*
 * Opens the province and city picker at the user's saved area. With no provinces loaded, it shows
 * a toast and starts a new fetch through AllAreaCallback, so only a later tap opens the picker.
 * Otherwise it finds the saved province and city by name and opens the picker at their indices.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View
import android.widget.Toast

import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper

internal class ProvinceLoadClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (fragment.provinceList.isEmpty()) {
            // 获取失败或者未获取，立即重新获取
            Toast.makeText(fragment.context, fragment.getString(R.string.no_area_information_was_obtained_please_try_again_later), Toast.LENGTH_SHORT).show()
            NetSynchronizationHelper.getAllArea(fragment.context, AllAreaCallback(this))
        } else {
            // 获取成功，显示选择列表
            for (i in fragment.provinceList.indices) {
                // When no name matches, selectProvinceIndex keeps its earlier value, so the city
                // search runs in that province; the city index behaves the same way.
                if (fragment.userInformationViewModel.userInfoBean.value?.parentAreaName == fragment.provinceList[i].provinceName) {
                    // 获得省份index
                    fragment.selectProvinceIndex = i
                    break
                }
            }
            for (i in fragment.provinceList[fragment.selectProvinceIndex].cities.indices) {
                if (fragment.userInformationViewModel.userInfoBean.value?.areaName == fragment.provinceList[fragment.selectProvinceIndex].cities[i].cityName) {
                    // 获得城市index
                    fragment.selectCityIndex = i
                    break
                }
            }

            fragment.initCityPicker(fragment.selectProvinceIndex, fragment.selectCityIndex)
            fragment.pvCity?.show()
        }
    }

}
