package com.melnevel.globalapp.igs620.activity

import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper

/**
 * Logs the returned error bean when a personality-setting edit completes with status 0 and ignores
 * every other status. As an object, one instance serves every caller.
 */
internal object WifiSettingEditPersonalitySettingCallback : NetSynchronizationHelper.EditPersonalitySettingCallback {
    override fun onEditPersonalitySettingComplete(status: Int, errorBean: ErrorBean?) {
        if (status == 0) {
            LogUtils.i("编辑设备设置---$errorBean")
        }
    }
}
