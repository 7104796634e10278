/*
 * Lets code read or replace a view model's observable list of device activity history entries
 * without depending on its concrete class.
 */
package com.melnevel.globalapp.igs620.inter

import androidx.lifecycle.MutableLiveData
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean

interface ActivityViewModelInterface {
    var activities :MutableLiveData<List<DeviceActivityHistoryBean>>
}
