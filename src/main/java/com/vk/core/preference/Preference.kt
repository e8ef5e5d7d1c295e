package com.vk.core.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Named SharedPreferences files of the SDK, reached without passing a context around once
 * initIfNeeded has run.
 */
object Preference {

    private const val DEFAULT_NAME = "vk_default_prefs"
    private const val KEY_APP_VERSION = "__app_version__"

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun initIfNeeded(context: Context) {
        if (appContext == null) appContext = context.applicationContext ?: context
    }

    private fun context(): Context = checkNotNull(appContext) { "Preference is not initialized" }

    @JvmStatic
    fun get(name: String): SharedPreferences = context().getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getDefault(): SharedPreferences = get(DEFAULT_NAME)

    @JvmStatic
    @JvmOverloads
    fun getString(name: String, key: String, default: String = ""): String = get(name).getString(key, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getBoolean(name: String, key: String, default: Boolean = false): Boolean = get(name).getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getLong(name: String, key: String, default: Long = 0L): Long = get(name).getLong(key, default)

    @JvmStatic
    fun set(name: String, key: String, value: Any?) {
        val editor = get(name).edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(name: String, key: String) {
        get(name).edit().remove(key).apply()
    }

    /** Remembers the app version the files were written with. */
    @JvmStatic
    fun setAppVersion(versionCode: Int) {
        getDefault().edit().putInt(KEY_APP_VERSION, versionCode).apply()
    }

    @JvmStatic
    fun getAppVersion(): Int = getDefault().getInt(KEY_APP_VERSION, 0)
}
