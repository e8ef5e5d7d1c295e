package com.vk.auth.main

import android.content.Context
import com.vk.core.util.DeviceIdProvider

/** Keeps the sign-in library's device id in its own preferences file. */
class DeviceIdPrefs(context: Context) : DeviceIdProvider.Storage {

    private val prefs = context.applicationContext.getSharedPreferences("vk_auth_device_id", Context.MODE_PRIVATE)

    override fun getDeviceId(): String? = prefs.getString("device_id", null)

    override fun setDeviceId(deviceId: String) {
        prefs.edit().putString("device_id", deviceId).apply()
    }
}
