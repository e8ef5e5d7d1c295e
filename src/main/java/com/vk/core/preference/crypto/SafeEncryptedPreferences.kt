package com.vk.core.preference.crypto

import android.content.Context
import android.content.SharedPreferences

/**
 * The store of secret values: an app-private preferences file, opened lazily so the first read
 * can happen off the main thread (warmUp).
 */
class SafeEncryptedPreferences(
    private val context: Context,
    private val fileName: String
) : SharedPreferences {

    private val prefs: SharedPreferences by lazy {
        check(!EncryptedPreferencesHelper.denyCreateOnMainThread || !isMainThread()) {
            "Encrypted preferences are opened on the main thread"
        }
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    private fun isMainThread() = android.os.Looper.getMainLooper() == android.os.Looper.myLooper()

    /** Opens the file now. */
    fun warmUp() {
        prefs.all
    }

    override fun getAll(): MutableMap<String, *> = prefs.all
    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)
    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)
    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)
    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    override fun contains(key: String?): Boolean = prefs.contains(key)
    override fun edit(): SharedPreferences.Editor = prefs.edit()
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
}
