/*
 * Turns the device manager's route-plan callbacks into UI feedback on the detail screen. It drives
 * one send cycle. The app asks the device to set a route. If the device says the route is missing,
 * the route file is downloaded and sent to the device. Progress is then shown in a dialog. Once
 * the send completes, the route is set again. The steps share state on the activity:
 * currentRoadId, currentFileSize, currentXmlPath, currentTitle and two dialogs. loadingDialog
 * covers the waiting steps, and dialog shows the transfer progress.
 */
package com.melnevel.globalapp.igs620.activity

import android.bluetooth.BluetoothDevice
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.melnevel.blelib.IGPBleManagerCallback
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.NetSynchronizationHelper

class LinePlanningDetailActivityCnCallback(private val manager: IGPDeviceManager, private val activity: LinePlanningDetailActivityCn) : IGPBleManagerCallback {
    override fun onRoutePlanFileProgress(device: BluetoothDevice, id: Long, currentSize: Long) {
        super.onRoutePlanFileProgress(device, id, currentSize)
        // Progress arrives on the transfer's thread; the dialogs are changed on the UI thread.
        activity.runOnUiThread {
            // The first progress report swaps the loading dialog for the progress dialog. Later
            // reports only refresh the progress dialog.
            if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing()) {
                activity.loadingDialog?.dismiss()
            }
            Log.e(LinePlanningDetailActivityCn.TAG,"onRoutePlanFileProgress id = $id , totalSize = ${activity.currentFileSize} ,currentSize = $currentSize")
            // Reports for any id other than the route this screen is sending are logged and
            // ignored.
            if (activity.currentRoadId == id.toInt()) {
                activity.customView?.findViewById<TextView>(R.id.tv_road_id)?.text = "#" + activity.currentRoadId
                activity.customView?.findViewById<TextView>(com.melnevel.igpsportandroid.R.id.tv_title)?.text = activity.currentTitle
                // The percent is computed against the size stored when the send began. For
                // example, 512 of 2048 bytes gives 0.25 × 100 = 25, which fills the bar and label.
                val percent = (currentSize*1.0 / activity.currentFileSize * 100).toInt()
                Log.e(LinePlanningDetailActivityCn.TAG,"onRoutePlanFileProgress progress = $percent")
                activity.customView?.findViewById<ProgressBar>(R.id.pb_percent)?.progress = percent
                activity.customView?.findViewById<TextView>(R.id.tv_percent)?.text =  "$percent%"
                activity.dialog?.show()
            }
        }
    }

    override fun onSendRoutePlanFileStatus(device: BluetoothDevice, errorCode: Byte) {
        super.onSendRoutePlanFileStatus(device, errorCode)
        Log.e(LinePlanningDetailActivityCn.TAG,"onSendRoutePlanFileStatus errorCode = $errorCode")
        // Of all status codes, only NUM_FULL produces feedback here, as a short toast. Any other
        // code is only logged.
        if (LinePlanningListActivity.NUM_FULL == errorCode) {
            activity.runOnUiThread {
                Toast.makeText(activity,"存储空间已满",Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSendRoutePlanFileComplete(device: BluetoothDevice, id: Long, name: String, result: Boolean) {
        super.onSendRoutePlanFileComplete(device, id, name, result)
        // The progress dialog closes whether or not the transfer succeeded. On failure, no further
        // step follows.
        activity.runOnUiThread { if (activity.dialog?.isShowing!!) activity.dialog?.dismiss() }
        if (result) {
            activity.showToast(activity.getString(R.string.line_send_complete))
            // A successful transfer triggers a new set request, which comes back to
            // onRoutePlanFileSet and should now succeed.
            manager.setRoutePlanFile(id,name)
        }
    }

    override fun onRoutePlanFileSet(device: BluetoothDevice, code: Byte) {
        super.onRoutePlanFileSet(device, code)
        Log.e("onRoutePlanFileSet","status = $code")
        // When the route is missing, the loading dialog stays up because a download and send
        // follow.
        if (code != LinePlanningListActivity.LINE_NOT_EXIST) activity.runOnUiThread {
            if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) activity.loadingDialog?.dismiss()
        }
        when(code) {
            LinePlanningListActivity.SUCCESS -> {
                activity.showToast(activity.getString(R.string.line_set_success))
            }
            LinePlanningListActivity.DATA_ERROR -> {
                activity.showToast(activity.getString(R.string.line_set_error))
            }
            LinePlanningListActivity.LINE_NOT_EXIST -> {
                Log.e(LinePlanningDetailActivityCn.TAG,"线路不存在,下发到码表")
                // The first "~" in the stored path is removed before the download.
                NetSynchronizationHelper.downloadLine(activity, activity.currentXmlPath.replaceFirst("~","") ) { result, data ->
                    if (result == 0) {
                        // The file type comes from the view model and is sent along with the
                        // bytes.
                        val fileExt = activity.mViewModel.fileType.value!!
                        Log.e(LinePlanningDetailActivityCn.TAG,"fileType = $fileExt , dataSize = ${data!!.size}")
                        manager.sendRoutePlanFile(activity.currentRoadId.toLong(), fileExt, data)
                        // The size stored here is the denominator for the percent in
                        // onRoutePlanFileProgress.
                        activity.currentFileSize = data.size.toLong()
                    } else {
                        activity.runOnUiThread {
                            if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) activity.loadingDialog?.dismiss()
                        }
                        activity.showToast(activity.getString(R.string.line_set_error))
                    }
                }
            }
        }
    }

    override fun onSendCommandTimeOut(device: BluetoothDevice?, command: WriteCommand) {
        super.onSendCommandTimeOut(device, command)
        activity.runOnUiThread {
            // Only timeouts of the three route-plan commands close the loading dialog and show a
            // timeout toast. Timeouts of other commands are ignored here.
            if (command == WriteCommand.SetRoadPlanFile || command == WriteCommand.SendRoadPlanFile
                || command == WriteCommand.SendRoadPanFileComplete) {
                if (activity.loadingDialog != null &&activity.loadingDialog!!.isShowing) activity.loadingDialog?.dismiss()
                Toast.makeText(activity,activity.getString(R.string.connect_time_out),Toast.LENGTH_SHORT).show()
            }
        }
    }
}
