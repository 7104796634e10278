/*
 * Runs the activity's onResult on a new thread for every DirectionsResult change, including null,
 * so that work stays off the main thread.
 */
package com.melnevel.globalapp.igs620.activity

import androidx.lifecycle.Observer
import com.google.maps.model.DirectionsResult
import kotlin.concurrent.thread

class ResultObserver(private val activity: LinePlanningDetailActivity) :
    Observer<DirectionsResult?> {
    override fun onChanged(result: DirectionsResult?) {
        thread {
            activity.onResult(result)
        }
    }
}
