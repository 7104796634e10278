/*
 * Renders one row per DeviceActivityHistoryBean, showing the activity's display time plus a status
 * text and progress bar chosen by the bean's fileStatus. Each ActivityFileStatus branch sets bar
 * visibility, text colour and text on its own, and errorType refines the message in the two error
 * states. The row's click handler is cleared on every bind and reattached only for upload failures
 * of kind UploadingFail. There a tap toggles isShowError on the bean itself, so the choice to show
 * the detail text survives rebinding.
 */
package com.melnevel.globalapp.adapter.v3

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnevel.blelib.utils.ErrorCode
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.v3.DeviceActivityHistoryBean
import com.melnevel.globalapp.igs620.service.ActivityFileStatus

class DeviceHistoryDataAdapter(layoutResId: Int, data: List<DeviceActivityHistoryBean>) : BaseQuickAdapter<DeviceActivityHistoryBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DeviceActivityHistoryBean) {

        val tvTime = helper.getView<TextView>(R.id.tv_time_device_history_item)
        val tvStatus = helper.getView<TextView>(R.id.tv_status_device_history_item)
        val pb = helper.getView<ProgressBar>(R.id.pb_progress_history_item)

        tvTime.text = item.activity.displayTime
        (tvStatus.parent.parent as View).setOnClickListener(null)

        // The bar is visible only while Downloading, so every other branch hides it again; this
        // matters because rows are recycled.
        when (item.fileStatus) {
            ActivityFileStatus.NotStart -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.GRAY)
                // The size is rounded up before the kb suffix is added, so a size of 12.1 is shown
                // as 13kb.
                tvStatus.text = Math.ceil(item.activity.size).toInt().toString() + "kb"
            }
            ActivityFileStatus.Downloading -> {
                pb.visibility = View.VISIBLE
                tvStatus.setTextColor(Color.GRAY)
                // One percent value drives both the label and the bar's progress.
                tvStatus.text = item.percent.toString() + "%"
                pb.progress = item.percent
            }
            ActivityFileStatus.DownloadError -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.RED)
                // Only WiFiUsing gets its own message while downloading; every other errorType
                // falls back to sync_fail.
                if (item.errorType == ErrorCode.CyclingDataError.WiFiUsing) {
                    tvStatus.setText(R.string.wifi_error)
                } else {
                    tvStatus.setText(R.string.sync_fail)
                }
            }
            ActivityFileStatus.Uploading -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.GRAY)
                tvStatus.setText(R.string.dfu_status_uploading)
            }
            ActivityFileStatus.UploadError -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.RED)
                when (item.errorType) {
                    ErrorCode.CyclingDataError.WiFiUsing -> tvStatus.setText(R.string.wifi_error)
                    ErrorCode.CyclingDataError.UploadingFail -> {
                        tvStatus.setText(R.string.netwo_err)
                        // Tapping the item row toggles showing the detailed error text
                        (tvStatus.parent.parent as View).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Turning the flag on swaps in errorContent at once. Turning it
                                // off leaves that text on screen until the row is rebound, when
                                // the UploadingFail branch restores netwo_err.
                                item.isShowError = !item.isShowError
                                if (item.isShowError) {
                                    tvStatus.text = item.errorContent
                                }
                            }
                        })
                    }
                    else -> tvStatus.setText(R.string.sync_fail)
                }
                // This check runs after the errorType switch, so any upload error whose bean
                // already has isShowError set shows errorContent on rebind, not only
                // UploadingFail.
                if (item.isShowError) {
                    tvStatus.text = item.errorContent
                }
            }
            ActivityFileStatus.Uploaded -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.GRAY)
                tvStatus.setText(R.string.uploaded)
            }
            ActivityFileStatus.Cancelled -> {
                pb.visibility = View.INVISIBLE
                tvStatus.setTextColor(Color.GRAY)
                tvStatus.setText(R.string.canceled)
            }
        }
    }

    /**
     * Keys are negative integer codes, and looking up a code that is absent from the map returns
     * null.
     */
    companion object {
        // Upload error codes mapped to their messages
        val errorMap = mapOf(Pair(-1, "系统繁忙，此时请开发者稍候再试"),
                Pair(-10, "不支持文件格式"),
                Pair(-1023, "保存到数据库失败"),
                Pair(-1053, "无效用户ID"),
                Pair(-2001, "fit文件解析失败"),
                Pair(-2002, "fit文件解析真实数据失败"),
                Pair(-2003, "igs文件无效"),
                Pair(-2066, "已经存在该线路,但是更新失败"),
                Pair(-3003, "没有选中上传文件"),
                Pair(-3076, "上传文件太大"),
                Pair(-3127, "上传.fit文件太大")

        )
    }
}
