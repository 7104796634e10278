/*
 * For devices whose name marks them as 620 or 520 models, mirrors a Boolean mode flag into the
 * view model's isRequesting value. When the flag is true, it also starts the loading dialog's
 * progress animation.
 */
package com.melnevel.globalapp.activity.v3

import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.melnevel.globalapp.R

class DevNameObserver(private val activity: DeviceConnectActivity) : Observer<Boolean> {
    override fun onChanged(modeNow: Boolean) {
        // A null devName makes the let yield null, which is not true, so an unknown name is
        // handled like a 620/520 model.
        if (activity.devName?.let { !it.contains("620") && !it.contains("520") } == true) {
            return
        }

        activity.runOnUiThread {
            if (modeNow) {
                activity.viewModel.isRequesting().value = true
                val ivProgress = activity.loadingDialog.findViewById<ImageView>(R.id.ivProgress)
                val operatingAnim = AnimationUtils.loadAnimation(
                    activity, R.anim.dialog_progress_anim
                )
                ivProgress.startAnimation(operatingAnim)
            } else {
                activity.viewModel.isRequesting().value = false
            }
        }
    }
}
