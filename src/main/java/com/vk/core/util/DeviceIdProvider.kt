package com.vk.core.util

import android.content.Context
import java.util.UUID

/**
 * A random id of this installation, made once and kept. Where it is kept can be set by init;
 * by default it is the SDK's own preferences file.
 */
object DeviceIdProvider {

    /** Keeps the device id. */
    interface Storage {
        fun getDeviceId(): String?
        fun setDeviceId(deviceId: String)
    }

    private const val PREFS = "vk_device_id"
    private const val KEY = "device_id"

    @Volatile
    private var storage: Storage? = null

    @Volatile
    private var cached: String? = null

    @JvmStatic
    fun init(storage: Storage) {
        this.storage = storage
    }

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        cached?.let { return it }
        val store = storage ?: object : Storage {
            private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            override fun getDeviceId(): String? = prefs.getString(KEY, null)
            override fun setDeviceId(deviceId: String) = prefs.edit().putString(KEY, deviceId).apply()
        }
        val id = store.getDeviceId()?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString().also { store.setDeviceId(it) }
        cached = id
        return id
    }
}
