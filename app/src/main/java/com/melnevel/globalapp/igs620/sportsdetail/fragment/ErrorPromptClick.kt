/*
 * On click, builds a cancelable dialog that explains why a ride summary's data was flagged as
 * abnormal, using the error type held in summary, and then shows it. A new dialog is inflated
 * through the observer's fragment on every click. Its OK button dismisses it, and so do the back
 * key and touches outside.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.RideActivityDescriptionBean

class ErrorPromptClick(errorMark: ImageView, bean: RideActivityDescriptionBean, outer: SportsSummaryObserver, summary: RideActivityDescriptionBean) : View.OnClickListener {
    private val errorMark = errorMark
    private val bean=bean
    private val outer = outer
    private val summary = summary
    override fun onClick(view: View?) {
        val dialog = Dialog(errorMark.context, R.style.loadingDialog).apply {
            val dialogView = outer.fragment.layoutInflater.inflate(R.layout.error_data_prompt_layout, null)
            setContentView(dialogView)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Codes 1, 2 and 3 pick the abnormal average speed, mileage and activity time
            // messages; any other code leaves the prompt text empty.
            val errStr = when (summary.errorType) {
                1 -> dialogView.context.getString(R.string.the_average_speed_of_this_data_is_abnormal)
                2 -> dialogView.context.getString(R.string.the_mile_of_this_data_is_abnormal)
                3-> dialogView.context.getString(R.string.the_activity_time_of_this_data_is_abnormal)
                else -> {
                    ""
                }
            }
            dialogView.findViewById<TextView>(R.id.tv_error_type).text = errStr
            dialogView.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                this@apply.dismiss()
            }

        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

}
