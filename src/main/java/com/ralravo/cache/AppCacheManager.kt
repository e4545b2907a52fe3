/*
 * Keeps app settings in named preference groups and holds extra values in a map in memory shared
 * across threads. Reads and writes by group are passed straight to PreferenceUtils. The
 * default-group helpers call the same methods with "group_def". asyncRead does a group read on the
 * IO dispatcher, then gives the result to its callback on Main.
 */
package com.ralravo.cache

import com.ralravo.utils.PreferenceUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings2.SettingsStore

/**
 * SP内存缓存
 */
object AppCacheManager {

    /** The object under the name the Java callers read. */
    @JvmField
    val instance = this

    /**
     * ConcurrentHashMap does not accept null values, so putMemory removes the key when the value
     * is null instead of storing it.
     */
    @JvmField
    val memoryCache = ConcurrentHashMap<String, Any>()

    /**
     * 创建分组
     */
    fun bindGroup(group: String = "group_def", hadRegisterGroup: String? = null) {
        // An empty string counts the same as null here, so the plain default int lookup for group
        // is used.
        if (hadRegisterGroup.isNullOrEmpty()) {
            SettingsStore.getDefaultInt(group)
        } else {
            SettingsStore.getIntInGroup(group, hadRegisterGroup)
        }
    }

    /**
     * 写入默认分组
     */
    fun saveDefault(key: String, value: Any?) {
        saveToGroup("group_def", key, value)
    }

    /**
     * 读取默认分组
     */
    fun <T> readDefault(key: String, defaultValue: T): T {
        return readFromGroup("group_def", key, defaultValue)
    }

    /**
     * 写入到存储分组中
     */
    fun saveToGroup(group: String, key: String, value: Any?) {
        PreferenceUtils.saveValue(group, key, value)
    }

    /**
     * 从存储分组中读取
     */
    fun <T> readFromGroup(group: String, key: String, defaultValue: T): T {
        return PreferenceUtils.readValue(group, key, defaultValue)
    }

    /**
     * 存储到分组存储中
     */
    fun putToGroup(group: String, key: String, value: Any?) {
        PreferenceUtils.putValue(group, key, value)
    }

    /**
     * 存储到内存中
     */
    fun putMemory(key: String, value: Any?) {
        // A null value deletes the key. For example, putMemory("k", 5) followed by putMemory("k",
        // null) means a later readMemory("k", 0) returns 0.
        if (value == null) {
            if (memoryCache.containsKey(key)) {
                memoryCache.remove(key)
            }
        } else {
            memoryCache[key] = value
        }
    }

    /**
     * 读取内存中
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> readMemory(key: String, defaultValue: T): T {
        // The cast is unchecked. With type erasure, a stored value of the wrong type fails only
        // where the caller uses it, not here.
        return memoryCache[key]?.let { value ->
            value as T
        } ?: defaultValue
    }

    /** A string read from memory, as the main screen reads the delayed ad deep link. */
    fun getString(key: String, defaultValue: String?): String? = readMemory(key, defaultValue)

    /** Removes a memory value, as the main screen does once the delayed deep link is handled. */
    fun remove(key: String) = removeMemory(key)

    /**
     * 移除内存
     */
    fun removeMemory(key: String) {
        if (memoryCache.containsKey(key)) {
            memoryCache.remove(key)
        }
    }

    /**
     * 在IO线程读取分组中的值，读取异常时使用默认值，并在主线程回调结果
     */
    fun <T> asyncRead(group: String, key: String, defaultValue: T, callBack: (T?) -> Unit) {
        // GlobalScope is not tied to any lifecycle, so the callback still runs after its caller is
        // gone.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                try {
                    readFromGroup(group, key, defaultValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    defaultValue
                }
            }
            callBack.invoke(result)
        }
    }
}
