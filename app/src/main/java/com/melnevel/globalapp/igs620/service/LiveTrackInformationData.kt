/*
 * Persists live track settings (an enable flag, URL, ID and sent index) in a private
 * SharedPreferences file, one key per property. Each getter reads the value back through
 * loadSharePreferenceCache. Each setter writes through saveSharePreferenceCache, which queues the
 * change with apply.
 */
package com.melnevel.globalapp.igs620.service

import android.content.Context

class LiveTrackInformationData(val context: Context) {
    var isEnableRealTimeTrack: Boolean?
        get() = loadSharePreferenceCache<Boolean?>(context, "isEnableRealTimeTrack")
        set(enabled) {
            saveSharePreferenceCache(enabled, context, "isEnableRealTimeTrack")
        }

    var realTimeTrackURL: String?
        get() = loadSharePreferenceCache<String?>(context, "realTimeTrackURL")
        set(url) {
            saveSharePreferenceCache(url, context, "realTimeTrackURL")
        }

    var realTimeTrackID: Long?
        get() = loadSharePreferenceCache<Long?>(context, "realTimeTrackID")
        set(id) {
            saveSharePreferenceCache(id, context, "realTimeTrackID")
        }

    var realTimeTrackSendedIndex: Int?
        get() = loadSharePreferenceCache<Int?>(context, "realTimeTrackSendedIndex")
        set(index) {
            saveSharePreferenceCache(index, context, "realTimeTrackSendedIndex")
        }

    /**
     * Only String, Int, Long, Boolean and Float are written; a null or any other value puts
     * nothing, so the key keeps its earlier value.
     */
    private fun <T> saveSharePreferenceCache(t: T?, context: Context?, key: String) {
        if (context == null) {
            return
        }

        val sp = context.getSharedPreferences("LiveTrackInformationData", Context.MODE_PRIVATE)
        if (sp == null) {
            return
        }

        val editor = sp.edit()
        if (t is String) {
            editor.putString(key, t)
        } else if (t is Int) {
            editor.putInt(key, t)
        } else if (t is Long) {
            editor.putLong(key, t)
        } else if (t is Boolean) {
            editor.putBoolean(key, t)
        } else if (t is Float) {
            editor.putFloat(key, t)
        }
        editor.apply()
    }

    /**
     * Reads from getAll by key, and a missing key gives null. Because T is reified, the cast
     * checks the stored type, so a value stored as another type throws.
     */
    private inline fun <reified T> loadSharePreferenceCache(context: Context?, key: String): T? {
        if (context == null) {
            return null
        }

        val sp = context.getSharedPreferences("LiveTrackInformationData", Context.MODE_PRIVATE)
        if (sp != null) {
            return sp.getAll().get(key) as T?
        }
        return null
    }
}
