/*
 * Forwards the newest SMS inbox message to the connected device through IGPDeviceManager when the
 * inbox changes and the "isNotificationOpened" preference is true. onChange checks that flag and
 * calls onReceiveSms. It queries the inbox sorted by _id and acts only if the row count grew, then
 * reads the last row. Messages older than DELTA_TIME, or with an empty address or body, are
 * dropped. Others get a contact-name lookup and a formatted time before sending. The remembered
 * count lives in the companion object, so all instances share it.
 */
package com.melnevel.globalapp.igs620.observer

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.globalapp.igs620.util.PhoneUtil
import com.melnevel.globalapp.util.Utils

class SmsDatabaseChangeObserver(private val mResolver: ContentResolver, handler: Handler,
                                private val mIGPDeviceManager: IGPDeviceManager,
                                private val mContext: Context) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        // The flag is read on every change, so turning the setting on or off applies without
        // re-registering the observer.
        val isNotificationOpened = mContext.getSharedPreferences("ProjectConfig", Context.MODE_PRIVATE).getBoolean("isNotificationOpened", false)
        Log.e("onChange", "selfChange = $selfChange , isNotificationOpened = $isNotificationOpened")
        if (isNotificationOpened) {
            onReceiveSms()
        }
    }

    /**
     * 短信数据库监听
     */
    private fun onReceiveSms() {
        var cursor: Cursor? = null
        try {
            cursor = mResolver.query(MMSSMS_ALL_MESSAGE_URI, ALL_DB_FIELD_NAME, null, null, SORT_FIELD_STRING)
            val count = cursor!!.count
            // Deletions leave the count equal or lower, and storing it anyway keeps the baseline
            // current. For example, 10 rows with one deleted gives 9, then a new message gives 10
            // > 9 and is forwarded.
            if (count <= mMessageCount) { //Eliminate delete sms operation
                mMessageCount = count
                return
            } else {
                mMessageCount = count
            }

            // On an empty inbox this returns false, and the getString below throws into the catch.
            cursor.moveToLast()
            val time = cursor.getString(cursor.getColumnIndex(DB_FIELD_DATE))
            // The date column holds epoch milliseconds, so a message dated 90 s ago gives 90000 >
            // 60000 and is skipped.
            if (System.currentTimeMillis() - time.toLong() > DELTA_TIME) {   //Only recent messages are forwarded
                return
            }
            val address = cursor.getString(cursor.getColumnIndex(DB_FIELD_ADDRESS))
            val body = cursor.getString(cursor.getColumnIndex(DB_FIELD_BODY))
            cursor.getInt(cursor.getColumnIndex(DB_FIELD_ID))
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(body)) return
            Log.e("onReceiveSms", "address = $address , body = $body")
            val contactName = PhoneUtil.getContactNameFromPhoneNum(mContext, address!!)
            Log.e("onReceiveSms", "contactName = $contactName")
            // A "stranger" lookup result is replaced by an empty name in the notification.
            if ("stranger" == contactName) {
               mIGPDeviceManager.sendMessageIncomingNotification("", address, body,Utils.convertTimeToSpecifiedFormat(time.toLong(),"yyyy-MM-dd HH:mm"))
            } else {
                mIGPDeviceManager.sendMessageIncomingNotification(contactName, address!!, body,Utils.convertTimeToSpecifiedFormat(time.toLong(),"yyyy-MM-dd HH:mm"))
            }
        } catch (e: Exception) {
            // Any failure, such as a null cursor or a non-numeric date, is only logged, and the
            // call ends without rethrowing.
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    companion object {
        val MMSSMS_ALL_MESSAGE_URI = Uri.parse("content://sms/inbox")
        var SORT_FIELD_STRING = "_id asc"
        // sms table
        var DB_FIELD_ID = "_id"
        var DB_FIELD_ADDRESS = "address" // sender address
        var DB_FIELD_PERSON = "person" // sender
        var DB_FIELD_BODY = "body"
        var DB_FIELD_DATE = "date"
        var DB_FIELD_TYPE = "type" // type
        var DB_FIELD_THREAD_ID = "thread_id"

        // fields
        val ALL_DB_FIELD_NAME = arrayOf(DB_FIELD_ID, DB_FIELD_ADDRESS,
                DB_FIELD_PERSON, DB_FIELD_BODY, DB_FIELD_DATE,
                DB_FIELD_TYPE, DB_FIELD_THREAD_ID)
        /**
         * It starts at -1, so the first observed change always passes the count check.
         */
        var mMessageCount = -1
        // Messages older than one minute are ignored
        private var DELTA_TIME: Long = 60000
    }
}
