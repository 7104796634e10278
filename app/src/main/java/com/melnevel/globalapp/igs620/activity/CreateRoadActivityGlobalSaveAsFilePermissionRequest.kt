/*
 * Keeps the arguments of a deferred saveAsFile call and replays them when the dispatcher reports
 * the permission as granted. The activity is held only through a weak reference. Once the activity
 * has been collected, grant and proceed return without doing anything.
 */
package com.melnevel.globalapp.igs620.activity

import androidx.core.app.ActivityCompat

import com.fasterxml.jackson.databind.ObjectMapper
import com.melnevel.globalapp.igs620.bean.bbmodel.Route

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class CreateRoadActivityGlobalSaveAsFilePermissionRequest(
        target: CreateRoadActivityGlobal,
        private val fileName: String,
        private val content: Route,
        private val mapper: ObjectMapper
): GrantableRequest {
    private val weakTarget: WeakReference<CreateRoadActivityGlobal> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Uses the same permission array and request code that the dispatcher's result handler
        // matches on.
        ActivityCompat.requestPermissions(target,
                PERMISSION_SAVEASFILE,
                REQUEST_SAVEASFILE)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.saveAsFile(fileName, content, mapper)
    }
}
