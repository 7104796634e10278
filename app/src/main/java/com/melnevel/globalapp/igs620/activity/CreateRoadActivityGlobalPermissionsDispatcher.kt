/*
 * Runs saveAsFile on CreateRoadActivityGlobal only once WRITE_EXTERNAL_STORAGE is held. If the
 * permission is already granted, it saves at once. Otherwise it stores a pending request and asks
 * the system, and the result handler later runs or drops that request.
 */
@file:JvmName("CreateRoadActivityGlobalPermissionsDispatcher")

package com.melnevel.globalapp.igs620.activity

import androidx.core.app.ActivityCompat

import com.fasterxml.jackson.databind.ObjectMapper
import com.melnevel.globalapp.igs620.bean.bbmodel.Route

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Holds at most one deferred save, so a second call before the result arrives replaces the first.
 */
private var PENDING_SAVEASFILE: GrantableRequest? = null

internal const val REQUEST_SAVEASFILE = 0

internal val PERMISSION_SAVEASFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun CreateRoadActivityGlobal.saveAsFileWithPermissionCheck(fileName: String, content: Route, mapper: ObjectMapper) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVEASFILE)) {
        saveAsFile(fileName, content, mapper)
    } else {
        PENDING_SAVEASFILE = CreateRoadActivityGlobalSaveAsFilePermissionRequest(this, fileName, content, mapper)
        ActivityCompat.requestPermissions(this, PERMISSION_SAVEASFILE, REQUEST_SAVEASFILE)
    }
}

fun CreateRoadActivityGlobal.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SAVEASFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SAVEASFILE?.grant()
            }
            // Cleared whether the permission was granted or denied, so a stale request never runs
            // on a later result.
            PENDING_SAVEASFILE = null
        }
    }
}
