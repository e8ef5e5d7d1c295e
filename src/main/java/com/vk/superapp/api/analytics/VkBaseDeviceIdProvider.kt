package com.vk.superapp.api.analytics

import android.content.Context
import android.preference.PreferenceManager
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.core.vendor.SuperappDeviceIdProvider
import java.util.concurrent.Executor

/**
 * An advertising id of one vendor's services: loaded once in the background when the services
 * are present, kept in preferences, and answered from memory after that.
 */
abstract class VkBaseDeviceIdProvider : SuperappDeviceIdProvider {

    @Volatile
    private var deviceId: String? = null

    abstract fun getDeviceIdLogTag(): String

    abstract fun getDeviceIdPreferenceKey(): String

    abstract fun isProviderAvailable(context: Context): Boolean

    abstract fun loadDeviceId(context: Context): String?

    override fun getDeviceId(): String? = deviceId

    override fun init(context: Context, executor: Executor) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        deviceId = prefs.getString(getDeviceIdPreferenceKey(), null)
        executor.execute {
            val loaded = try {
                if (isProviderAvailable(context)) loadDeviceId(context) else null
            } catch (e: Exception) {
                WebLogger.w("${getDeviceIdLogTag()}: ${e.message}")
                null
            }
            if (!loaded.isNullOrEmpty() && loaded != deviceId) {
                deviceId = loaded
                prefs.edit().putString(getDeviceIdPreferenceKey(), loaded).apply()
            }
        }
    }
}
