package com.melnevel.globalapp.igs620.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.ContactsContract
import android.telecom.TelecomManager
import android.util.Log

/**
 * Phone helpers for call and message alerts: contact lookup and ending the ringing/active call.
 */
object PhoneUtil {
    private const val TAG = "PhoneUtil"

    /** Name shown for a number that matches no contact. */
    private const val STRANGER = "stranger"

    /**
     * Looks the number up in the contacts; returns the contact's display name, or "stranger" when
     * none matches or the contacts cannot be read.
     */
    fun getContactNameFromPhoneNum(context: Context, phoneNum: String?): String {
        if (phoneNum.isNullOrEmpty()) return STRANGER
        try {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum))
            context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val name = cursor.getString(0)
                        if (!name.isNullOrEmpty()) return name
                    }
                }
        } catch (e: Exception) {
            Log.e(TAG, "getContactNameFromPhoneNum: " + e.message)
        }
        return STRANGER
    }

    /**
     * Ends the current call: through TelecomManager from Android 9, through the telephony service
     * before that.
     */
    @SuppressLint("MissingPermission", "PrivateApi")
    fun endCall() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Application
                (app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).endCall()
            } else {
                val binder = Class.forName("android.os.ServiceManager")
                    .getMethod("getService", String::class.java).invoke(null, Context.TELEPHONY_SERVICE) as IBinder
                val telephony = Class.forName("com.android.internal.telephony.ITelephony\$Stub")
                    .getMethod("asInterface", IBinder::class.java).invoke(null, binder)
                telephony.javaClass.getMethod("endCall").invoke(telephony)
            }
        } catch (e: Exception) {
            Log.e(TAG, "endCall: " + e.message)
        }
    }
}
