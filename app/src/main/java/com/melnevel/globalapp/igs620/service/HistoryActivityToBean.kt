/*
 * Wraps one HistoryActivity in a new DeviceActivityHistoryBean with NotStart status, percent -1
 * and a scaled size.
 */
package com.melnevel.globalapp.igs620.service

import com.melnevel.blelib.bean.HistoryActivity
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean

object HistoryActivityToBean : (HistoryActivity) -> DeviceActivityHistoryBean {
    override fun invoke(
        activity: HistoryActivity
    ): DeviceActivityHistoryBean {
        val bean = DeviceActivityHistoryBean()
        bean.activity = activity
        // Each new bean starts as NotStart; ActivityFitUploadTask later sets fileStatus to
        // Uploaded or UploadError on a matching entry.
        bean.fileStatus = ActivityFileStatus.NotStart
        bean.percent = -1
        // Scales size by 1024 and truncates, e.g. 1.5 becomes 1536 and 0.3 becomes 307.
        bean.size = (activity.size * 1024F).toInt()
        return bean
    }
}
