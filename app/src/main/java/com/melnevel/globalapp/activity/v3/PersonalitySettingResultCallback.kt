/*
 * Handles the result of editing personality settings. It only logs the returned bean when the
 * status is 0 and ignores every other status.
 */
package com.melnevel.globalapp.activity.v3

import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper

object PersonalitySettingResultCallback : NetSynchronizationHelper.EditPersonalitySettingCallback {
    override fun onEditPersonalitySettingComplete(status: Int, bean: ErrorBean?) {
        if (status == 0) {
            LogUtils.i("编辑设备设置---$bean")

        }
    }

}
