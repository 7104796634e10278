/*
 * One eager process-wide holder that passes objects between screens by key through weak
 * references.
 */
package com.melnevel.globalapp.util

import java.lang.ref.WeakReference

/**
 * 在界面间传递大对象：只持有弱引用，取出后即移除
 */
class WeakDataHolder private constructor() {
    private val map = HashMap<String, WeakReference<Any>>()

    fun saveData(key: String, data: Any) {
        map[key] = WeakReference(data)
    }

    /**
     * Each read removes the key, so a second read gives null, as does a read after the object was
     * collected.
     */
    fun getData(key: String): Any? = map.remove(key)?.get()

    companion object {
        private val instance = WeakDataHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
