/*
 * Starts a workout from the training button: inside the callback given to the Training firmware
 * check, checkProgress receives a WorkoutActivity intent.
 */
package com.melnevel.globalapp.activity.v3

import android.content.Intent
import android.view.View
import com.melnevel.globalapp.igs620.workout.WorkoutActivity

//点击训练按钮
class TrainingClickListener(private val activity: DeviceConnectActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        activity.checkFirmwareVersion(DeviceConnectActivity.Features.Training) {
            // 连接蓝牙设备后，判断其空闲
            activity.checkProgress(Intent(activity, WorkoutActivity::class.java))
        }
    }
}
