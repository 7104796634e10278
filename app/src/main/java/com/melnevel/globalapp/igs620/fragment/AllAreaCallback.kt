/*
 * On a zero status code, stores the fetched province list on the fragment, adds the city names of
 * each province to the fragment's city list, and caches the province list; any other status leaves
 * everything untouched.
 */
package com.melnevel.globalapp.igs620.fragment

import com.melnevel.globalapp.bean.v3.ProvinceBean
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.NetSynchronizationHelper

import java.util.ArrayList

// 获取省份、城市列表回调
internal class AllAreaCallback(private val owner: ProvinceLoadClickListener) : NetSynchronizationHelper.GetAllAreaCallback {
    override fun onGetAllAreaComplete(statusCode: Int, list: MutableList<ProvinceBean>?) {
        if (statusCode == 0) {
            owner.fragment.provinceList = list as ArrayList<ProvinceBean>
            for (item in owner.fragment.provinceList) {
                val allCity: ArrayList<String> = ArrayList()
                for (city in item.cities) {
                    allCity.add(city.cityName)
                }
                // Index i of cityList holds the city names of provinceList[i].
                owner.fragment.cityList.add(allCity)
            }

            // 缓存
            CacheManager.getInstance().setProvinceBeanList(list)
        }
    }
}
