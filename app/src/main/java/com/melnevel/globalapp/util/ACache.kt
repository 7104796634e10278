/*
 * File-backed cache in a folder under the app cache directory, with one file per key and one
 * shared instance per folder path.
 */
package com.melnevel.globalapp.util

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 以文件保存的本地缓存：字符串存为文本，对象以 Java 序列化保存
 */
class ACache private constructor(private val dir: File) {

    fun put(key: String?, value: String) {
        file(key).writeText(value)
    }

    fun put(key: String?, value: Serializable) {
        ObjectOutputStream(file(key).outputStream()).use { it.writeObject(value) }
    }

    fun getAsString(key: String): String? = file(key).takeIf { it.exists() }?.readText()

    fun getAsObject(key: String?): Any? = try {
        file(key).takeIf { it.exists() }?.let { f -> ObjectInputStream(f.inputStream()).use { it.readObject() } }
    } catch (e: Exception) {
        null
    }

    fun remove(key: String): Boolean = file(key).delete()

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }

    /**
     * Files are named by the key's hash, so keys with equal hashes share a file and a null key
     * maps to "0". Text reads as an object give null, since the failed read is caught.
     */
    private fun file(key: String?) = File(dir, key.hashCode().toString())

    companion object {
        private val instances = HashMap<String, ACache>()

        @JvmStatic
        @Synchronized
        fun get(context: Context): ACache {
            val dir = File(context.cacheDir, "ACache")
            // Synchronized, so concurrent first calls share one instance. The folder is created
            // only when that instance is made.
            return instances.getOrPut(dir.absolutePath) { ACache(dir.apply { mkdirs() }) }
        }
    }
}
