/*
 * Holds an auto-sync flag in a private SharedPreferences file named ConstantConfigData; the
 * property's getter and setter go through the two helpers, which share that file name and key.
 */
package com.melnevel.globalapp.igs620.service

import android.content.Context

class ConstantConfigData(val context: Context) {

    var isAutoSync: Boolean
        get() = loadSharePreferenceCache(context, "isAutoSync")
        set(value) {
            saveSharePreferenceCache(value, context, "isAutoSync")
        }

    private fun saveSharePreferenceCache(value: Boolean, context: Context?, key: String) {
        context?.getSharedPreferences("ConstantConfigData", Context.MODE_PRIVATE)
            ?.apply {
                val editor = edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
    }

    // A missing entry counts as enabled
    private fun loadSharePreferenceCache(context: Context?, key: String): Boolean {
        // With no context this returns false, whereas a missing key reads as true; a non-Boolean
        // value stored under the key makes the cast throw.
        return context?.getSharedPreferences("ConstantConfigData", Context.MODE_PRIVATE)
            ?.let {
                (it.all[key] ?: true) as Boolean
            } ?: false
    }
}
